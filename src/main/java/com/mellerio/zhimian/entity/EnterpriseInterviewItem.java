/*
 * Holds one interview, application or signing record carrying both sides at once, the company part
 * (boss_id, company, photo, job, salary) and the student part (student_id, name, college, major),
 * so one type serves both lists. getStuInfo builds a single display string from the student's
 * college and major.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 面试邀请、投递与签约记录；学生端显示企业，企业端显示学生
 */
public class EnterpriseInterviewItem implements Serializable {
    private long boss_id;
    private String company;
    private String photo;
    private String job;
    private String salary;
    private long student_id;
    private String student_name;
    private String college;
    private String major;

    public long getBoss_id() {
        return boss_id;
    }

    public String getCompany() {
        return company;
    }

    public String getPhoto() {
        return photo;
    }

    public String getJob() {
        return job;
    }

    public String getSalary() {
        return salary;
    }

    public long getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getCollege() {
        return college;
    }

    public String getMajor() {
        return major;
    }

    /**
     * 学生的院校与专业
     */
    public String getStuInfo() {
        // Joins the two with one space, so college A and major B give "A B"; a null part is
        // written as the text null.
        return college + " " + major;
    }
}
