/*
 * Renders TopicItem rows with title, content and a summary line, and opens StuTopicDetailActivity
 * for the tapped topic by its id.
 */
package com.mellerio.zhimian.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.activity.StuTopicDetailActivity;
import com.mellerio.zhimian.entity.TopicItem;

import java.util.List;

/**
 * 话题列表：点击进入话题详情
 */
public class StuTopicAdapter extends BaseAdapter {
    private final Context context;
    private final List<TopicItem> list;

    public StuTopicAdapter(Context context, List<TopicItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TopicItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflated without a parent; recycled views are reused as they are and fully rebound
        // below.
        if (view == null) {
            view = View.inflate(context, R.layout.item_stu_topic, null);
        }
        // The summary line comes from text_topic_info. Its placeholders receive author name,
        // creation time, like count and comment count in that order, so the resource must match
        // that argument order.
        final TopicItem item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_info)).setText(context.getString(R.string.text_topic_info,
                item.getStudent_name(), item.getCreated_at(), item.getLike_count(), item.getComment_count()));
        // A fresh listener per bind captures the current item, so a recycled row never opens the
        // topic it previously showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StuTopicDetailActivity.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
