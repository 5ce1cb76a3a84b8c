/*
 * Shows a paged list of peer jobs for the signed-in boss, fetched from "boss/peer_jobs/{id}" into
 * an XListView that supports pull-to-refresh and load-more. A refresh resets page to 1 and
 * replaces the list contents when the answer arrives, while a load-more raises page and appends
 * the new rows. The page, hasMore and list fields are shared by both paths. The adapter is created
 * on the first non-null response and wraps the same list instance, so later clear and addAll calls
 * show up after notifyDataSetChanged.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.adapter.SimilarIndustryAdapter;
import com.mellerio.zhimian.entity.PeerJobBean;
import com.mellerio.zhimian.entity.PeerJobData;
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
 * 相似行业
 */
public class SimilarListActivity extends BaseActivity {
    @BindView(R.id.listView)
    XListView listView;
    /**
     * Turns false once a page comes back shorter than the page size, or empty; after that a pull
     * for more only disables further loading.
     */
    private boolean hasMore = true;
    private SimilarIndustryAdapter adapter;
    private long id;
    /**
     * 1-based page number sent as the "page" parameter.
     */
    private int page = 1;
    private List<PeerJobBean> list = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_similar_industry;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitleBar(BaseActivity.LEFT_BACK, "相似行业", BaseActivity.RIGHT_NONE);
        id = Utility.getBossId(this);

        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from the first page and turns load-more back on, even if
                // an earlier page had ended the list.
                page = 1;
                loadData(false);
                hasMore = true;
                listView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore() {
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

    private void loadData(final boolean isLoadMore) {
        Map params = new HashMap();
        params.put("page", page);
        ApiManager.getInstance().requestGet(this, isLoadMore, "boss/peer_jobs/" + id, PeerJobData.class, params, new SubscriberListener<PeerJobData>() {
            @Override
            public void onNext(PeerJobData bean) {
                if (bean != null) {
                    // Only a refresh clears the rows, so its first page replaces them instead of
                    // adding to them.
                    if (!isLoadMore) {
                        list.clear();
                    }
                    if (bean.getList() != null && bean.getList().size() > 0) {
                        list.addAll(bean.getList());
                        // With a page size of 10, a page of 7 rows ends paging. A page of exactly
                        // 10 rows keeps hasMore true, and the next pull may then get an empty
                        // page, which goes to the else branch and stops paging.
                        if (bean.getList().size() < bean.getPage().getSize()) {
                            hasMore = false;
                        }
                    } else {
                        listView.setPullLoadEnable(false);
                        hasMore = false;
                    }
                    // The adapter is created once and keeps a reference to list, so every later
                    // response only needs a redraw.
                    if (adapter == null) {
                        adapter = new SimilarIndustryAdapter(SimilarListActivity.this, list);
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
