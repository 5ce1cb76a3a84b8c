/*
 * Lists alumni from the same school who have finished resumes. It requests
 * student/completed/{student id} and hands the returned list to EmployeeListAdapter, whose rows
 * open each student's resume.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.adapter.EmployeeListAdapter;
import com.mellerio.zhimian.entity.ResumeData;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

/**
 * 校友会：同校已完成简历的校友，点击查看简历
 */
public class StuCommonListActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        // Borrows the help screen's layout; its search bar is hidden below because nothing here
        // uses it.
        return R.layout.activity_help;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "校友会", RIGHT_NONE);
        findViewById(R.id.ll_search).setVisibility(android.view.View.GONE);
        final ListView listView = (ListView) findViewById(R.id.listView);
        // EmployeeListAdapter is built without showInvite, so rows show no invite button.
        ApiManager.getInstance().requestGet(this, "student/completed/" + Utility.getStuId(this), ResumeData.class, null, new SubscriberListener<ResumeData>() {
            @Override
            public void onNext(ResumeData data) {
                // Nothing is set when the list is missing, which leaves the ListView empty rather
                // than throwing.
                if (data != null && data.getList() != null) {
                    listView.setAdapter(new EmployeeListAdapter(StuCommonListActivity.this, data.getList()));
                }
            }

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }
        });
    }
}
