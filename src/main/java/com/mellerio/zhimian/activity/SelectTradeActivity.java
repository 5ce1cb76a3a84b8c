/*
 * Loads the trade list from "boss/trades", shows the names in a grid, and finishes with RESULT_OK
 * and the extras "extra_select_name" and "extra_select_id" when one is tapped. onChildCreate sets
 * the title and starts the request. Each successful reply installs a new GridAdapter and click
 * listener, and both read the dataList field, so a position in the grid always maps to the same
 * item in both.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CommonItem;
import com.mellerio.zhimian.entity.CommonListEntity;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;

import java.util.List;

/**
 * 选择行业
 */
public class SelectTradeActivity extends BaseActivity {

    private GridView gridView;
    /**
     * Trades from the last non-null reply; null until then, which the adapter shows as an empty
     * grid.
     */
    private List<CommonItem> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The grid found here is the one the reply handler in getTrades fills.
        gridView = (GridView)findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.select_trade;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "选择行业", RIGHT_NONE);
        getTrades();
    }

    private void getTrades() {
        // No query parameters are sent. A null reply still installs an adapter, which then reports
        // zero items.
        ApiManager.getInstance().requestGet(this, "boss/trades", CommonListEntity.class, null, new SubscriberListener<CommonListEntity>() {
            @Override
            public void onNext(CommonListEntity data) {
                if (data != null) {
                    dataList = data.getList();
                }
                GridAdapter adapter = new GridAdapter();
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        intent.putExtra("extra_select_name", dataList.get(position).getName());
                        intent.putExtra("extra_select_id", dataList.get(position).getId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onCompleted() {

            }

            // Failures are ignored; no adapter is set unless an earlier reply set one.
            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy the content is replaced with null_layout, so the grid is no longer
        // the activity's content view.
        setContentView(R.layout.null_layout);
    }

    private class Holder {
        private TextView textView;
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Always 0; clicks use the position into dataList, not this id.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder = null;
            // Holder pattern: a cell's TextView is found once at inflation and fetched from the
            // tag when the cell is reused.
            if (view == null) {
                holder = new Holder();
                view = View.inflate(SelectTradeActivity.this,
                        R.layout.select_trade_item, null);
                holder.textView = (TextView) view.findViewById(R.id.textView);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            holder.textView.setText(dataList.get(position).getName());
            return view;
        }
    }
}
