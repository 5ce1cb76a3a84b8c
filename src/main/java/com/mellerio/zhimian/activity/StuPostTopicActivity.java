/*
 * Shows a student's topics in a pull-to-refresh list and lets the student post a new one from
 * title and content fields in the list header. loadData requests the "student/topic_list" page
 * held in the shared page counter. A refresh resets that counter to 1 and replaces the list; a
 * load-more raises it and appends. The hasMore flag decides whether the next load-more sends a
 * request, and it is set from whether the last page came back shorter than the page size.
 * onViewClicked posts the fields to "student/topic/save" and, on success, starts a refresh and
 * empties the inputs.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.adapter.StuTopicAdapter;
import com.mellerio.zhimian.entity.TopicData;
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

public class StuPostTopicActivity extends BaseActivity {
    /**
     * Assigned by StuPostTopicActivity_ViewBinding, so it is package-visible rather than private.
     */
    XListView listView;

    private StuTopicAdapter adapter;
    /**
     * The single list that loadData clears and appends to; the adapter is built over this same
     * list on the first response, so later changes show after notifyDataSetChanged.
     */
    private List<TopicItem> list = new ArrayList<>();
    /**
     * Becomes false when a page returns fewer items than the page size, or none; onLoadMore then
     * turns pull-load off instead of sending a request.
     */
    private boolean hasMore = true;
    /**
     * One-based page number that loadData sends; a refresh sets it to 1 and each load-more adds 1
     * before its request.
     */
    private int page = 1;
    private long student_id;

    /**
     * Found in the list header inflated in onChildCreate, not by the binding class.
     */
    EditText etTitle;
    EditText etContent;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_stu_post_topic;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // Binding must happen first, since it fills listView, which every later step uses.
        ButterKnife.bind(this);

        // The student id comes from the launching intent's extras under "extra_student_id". A
        // value of 0, meaning none was given, falls back to the logged-in student's id.
        if (savedInstanceState != null) {
            student_id = savedInstanceState.getLong("extra_student_id");
        }

        if (student_id == 0) {
            student_id = Utility.getStuId(this);
        }

        initTitleBar(LEFT_BACK, "发起话题", RIGHT_TEXT);
        tv_right.setText("发布");

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // page is reset before loadData because loadData reads it when building the
                // request; pull-load stays off until a full first page turns it back on.
                page = 1;
                loadData(false);
                hasMore = true;
                listView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    // Raised before the request, because loadData reads page when it builds the
                    // arguments.
                    page++;
                    loadData(true);
                } else {
                    listView.setPullLoadEnable(false);
                }
            }
        });

        // Inflated without a parent and added as a list header, so the title and content fields
        // scroll with the topics; it is added before the first response creates the adapter.
        View view = View.inflate(this, R.layout.activity_stu_post_topic_header, null);
        etTitle = (EditText) view.findViewById(R.id.et_title);
        etContent = (EditText) view.findViewById(R.id.et_content);
        listView.addHeaderView(view);

        loadData(false);
    }

    private void loadData(final boolean isLoadMore) {
        Map<String, Object> args = new HashMap<>();
        args.put("page", page);
        args.put("student_id", student_id);
        ApiManager.getInstance().requestGet(this, "student/topic_list", TopicData.class, args, new SubscriberListener<TopicData>() {
            @Override
            public void onNext(TopicData data) {
                // A refresh replaces the items only once its response arrives, so the old ones
                // stay on screen until then; a load-more appends.
                if (!isLoadMore) {
                    list.clear();
                }

                if (data.getList() != null && data.getList().size() > 0) {
                    list.addAll(data.getList());
                    // Example: with a page size of 10, a reply of 10 items keeps hasMore true and
                    // enables pull-load, while 4 items sets it false and leaves pull-load as it
                    // was until the next onLoadMore turns it off.
                    if (data.getList().size() < data.getPage().getSize()) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                        listView.setPullLoadEnable(true);
                    }
                } else {
                    hasMore = false;
                }

                // The adapter is created on the first successful response and reused after that.
                if (adapter == null) {
                    adapter = new StuTopicAdapter(StuPostTopicActivity.this, list);
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
                // Both indicators are stopped because this callback serves refreshes and
                // load-mores alike.
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            // onCompleted does not follow an error, so the indicators stop here, and a failed
            // page is asked for again on the next pull.
            @Override
            public void onError(ApiException e) {
                Utility.shortToast(StuPostTopicActivity.this, e.getMessage());
                if (isLoadMore) {
                    page--;
                }
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }

    /**
     * Runs when the title bar's right button is tapped; it posts only if Utility.checkInput
     * accepts the two fields, sending the trimmed title and content with student_id.
     */
    public void onViewClicked() {
        if (Utility.checkInput(this, new TextView[]{etTitle, etContent})) {
            final String title = etTitle.getText().toString().trim();
            String content = etContent.getText().toString().trim();

            Map<String, Object> args = new HashMap<>();
            args.put("title", title);
            args.put("content", content);
            args.put("student_id", student_id);
            ApiManager.getInstance().requestPost(this, "student/topic/save", Object.class, args, new SubscriberListener<Object>() {
                @Override
                public void onNext(Object o) {
                    shortToast("发布成功");
                    // autoRefresh reloads page 1 so the new topic appears; the inputs are cleared
                    // only after a successful save, so a failure keeps the text for another try.
                    listView.autoRefresh();
                    etTitle.setText("");
                    etContent.setText("");
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ApiException e) {
                    Utility.shortToast(StuPostTopicActivity.this, e.getMessage());
                }
            });
        }
    }
}
