/*
 * Lets a student set search filters and then open the result screen with them. onChildCreate
 * requests the city list and fills the two wheels when it arrives. A click on the city text shows
 * the wheel panel, and confirming copies the chosen province and city codes into fields. Major and
 * salary come back from picker screens through onActivityResult. The filter button puts major_id,
 * salary_id, the typed job text and cityCode into extras for StuSearchResultActivity, so a filter
 * that was never chosen travels as null.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CityItem;
import com.mellerio.zhimian.entity.CommonItem;

import java.util.ArrayList;
import java.util.List;

public class StuSearchJobActivity extends BaseActivity {
    EditText et_job;
    LinearLayout ll_wheel;

    LoopView wheelProvince;
    LoopView wheelCity;

    RelativeLayout rl_wheel;

    TextView tv_salary;
    TextView tv_major;
    TextView tv_city;

    /**
     * cityCode and provinceCode are set only by the wheel confirm; major_id and salary_id are set
     * only by results from the picker screens.
     */
    private String cityCode, provinceCode;
    private String major_id, salary_id;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_stu_search_job;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {

        initTitleBar(LEFT_BACK, "筛选", RIGHT_NONE);

        // initPicker reads the inherited cities field, not the cities argument passed to this
        // callback.
        getCities(this, new CityListCallback() {
            @Override
            public void onResponse(List<CityItem> cities) {
                initPicker();
            }
        });
    }

    /**
     * Fills the province wheel with every province name and the city wheel with the first
     * province's cities, both at position 0; the listener then refills the city wheel whenever the
     * province changes, e.g. selecting index 2 shows the names from cities.get(2).getCity().
     */
    private void initPicker() {
        List<String> items = new ArrayList<>();
        for (CityItem item : cities) {
            items.add(item.getName());
        }

        wheelProvince.setItems(items);
        wheelProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // A fresh list is built for each province, so the old province's cities never mix
                // with the new ones.
                List<String> items = new ArrayList<>();
                for (CommonItem item : cities.get(index).getCity()) {
                    items.add(item.getName());
                }
                wheelCity.setItems(items);
            }
        });
        wheelProvince.setCurrentPosition(0);

        // Loads the first province's cities directly, so the city wheel matches the province wheel
        // before any scroll.
        List<String> items2 = new ArrayList<>();
        for (CommonItem item : cities.get(0).getCity()) {
            items2.add(item.getName());
        }
        wheelCity.setItems(items2);
        wheelCity.setCurrentPosition(0);
    }

    /**
     * Single click handler for every bound view; the binding attaches it to tv_city, tv_salary,
     * tv_major, rl_wheel, tv_sure and tv_filter, and the case picks the action by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_major:// 专业
                Intent intent = new Intent(this, SelectMajorActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_MAJOR);
                break;
            case R.id.tv_salary:// 薪资
                intent = new Intent(this, SelectTreatmentActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_TREATMENT);
                break;

            case R.id.tv_city:// 城市
                // Hides the keyboard first so it does not stay open over the wheel panel.
                hideKeyboard(this);
                rl_wheel.setVisibility(View.VISIBLE);
                break;

            case R.id.rl_wheel:
                // A tap on rl_wheel itself closes the panel and leaves cityCode and the label as
                // they were.
                rl_wheel.setVisibility(View.GONE);
                break;

            case R.id.tv_sure:
                // Until the city list arrives the wheels are empty and there is nothing to confirm.
                if (cities == null) {
                    break;
                }
                // Both wheel indexes refer to the same province, because the province listener
                // keeps the city wheel filled with that province's cities; e.g. province 1 and
                // city 3 take cityCode from cities.get(1).getCity().get(3) and show both names
                // separated by a space.
                int item = wheelProvince.getSelectedItem();
                provinceCode = cities.get(item).getId();
                cityCode = cities.get(item).getCity().get(wheelCity.getSelectedItem()).getId();
                tv_city.setText(cities.get(item).getName() + " " + cities.get(item).getCity().get(wheelCity.getSelectedItem()).getName());
                rl_wheel.setVisibility(View.GONE);
                break;

            case R.id.tv_filter:
                Intent i = new Intent(this, StuSearchResultActivity.class);
                i.putExtra("major", major_id);
                i.putExtra("salary", salary_id);
                // The job text is sent as typed, including an empty string.
                i.putExtra("job", et_job.getText().toString());
                i.putExtra("city", cityCode);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the earlier choice and its label unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // These must match the request codes passed to startActivityForResult in
            // onViewClicked.
            case REQUEST_SELECT_TREATMENT:
                // Each picker returns an id under extra_select_id and a label under
                // extra_select_name; the id goes into the search, and the label only onto the
                // screen.
                salary_id = data.getStringExtra("extra_select_id");
                tv_salary.setText(data.getStringExtra("extra_select_name"));
                break;

            case REQUEST_SELECT_MAJOR:
                major_id = data.getStringExtra("extra_select_id");
                tv_major.setText(data.getStringExtra("extra_select_name"));
                break;

        }
    }

}
