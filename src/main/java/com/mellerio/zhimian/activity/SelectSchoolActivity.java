/*
 * Lets the user pick a college and returns its name and id. Provinces come from getCities; the
 * first is preselected, initPicker fills the province wheel from them, and loadData requests
 * "boss/college" for that province. The full reply is kept in originList and the shown subset in
 * dataList, which GridAdapter and the click listener read at the moment they run, so the search
 * box can replace dataList and refresh. Tapping the province label opens the wheel overlay, and
 * its confirm button switches province and reloads. Tapping a grid cell finishes with RESULT_OK
 * and the extras "extra_select_name" and "extra_select_id".
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CityItem;
import com.mellerio.zhimian.entity.CommonItem;
import com.mellerio.zhimian.entity.CommonListEntity;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择学校
 */
public class SelectSchoolActivity extends BaseActivity {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.wheelProvince)
    LoopView wheelProvince;
    @BindView(R.id.wheelCity)
    LoopView wheelCity;
    @BindView(R.id.rl_wheel)
    RelativeLayout rlWheel;
    @BindView(R.id.tv_title_info)
    TextView tv_title_info;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.view_line_v)
    View view_line_v;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Items shown in the grid: either the full server list or a search result built from
     * originList.
     */
    private List<CommonItem> dataList;
    /**
     * Full college list from the last reply, used as the source for every search.
     */
    private List<CommonItem> originList;
    /**
     * Province sent to the server; set from the first city entry on load and from the wheel on
     * confirm.
     */
    private String provinceCode;
    private String provinceName;
    /**
     * Province entries in the same order as the province wheel's items.
     */
    private List<CityItem> cities;
    private String url;

    @Override
    protected int getContentLayout() {
        return R.layout.select_trade;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        initTitleBar(LEFT_BACK, "选择院校", RIGHT_NONE);
        url = "boss/college";
        tv_title_info.setText("全省院校");

        getCities(this, new CityListCallback() {
            @Override
            public void onResponse(List<CityItem> cityList) {
                cities = cityList;

                // With no provinces, code and name stay null, the label gets null text, and
                // loadData sends no province filter.
                if (cities != null && cities.size() > 0) {
                    provinceCode = cities.get(0).getId();
                    provinceName = cities.get(0).getName();
                }
                tv_province.setText(provinceName);

                // An empty list leaves the wheel empty.
                if (cities != null && cities.size() > 0) {
                    initPicker();
                }
                loadData();
            }
        });

        // Only the province wheel is used; the city wheel is filled but stays hidden.
        wheelCity.setVisibility(View.GONE);
        llSearch.setVisibility(View.VISIBLE);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit rebuilds dataList from originList. Example: originList holds 北京大学 and
                // 北京工业学院 and the user types 学院, so dataList becomes the one matching item and the
                // title reads 搜索院校; clearing the text restores both items and the title 全省院校.
                // Matching is a plain substring test on the name.
                String search = editable.toString();
                dataList = new ArrayList<>();
                // Before the first reply, or after a reply with an empty list, no filtering
                // happens and the grid is not refreshed.
                if (originList != null && originList.size() > 0) {
                    if (TextUtils.isEmpty(search)) {
                        dataList.addAll(originList);
                        adapter.notifyDataSetChanged();
                        tv_title_info.setText("全省院校");
                    } else {
                        tv_title_info.setText("搜索院校");
                        for (CommonItem item : originList) {
                            if (item.getName().contains(search)) {
                                dataList.add(item);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Needs at least one entry in cities, since it reads cities.get(0). The province wheel gets
     * the names in the order of cities, so a wheel index maps straight back to a CityItem.
     * Scrolling the province wheel refills the city wheel with that province's cities, and the
     * fill below does the same for index 0.
     */
    private void initPicker() {
        List<String> provinces = new ArrayList<>();
        for (CityItem cityItem : cities) {
            provinces.add(cityItem.getName());
        }
        wheelProvince.setItems(provinces);
        wheelProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                List<String> list = new ArrayList<>();
                for (CommonItem item : cities.get(index).getCity()) {
                    list.add(item.getName());
                }
                wheelCity.setItems(list);
            }
        });
        wheelProvince.setCurrentPosition(0);

        List<String> list = new ArrayList<>();
        List<CommonItem> items = cities.get(0).getCity();
        for (CommonItem item : items) {
            list.add(item.getName());
        }
        wheelCity.setItems(list);
        wheelCity.setCurrentPosition(0);
    }

    /**
     * Sends province code and name only when they are non-empty, so an empty city list gives an
     * unfiltered request. Each non-null reply replaces both lists; a null reply keeps the previous
     * ones.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(provinceCode)) {
            params.put("province", provinceCode);
        }
        if (!TextUtils.isEmpty(provinceName)) {
            params.put("name", provinceName);
        }

        ApiManager.getInstance().requestGet(this, url, CommonListEntity.class, params, new SubscriberListener<CommonListEntity>() {
            @Override
            public void onNext(CommonListEntity data) {
                if (data != null) {
                    originList = data.getList();
                    dataList = data.getList();
                }
                // The adapter is created on the first reply and reused afterwards; because it
                // reads the dataList field, a notify is all a later refresh needs.
                if (adapter == null) {
                    adapter = new GridAdapter();
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The listener reads dataList at click time, so after a search position 0 is the
                // first filtered item, not the first item of originList.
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

            // Errors are ignored, which leaves the grid as it was.
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Handles the wheel overlay and its buttons: tapping the overlay hides it, cancel clears the
     * search text (through the TextWatcher this restores the full list), the province label opens
     * the overlay, and confirm applies the chosen province.
     */
    @OnClick({R.id.rl_wheel, R.id.tv_cancel, R.id.tv_province, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wheel:
                rlWheel.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                hideKeyboard(this);
                et_search.setText("");
                break;
            case R.id.tv_province:
                hideKeyboard(this);
                rlWheel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                // Until a city list with provinces arrives the wheel is empty and there is
                // nothing to confirm.
                if (cities == null || cities.isEmpty()) {
                    break;
                }
                // The wheel index picks the CityItem at the same position, because initPicker
                // filled the wheel from cities in order.
                int position = wheelProvince.getSelectedItem();
                provinceCode = cities.get(position).getId();
                provinceName = cities.get(position).getName();
                tv_province.setText(provinceName);
                rlWheel.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.null_layout);
    }

    private class Holder {
        private TextView textView;
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the activity's dataList on every call, so replacing that field and notifying
            // is enough to refresh.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Returns the position; clicks index dataList by position, not by this id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder = null;
            // Holder pattern: the TextView is found once at inflation and fetched from the tag
            // when the cell is reused.
            if (view == null) {
                holder = new Holder();
                view = View.inflate(SelectSchoolActivity.this,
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

    /**
     * Null until the first successful reply in loadData.
     */
    private GridAdapter adapter;
}
