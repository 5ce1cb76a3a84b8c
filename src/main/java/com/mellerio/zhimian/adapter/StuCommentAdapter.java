/*
 * Shows topic comments with avatar, author, text, time and a like counter. Tapping the counter on
 * a comment the user has not liked posts to student/feedback_like with the comment id and this
 * adapter's student id. Only on success is the item marked liked and its count raised, after which
 * the list redraws from the changed item.
 */
package com.mellerio.zhimian.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CommentItem;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.ImageUtil;
import com.mellerio.zhimian.util.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题评论列表：每条评论可点赞一次
 */
public class StuCommentAdapter extends BaseAdapter {
    private final Context context;
    private final List<CommentItem> list;
    /**
     * Id of the student doing the liking. It is sent with every like request and is not used for
     * display.
     */
    private final long student_id;

    public StuCommentAdapter(Context context, List<CommentItem> list, long student_id) {
        this.context = context;
        this.list = list;
        this.student_id = student_id;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommentItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_stu_comment, null);
        }
        final CommentItem item = list.get(position);
        ImageUtil.loadCircleImage(context, item.getPhoto(), (ImageView) view.findViewById(R.id.iv_icon));
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getStudent_name());
        ((TextView) view.findViewById(R.id.tv_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getCreated_at());
        TextView tvGood = (TextView) view.findViewById(R.id.tv_good_count);
        tvGood.setText(String.valueOf(item.getLike_count()));
        // The icon is chosen from the item's liked flag on every bind, so a redraw after a like
        // switches it from ic_good_0 to ic_good_1.
        tvGood.setCompoundDrawablesWithIntrinsicBounds(item.hasLiked() ? R.mipmap.ic_good_1 : R.mipmap.ic_good_0, 0, 0, 0);
        tvGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already-liked comments ignore taps, so there is no unlike path here.
                if (!item.hasLiked()) {
                    like(item);
                }
            }
        });
        return view;
    }

    private void like(final CommentItem item) {
        Map<String, Object> map = new HashMap<>();
        map.put("feedback_id", item.getId());
        map.put("student_id", student_id);
        ApiManager.getInstance().requestPost(context, false, "student/feedback_like", Object.class, map, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object o) {
                // Local state changes only after the server accepts the like. A count of 4 becomes
                // 5, and notifyDataSetChanged rebinds the row with the new number and icon.
                item.setLiked(true);
                item.setLike_count(item.getLike_count() + 1);
                notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the item is untouched, so the counter keeps the old count and another
                // tap retries.
                Utility.shortToast(context, e.getMessage());
            }
        });
    }
}
