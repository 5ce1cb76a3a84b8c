/*
 * Shows a static about page. getContentLayout names the layout for BaseActivity, and onChildCreate
 * binds the views, sets a title bar with only a back button, shows the app version and fills the
 * body from a string resource.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.Utility;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_about_us)
    TextView tv_about_us;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK, "关于我们", RIGHT_NONE);
        tv_info.setText("版本号：" + Utility.getVersionName());
        // Html.fromHtml turns the resource's markup into styled text; passing the raw string to
        // setText would show the tags literally.
        tv_about_us.setText(Html.fromHtml(getResources().getString(R.string.text_about_us_content)));
    }

}
