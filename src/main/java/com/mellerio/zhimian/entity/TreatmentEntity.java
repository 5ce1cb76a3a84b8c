/*
 * Holds one group of selectable CommonItem options tagged by an int type; items in the list can be
 * toggled locally.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 薪资或福利分组：type 1 为薪资，2 为福利
 */
public class TreatmentEntity implements Serializable {
    private int type;
    private List<CommonItem> list;

    public int getType() {
        return type;
    }

    public List<CommonItem> getList() {
        return list;
    }
}
