/*
 * Holds a company's login result: numeric id, token string, account and an int status. Only status
 * has a setter, so it is the one value callers can change after the object is filled.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 企业登录信息
 */
public class EnterpriseInfo implements Serializable {
    private long id;
    private String token;
    private int status;
    private String account;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccount() {
        return account;
    }
}
