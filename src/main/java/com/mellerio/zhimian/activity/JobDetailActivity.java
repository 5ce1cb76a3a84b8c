/*
 * Shows one job posting, fetched by id, for a student, with buttons to apply and to open the
 * company. onChildCreate reads the id, wires both buttons, and requests the job detail. onNext
 * stores the result in job and fills the text views. onClick does nothing until job is set,
 * because both actions need the job's boss id.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.JobInfo;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

/**
 * 职位详情：学生查看职位、投递简历、查看企业
 */
public class JobDetailActivity extends BaseActivity implements View.OnClickListener {
    private long id;
    /**
     * Null until the detail request returns a body; onClick checks it before doing anything.
     */
    private JobInfo job;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_job_detail;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "职位详情", RIGHT_NONE);
        id = savedInstanceState.getLong("id");
        findViewById(R.id.tv_post).setOnClickListener(this);
        findViewById(R.id.tv_company).setOnClickListener(this);
        // The id is appended to the path, so id 42 requests "student/job/42".
        ApiManager.getInstance().requestGet(this, "student/job/" + id, JobInfo.class, null, new SubscriberListener<JobInfo>() {
            @Override
            public void onNext(JobInfo info) {
                // A null body leaves the layout's own texts in place, and job stays null, so both
                // buttons stay inactive.
                if (info != null) {
                    job = info;
                    setText(R.id.tv_name, info.getName());
                    setText(R.id.tv_salary, info.getSalary_cn());
                    setText(R.id.tv_company, info.getCompany());
                    setText(R.id.tv_city, info.getAddress());
                    setText(R.id.tv_major, info.getMajor_cn());
                    setText(R.id.tv_treatment, info.getTreatmentText());
                    setText(R.id.tv_function, info.getFunction());
                    setText(R.id.tv_skill, info.getSkill());
                    setText(R.id.tv_other, info.getOther());
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure only a toast is shown; job stays null and the buttons do nothing.
                shortToast(e.getMessage());
            }
        });
    }

    private void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    public void onClick(View v) {
        if (job == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_post:
                // Passes the job's boss id, the logged-in student's id and this job's id, in that
                // order.
                postResumeBeforeCheck(job.getBoss_id(), Utility.getStuId(this), id);
                break;
            case R.id.tv_company:
                // The company name view also opens the company's detail screen.
                gotoEnterpriseDetail(job.getBoss_id());
                break;
        }
    }
}
