/*
 * Lets a user edit a list of job descriptions and submit them together. The JobInfo rows in list
 * come from the server, or start as one blank row, and are shown by the inner JobDescListAdapter,
 * which edits them in place. Text fields write through TextWatchers, while the location, treatment
 * and major pickers first store the row in currentIndex and later write their choice back to that
 * row, from the wheel overlay or from onActivityResult. The title bar's right button runs
 * checkData and then posts the whole list as JSON.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CityItem;
import com.mellerio.zhimian.entity.CommonItem;
import com.mellerio.zhimian.entity.JobEntity;
import com.mellerio.zhimian.entity.JobInfo;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The inner adapter's click listeners call the callbacks of the implemented interface directly on
 * this activity.
 */
public class AddJobDescActivity extends BaseActivity
        implements com.mellerio.zhimian.adapter.JobDescListAdapter.SelectInterface {

    ListView listView;
    RelativeLayout rl_wheel;
    LinearLayout ll_wheel;
    LoopView wheelProvince;
    LoopView wheelCity;

    private JobDescListAdapter adapter;
    /**
     * Rows shown by the adapter and sent by next; the adapter, the watchers and the pickers all
     * read and write this same list by index.
     */
    private List<JobInfo> list;
    /**
     * Boss id read in onChildCreate; it is the last path segment of both the load URL and the save
     * URL.
     */
    private long id;
    /**
     * Provinces with their nested cities, in the same order as the items of wheelProvince, so a
     * wheel index is also an index into this list.
     */
    private List<CityItem> cities;
    /**
     * Row that the next picker result is written to; each on*Sel callback sets it before opening
     * its picker.
     */
    private int currentIndex = 0;

    @Override protected int getContentLayout() {
        return R.layout.activity_add_job_desc;
    }

    @Override protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK, "岗位描述", RIGHT_TEXT);
        tv_right.setText(R.string.text_sure);

        id = Utility.getBossId(this);
        list = new ArrayList<>();

        // The wheels are filled only when this callback runs. Until then cities stays null, and
        // tv_sure does nothing.
        getCities(this, new CityListCallback() {
            @Override public void onResponse(List<CityItem> response) {
                cities = response;
                initPicker();
            }
        });

        // The job list request does not wait for the city callback, and the adapter only needs the
        // job list.
        getJobDescList();
    }

    private void getJobDescList() {
        // Loads the saved jobs for this boss. The adapter is created and attached only in onNext,
        // after list is filled, so it stays null until the response arrives.
        ApiManager.getInstance().requestGet(this, "boss/jobs/" + id,
                JobEntity.class,
                null, new SubscriberListener<JobEntity>() {
                    @Override public void onError(ApiException e) {
                        shortToast(e.getMessage());
                    }

                    @Override public void onNext(JobEntity entity) {
                        // A null or empty response still leaves one blank row, so after loading
                        // the screen shows at least one form and its add button.
                        if (entity == null || entity.getList() == null
                                || entity.getList().size() == 0) {
                            list.add(getNewInfo());
                        } else {
                            list.addAll(entity.getList());
                        }

                        adapter = new JobDescListAdapter();
                        listView.setAdapter(adapter);
                    }

                    @Override public void onCompleted() {

                    }
                });
    }

    /**
     * Each new row starts as an empty JobInfo, which checkData rejects until its required fields
     * are set.
     */
    private JobInfo getNewInfo() {
        return new JobInfo();
    }

    private void initPicker() {
        // Fills the province wheel with province names and the city wheel with the cities of
        // province 0, so both wheels start in step; cities must hold at least one province for
        // get(0).
        List<String> items = new ArrayList<>();
        for (CityItem item : cities) {
            items.add(item.getName());
        }
        wheelProvince.setItems(items);
        wheelProvince.setListener(new OnItemSelectedListener() {
            // Each province change rebuilds the city wheel from that province's own cities, so the
            // city wheel lists the cities of the selected province.
            @Override public void onItemSelected(int index) {
                List<String> citys = new ArrayList<>();
                for (CommonItem item : cities.get(index).getCity()) {
                    citys.add(item.getName());
                }
                wheelCity.setItems(citys);
            }
        });
        wheelProvince.setCurrentPosition(0);

        List<String> citys = new ArrayList<>();
        for (CommonItem item : cities.get(0).getCity()) {
            citys.add(item.getName());
        }
        wheelCity.setItems(citys);
        wheelCity.setCurrentPosition(0);
    }

    private void next() {
        if (!checkData()) {
            return;
        }

        // The whole list, including rows loaded from the server, is sent as one JSON string under
        // the jobs key.
        Map<String, Object> params = new HashMap<>();
        params.put("jobs", new Gson().toJson(list));
        ApiManager.getInstance().requestPost(this, "boss/save_job/" + id,
                Object.class,
                params, new SubscriberListener<Object>() {
                    @Override public void onNext(Object entity) {
                        // On success the stored boss status is set to 2, MainActivity is started,
                        // and this screen returns RESULT_OK before it finishes.
                        Utility.setBossStatus(AddJobDescActivity.this, 2);
                        shortToast("提交成功");
                        Intent i = new Intent(AddJobDescActivity.this, MainActivity.class);
                        startActivity(i);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override public void onCompleted() {
                    }

                    @Override public void onError(ApiException e) {
                        shortToast(e.getMessage());
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Until the city list arrives the wheels are empty and there is nothing to confirm.
                if (cities == null) {
                    break;
                }
                // The wheels' selected indexes map straight into cities: pi picks the province and
                // the city wheel's index picks within that province's city list. For example,
                // choosing province A and city B stores both ids, both names, and the address "A
                // B", joined by a space.
                int pi = wheelProvince.getSelectedItem();
                String province_id = cities.get(pi).getId();
                String city_id =
                        cities.get(pi).getCity().get(wheelCity.getSelectedItem()).getId();
                String province_cn = cities.get(pi).getName();
                String city_cn = cities.get(pi).getCity().get(wheelCity.getSelectedItem()).getName();
                list.get(currentIndex).setProvince(province_id);
                list.get(currentIndex).setProvince_cn(province_cn);
                list.get(currentIndex).setCity(city_id);
                list.get(currentIndex).setCity_cn(city_cn);
                list.get(currentIndex).setAddress(province_cn + " " + city_cn);
                adapter.notifyDataSetChanged();
                rl_wheel.setVisibility(View.GONE);
                break;
            // Tapping rl_wheel itself hides the wheels and leaves the row unchanged.
            case R.id.rl_wheel:
                rl_wheel.setVisibility(View.GONE);
                break;
            case R.id.tv_right:
                next();
                break;
        }
    }

    private boolean checkData() {
        // Checks rows in order and stops at the first one with any of the seven listed fields
        // empty, showing one toast; the other field is not required. An empty list passes.
        for (JobInfo info : list) {
            if (isEmpty(info.getName(), info.getSkill(), info.getCity(), info.getFunction(),
                    info.getMajor(), info.getSalary_cn(), info.getProvince())) {
                shortToast("请先填写完整信息");
                return false;
            }
        }

        return true;
    }

    /**
     * Remembers the row and shows the province and city wheels; the choice is written back only
     * when tv_sure is tapped.
     */
    @Override public void onPositionSel(int position) {
        currentIndex = position;
        rl_wheel.setVisibility(View.VISIBLE);
    }

    /**
     * The row index is stored before the picker starts, because the result arrives later in
     * onActivityResult with no row attached.
     */
    @Override public void onTreatmentSel(int position) {
        currentIndex = position;
        Intent i = new Intent(AddJobDescActivity.this, SelectTreatmentActivity.class);
        startActivityForResult(i, REQUEST_SELECT_TREATMENT);
    }

    @Override public void onMajorSel(int position) {
        currentIndex = position;
        Intent i = new Intent(AddJobDescActivity.this, SelectMajorActivity.class);
        startActivityForResult(i, REQUEST_SELECT_MAJOR);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_SELECT_MAJOR) {
            if (data != null) {
                list.get(currentIndex).setMajor_cn(data.getStringExtra("extra_select_name"));
                list.get(currentIndex).setMajor(data.getStringExtra("extra_select_id"));
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_SELECT_TREATMENT) {
            if (data != null) {
                // The salary id must be a decimal integer string; otherwise Integer.parseInt
                // throws NumberFormatException.
                list.get(currentIndex)
                        .setSalary(Integer.parseInt(data.getStringExtra("extra_select_id")));
                list.get(currentIndex).setSalary_cn(data.getStringExtra("extra_select_name"));
                // ids and names arrive space-separated. For example, ids "3 5 8" become treatment
                // "[3,5,8]" and names "A B" become "A,B". If either is blank after trimming, that
                // field keeps its previous value.
                String ids = data.getStringExtra("extra_select_ids").trim();
                String names = data.getStringExtra("extra_select_names").trim();
                if (!TextUtils.isEmpty(ids)) {
                    list.get(currentIndex).setTreatment("[" + ids.replaceAll(" ", ",") + "]");
                }
                if (!TextUtils.isEmpty(names)) {
                    list.get(currentIndex).setTreatmentText(names.replaceAll(" ", ","));
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A new blank row is added only when every current row passes checkData; otherwise checkData's
     * toast is shown and nothing is added.
     */
    @Override public void onAddJobDesc() {
        if (checkData()) {
            list.add(getNewInfo());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows one editable form per JobInfo and reads the outer activity's list directly, so changes
     * to list appear after notifyDataSetChanged.
     */
    public class JobDescListAdapter extends BaseAdapter {
        @Override public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override public Object getItem(int position) {
            return list.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            final CommonListViewHolder mViewHolder;
            // Recorded before convertView is replaced, because the watchers below must be added
            // only to freshly inflated views; adding them again on reuse would stack several
            // watchers on one EditText.
            final boolean isNewRow = convertView == null;
            if (convertView == null) {
                convertView = View.inflate(AddJobDescActivity.this, R.layout.item_job_describer, null);
                mViewHolder = new CommonListViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (CommonListViewHolder) convertView.getTag();
            }

            final JobInfo info = list.get(position);

            // A row view gets its watchers once, when it is made. They write edits into the
            // JobInfo at the position the view shows now, so a recycled view edits its new row.
            mViewHolder.position = position;
            if (isNewRow) {
                mViewHolder.etTitle.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {
                    }

                    @Override public void onTextChanged(CharSequence s, int start, int before,
                            int count) {
                    }

                    @Override public void afterTextChanged(Editable s) {
                        list.get(mViewHolder.position).setName(s.toString());
                    }
                });

                mViewHolder.etJd.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {
                    }

                    @Override public void onTextChanged(CharSequence s, int start, int before,
                            int count) {
                    }

                    @Override public void afterTextChanged(Editable s) {
                        list.get(mViewHolder.position).setFunction(s.toString());
                    }
                });

                mViewHolder.etSkill.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {
                    }

                    @Override public void onTextChanged(CharSequence s, int start, int before,
                            int count) {
                    }

                    @Override public void afterTextChanged(Editable s) {
                        list.get(mViewHolder.position).setSkill(s.toString());
                    }
                });

                mViewHolder.etOther.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {
                    }

                    @Override public void onTextChanged(CharSequence s, int start, int before,
                            int count) {
                    }

                    @Override public void afterTextChanged(Editable s) {
                        list.get(mViewHolder.position).setOther(s.toString());
                    }
                });
            }

            // The text is set after the watchers are added, so these calls also run the watchers
            // with this row's stored values.
            mViewHolder.etTitle.setText(info.getName());
            mViewHolder.etJd.setText(info.getFunction());
            mViewHolder.etSkill.setText(info.getSkill());
            mViewHolder.etOther.setText(info.getOther());
            mViewHolder.tvTreatment.setText(info.getSalary_cn());
            mViewHolder.tvPosition.setText(info.getAddress());
            mViewHolder.tvMajor.setText(info.getMajor_cn());

            // Only the last row shows the add button.
            if (position == list.size() - 1) {
                mViewHolder.tvAdd.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.tvAdd.setVisibility(View.GONE);
            }

            // Click listeners are replaced on every bind and capture this call's position, unlike
            // the watchers, which read mViewHolder.position at the moment they fire.
            mViewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    hideKeyboard(AddJobDescActivity.this);
                    onAddJobDesc();
                }
            });
            mViewHolder.tvTreatment.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    hideKeyboard(AddJobDescActivity.this);
                    onTreatmentSel(position);
                }
            });
            mViewHolder.tvPosition.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    hideKeyboard(AddJobDescActivity.this);
                    onPositionSel(position);
                }
            });
            mViewHolder.tvMajor.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    hideKeyboard(AddJobDescActivity.this);
                    onMajorSel(position);
                }
            });
            return convertView;
        }

        class CommonListViewHolder {
            /**
             * Row index that this view currently shows; getView updates it on every bind, and the
             * TextWatchers read it.
             */
            int position;
            EditText etTitle;
            EditText etJd;
            EditText etSkill;
            EditText etOther;
            TextView tvTreatment;
            TextView tvPosition;
            TextView tvMajor;
            TextView tvAdd;

            public CommonListViewHolder(View itemView) {
                // Fills the view fields from itemView by id through the binding class for this
                // holder.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
