/*
 * Lets the user confirm a centered square crop of an image file, then returns the saved JPEG's
 * path. onChildCreate decodes the file named by the "PATH" entry, or shows a toast and closes if
 * it cannot be decoded. The confirm button then runs crop, which writes the square into the image
 * cache folder and returns its path under "Path".
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片：把 PATH 指向的图片居中裁成正方形，保存后以 Path 返回
 */
public class CropImageActivity extends BaseActivity {
    private Bitmap bitmap;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "裁剪图片", RIGHT_TEXT);
        tv_right.setText(R.string.text_sure);
        bitmap = BitmapFactory.decodeFile(savedInstanceState.getString("PATH"));
        // Returning here matters because crop reads bitmap without a null check.
        if (bitmap == null) {
            shortToast("图片无法读取");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(bitmap);
        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        // For a 4000x3000 image, size is 3000 and the offsets are 500 and 0, so the middle
        // 3000x3000 block is kept.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The millisecond timestamp gives each crop its own file name in the cache folder.
        File file = new File(FileUtil.getImageCachePath(this), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            shortToast("保存失败");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("Path", file.getPath());
        setResult(RESULT_OK, intent);
        finish();
    }
}
