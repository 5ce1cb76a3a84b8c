/*
 * Holds a company profile: an int verification flag, a list of JobInfo job descriptions, name,
 * introduction, address, job and salary text, a mobile number and a list of video strings. There
 * are no setters, so each field keeps its default (null, or 0 for is_verify) unless something
 * fills it directly, as reflection-based JSON mapping does.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 企业资料：认证状态、岗位描述、简介与视频
 */
public class BossProfile implements Serializable {
    private int is_verify;
    private List<JobInfo> jobs;
    private String name;
    private String introduce;
    private String address;
    private String job;
    private String salary;
    private String mobile;
    private List<String> video;

    public int getIs_verify() {
        return is_verify;
    }

    public List<JobInfo> getJobs() {
        return jobs;
    }

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAddress() {
        return address;
    }

    public String getJob() {
        return job;
    }

    public String getSalary() {
        return salary;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getVideo() {
        return video;
    }
}
