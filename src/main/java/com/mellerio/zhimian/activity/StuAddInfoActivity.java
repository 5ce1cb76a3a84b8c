/*
 * Collects a student's profile and education record on one page, saves them with two POST
 * requests, then opens the experience page. Picker callbacks and result handlers fill private id
 * and code fields that next and next2 later send. School, department, major and class form a
 * chain: each lookup needs the id above it, and each new choice clears the ones below. next checks
 * the photo and profile inputs and posts student/update_profile, and only its success calls next2,
 * which checks the education inputs and posts student/save_education.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CityItem;
import com.mellerio.zhimian.entity.CommonItem;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.ImageUtil;
import com.mellerio.zhimian.util.MediaFile;
import com.mellerio.zhimian.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuAddInfoActivity extends BaseActivity {
    ImageView iv_icon;
    EditText etName;
    TextView tv_gender;
    TextView tv_birthday;
    TextView tvCity;
    EditText etNumber;
    TextView tvSchool;
    TextView tvDepartment;
    TextView tvMajor;
    TextView tvClass;
    TextView tvStart;
    TextView tvEnd;
    TextView tvEducation;
    EditText et_email;
    LinearLayout ll_wheel;
    RelativeLayout rl_wheel;
    LoopView wheelProvince;
    LoopView wheelCity;

    /**
     * Server path returned by the photo upload, not the local file; while it is empty next refuses
     * to continue.
     */
    private String icon;
    /**
     * One-based position in items_gender, for example 2 for the second entry; it stays 0 until a
     * gender is picked.
     */
    private int gender;
    /**
     * Province and city codes are set only when tv_sure is clicked, together with the text of
     * tvCity.
     */
    private String provinceCode;
    private String cityCode;
    /**
     * Null until first chosen and reset to "" when a parent choice changes; TextUtils.isEmpty
     * treats both cases the same in the picker guards.
     */
    private String college_id;
    private String department_id;
    private String major_id;
    private String class_id;
    /**
     * One-based position in items_education, sent as type by next2.
     */
    private int education;

    /**
     * Student id read at creation and appended to both save request paths.
     */
    private long id;
    /**
     * Null until getCities answers, so tv_sure ignores clicks before then.
     */
    private List<CityItem> cities;

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK, "添加个人信息", RIGHT_NONE);

        id = Utility.getStuId(this);

        // The list arrives asynchronously, so the wheels are filled only inside this callback.
        getCities(this, new CityListCallback() {
            @Override
            public void onResponse(List<CityItem> data) {
                cities = data;
                initPicker();
            }
        });
    }

    /**
     * Requires a non-empty city list, because the first province is read directly with get(0).
     */
    private void initPicker() {
        List<String> province = new ArrayList<>();
        for (CityItem item : cities) {
            province.add(item.getName());
        }
        wheelProvince.setItems(province);
        // Refill the city wheel whenever another province is chosen
        wheelProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Rebuilds the city names from the newly selected province, so the two wheels
                // always show a matching pair.
                List<String> city = new ArrayList<>();
                for (CommonItem item : cities.get(index).getCity()) {
                    city.add(item.getName());
                }
                wheelCity.setItems(city);
            }
        });
        wheelProvince.setCurrentPosition(0);

        // Fills the city wheel for the first province directly, so both wheels show a valid pair
        // before the user scrolls.
        List<String> city = new ArrayList<>();
        for (CommonItem item : cities.get(0).getCity()) {
            city.add(item.getName());
        }
        wheelCity.setItems(city);
        wheelCity.setCurrentPosition(0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_student_baseinfo;
    }

    /**
     * Only the photo and profile fields are checked here; the education fields are checked in
     * next2 after the profile request succeeds, so a gap there leaves the profile already saved.
     */
    private void next() {
        if (TextUtils.isEmpty(icon)) {
            shortToast("请上传头像");
            return;
        }
        if (!Utility.checkInput(this, new TextView[]{etName, tv_gender, tv_birthday, tvCity, et_email})) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("name", etName.getText().toString());
        params.put("gender", gender);
        params.put("birthday", tv_birthday.getText().toString());
        // tvCity is filled only in the tv_sure branch together with these codes, so passing the
        // tvCity check means both are set.
        params.put("province", provinceCode);
        params.put("city", cityCode);
        params.put("email", et_email.getText().toString());
        params.put("photo", icon);

        // Profile first, then the education record
        ApiManager.getInstance().requestPost(this, "student/update_profile/" + id, Object.class, params,
                new SubscriberListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The education record is saved only after the profile request reports
                        // success.
                        next2();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // An error leaves the page unchanged and does not call next2.
                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    private void next2() {
        if (!Utility.checkInput(this, new TextView[]{tvSchool, tvDepartment, tvMajor, tvClass, etNumber,
                tvStart, tvEnd, tvEducation})) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("college_id", college_id);
        params.put("department_id", department_id);
        params.put("major_id", major_id);
        params.put("class_id", class_id);
        params.put("student_num", etNumber.getText().toString());
        params.put("start_at", tvStart.getText().toString());
        params.put("end_at", tvEnd.getText().toString());
        // type carries the one-based education choice, for example 1 for the first entry of
        // items_education.
        params.put("type", education);

        ApiManager.getInstance().requestPost(this, "student/save_education/" + id, Object.class, params,
                new SubscriberListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The toast is shown only after both requests have succeeded.
                        shortToast("保存成功");
                        // Request code REQUEST_CODE_NEED_FINISH is matched in onActivityResult,
                        // where a RESULT_OK closes this page too.
                        startActivityForResult(new Intent(StuAddInfoActivity.this, StuAddExpActivity.class),
                                REQUEST_CODE_NEED_FINISH);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_icon:
                // Request code 10001 is matched by the first case in onActivityResult.
                selectSinglePicture(10001);
                break;
            case R.id.tv_gender:
                selectItem(R.array.items_gender, new OnItemSelectListener() {
                    @Override
                    public void selected(int position, String value) {
                        gender = position + 1;
                        tv_gender.setText(value);
                    }
                });
                break;
            case R.id.tv_birthday:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tv_birthday.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_school:
                startActivityForResult(new Intent(this, SelectSchoolActivity.class), REQUEST_SELECT_SCHOOL);
                break;
            case R.id.tv_department:
                // The department list is fetched for a college, so it cannot be opened before a
                // school is chosen; major and class follow the same rule below.
                if (TextUtils.isEmpty(college_id)) {
                    shortToast("请先选择学校");
                    return;
                }

                Intent intent2 = new Intent(this, CommonSelectActivity.class);
                intent2.putExtra("extra_page_title", "选择系部");
                intent2.putExtra("extra_request_url", "student/department_in_college/" + college_id);
                // Departments use REQUEST_SELECT_DEPARTMENT and majors use REQUEST_SELECT_MAJOR.
                // onActivityResult depends on these exact pairings, not on any numeric order.
                startActivityForResult(intent2, REQUEST_SELECT_DEPARTMENT);
                break;
            case R.id.tv_major:
                if (TextUtils.isEmpty(department_id)) {
                    shortToast("请先选择系部");
                    return;
                }

                Intent intent3 = new Intent(this, CommonSelectActivity.class);
                intent3.putExtra("extra_page_title", "选择专业");
                intent3.putExtra("extra_request_url", "student/major_in_department/" + department_id);
                startActivityForResult(intent3, REQUEST_SELECT_MAJOR);
                break;
            case R.id.tv_class:
                if (TextUtils.isEmpty(major_id)) {
                    shortToast("请先选择专业");
                    return;
                }

                Intent intent4 = new Intent(this, CommonSelectActivity.class);
                intent4.putExtra("extra_page_title", "选择班级");
                intent4.putExtra("extra_request_url", "student/class_in_major/" + major_id);
                startActivityForResult(intent4, REQUEST_SELECT_CLASS);
                break;
            case R.id.tv_start:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tvStart.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_end:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tvEnd.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_education:
                selectItem(R.array.items_education, new OnItemSelectListener() {
                    @Override
                    public void selected(int position, String value) {
                        education = position + 1;
                        tvEducation.setText(value);
                    }
                });
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.tv_city:
                // The keyboard is hidden so it does not cover the wheel overlay being shown.
                hideKeyboard(this);
                rl_wheel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                // Until the city list arrives the wheels are empty and there is nothing to confirm.
                if (cities == null) {
                    break;
                }
                // The two wheel indexes select the pair: province index 2 with city index 0 gives
                // cities[2]'s id as provinceCode, the id of its first city as cityCode, and both
                // names joined by a space in tvCity.
                int index = wheelProvince.getSelectedItem();
                provinceCode = cities.get(index).getId();
                cityCode = cities.get(index).getCity().get(wheelCity.getSelectedItem()).getId();
                tvCity.setText(cities.get(index).getName() + " " + cities.get(index).getCity().get(wheelCity.getSelectedItem()).getName());
                rl_wheel.setVisibility(View.GONE);
                break;
            case R.id.rl_wheel:
                // Tapping the overlay background hides it without changing the chosen city.
                rl_wheel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The experience page finished: close this one as well
        if (requestCode == REQUEST_CODE_NEED_FINISH && resultCode == RESULT_OK) {
            // Passes RESULT_OK back to whichever page opened this one, so it can close too.
            setResult(resultCode);
            finish();
        }

        // A cancelled pick or an empty result leaves the current choices unchanged.
        if (resultCode != RESULT_OK || null == data) return;

        switch (requestCode) {
            case 10001:
                // The picked content uri is turned into a file path through the MediaStore DATA
                // column, because the upload needs a local path.
                Uri uri = data.getData();
                String[] pathColumn = {MediaStore.Images.Media.DATA};
                if (uri != null) {
                    Cursor cursor = getContentResolver().query(uri, pathColumn, null, null, null);
                    if (cursor != null) {
                        // Only the first row of the query is read. No row or no path column gives
                        // no path, which is refused below as no picture.
                        int column = cursor.getColumnIndex(pathColumn[0]);
                        final String local = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                        cursor.close();
                        if (MediaFile.isImageFileType(local)) {
                            selectPic(requestCode, local);
                        } else {
                            shortToast("请选择图片");
                        }
                    }
                }
                break;
            case REQUEST_SELECT_SCHOOL:
                // A new school makes the old department, major and class invalid. Clearing them to
                // "" blocks the later pickers until each is chosen again.
                department_id = "";
                tvDepartment.setText("");
                major_id = "";
                tvMajor.setText("");
                class_id = "";
                tvClass.setText("");

                college_id = data.getStringExtra("extra_select_id");
                tvSchool.setText(data.getStringExtra("extra_select_name"));
                break;
            case REQUEST_SELECT_DEPARTMENT:
                // A new department clears the major and class below it but keeps the school.
                major_id = "";
                tvMajor.setText("");
                class_id = "";
                tvClass.setText("");

                department_id = data.getStringExtra("extra_select_id");
                tvDepartment.setText(data.getStringExtra("extra_select_name"));
                break;
            case REQUEST_SELECT_MAJOR:
                class_id = "";
                tvClass.setText("");

                major_id = data.getStringExtra("extra_select_id");
                tvMajor.setText(data.getStringExtra("extra_select_name"));
                break;
            case REQUEST_SELECT_CLASS:
                // Class is the last link of the chain, so nothing below it needs clearing.
                class_id = data.getStringExtra("extra_select_id");
                tvClass.setText(data.getStringExtra("extra_select_name"));
                break;
        }
    }

    private void selectPic(final int requestCode, final String local) {
        // The upload result, not the local path, becomes icon; the preview is drawn from the local
        // file. On error icon keeps any earlier upload.
        uploadSinglePicture(local, new UploadListener() {
            @Override
            public void onResponse(String path) {
                icon = path;
                ImageUtil.loadRoundImage(StuAddInfoActivity.this, local, iv_icon);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }
}
