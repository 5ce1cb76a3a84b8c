/*
 * Serializable snapshot of a student's place in the school hierarchy: class, department and
 * college, each with an id and a name, classmate counts at each of those three levels, a
 * registration status flag and a reputation count. Every field is reached only through a plain
 * getter and setter pair with no validation, so the object holds whatever values were last set.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * description: 学生生态圈数据
 */
public class StuEcosystemData implements Serializable {
    /**
     * The numeric ids, class_id here and department_id, default to 0 when unset, which cannot be
     * told apart from a real id of 0.
     */
    private long class_id;
    private String class_name;
    /**
     * The three classmate counts are independent ints; nothing here checks that the class count is
     * at most the department count or the college count.
     */
    private int classmate_count_in_class;
    private int classmate_count_in_college;
    private int classmate_count_in_department;
    /**
     * Stored as a String, unlike the two long ids, so comparisons against it need string equality
     * rather than ==.
     */
    private String collage_id;
    private String college_name;
    private long department_id;
    private String department_name;


    /** 是否注册 */
    private int status;
    /**口碑值*/
    private long visit_count;

    /**
     * Returns the raw int flag; no helper in this class maps it to a boolean.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(long visit_count) {
        this.visit_count = visit_count;
    }

    public long getClass_id() {
        return class_id;
    }

    public void setClass_id(long class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public int getClassmate_count_in_class() {
        return classmate_count_in_class;
    }

    public void setClassmate_count_in_class(int classmate_count_in_class) {
        this.classmate_count_in_class = classmate_count_in_class;
    }

    public int getClassmate_count_in_college() {
        return classmate_count_in_college;
    }

    public void setClassmate_count_in_college(int classmate_count_in_college) {
        this.classmate_count_in_college = classmate_count_in_college;
    }

    public int getClassmate_count_in_department() {
        return classmate_count_in_department;
    }

    public void setClassmate_count_in_department(int classmate_count_in_department) {
        this.classmate_count_in_department = classmate_count_in_department;
    }

    public String getCollage_id() {
        return collage_id;
    }

    public void setCollage_id(String collage_id) {
        this.collage_id = collage_id;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public long getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(long department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }
}
