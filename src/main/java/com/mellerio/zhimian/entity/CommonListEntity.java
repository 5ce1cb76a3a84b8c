/*
 * Serializable wrapper around one list of CommonItem; the getter returns the stored reference,
 * which is null until setList runs.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

public class CommonListEntity implements Serializable {

    private List<CommonItem> list;
    public List<CommonItem> getList() {
        return list;
    }
    public void setList(List<CommonItem> list) {
        this.list = list;
    }


}
