/*
 * Lets the user pick an image from storage, take one with the camera, or cancel, and returns its
 * path or cropped result to the caller under result codes from Constant. The "Type" extra picks
 * the route: 1 returns the raw path, 2 returns a camera path without cropping, and any other value
 * sends the image through CropImageActivity first. Each step is a startActivityForResult, and
 * onActivityResult dispatches on the three request codes. mCurrentPhotoFile survives recreation
 * through onSaveInstanceState, so the camera result can still find its file.
 */
package com.mellerio.zhimian.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mellerio.zhimian.Constant;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.FileUtil;

import java.io.File;

/**
 * 文件描述:PhotoActivity
 */
public class PhotoActivity extends Activity {

    /**
     * These three request codes tell apart the crop, camera and picker results in
     * onActivityResult.
     */
    private static final int CAMERA_CROP_DATA = 3022;
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;

    private Intent intent;
    private File PHOTO_DIR = null;
    private File mCurrentPhotoFile;

    private static final boolean D = true;
    /**
     * Read once from "Type", defaulting to 0, which takes the crop route.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.choose_avatar);

        // fill the whole window
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout item1 = (RelativeLayout) findViewById(R.id.item1);
        RelativeLayout item2 = (RelativeLayout) findViewById(R.id.item2);
        RelativeLayout item3 = (RelativeLayout) findViewById(R.id.item3);
        // Kept so that picking from storage retargets this same incoming intent, passing every
        // caller extra, including Type, on to SelectFolderActivity.
        intent = getIntent();
        type = intent.getIntExtra("Type", 0);
        // Restores the pending camera file after the activity is recreated.
        if (savedInstanceState != null) {
            mCurrentPhotoFile = (File) savedInstanceState.getSerializable("PhotoFile");
        }

        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without READ_EXTERNAL_STORAGE this only shows a toast; no permission request is
                // made here.
                if (ActivityCompat.checkSelfPermission(PhotoActivity.this, Manifest.permission
                        .READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    intent.setClass(PhotoActivity.this, SelectFolderActivity.class);
                    startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                } else {
                    Toast.makeText(PhotoActivity.this, "没有读取外部存储权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPickPhotoAction();
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Launching the camera needs both read permission and mounted external storage; if either
     * fails, a toast is shown and nothing starts.
     */
    private void doPickPhotoAction() {

        final String status = Environment.getExternalStorageState();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(PhotoActivity.this, "没有读取外部存储权限", Toast.LENGTH_SHORT).show();
        } else {
            if (status.equals(Environment.MEDIA_MOUNTED)) {
                doTakePhoto();
            } else {
                Toast.makeText(PhotoActivity.this, "没有可用的存储卡", Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected void doTakePhoto() {
        try {
            // A millisecond timestamp gives each shot its own file, such as "<millis>.pic", in the
            // image cache directory.
            String fileName = System.currentTimeMillis() + ".pic";

            mCurrentPhotoFile = new File(FileUtil.getImageCachePath(PhotoActivity.this), fileName);

            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes to this file. mCurrentPhotoFile must stay set until the result
            // arrives, because the result reads its path; onSaveInstanceState keeps it if this
            // screen is recreated meanwhile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));

            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
            Toast.makeText(PhotoActivity.this, "未找到系统相机程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Result codes sent back: CAMERADONE carries a camera path, PHOTODONE a picked or cropped
     * result, and PHOTOERROR any exception during handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path;

        try {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA: {
                    // SelectFolderActivity answers PHOTODONE with a "Path" extra, or PHOTOMULDONE
                    // with data that is passed straight on as PHOTODONE.
                    if (resultCode == Constant.PHOTODONE) {
                        path = data.getStringExtra("Path");

                        // A missing or empty path shows a toast and leaves the chooser open.
                        if (path == null || path.length() <= 0) {
                            Toast.makeText(PhotoActivity.this, "未在存储卡中找到这个文件", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Type 1 returns the picked path in the caller's own intent; any other
                        // type crops it first.
                        if (type != 1) {
                            Intent intent = new Intent(PhotoActivity.this, CropImageActivity.class);

                            intent.putExtra("PATH", path);
                            startActivityForResult(intent, CAMERA_CROP_DATA);
                            return;
                        } else {
                            Intent intent = getIntent();
                            intent.putExtra("Path", path);
                            setResult(Constant.PHOTODONE, intent);
                            finish();
                            return;
                        }
                    } else if (resultCode == Constant.PHOTOMULDONE) {
                        setResult(Constant.PHOTODONE, data);
                        finish();
                    }
                    // Any other picker result, such as a cancel, returns here and the chooser
                    // stays open.
                    return;
                }
                case CAMERA_WITH_DATA: {
                    if (resultCode == Activity.RESULT_OK) {
                        // The path comes from the file chosen before launch rather than from data,
                        // because a camera given EXTRA_OUTPUT may return no data intent.
                        path = this.mCurrentPhotoFile.getPath();

                        if (type != 1) {
                            // Type 2 returns the camera path uncropped in a fresh intent, unless
                            // the path is empty.
                            if (type == 2) {
                                if (path.length() == 0) {
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("Path", path);
                                setResult(Constant.CAMERADONE, intent);
                                finish();
                                return;
                            } else {
                                Intent intent = new Intent(PhotoActivity.this, CropImageActivity.class);
                                intent.putExtra("PATH", path);
                                startActivityForResult(intent, CAMERA_CROP_DATA);
                                return;
                            }
                        } else {
                            Intent intent = getIntent();
                            intent.putExtra("Path", path);
                            setResult(Constant.CAMERADONE, intent);
                            finish();
                        }
                    }
                    return;
                }
                case CAMERA_CROP_DATA: {
                    // A cancelled crop leaves the chooser open so the user can try again.
                    if (resultCode != RESULT_OK) {
                        return;
                    }

                    // The crop screen's data goes back unchanged, labelled PHOTODONE.
                    setResult(Constant.PHOTODONE, data);
                    finish();
                    return;
                }
            }
        } catch (Exception e) {
            // Reached by any exception while handling a result, such as a null data intent or a
            // null mCurrentPhotoFile; the caller gets PHOTOERROR and this screen closes.
            e.printStackTrace();
            Toast.makeText(this, "获取图片失败，请重新操作", Toast.LENGTH_SHORT).show();
            setResult(Constant.PHOTOERROR);
            finish();
        }
    }

    public String getPath(Uri uri) {

        if ((uri.getAuthority() == null) || (uri.getAuthority().length() == 0)) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored even when null, and read back under "PhotoFile" in onCreate.
        outState.putSerializable("PhotoFile", mCurrentPhotoFile);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity, outside the clickable items, closes it without
        // setting a result.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After teardown the content is swapped for null_layout, and then a garbage collection is
        // requested.
        setContentView(R.layout.null_layout);
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
