/*
 * Serializable pair of int counts, practice and sign-up, that read as zero when never set.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

public class MyClassData implements Serializable {

    /**练习*/
    private int practice;
    /**报名*/
    private int sign_up;

    public int getPractice() {
        return practice;
    }

    /**
     * Stores the value as given; negative counts are not rejected.
     */
    public void setPractice(int practice) {
        this.practice = practice;
    }

    public int getSign_up() {
        return sign_up;
    }

    public void setSign_up(int sign_up) {
        this.sign_up = sign_up;
    }
}
