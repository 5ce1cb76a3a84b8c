/*
 * Shows one image full-screen from the EXTRA_PHOTO_URL entry, loaded through ImageUtil, and closes
 * when the image is tapped.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.ImageUtil;

/**
 * 查看单张大图，点击关闭
 */
public class PhotoViewActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ImageView imageView = (ImageView) findViewById(R.id.iv_photo);
        ImageUtil.loadImage(this, savedInstanceState.getString(EXTRA_PHOTO_URL), imageView);
        // The image view doubles as the close button.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
