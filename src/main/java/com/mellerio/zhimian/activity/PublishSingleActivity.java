/*
 * Shows a paged list of resumes from "boss/resume_filter", filtered by the major and college ids
 * read from the state bundle. Pull-down starts again at page 1 and replaces the list, while
 * pull-up asks for the next page and appends it. page, hasMore and list are shared between the
 * listener and the response callbacks. One adapter is built over list on the first response and
 * reused, so later pages only need notifyDataSetChanged.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.adapter.PublishFilterAdapter;
import com.mellerio.zhimian.entity.ResumeData;
import com.mellerio.zhimian.entity.ResumeItem;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishSingleActivity extends BaseActivity {

    XListView listView;

    private boolean hasMore = true;
    private int page = 1;

    private PublishFilterAdapter adapter;
    private List<ResumeItem> list = new ArrayList<>();

    private String major, school;
    private int id;

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // Binding has to come before the listener is set, since listView is filled in by it.
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK, "单个信息发布", RIGHT_NONE);

        major = savedInstanceState.getString("major");
        school = savedInstanceState.getString("school");

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and turns pull-up on again, because an earlier short
                // page may have switched it off.
                page = 1;
                loadData(false);

                hasMore = true;
                listView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore() {
                // hasMore is cleared only by the response handler; once it is false, pull-up is
                // switched off instead of asking for a page past the end.
                if (hasMore) {
                    page++;
                    loadData(true);
                } else {
                    listView.setPullLoadEnable(false);
                }
            }
        });
        // The first load is treated as a refresh, so it fills the empty list from page 1.
        loadData(false);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_publish_single;
    }

    private void loadData(final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("major_id", major);
        params.put("college_id", school);
        ApiManager.getInstance().requestGet(this, isLoadMore, "boss/resume_filter", ResumeData.class, params, new SubscriberListener<ResumeData>() {
            @Override
            public void onNext(ResumeData data) {
                if (data != null) {
                    // A refresh response replaces what is shown; a load-more response is appended
                    // after it.
                    if (!isLoadMore) {
                        list.clear();
                    }
                    if (data.getList() != null && data.getList().size() > 0) {
                        list.addAll(data.getList());

                        // A page shorter than the server's page size is taken as the last one:
                        // with a size of 20 and 12 items returned, 12 < 20, so hasMore becomes
                        // false and the next pull-up only disables loading.
                        if (data.getList().size() < data.getPage().getSize()) {
                            hasMore = false;
                        }
                    } else {
                        // An empty or missing list ends paging at once, even on page 1.
                        listView.setPullLoadEnable(false);
                        hasMore = false;
                    }
                    // The adapter keeps this same list instance, so it is created once and
                    // afterwards only told to redraw; assigning a new list would leave the adapter
                    // showing the old one.
                    if (adapter == null) {
                        adapter = new PublishFilterAdapter(PublishSingleActivity.this, list);
                        listView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // onCompleted does not follow an error, so the indicators stop here, and a failed
            // page is asked for again on the next pull.
            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
                if (isLoadMore) {
                    page--;
                }
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onCompleted() {
                listView.stopRefresh();
                listView.stopLoadMore();
            }
        });
    }
}
