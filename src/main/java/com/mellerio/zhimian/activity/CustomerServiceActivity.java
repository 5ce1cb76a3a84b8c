/*
 * Shows customer service hours and contact text by reusing the about-us layout and filling its two
 * text views with the service strings.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mellerio.zhimian.R;

/**
 * 联系客服
 */
public class CustomerServiceActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        // The about-us layout is shared; onChildCreate overwrites both of its text views.
        return R.layout.activity_about_us;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "联系客服", RIGHT_NONE);
        ((TextView) findViewById(R.id.tv_info)).setText(R.string.text_customer_service_time);
        ((TextView) findViewById(R.id.tv_about_us)).setText(R.string.text_customer_service_content);
    }
}
