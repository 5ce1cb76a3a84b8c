/*
 * Serializable wrapper whose only field is a nested object that splits InterviewItem entries into
 * completed and waiting lists.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

public class InterviewData implements Serializable{

    private InterviewInnerData list;

    public InterviewInnerData getList() {
        return list;
    }

    public void setList(InterviewInnerData list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing InterviewData; both
     * lists stay null until their setters run.
     */
    public static class InterviewInnerData implements Serializable {
        private List<InterviewItem> completed;
        private List<InterviewItem> wait;

        public List<InterviewItem> getCompleted() {
            return completed;
        }

        public void setCompleted(List<InterviewItem> completed) {
            this.completed = completed;
        }

        public List<InterviewItem> getWait() {
            return wait;
        }

        public void setWait(List<InterviewItem> wait) {
            this.wait = wait;
        }
    }
}
