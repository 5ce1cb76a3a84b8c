/*
 * Wraps a student's invite code string; getInvite_code returns null until it is filled.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 学生的邀请码
 */
public class InviteCodeData implements Serializable {
    private String invite_code;

    public String getInvite_code() {
        return invite_code;
    }
}
