/*
 * Holds one resume summary row: the student's id, name and photo, college, major and wanted job.
 * Each is exposed by a getter with no setter, so values come only from whatever fills the fields.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 简历条目：学生、院校、专业与求职意向
 */
public class ResumeItem implements Serializable {
    private long student_id;
    private String name;
    private String photo;
    private String college;
    private String major;
    private String job;

    public long getStudent_id() {
        return student_id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCollege() {
        return college;
    }

    public String getMajor() {
        return major;
    }

    public String getJob() {
        return job;
    }
}
