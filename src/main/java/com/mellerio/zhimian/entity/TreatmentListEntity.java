/*
 * Serializable wrapper for a list of TreatmentEntity; the getter returns the stored reference,
 * which is null until setList runs.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

public class TreatmentListEntity implements Serializable {

    private List<TreatmentEntity> list;

    public List<TreatmentEntity> getList() {
        return list;
    }

    public void setList(List<TreatmentEntity> list) {
        this.list = list;
    }
}
