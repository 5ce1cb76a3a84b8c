/*
 * Serializable holder for two EnterpriseInterviewItem lists, invitations received and resumes
 * posted, each passed through its getter and setter unchanged.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

public class StuPostResumeData implements Serializable{

    private List<EnterpriseInterviewItem> invite_list;          //受邀请列表
    private List<EnterpriseInterviewItem> post_resume;      //投递简历

    public List<EnterpriseInterviewItem> getInvite_list() {
        return invite_list;
    }

    public void setInvite_list(List<EnterpriseInterviewItem> invite_list) {
        this.invite_list = invite_list;
    }

    /**
     * Returns null until setPost_resume has been called.
     */
    public List<EnterpriseInterviewItem> getPost_resume() {
        return post_resume;
    }

    public void setPost_resume(List<EnterpriseInterviewItem> post_resume) {
        this.post_resume = post_resume;
    }
}
