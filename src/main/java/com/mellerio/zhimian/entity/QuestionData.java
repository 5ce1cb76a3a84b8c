/*
 * Holds the list of FAQ entries; each QuestionItem has no getters and is read only through its
 * toString.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 常见问题列表
 */
public class QuestionData implements Serializable {
    private List<QuestionItem> list;

    public List<QuestionItem> getList() {
        return list;
    }

    /**
     * 问题与解答
     */
    public static class QuestionItem implements Serializable {
        private String question;
        private String answer;

        /**
         * Puts the question and the answer on two lines separated by a newline; a missing part
         * prints as null.
         */
        @Override
        public String toString() {
            return question + "\n" + answer;
        }
    }
}
