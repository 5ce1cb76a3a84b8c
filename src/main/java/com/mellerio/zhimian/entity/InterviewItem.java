/*
 * Holds one video interview booking as a company sees it: the student's id, name and photo, each
 * read through a getter.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 企业的视频面试预约
 */
public class InterviewItem implements Serializable {
    private long student_id;
    private String student_name;
    private String photo;

    public long getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getPhoto() {
        return photo;
    }
}
