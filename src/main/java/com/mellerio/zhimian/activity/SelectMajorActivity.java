/*
 * Configures CommonSelectActivity with the title 选择专业 and the request path boss/major/list; both
 * methods ignore the passed extras.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;

/**
 * 选择专业：专业列表来自 boss/major/list
 */
public class SelectMajorActivity extends CommonSelectActivity {

    @Override
    protected String getPageTitle(Bundle extras) {
        return "选择专业";
    }

    @Override
    protected String getRequestUrl(Bundle extras) {
        return "boss/major/list";
    }
}
