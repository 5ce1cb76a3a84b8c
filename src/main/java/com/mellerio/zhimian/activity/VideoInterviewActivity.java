/*
 * Shows a logged-in boss its video interviews in two lists, waiting and completed, loaded by one
 * GET on boss/interview/list/ followed by the boss id. The response's lists are stored in list_w
 * and list_c. The two adapters read those activity fields on every call instead of keeping their
 * own copies. Waiting rows have a button that opens the call screen for the student. Completed
 * rows have a button that opens the student's details.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.InterviewData;
import com.mellerio.zhimian.entity.InterviewItem;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.ImageUtil;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.AutoSizeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频面试
 */
public class VideoInterviewActivity extends BaseActivity {

    AutoSizeListView lvCompleted;
    AutoSizeListView lvWait;


    /**
     * The logged-in boss id, appended to the request path.
     */
    private long id;

    /**
     * These start empty, so the lists show zero rows before any reply. onNext replaces them with
     * the server lists, which may be null and then also count as zero.
     */
    private List<InterviewItem> list_c = new ArrayList<>();
    private List<InterviewItem> list_w = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_video_interview;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "视频预约", RIGHT_NONE);

        id = Utility.getBossId(this);

        getData();
    }

    private void getData() {

        ApiManager.getInstance().requestGet(VideoInterviewActivity.this, "boss/interview/list/" + id, InterviewData.class, null, new SubscriberListener<InterviewData>() {
            @Override
            public void onNext(InterviewData interviewData) {
                // A null reply or null list object leaves both views without adapters. The fields
                // are reassigned before the new adapters are attached, because the adapters read
                // them when they are queried.
                if (interviewData != null && interviewData.getList() != null) {
                    list_c = interviewData.getList().getCompleted();
                    list_w = interviewData.getList().getWait();
                    lvWait.setAdapter(new MyListWaitAdapter());
                    lvCompleted.setAdapter(new MyListAdapter());
                }
            }

            // Errors leave both lists as they were and show their message.
            @Override
            public void onError(ApiException ex) {
                shortToast(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * Waiting-list adapter backed by list_w. getItem and getItemId return null and 0 because
     * getView indexes list_w directly.
     */
    private class MyListWaitAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_w != null ? list_w.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Inflates a row and caches its views in a Holder tag, or reuses that Holder for a
            // recycled row. Texts and listeners are then set again for the current item.
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(VideoInterviewActivity.this, R.layout.item_video_interview, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final InterviewItem item = list_w.get(position);
            // Made visible and relabelled on every bind, because the same layout's tv_view is also
            // used by the completed list.
            holder.tv_view.setVisibility(View.VISIBLE);
            holder.tv_view.setText("开始面试");
            holder.tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发起视频面试
                    Intent intent = new Intent(VideoInterviewActivity.this, JMRTCActivity.class);
                    // The extras are passed under the keys "id", "type" and "nickname". type is
                    // always VIDEO_TYPE_CALL for calls started from this list.
                    intent.putExtra("id", item.getStudent_id());
                    intent.putExtra("type", VIDEO_TYPE_CALL);
                    intent.putExtra("nickname", item.getStudent_name());
                    startActivity(intent);
                }
            });
            // A tap on the row body opens StuDetailActivity with the student's id under "id", the
            // same extra the completed list's button sends.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VideoInterviewActivity.this, StuDetailActivity.class);
                    intent.putExtra("id", item.getStudent_id());
                    startActivity(intent);
                }
            });
            holder.tv_title.setText(item.getStudent_name());
            ImageUtil.loadCircleImage(VideoInterviewActivity.this, item.getPhoto(), holder.iv_icon);

            return convertView;
        }
    }

    /**
     * Completed-list adapter backed by list_c. It looks up no rl_item, so in these rows only the
     * 查看 button has a tap listener, and it opens the student's details.
     */
    private class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list_c != null ? list_c.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(VideoInterviewActivity.this, R.layout.item_video_interview, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final InterviewItem item = list_c.get(position);
            holder.tv_view.setVisibility(View.VISIBLE);
            holder.tv_view.setText("查看");
            holder.tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VideoInterviewActivity.this, StuDetailActivity.class);
                    intent.putExtra("id", item.getStudent_id());
                    startActivity(intent);
                }
            });
            holder.tv_title.setText(item.getStudent_name());
            ImageUtil.loadCircleImage(VideoInterviewActivity.this, item.getPhoto(), holder.iv_icon);
            return convertView;
        }
    }

    /**
     * Row view cache shared by both adapters; only the waiting adapter fills rl_item.
     */
    private class Holder {
        private TextView tv_title;
        private ImageView iv_icon;
        private TextView tv_view;
        private RelativeLayout rl_item;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the content view after the base teardown, detaching the inflated lists.
        setContentView(R.layout.null_layout);
    }
}
