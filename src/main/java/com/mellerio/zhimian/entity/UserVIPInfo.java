/*
 * Base bean for membership data: an int VIP flag, an amount owed as a double, and start and end
 * dates as strings. The fields are protected, so subclasses such as StudentInfo read is_vip
 * directly.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

public class UserVIPInfo implements Serializable {
    protected int is_vip;


    /**
     * 需支付金额
     */
    protected double amount_need_to_paid;
    /**
     * vip开始日期
     */
    protected String vip_start_at;
    /**
     * vip到期日期
     */
    protected String vip_end_at;

    public double getAmount_need_to_paid() {
        return amount_need_to_paid;
    }

    public void setAmount_need_to_paid(double amount_need_to_paid) {
        this.amount_need_to_paid = amount_need_to_paid;
    }

    public int getIs_vip() {
        return is_vip;
    }

    /**
     * Only the value 1 counts as VIP; any other int, including the default 0, returns false.
     */
    public boolean isVIP() {
        return is_vip == 1;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_end_at() {
        return vip_end_at;
    }

    public void setVip_end_at(String vip_end_at) {
        this.vip_end_at = vip_end_at;
    }

    public String getVip_start_at() {
        return vip_start_at;
    }

    public void setVip_start_at(String vip_start_at) {
        this.vip_start_at = vip_start_at;
    }

}
