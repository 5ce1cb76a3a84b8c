/*
 * Lists PeerJobBean rows with job name, salary text, company and city. In student mode a row tap
 * opens either the job detail, by job id, or the enterprise detail, by boss id, depending on type.
 * In the two-argument form the rows have no tap action.
 */
package com.mellerio.zhimian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.activity.EnterpriseDetailActivity;
import com.mellerio.zhimian.activity.JobDetailActivity;
import com.mellerio.zhimian.entity.PeerJobBean;

import java.util.List;

/**
 * 职位列表：学生点击进入职位详情（type 不为 0 时进入企业档案），企业只浏览同行职位
 */
public class SimilarIndustryAdapter extends BaseAdapter {
    private final Context context;
    private final List<PeerJobBean> list;
    private final boolean isStudent;
    /**
     * Only read when isStudent is true: 0 picks the job page, and any other value picks the
     * enterprise page.
     */
    private final int type;

    /**
     * Non-student mode: isStudent is false, so type is never consulted.
     */
    public SimilarIndustryAdapter(Context context, List<PeerJobBean> list) {
        this(context, list, false, 0);
    }

    public SimilarIndustryAdapter(Context context, List<PeerJobBean> list, boolean isStudent, int type) {
        this.context = context;
        this.list = list;
        this.isStudent = isStudent;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PeerJobBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_similar_industry, null);
        }
        final PeerJobBean item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_salary)).setText(item.getSalary_cn());
        ((TextView) view.findViewById(R.id.tv_company)).setText(item.getCompany());
        ((TextView) view.findViewById(R.id.tv_city)).setText(item.getCity_cn());
        // The listener depends only on the adapter's mode; in non-student mode null is set, so
        // rows have no tap action.
        view.setOnClickListener(isStudent ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Both intents use the key id but carry different values: the item's own id for
                // the job page versus the item's boss_id for the enterprise page.
                if (type == 0) {
                    intent = new Intent(context, JobDetailActivity.class);
                    intent.putExtra("id", item.getId());
                } else {
                    intent = new Intent(context, EnterpriseDetailActivity.class);
                    intent.putExtra("id", item.getBoss_id());
                }
                context.startActivity(intent);
            }
        } : null);
        return view;
    }
}
