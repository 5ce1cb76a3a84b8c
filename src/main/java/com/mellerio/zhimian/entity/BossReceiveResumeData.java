/*
 * Serializable holder for two lists of EnterpriseInterviewItem, all interviews and newly received
 * resumes, each reached only through a plain getter and setter pair with no copying or checks.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

public class BossReceiveResumeData implements Serializable {
    /**
     * 全部面试
     */
    private List<EnterpriseInterviewItem> interview;

    /**
     * 新收到简历
     */
    private List<EnterpriseInterviewItem> received_resume;

    public List<EnterpriseInterviewItem> getInterview() {
        return interview;
    }

    public void setInterview(List<EnterpriseInterviewItem> interview) {
        this.interview = interview;
    }

    /**
     * Returns whatever list was last set, or null if the setter was never called.
     */
    public List<EnterpriseInterviewItem> getReceived_resume() {
        return received_resume;
    }

    public void setReceived_resume(List<EnterpriseInterviewItem> received_resume) {
        this.received_resume = received_resume;
    }
}
