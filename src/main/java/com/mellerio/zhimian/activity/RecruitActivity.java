/*
 * Lists the resumes received by the current boss account, paged from "boss/received_resume/" plus
 * the boss id, and opens SearchStaffActivity from the tv_button click. Pull-down reloads page 1
 * and replaces the list, and pull-up appends the next page. A short or empty page sets hasMore to
 * false, so pull-up then turns itself off. The adapter is created over the shared list on the
 * first response and is only refreshed after that.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.adapter.EmployeeListAdapter;
import com.mellerio.zhimian.entity.ResumeData;
import com.mellerio.zhimian.entity.ResumeItem;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecruitActivity extends BaseActivity {

    XListView listView;

    private boolean hasMore = true;
    private int page = 1;

    private EmployeeListAdapter adapter;
    private List<ResumeItem> list = new ArrayList<>();

    private long id;

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK, "招聘生态", RIGHT_NONE);

        // The boss id is read once here and used in the request path for every page, so a change
        // of account is not picked up until the screen is created again.
        id = Utility.getBossId(this);

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Starting over at page 1 also re-enables pull-up, in case the end of the list had
                // been reached before.
                page = 1;
                loadData(false);

                hasMore = true;
                listView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore() {
                // Past the last page, pull-up is disabled instead of requesting another page.
                if (hasMore) {
                    page++;
                    loadData(true);
                } else {
                    listView.setPullLoadEnable(false);
                }
            }
        });
        loadData(false);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recruit;
    }

    private void loadData(final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The page number travels as a query parameter, while the boss id is part of the path.
        ApiManager.getInstance().requestGet(this, isLoadMore, "boss/received_resume/" + id, ResumeData.class, params, new SubscriberListener<ResumeData>() {
            @Override
            public void onNext(ResumeData data) {
                if (data != null) {
                    if (!isLoadMore) {
                        list.clear();
                    }
                    if (data.getList() != null && data.getList().size() > 0) {
                        list.addAll(data.getList());

                        // With a page size of 10 and 10 items returned, 10 < 10 is false, so
                        // hasMore stays true; the next pull requests one page further, and an
                        // empty reply then ends paging through the else branch.
                        if (data.getList().size() < data.getPage().getSize()) {
                            hasMore = false;
                        }
                    } else {
                        listView.setPullLoadEnable(false);
                        hasMore = false;
                    }
                    if (adapter == null) {
                        adapter = new EmployeeListAdapter(RecruitActivity.this, list);
                        listView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // A failed page is shown, stops the indicators and is asked for again on the next pull.
            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
                // Example: a failed load of page 4 sets page back to 3, so the next pull-up
                // increments it to 4 again.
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

    /**
     * Reached through the click binding on tv_button; any other id falls through without action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_button:
                startActivity(new Intent(this, SearchStaffActivity.class));
                break;
        }
    }
}
