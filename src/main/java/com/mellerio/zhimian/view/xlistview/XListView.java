/*
 * A ListView with pull-to-refresh and load-more, both reported to an IXListViewListener. A long
 * enough downward pull calls startRefresh, and an idle scroll at the footer or a footer tap calls
 * startLoadMore. Each sets its flag and notifies the listener, and the flag blocks repeats until
 * the caller answers with stopRefresh or stopLoadMore. Loading more also waits while a refresh
 * runs and until setPullLoadEnable(true) shows the footer.
 */
package com.mellerio.zhimian.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 类描述：下拉刷新、上拉加载更多的列表
 * <p>
 * 在顶部下拉超过 60dp 后松手刷新；滑到底部或点击底部的“加载更多”加载下一页
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private final float pullDistance;
    private final TextView footerView;
    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 marks a press that began without the first row visible, so it cannot trigger a refresh.
     */
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60dp in pixels, for example 180 at density 3, is the distance a finger must move down.
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setText("加载更多");
        // Hidden until setPullLoadEnable(true).
        footerView.setVisibility(GONE);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Added as not selectable, so it is not picked as an item, but it still counts in
        // getCount.
        addFooterView(footerView, null, false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerView.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * 直接进入刷新状态并通知监听器
     */
    public void autoRefresh() {
        startRefresh();
    }

    public void stopRefresh() {
        // Clears the flag so the next pull can refresh again.
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
        // Restores the footer text that startLoadMore replaced.
        footerView.setText("加载更多");
    }

    private void startRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loading && !refreshing && listener != null) {
            loading = true;
            footerView.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    /** Sees every press, also one that starts on a row which takes it, so a pull from a row refreshes too. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull counts only if the first row is visible when the finger goes down.
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // At density 3, a press at y 100 released at y 300 moves 200 pixels, more than
                // 180, so a refresh starts.
                if (pullRefreshEnable && downY >= 0 && ev.getY() - downY > pullDistance) {
                    startRefresh();
                }
                downY = -1;
                break;
            default:
                break;
        }
        // Always passes the event on, so rows and scrolling still work as usual.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so this fires when the footer row is visible as scrolling
        // stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
