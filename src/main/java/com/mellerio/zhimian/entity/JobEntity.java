/*
 * Wraps a company's job descriptions as a list of JobInfo; getList hands back that list itself.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 企业的岗位描述列表
 */
public class JobEntity implements Serializable {
    private List<JobInfo> list;

    public List<JobInfo> getList() {
        return list;
    }
}
