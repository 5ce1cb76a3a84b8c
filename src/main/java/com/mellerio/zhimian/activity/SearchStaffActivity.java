/*
 * Lets a boss choose a major and a school on picker screens, then opens PublishSingleActivity with
 * both ids. Each picker is started for a result with its own request code. onActivityResult stores
 * the returned id and shows the returned name, and the search button goes ahead only when
 * Utility.checkInput accepts both text views.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.Utility;

/**
 * 搜索人才：按专业与院校筛选简历，结果在 PublishSingleActivity 中分页显示
 */
public class SearchStaffActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvMajor;
    private TextView tvSchool;
    /**
     * The selected ids sit beside the displayed names: the text views show names, while the search
     * sends ids.
     */
    private String majorId;
    private String schoolId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_search_staff;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "搜索人才", RIGHT_NONE);
        tvMajor = (TextView) findViewById(R.id.tv_major);
        tvSchool = (TextView) findViewById(R.id.tv_school);
        tvMajor.setOnClickListener(this);
        tvSchool.setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_major:
                startActivityForResult(new Intent(this, SelectMajorActivity.class), REQUEST_SELECT_MAJOR);
                break;
            case R.id.tv_school:
                startActivityForResult(new Intent(this, SelectSchoolActivity.class), REQUEST_SELECT_SCHOOL);
                break;
            case R.id.tv_search:
                // The search runs only if checkInput returns true for the major and school views;
                // otherwise nothing is started.
                if (Utility.checkInput(this, tvMajor, tvSchool)) {
                    Intent intent = new Intent(this, PublishSingleActivity.class);
                    // The ids go out under the keys "major" and "school", and can be null if no
                    // pick was made.
                    intent.putExtra("major", majorId);
                    intent.putExtra("school", schoolId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing Intent keeps the previous choice unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The request code decides which pair of id and name is updated, so each picker fills only
        // its own view.
        if (requestCode == REQUEST_SELECT_MAJOR) {
            majorId = data.getStringExtra(EXTRA_SELECT_ID);
            tvMajor.setText(data.getStringExtra(EXTRA_SELECT_NAME));
        } else if (requestCode == REQUEST_SELECT_SCHOOL) {
            schoolId = data.getStringExtra(EXTRA_SELECT_ID);
            tvSchool.setText(data.getStringExtra(EXTRA_SELECT_NAME));
        }
    }
}
