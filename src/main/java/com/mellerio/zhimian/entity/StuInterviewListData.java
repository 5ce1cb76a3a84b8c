/*
 * Same shape as InterviewData, but its nested lists hold EnterpriseInterviewItem, split into
 * waiting and completed interviews.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

public class StuInterviewListData implements Serializable{

    private InterviewInnerData list;

    public InterviewInnerData getList() {
        return list;
    }

    public void setList(InterviewInnerData list) {
        this.list = list;
    }

    /**
     * Distinct from InterviewData.InterviewInnerData despite the shared simple name, so imports
     * must name the right outer class; it is static, so it serializes on its own.
     */
    public static class InterviewInnerData implements Serializable {
        private List<EnterpriseInterviewItem> wait;              //待面试
        private List<EnterpriseInterviewItem> completed;     //已完成

        public List<EnterpriseInterviewItem> getWait() {
            return wait;
        }

        public void setWait(List<EnterpriseInterviewItem> wait) {
            this.wait = wait;
        }

        public List<EnterpriseInterviewItem> getCompleted() {
            return completed;
        }

        public void setCompleted(List<EnterpriseInterviewItem> completed) {
            this.completed = completed;
        }
    }
}
