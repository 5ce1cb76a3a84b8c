/*
 * Holds one job listing: its id, the company's boss_id, job name, company, salary text and city
 * text, plus a toString for plain one-line display.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 职位：岗位、企业、薪资与地点
 */
public class PeerJobBean implements Serializable {
    private long id;
    private long boss_id;
    private String name;
    private String company;
    private String salary_cn;
    private String city_cn;

    public long getId() {
        return id;
    }

    public long getBoss_id() {
        return boss_id;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getSalary_cn() {
        return salary_cn;
    }

    public String getCity_cn() {
        return city_cn;
    }

    /**
     * Joins name, company and salary_cn with two spaces between each, e.g. "A  B  C"; city_cn and
     * both ids are left out, and a null part prints as null.
     */
    @Override
    public String toString() {
        return name + "  " + company + "  " + salary_cn;
    }
}
