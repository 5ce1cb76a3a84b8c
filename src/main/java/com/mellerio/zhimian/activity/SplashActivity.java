/*
 * Chooses the first real screen as soon as the splash is created, starts it and finishes itself,
 * so going back does not return here. On first launch it goes to NavigateActivity. A signed-in
 * boss is routed by account status, and a signed-in student by verification state. Anyone else
 * goes to LoginActivity. The handler offers a second way to run the same routing, through a
 * MESSAGE_SUCCESS message.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.Utility;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    private static final int MESSAGE_SUCCESS = 200;
    ImageView topImg;
    RelativeLayout rlBottom;
    TextView tv_info;
    private int duration = 0;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_SUCCESS:
                    goHome();
                    break;
            }
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        goHome();
    }

    /**
     * 跳转到主页
     */
    private void goHome() {
        Intent intent = new Intent();
        // FIRST_IN reads as true when it has never been stored, so a fresh install always sees the
        // navigation screens first.
        if (sp.getBoolean(Utility.FIRST_IN,true)) {
            intent.setClass(SplashActivity.this, NavigateActivity.class);
        } else if (Utility.isBossLogin(this)) {
            int bossStatus = Utility.getBossStatus(this);
            // Boss status 0 goes to enterprise verification and 1 goes to adding a job
            // description; any other value goes to MainActivity.
            if (bossStatus == 0) {
                intent.setClass(SplashActivity.this, EnterpriseVerifyActivity.class);
            } else if (bossStatus == 1) {
                intent.setClass(SplashActivity.this, AddJobDescActivity.class);
            } else {
                intent.setClass(SplashActivity.this, MainActivity.class);
            }
        } else if( Utility.isStuLogin(this)){
            if(Utility.isStudentVerify(this)){
                intent.setClass(SplashActivity.this, StuMainActivity.class);
            }else{
                intent.setClass(SplashActivity.this, StuNavigateActivity.class);
            }
        }else {
            intent.setClass(SplashActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing here takes the splash off the back stack.
        finish();
    }
}
