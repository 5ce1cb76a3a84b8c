/*
 * Reuses EmployeeListAdapter unchanged except that showInvite is fixed to true, so every row shows
 * its invite button.
 */
package com.mellerio.zhimian.adapter;

import android.content.Context;

import com.mellerio.zhimian.entity.ResumeItem;

import java.util.List;

/**
 * 按专业与院校筛选出的简历：与简历列表相同，每行可发送面试邀请
 */
public class PublishFilterAdapter extends EmployeeListAdapter {

    public PublishFilterAdapter(Context context, List<ResumeItem> list) {
        super(context, list, true);
    }
}
