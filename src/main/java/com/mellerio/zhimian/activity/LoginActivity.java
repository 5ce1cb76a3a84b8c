/*
 * Entry screen that sends the user to either the enterprise login or the student login, and closes
 * once a login returns RESULT_OK. Each login screen is started for a result with its own request
 * code, so onActivityResult can tell which login finished.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.Utility;

/**
 * 登录入口：选择企业登录或学生登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Private request codes; they only need to differ from each other within this screen.
     */
    private static final int REQUEST_LOGIN_BOSS = 1000;
    private static final int REQUEST_LOGIN_STUDENT = 1001;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        findViewById(R.id.tv_login_boss).setOnClickListener(this);
        findViewById(R.id.tv_login_student).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_boss:
                startActivityForResult(new Intent(this, LoginEnterpriseActivity.class), REQUEST_LOGIN_BOSS);
                break;
            case R.id.tv_login_student:
                startActivityForResult(new Intent(this, StuLoginActivity.class), REQUEST_LOGIN_STUDENT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login comes back here and leaves this screen open, so the user can choose
        // again.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The login screens open the home or the verification screen themselves; a verified
        // boss without job descriptions is left at status 1 and goes on to them here.
        if (requestCode == REQUEST_LOGIN_BOSS && Utility.isBossLogin(this) && Utility.getBossStatus(this) == 1) {
            startActivity(new Intent(this, AddJobDescActivity.class));
        }
        // Any successful login finishes this screen, whether or not the job description screen was
        // opened.
        finish();
    }
}
