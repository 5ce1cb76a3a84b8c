/*
 * Serializable envelope carrying one PrePayEntity in its data field; getData returns null until
 * setData is called.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * description: 预支付数据体
 */
public class PrePayData implements Serializable {

    private PrePayEntity data;

    public PrePayEntity getData() {
        return data;
    }

    public void setData(PrePayEntity data) {
        this.data = data;
    }

}
