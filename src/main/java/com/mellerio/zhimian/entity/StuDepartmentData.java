/*
 * Serializable wrapper for a list of StuDepartmentItem, handing back the same reference that
 * setList received.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

public class StuDepartmentData implements Serializable{

    private List<StuDepartmentItem> list;

    public List<StuDepartmentItem> getList() {
        return list;
    }

    public void setList(List<StuDepartmentItem> list) {
        this.list = list;
    }
}
