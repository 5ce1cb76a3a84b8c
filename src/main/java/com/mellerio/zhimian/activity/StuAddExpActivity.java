/*
 * Collects a student's experience in two parts, practical roles and work positions, with up to two
 * rows each. It saves each part with its own POST keyed by the student id, then opens
 * StuResumeActivity. Checking cb1 skips the practical part and checking cb2 skips the work part.
 * The flow runs in a chain: next saves the practical part and, on success, calls next2 unless cb2
 * is checked; next2 saves the work part and calls nextPage. Each part is sent as a Gson JSON array
 * under the "records" parameter. When the resume screen returns OK, this screen passes that result
 * back and closes too.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.StudentRecordItem;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加实践、工作经历
 */
public class StuAddExpActivity extends BaseActivity {

    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.et_role1)
    EditText etRole1;
    @BindView(R.id.tv_start1)
    TextView tvStart1;
    @BindView(R.id.tv_end1)
    TextView tvEnd1;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.et_role2)
    EditText etRole2;
    @BindView(R.id.tv_start2)
    TextView tvStart2;
    @BindView(R.id.tv_end2)
    TextView tvEnd2;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_job1)
    EditText et_job1;
    @BindView(R.id.et_company1)
    EditText etCompany1;
    @BindView(R.id.tv_start3)
    TextView tvStart3;
    @BindView(R.id.tv_end3)
    TextView tvEnd3;
    @BindView(R.id.et_job2)
    EditText et_job2;
    @BindView(R.id.et_company2)
    EditText etCompany2;
    @BindView(R.id.tv_start4)
    TextView tvStart4;
    @BindView(R.id.tv_end4)
    TextView tvEnd4;
    /**
     * Student id from Utility.getStuId, appended to both save paths.
     */
    private long id;
    /**
     * Kept between attempts and cleared at the start of each save, so pressing next again after a
     * failure does not send duplicate rows.
     */
    private List<StudentRecordItem> records = new ArrayList<>();
    private List<StudentRecordItem> records2 = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_student_add_exp;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK, "添加实践经历", RIGHT_NONE);
        id = Utility.getStuId(this);

    }

    private void next() {
        records.clear();
        // The first practical row is required: if Utility.checkInput rejects it, the method
        // returns before any request is made.
        if (!Utility.checkInput(this, etRole1, tvStart1, tvEnd1)) return;
        StudentRecordItem item = new StudentRecordItem();
        item.setJob(etRole1.getText().toString());
        item.setStart_at(tvStart1.getText().toString());
        item.setEnd_at(tvEnd1.getText().toString());
        records.add(item);
        // The second row uses the checkInput overload with false and is added only when its fields
        // pass; otherwise the first row is sent alone.
        if (Utility.checkInput(this, false, etRole2, tvStart2, tvEnd2)) {
            StudentRecordItem item2 = new StudentRecordItem();
            item2.setJob(etRole2.getText().toString());
            item2.setStart_at(tvStart2.getText().toString());
            item2.setEnd_at(tvEnd2.getText().toString());
            records.add(item2);
        }
        Map params = new HashMap();
        // The parameter is a JSON string holding an array of one or two StudentRecordItem objects.
        params.put("records", new Gson().toJson(records));
        ApiManager.getInstance().requestPost(this, "student/save_practical_experience/" + id, Object.class, params, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object bean) {
                // The work part is saved only if cb2 is unchecked; otherwise the flow goes
                // straight to the resume screen.
                if(!cb2.isChecked()){
                    next2();
                }else{
                    nextPage();
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure the user stays on this screen, and pressing next rebuilds the records
                // from the current field values.
                shortToast(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CODE_NEED_FINISH is the request code used for StuResumeActivity. When that screen
        // returns OK, this one passes the result code on and closes, so the whole chain closes
        // together.
        if(requestCode == REQUEST_CODE_NEED_FINISH && resultCode == RESULT_OK){
            setResult(resultCode);
            finish();
        }
    }

    private void nextPage() {
        shortToast("保存成功");
        Intent intent = new Intent(StuAddExpActivity.this, StuResumeActivity.class);
        // Started with REQUEST_CODE_NEED_FINISH so that onActivityResult can close this screen
        // when StuResumeActivity returns OK.
        startActivityForResult(intent,REQUEST_CODE_NEED_FINISH);
    }

    private void next2() {
        records2.clear();
        // The first work row needs a company, a job, a start date and an end date before anything
        // is sent.
        if (!Utility.checkInput(this, etCompany1,et_job1, tvStart3, tvEnd3)) return;
        StudentRecordItem item = new StudentRecordItem();
        item.setJob(et_job1.getText().toString());
        item.setCompany(etCompany1.getText().toString());
        item.setStart_at(tvStart3.getText().toString());
        item.setEnd_at(tvEnd3.getText().toString());
        records2.add(item);
        // The second work row is optional and is added only when all four of its fields pass the
        // non-forced check.
        if (Utility.checkInput(this, false, etCompany2,et_job2, tvStart4,tvEnd4)) {
            StudentRecordItem item2 = new StudentRecordItem();
            item2.setJob(et_job2.getText().toString());
            item2.setCompany(etCompany2.getText().toString());
            item2.setStart_at(tvStart4.getText().toString());
            item2.setEnd_at(tvEnd4.getText().toString());
            records2.add(item2);
        }
        Map params = new HashMap();
        params.put("records", new Gson().toJson(records2));
        ApiManager.getInstance().requestPost(this, "student/save_work_experience/" + id, Object.class, params, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object bean) {
                // Once the work part is saved, the flow always moves on to the resume screen.
                nextPage();
            }

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }
    @OnClick({R.id.tv_next, R.id.tv_start1, R.id.tv_end1, R.id.tv_start2, R.id.tv_end2, R.id.tv_start3, R.id.tv_end3,R.id.tv_start4, R.id.tv_end4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // With cb1 checked the practical step is skipped. With both boxes checked, nothing
                // is saved and the next page opens.
                if(!cb1.isChecked()){
                    next();
                }else if(!cb2.isChecked()){
                    next2();
                }else{
                    nextPage();
                }
                break;
            // Each date field opens selectDate and writes the picked time back as text with the
            // pattern yyyy-MM-dd; that text is sent unchanged as start_at or end_at.
            case R.id.tv_start1:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tvStart1.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_end1:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tvEnd1.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_start2:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tvStart2.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_end2:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tvEnd2.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_start3:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tvStart3.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_end3:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tvEnd3.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_start4:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tvStart4.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tv_end4:
                selectDate(new OnDateSelectListener() {
                    @Override
                    public void selected(long time) {
                        tvEnd4.setText(Utility.getFormatDate(time, "yyyy-MM-dd"));
                    }
                });
                break;
            default:
                break;
        }
    }
}
