/*
 * Pairs one page of TopicItem entries with the inherited page size and total count.
 */
package com.mellerio.zhimian.entity;

import java.util.List;

/**
 * 话题分页结果
 */
public class TopicData extends CommonPagedBean {
    private List<TopicItem> list;

    public List<TopicItem> getList() {
        return list;
    }
}
