/*
 * Shows a paged list of job search results. onChildCreate reads type and the four filters from
 * saved state when there is one, sets up pull-to-refresh and load-more on the XListView, and
 * requests page 1. loadData sends the page and the filters to student/search_job. Its callback
 * replaces or extends the list and decides from the returned count whether more pages exist. page
 * and hasMore are the state shared by refresh, load-more and the callback.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.adapter.SimilarIndustryAdapter;
import com.mellerio.zhimian.entity.PeerJobBean;
import com.mellerio.zhimian.entity.PeerJobData;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuSearchResultActivity extends BaseActivity {
    XListView listView;
    TextView tv_publish_title;

    /**
     * Goes false once a page comes back short or empty; a refresh sets it true again.
     */
    private boolean hasMore = true;
    /**
     * Number of the page last requested, starting at 1; a failed load-more steps it back.
     */
    private int page = 1;

    private String major, salary, job, city;
    private List<PeerJobBean> list = new ArrayList<>();
    private SimilarIndustryAdapter adapter;
    /**
     * A value other than 0 hides the subtitle and retitles the screen, and it is passed on to the
     * adapter.
     */
    private int type = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_publish_single;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // Fills listView and tv_publish_title, so it has to run before either is used below.
        ButterKnife.bind(this);

        initTitleBar(LEFT_BACK, "搜索结果", RIGHT_NONE);

        tv_publish_title.setText("职位搜索结果");

        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
            if (type != 0) {
                tv_publish_title.setVisibility(View.GONE);
                tv_title.setText("企业列表");
            }
            major = savedInstanceState.getString("major");
            salary = savedInstanceState.getString("salary");
            job = savedInstanceState.getString("job");
            city = savedInstanceState.getString("city");
        }

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and turns load-more back on after an earlier short or
                // empty page switched it off.
                page = 1;
                loadData(false);
                hasMore = true;
                listView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore() {
                // With no pages left, the pull-up is switched off instead of sending a request,
                // and page stays as it is.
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

    /**
     * isLoadMore decides whether the response replaces or extends list, and is also passed to
     * requestGet.
     */
    private void loadData(final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("major", major);
        params.put("city", city);
        params.put("salary", salary);
        params.put("job", job);

        ApiManager.getInstance().requestGet(this, isLoadMore, "student/search_job", PeerJobData.class, params, new SubscriberListener<PeerJobData>() {

            @Override
            public void onNext(PeerJobData data) {
                if (data != null) {
                    // A first load or a refresh clears the list before adding, so the new page 1
                    // replaces the old rows.
                    if (!isLoadMore) {
                        list.clear();
                    }
                    if (data.getList() != null && data.getList().size() > 0) {
                        list.addAll(data.getList());
                        // A page shorter than the server's page size is the last one: with size
                        // 10, getting 7 items sets hasMore false, while getting exactly 10 keeps
                        // it true, so the next pull asks again and may get an empty page.
                        if (data.getList().size() < data.getPage().getSize()) {
                            hasMore = false;
                        }
                    } else {
                        listView.setPullLoadEnable(false);
                        hasMore = false;
                    }

                    // The adapter is created once, on the first response, with this same list
                    // object; later responses change that list in place and only call
                    // notifyDataSetChanged.
                    if (adapter == null) {
                        adapter = new SimilarIndustryAdapter(StuSearchResultActivity.this, list, true, type);
                        listView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCompleted() {
                // Stops both indicators whichever kind of load ran.
                listView.stopRefresh();
                listView.stopLoadMore();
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
        });
    }
}
