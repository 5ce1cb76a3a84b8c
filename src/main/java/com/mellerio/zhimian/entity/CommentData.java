/*
 * Pairs one page of CommentItem entries with the page size and total count it inherits from
 * CommonPagedBean.
 */
package com.mellerio.zhimian.entity;

import java.util.List;

/**
 * 话题评论分页结果
 */
public class CommentData extends CommonPagedBean {
    private List<CommentItem> list;

    public List<CommentItem> getList() {
        return list;
    }
}
