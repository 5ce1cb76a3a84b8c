/*
 * Base type for paged results: each subclass adds its own list, and this class supplies the nested
 * Page. getPage returns null when no page data was filled, so check it before reading size or
 * count.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 分页结果的公共部分：page.size 为每页条数，page.count 为总条数
 */
public class CommonPagedBean implements Serializable {
    private Page page;

    public Page getPage() {
        return page;
    }

    /**
     * 分页信息
     */
    public static class Page implements Serializable {
        private int size;
        private int count;

        public int getSize() {
            return size;
        }

        public int getCount() {
            return count;
        }
    }
}
