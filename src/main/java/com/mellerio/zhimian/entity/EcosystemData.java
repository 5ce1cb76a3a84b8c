/*
 * Holds a company's ecosystem summary: four int counters for visits, peers, posted resumes and
 * jobs, a name, and a list of peer companies as CommonItem id/name pairs. A counter that was never
 * filled reads 0.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 企业生态：访问、同行、投递与岗位计数，以及同行企业列表
 */
public class EcosystemData implements Serializable {
    private int visit_count;
    private int peer_count;
    private int post_resume_count;
    private int job_count;
    private String name;
    private List<CommonItem> list;

    public int getVisit_count() {
        return visit_count;
    }

    public int getPeer_count() {
        return peer_count;
    }

    public int getPost_resume_count() {
        return post_resume_count;
    }

    public int getJob_count() {
        return job_count;
    }

    public String getName() {
        return name;
    }

    public List<CommonItem> getList() {
        return list;
    }
}
