/*
 * Holds a reusable id/name pair with a local select flag that starts false; toggle flips it, so
 * two toggles bring it back.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 通用条目：编号与名称；select 为本地选中状态
 */
public class CommonItem implements Serializable {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void toggle() {
        select = !select;
    }
}
