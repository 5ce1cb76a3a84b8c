/*
 * Pairs a list of ResumeItem with whatever paging state CommonPagedBean contributes.
 */
package com.mellerio.zhimian.entity;

import java.util.List;

public class ResumeData extends CommonPagedBean{

    private List<ResumeItem> list;

    public List<ResumeItem> getList() {
        return list;
    }

    public void setList(List<ResumeItem> list) {
        this.list = list;
    }
}
