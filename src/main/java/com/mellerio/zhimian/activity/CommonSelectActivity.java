/*
 * Loads a list of choices with one GET request, shows their names in a grid, and returns the
 * tapped choice to the caller. onChildCreate sets the title, binds the grid to an empty
 * ArrayAdapter of names, then sends the request. The response fills both dataList and the adapter
 * in the same order, so a tap at position N reads item N of dataList and finishes with RESULT_OK
 * and that item's id and name. The title and the request URL are read from the Bundle through two
 * overridable methods.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CommonItem;
import com.mellerio.zhimian.entity.CommonListEntity;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用选择页：标题为 extra_page_title，选项来自 extra_request_url，
 * 选中后返回 extra_select_id 与 extra_select_name
 */
public class CommonSelectActivity extends BaseActivity {
    /**
     * Full items behind the grid's name strings. It must stay in the same order as the adapter,
     * because clicks index into it by grid position.
     */
    private final List<CommonItem> dataList = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.select_trade;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, getPageTitle(savedInstanceState), RIGHT_NONE);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.select_trade_item, R.id.textView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Position N in the grid maps to index N here, because both lists start empty and
                // are filled from the same response list in the same order.
                intent.putExtra(EXTRA_SELECT_ID, dataList.get(position).getId());
                intent.putExtra(EXTRA_SELECT_NAME, dataList.get(position).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ApiManager.getInstance().requestGet(this, getRequestUrl(savedInstanceState), CommonListEntity.class, null, new SubscriberListener<CommonListEntity>() {
            @Override
            public void onNext(CommonListEntity data) {
                // A null response or a null list leaves the grid empty, so there is nothing to
                // tap.
                if (data != null && data.getList() != null) {
                    dataList.addAll(data.getList());
                    for (CommonItem item : data.getList()) {
                        adapter.add(item.getName());
                    }
                }
            }
        });
    }

    /**
     * Subclasses can override this method and getRequestUrl to supply a fixed title or URL instead
     * of reading them from the Bundle.
     */
    protected String getPageTitle(Bundle extras) {
        return extras.getString(EXTRA_PAGE_TITLE);
    }

    protected String getRequestUrl(Bundle extras) {
        return extras.getString(EXTRA_REQUEST_URL);
    }
}
