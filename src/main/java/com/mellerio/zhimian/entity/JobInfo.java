/*
 * Holds one job description that can be filled field by field: setters store name, duties, skills,
 * place, salary, benefits and major. Several values come in pairs, a plain field beside a _cn or
 * Text field, and each setter writes only its own field, so a caller must set both halves of a
 * pair. Getters return whatever was last stored, null for an unset String.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 岗位描述
 */
public class JobInfo implements Serializable {
    private long id;
    /**
     * boss_id and company have getters but no setters, so a JobInfo built locally keeps boss_id at
     * 0 and company at null.
     */
    private long boss_id;
    private String company;
    private String name;
    private String function;
    private String skill;
    private String other;
    /**
     * province and province_cn, like city and city_cn, are changed by separate setters; changing
     * one leaves the other as it was, so the two can disagree unless both are set.
     */
    private String province;
    private String province_cn;
    private String city;
    private String city_cn;
    private String address;
    /**
     * salary is an int kept next to the String salary_cn; it defaults to 0 and only setSalary
     * changes it.
     */
    private int salary;
    private String salary_cn;
    /**
     * treatment and treatmentText form another independently set pair; only treatmentText can be
     * read back through a getter here.
     */
    private String treatment;
    private String treatmentText;
    private String major;
    private String major_cn;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_cn(String province_cn) {
        this.province_cn = province_cn;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_cn(String city_cn) {
        this.city_cn = city_cn;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public String getSalary_cn() {
        return salary_cn;
    }

    public void setSalary_cn(String salary_cn) {
        this.salary_cn = salary_cn;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public void setTreatmentText(String treatmentText) {
        this.treatmentText = treatmentText;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMajor_cn() {
        return major_cn;
    }

    public void setMajor_cn(String major_cn) {
        this.major_cn = major_cn;
    }

    public long getBoss_id() {
        return boss_id;
    }

    public String getCompany() {
        return company;
    }

    public String getCity_cn() {
        return city_cn;
    }

    public String getTreatmentText() {
        return treatmentText;
    }
}
