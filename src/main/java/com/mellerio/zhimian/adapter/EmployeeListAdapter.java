/*
 * Renders ResumeItem rows with photo, name, college plus major, and job. Tapping a row opens
 * StuDetailActivity with the student id. When showInvite is set, a per-row button asks the hosting
 * BaseActivity to invite that student using the current boss id.
 */
package com.mellerio.zhimian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.activity.BaseActivity;
import com.mellerio.zhimian.activity.StuDetailActivity;
import com.mellerio.zhimian.entity.ResumeItem;
import com.mellerio.zhimian.util.ImageUtil;
import com.mellerio.zhimian.util.Utility;

import java.util.List;

/**
 * 简历列表：点击查看学生简历；showInvite 为 true 时每行可发送面试邀请
 */
public class EmployeeListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ResumeItem> list;
    private final boolean showInvite;

    /**
     * Defaults to no invite button, the mode used for plain resume lists.
     */
    public EmployeeListAdapter(Context context, List<ResumeItem> list) {
        this(context, list, false);
    }

    public EmployeeListAdapter(Context context, List<ResumeItem> list, boolean showInvite) {
        this.context = context;
        this.list = list;
        this.showInvite = showInvite;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ResumeItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows keep their old listeners and visibility, which is why each of them is
        // reassigned below for the current item.
        if (view == null) {
            view = View.inflate(context, R.layout.item_employee, null);
        }
        final ResumeItem item = list.get(position);
        ImageUtil.loadCircleImage(context, item.getPhoto(), (ImageView) view.findViewById(R.id.iv_icon));
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_info)).setText(item.getCollege() + " " + item.getMajor());
        ((TextView) view.findViewById(R.id.tv_job)).setText(item.getJob());
        // Visibility is set on every call, so a recycled row never shows a stale button. The click
        // listener is attached even when the button is gone, and its cast requires context to be a
        // BaseActivity whenever the button is shown.
        View invite = view.findViewById(R.id.tv_invite);
        invite.setVisibility(showInvite ? View.VISIBLE : View.GONE);
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).inviteInterviewBeforeCheck(Utility.getBossId(context), item.getStudent_id());
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the student id goes into the intent, under the key id.
                Intent intent = new Intent(context, StuDetailActivity.class);
                intent.putExtra("id", item.getStudent_id());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
