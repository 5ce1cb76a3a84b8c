/*
 * Serializable record of one job entry: company, job title, an int record id, and start and end
 * times kept as plain strings.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

public class StudentRecordItem implements Serializable {

    private String company;
    /** 记录id */
    private int record_id;
    private String job;
    /** 开始时间 */
    private String start_at;
    /** 截止时间 */
    private String end_at;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * record_id is an int and reads as 0 when unset.
     */
    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    /**
     * Times come back as the stored strings; nothing here parses them or checks that the start
     * precedes the end.
     */
    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }
}
