/*
 * Student record built on UserVIPInfo that adds a profile flag, a long id and a token, with
 * boolean helpers that read the int flags.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 我的学生实体类
 */
public class StudentInfo extends UserVIPInfo implements Serializable {

    /**
     * 有无资料
     */
    private int has_profile;
    /** id */
    private long id;
    private String token;


    /**
     * True only when has_profile is exactly 1; 0, 2 or any other value reads as no profile.
     */
    public boolean hasProfile() {
        return has_profile == 1;
    }

    public int getHas_profile() {
        return has_profile;
    }

    public void setHas_profile(int has_profile) {
        this.has_profile = has_profile;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public boolean isVIP() {
        return is_vip == 1;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
