/*
 * Holds one class within a department: its long id, its name and an int head count that reads 0
 * when not filled.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 系部中的班级与人数
 */
public class StuDepartmentItem implements Serializable {
    private long class_id;
    private String class_name;
    private int count;

    public long getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getCount() {
        return count;
    }
}
