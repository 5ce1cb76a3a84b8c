/*
 * Second step of resume creation. The student picks a job type from a string array, salary and
 * trade on separate screens, and province and city on two linked wheels, and types a job name.
 * next then posts these to student/save_expect_job. City data arrives asynchronously through
 * getCities; until then cities is null and the wheels are empty. The chosen codes are kept in
 * fields and read only when next builds the request. On success it calls Utility.setStudentVerify,
 * opens StuMainActivity, and returns RESULT_OK so the calling screen can finish too.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CityItem;
import com.mellerio.zhimian.entity.CommonItem;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuSaveResumeActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onChildCreate.
     */
    @BindView(R.id.wheelProvince)
    LoopView wheelProvince;
    @BindView(R.id.wheelCity)
    LoopView wheelCity;
    @BindView(R.id.rl_wheel)
    RelativeLayout rl_wheel;
    @BindView(R.id.ll_wheel)
    LinearLayout ll_wheel;
    @BindView(R.id.tv_job_type)
    TextView tv_job_type;
    @BindView(R.id.tv_trade)
    TextView tv_trade;
    @BindView(R.id.tv_treatment)
    TextView tv_treatment;
    @BindView(R.id.et_job)
    EditText et_job;
    @BindView(R.id.tv_city)
    TextView tvCity;

    private long id;
    /**
     * 1-based index into R.array.items_job_type: the first item gives 1.
     */
    private int job_type;
    /**
     * Ids returned in the "extra_select_id" extra by the salary and trade selection screens.
     */
    private String salary_id;
    private String trade_id;
    /**
     * Set only when the wheel choice is confirmed with tv_sure.
     */
    private String provinceCode;
    private String cityCode;

    /**
     * Provinces, each holding its own city list; null until getCities responds.
     */
    private List<CityItem> cities;

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // Binding must come before any view field is used below.
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK, "生成简历", RIGHT_NONE);

        id = Utility.getStuId(this);

        getCities(this, new CityListCallback() {
            @Override
            public void onResponse(List<CityItem> list) {
                cities = list;

                // The wheels are filled only after the data exists, since initPicker indexes into
                // cities.
                initPicker();
            }
        });
    }

    /**
     * Fills the province wheel and sets a listener that refills the city wheel for whichever
     * province is selected. The first province's cities are loaded directly, so cities must hold
     * at least one entry.
     */
    private void initPicker() {
        List<String> provinces = new ArrayList<>();
        for (CityItem province : cities) {
            provinces.add(province.getName());
        }

        wheelProvince.setItems(provinces);
        wheelProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                List<String> items = new ArrayList<>();
                for (CommonItem item : cities.get(index).getCity()) {
                    items.add(item.getName());
                }
                wheelCity.setItems(items);
            }
        });
        wheelProvince.setCurrentPosition(0);

        // The city wheel is filled here for province 0, matching the province wheel's starting
        // position.
        List<String> items = new ArrayList<>();
        for (CommonItem item : cities.get(0).getCity()) {
            items.add(item.getName());
        }
        wheelCity.setItems(items);
        wheelCity.setCurrentPosition(0);
    }

    private void next() {
        // Stops without sending when Utility.checkInput rejects any of the five views.
        if (!Utility.checkInput(this, new TextView[]{tv_job_type, tvCity, tv_treatment, tv_trade, et_job})) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("record_id", 1);
        map.put("type", job_type);
        map.put("salary", salary_id);
        map.put("trade", trade_id);
        map.put("job", et_job.getText().toString());
        map.put("province", provinceCode);
        map.put("city", cityCode);
        // Joins the two codes with a comma: province code P and city code C give "P,C".
        map.put("address", provinceCode + "," + cityCode);

        ApiManager.getInstance().requestPost(this, "student/save_expect_job/" + id, Object.class, map, new SubscriberListener<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onNext(Object o) {
                // Also returns RESULT_OK, so StuResumeActivity, waiting on
                // REQUEST_CODE_NEED_FINISH, finishes as well.
                Utility.setStudentVerify(StuSaveResumeActivity.this);
                startActivity(new Intent(StuSaveResumeActivity.this, StuMainActivity.class));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @OnClick({R.id.tv_job_type, R.id.tv_trade, R.id.tv_treatment, R.id.tv_next, R.id.tv_city, R.id.tv_sure, R.id.rl_wheel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_job_type:
                selectItem(R.array.items_job_type, new OnItemSelectListener() {
                    @Override
                    public void selected(int position, String s) {
                        // Stores position + 1 and shows the chosen label; position 0 becomes type
                        // 1.
                        job_type = position + 1;
                        tv_job_type.setText(s);
                    }
                });
                break;
            case R.id.tv_treatment:
                // REQUEST_SELECT_TREATMENT for salary and REQUEST_SELECT_TRADE for trade are read
                // back in onActivityResult.
                startActivityForResult(new Intent(this, SelectTreatmentActivity.class), REQUEST_SELECT_TREATMENT);
                break;
            case R.id.tv_trade:
                startActivityForResult(new Intent(this, SelectTradeActivity.class), REQUEST_SELECT_TRADE);
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.tv_city:
                hideKeyboard(this);
                rl_wheel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                // Until the city list arrives the wheels are empty and there is nothing to confirm.
                if (cities == null) {
                    break;
                }
                // The province index selects the CityItem, and the city wheel's index selects
                // within that province's list. Both are read only now, so scrolling the wheels
                // without confirming changes nothing.
                int position = wheelProvince.getSelectedItem();
                provinceCode = cities.get(position).getId();
                cityCode = cities.get(position).getCity().get(wheelCity.getSelectedItem()).getId();
                tvCity.setText(cities.get(position).getName() + " " + cities.get(position).getCity().get(wheelCity.getSelectedItem()).getName());
                rl_wheel.setVisibility(View.GONE);
                break;
            // Tapping outside the wheels hides them and keeps the previous choice.
            case R.id.rl_wheel:
                rl_wheel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is used only with RESULT_OK and non-null data. Other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_SELECT_TRADE:
                        // Both selection screens return the same two extra keys: an id to send and
                        // a name to display.
                        trade_id = data.getStringExtra("extra_select_id");
                        tv_trade.setText(data.getStringExtra("extra_select_name"));
                        break;
                    case REQUEST_SELECT_TREATMENT:
                        salary_id = data.getStringExtra("extra_select_id");
                        tv_treatment.setText(data.getStringExtra("extra_select_name"));
                        break;
                }
            }
        }
    }

    @Override
    protected int getContentLayout() {
        // Layout holding the views bound by the @BindView fields above.
        return R.layout.activity_student_save_resume;
    }
}
