/*
 * Shows the user and privacy agreement, reusing the about-us layout with tv_info hidden.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellerio.zhimian.R;

public class UserProtocolActivity extends BaseActivity {

    TextView tv_about_us,tv_info;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // Binding must come first, because it fills tv_about_us and tv_info, which are used next.
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK, "用户协议和隐私协议", RIGHT_NONE);
        tv_info.setVisibility(View.GONE);
        // Html.fromHtml turns the markup in this string resource into styled text.
        tv_about_us.setText(Html.fromHtml(getResources().getString(R.string.text_user_protocol)));
    }

}
