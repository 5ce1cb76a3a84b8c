package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.mellerio.zhimian.R;

/**
 * 导航，引导用户生成简历
 */

public class StuNavigateActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_stu_navigate;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_NONE, "生成简历", RIGHT_NONE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQUEST_CODE_NEED_FINISH is the resume form started below. Only a successful result
        // closes this guide and passes RESULT_OK on. A cancel keeps the user here.
        if (requestCode == REQUEST_CODE_NEED_FINISH && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        Intent intent = new Intent(this, StuAddInfoActivity.class);
        startActivityForResult(intent, REQUEST_CODE_NEED_FINISH);
    }

}
