/*
 * Holds a student's full profile as one tree: flat personal fields on the outer object, one
 * ExpectJobBean and one EducationBean, lists of PracticalExperienceBean and WorkExperienceBean,
 * and one ResumeBean. Every value is read through a getter with no setter. Each nested type
 * implements Serializable as well, so the whole tree can be serialized as one object.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生档案：基本信息、求职意向、教育、经历与简历
 */
public class StuProfileInfo implements Serializable {
    private String photo;
    private String name;
    private String gender;
    /**
     * age is an int, so a missing value reads 0 rather than null; gender and the other text fields
     * read null instead.
     */
    private int age;
    private String province_cn;
    private String city_cn;
    private String mobile;
    private String email;
    private String desc;
    /**
     * resume_url is a separate String from the nested resume object below, and the two are filled
     * independently.
     */
    private String resume_url;
    /**
     * expect_job and education are single objects whose getters return null when absent, so check
     * them before reading their fields.
     */
    private ExpectJobBean expect_job;
    private EducationBean education;
    /**
     * Either experience list can be null or empty; the getters return the list itself, so changing
     * it changes this profile.
     */
    private List<PracticalExperienceBean> practical_experience;
    private List<WorkExperienceBean> work_experience;
    private ResumeBean resume;

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getProvince_cn() {
        return province_cn;
    }

    public String getCity_cn() {
        return city_cn;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getDesc() {
        return desc;
    }

    public String getResume_url() {
        return resume_url;
    }

    public ExpectJobBean getExpect_job() {
        return expect_job;
    }

    public EducationBean getEducation() {
        return education;
    }

    public List<PracticalExperienceBean> getPractical_experience() {
        return practical_experience;
    }

    public List<WorkExperienceBean> getWork_experience() {
        return work_experience;
    }

    public ResumeBean getResume() {
        return resume;
    }

    /**
     * 求职意向
     */
    public static class ExpectJobBean implements Serializable {
        /**
         * Only the _cn text forms of salary, province and city are kept for the wanted job, with
         * no plain values beside them.
         */
        private String name;
        private String salary_cn;
        private String province_cn;
        private String city_cn;

        public String getName() {
            return name;
        }

        public String getSalary_cn() {
            return salary_cn;
        }

        public String getProvince_cn() {
            return province_cn;
        }

        public String getCity_cn() {
            return city_cn;
        }
    }

    /**
     * 教育经历
     */
    public static class EducationBean implements Serializable {
        private String college_cn;
        private String department_cn;
        private String major_cn;
        /**
         * start_at and end_at are Strings, not dates, so ordering and formatting are left to the
         * caller; the experience types use the same pair.
         */
        private String start_at;
        private String end_at;

        public String getCollege_cn() {
            return college_cn;
        }

        public String getDepartment_cn() {
            return department_cn;
        }

        public String getMajor_cn() {
            return major_cn;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }
    }

    /**
     * 实践经历
     */
    public static class PracticalExperienceBean implements Serializable {
        /**
         * A practical entry records only a job and its period, while WorkExperienceBean also names
         * the company.
         */
        private String job;
        private String start_at;
        private String end_at;

        public String getJob() {
            return job;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }
    }

    /**
     * 工作经历
     */
    public static class WorkExperienceBean implements Serializable {
        private String company;
        private String job;
        private String start_at;
        private String end_at;

        public String getCompany() {
            return company;
        }

        public String getJob() {
            return job;
        }

        public String getStart_at() {
            return start_at;
        }

        public String getEnd_at() {
            return end_at;
        }
    }

    /**
     * 简历：技能、奖励、项目经历与证书图片
     */
    public static class ResumeBean implements Serializable {
        /**
         * skill, reward and project_experience are each one String; only certificate holds several
         * values.
         */
        private String skill;
        private String reward;
        private String project_experience;
        /**
         * Declared as ArrayList rather than List, so whatever fills it must supply an ArrayList,
         * and getCertificate returns that concrete type.
         */
        private ArrayList<String> certificate;

        public String getSkill() {
            return skill;
        }

        public String getReward() {
            return reward;
        }

        public String getProject_experience() {
            return project_experience;
        }

        public ArrayList<String> getCertificate() {
            return certificate;
        }
    }
}
