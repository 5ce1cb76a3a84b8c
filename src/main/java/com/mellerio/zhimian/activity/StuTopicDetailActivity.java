/*
 * Shows one topic with its like count and a paged, pull-to-refresh comment list, and lets the
 * student like the topic or add comments. Creation reads topic_id, wires the send button, the
 * comment entry, the list listeners and a header view, then starts loadDetail and loadComment.
 * loadDetail fills the header and sets canLike from whether the student has already liked; a
 * successful likeTopic reloads the detail. loadComment shares the page and hasMore fields with the
 * list listeners: a refresh resets page to 1 and replaces the rows, and load-more increments page
 * and appends. A comment saved here or in CommentActivity causes the first page to be reloaded.
 */
package com.mellerio.zhimian.activity;

import android.graphics.Rect;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.adapter.StuCommentAdapter;
import com.mellerio.zhimian.entity.CommentData;
import com.mellerio.zhimian.entity.CommentItem;
import com.mellerio.zhimian.entity.TopicItem;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生话题详情
 *
 */
public class StuTopicDetailActivity extends BaseActivity {

    @BindView(R.id.listView)
    XListView listView;

    @BindView(R.id.tv_send)
    TextView tv_send;

    @BindView(R.id.tv_comment_enter)
    TextView tv_comment_enter;

    @BindView(R.id.et_comment)
    EditText et_comment;

    /**
     * These header views are looked up in the inflated header layout, not bound, so they are only
     * usable after onChildCreate has inflated it.
     */
    private TextView tv_topic_title;
    private TextView tv_topic_content;
    private TextView tv_topic_good_count;
    private TextView tv_topic_comment;

    /**
     * The same list instance is handed to StuCommentAdapter, so it must be changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    private List<CommentItem> list = new ArrayList<>();
    private StuCommentAdapter adapter;

    private long student_id;
    /**
     * Taken from the launching intent's extras under the key "id"; every request uses it as-is.
     */
    private String topic_id;
    private boolean canLike = false;

    private boolean hasMore = true;
    /**
     * One-based page number of the last comment page requested.
     */
    private int page = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_stu_topic_detail;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        student_id = Utility.getStuId(this);

        if (savedInstanceState != null) {
            topic_id = savedInstanceState.getString("id");
        }
        initTitleBar(LEFT_BACK, "话题详情", RIGHT_NONE);

        tv_comment_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StuTopicDetailActivity.this, CommentActivity.class);
                intent.putExtra("topic_id", topic_id);
                intent.putExtra("student_id", student_id);
                // Request code 1; onActivityResult reloads on any RESULT_OK without checking the
                // code.
                startActivityForResult(intent, 1);
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming turns whitespace-only input into an empty string, which postComment
                // rejects.
                String comment = et_comment.getText().toString().trim();
                postComment(comment);
            }
        });

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadComment(false);
                // Load-more is switched off until the refresh answers; onNext turns it back on
                // only for a full page, so after a failed refresh it stays off until the next
                // refresh.
                hasMore = false;
                listView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    page++;
                    loadComment(true);
                } else {
                    // Pulling past the end with nothing left only hides the load-more footer; no
                    // request is sent.
                    listView.setPullLoadEnable(false);
                }
            }
        });
        View headView = View.inflate(this, R.layout.layout_stu_topic_detail_header, null);
        tv_topic_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_topic_content = (TextView) headView.findViewById(R.id.tv_content);
        tv_topic_comment = (TextView) headView.findViewById(R.id.tv_comment);
        tv_topic_good_count = (TextView) headView.findViewById(R.id.tv_good_count);
        listView.addHeaderView(headView);
        // canLike stops repeat likes, also while one is on its way, and likes sent before the
        // detail has loaded.
        tv_topic_good_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canLike) {
                    canLike = false;
                    likeTopic();
                }
            }
        });
        loadDetail();
        loadComment(false);
    }

    /**
     * Pads the bottom of contentView by the height the soft keyboard covers: the screen height
     * minus the visible frame's bottom. For example, a 1920 px screen with the visible bottom at
     * 1200 gives 720 px of padding. Padding changes only when the value differs, because
     * setPadding causes another layout pass that calls this listener again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int heightDiff = decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
                if (heightDiff != 0) {//键盘状态下
                    if (contentView.getPaddingBottom() != heightDiff) {//如果适配过后的高度就不再处理
                        contentView.setPadding(0, 0, 0, heightDiff);
                    }
                } else if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CommentActivity answers RESULT_OK once its comment is saved.
        if (resultCode == RESULT_OK) {
            // The list is replaced from page 1 so the new comment and the updated total appear.
            page = 1;
            loadComment(false);
        }
    }

    private void postComment(String comment) {
        if (TextUtils.isEmpty(comment)) {
            shortToast("请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        map.put("student_id", student_id);
        map.put("content", comment);
        ApiManager.getInstance().requestPost(this, "student/feedback/save", Object.class, map, new SubscriberListener<Object>() {

            @Override
            public void onError(ApiException e) {
                Utility.shortToast(StuTopicDetailActivity.this, e.getMessage());
            }

            @Override
            public void onNext(Object data) {
                shortToast("评论成功");
                // The input is cleared only after the server accepts it, so on failure the text
                // stays and can be sent again.
                et_comment.setText("");
                listView.autoRefresh();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void likeTopic() {
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        map.put("student_id", student_id);
        ApiManager.getInstance().requestPost(this, "student/topic_like", Object.class, map, new SubscriberListener<Object>() {
            // A like that failed may be tried again.
            @Override
            public void onError(ApiException e) {
                Utility.shortToast(StuTopicDetailActivity.this, e.getMessage());
                canLike = true;
            }

            @Override
            public void onNext(Object data) {
                // canLike stays off here; the reloaded detail then sets it from hasLiked and also
                // updates the count and icon.
                canLike = false;
                loadDetail();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        // Sent so that the returned topic can report whether this student has liked it.
        map.put("student_id", student_id);
        ApiManager.getInstance().requestGet(this, "student/topic/" + topic_id, TopicItem.class, map, new SubscriberListener<TopicItem>() {
            @Override
            public void onError(ApiException e) {
                Utility.shortToast(StuTopicDetailActivity.this, e.getMessage());
            }

            @Override
            public void onNext(TopicItem topicItem) {
                if (topicItem.hasLiked()) {
                    canLike = false;
                    tv_topic_good_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_good_1, 0, 0, 0);
                } else {
                    canLike = true;
                    tv_topic_good_count.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_good_0, 0, 0, 0);
                }
                tv_topic_good_count.setText(String.valueOf(topicItem.getLike_count()));
                tv_topic_title.setText(topicItem.getTitle());
                tv_topic_content.setText(topicItem.getContent());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void loadComment(final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        map.put("student_id", student_id);
        map.put("page", page);
        ApiManager.getInstance().requestGet(this, "student/feedback_list", CommentData.class, map, new SubscriberListener<CommentData>() {

            // onCompleted does not follow an error, so the indicators stop here, and a failed
            // page is asked for again on the next pull.
            @Override
            public void onError(ApiException e) {
                Utility.shortToast(StuTopicDetailActivity.this, e.getMessage());
                if (isLoadMore) {
                    page--;
                }
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onNext(CommentData data) {
                // A refresh replaces the rows; load-more keeps them and appends.
                if (!isLoadMore) {
                    list.clear();
                }
                if (data != null) {
                    if (data.getList() != null && data.getList().size() > 0) {
                        list.addAll(data.getList());
                        // With a page size of 10, a reply of 7 means the end is reached and
                        // load-more is disabled; a reply of 10 means more may exist. When the
                        // total is an exact multiple, the next page comes back empty, hasMore
                        // becomes false below while the footer stays enabled, and the following
                        // pull disables it in onLoadMore.
                        if (data.getList().size() < data.getPage().getSize()) {
                            hasMore = false;
                            listView.setPullLoadEnable(false);
                        } else {
                            hasMore = true;
                            listView.setPullLoadEnable(true);
                        }
                    } else {
                        hasMore = false;
                    }
                    if (!isLoadMore) {
                        // The total count is only shown for a first-page load, since every page is
                        // expected to carry the same total.
                        tv_topic_comment.setText("全部评论（" + data.getPage().getCount() + "）");
                    }
                }
                // The adapter is created on the first response, even an empty or null one, and
                // reused afterwards over the shared list.
                if (adapter == null) {
                    adapter = new StuCommentAdapter(StuTopicDetailActivity.this, list, student_id);
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }
}
