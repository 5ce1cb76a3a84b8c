/*
 * Builds a photo album by walking external storage once when the screen is created, grouping every
 * image file under the directory that directly contains it, and showing one row per directory with
 * its image count. Tapping a row forwards the incoming intent, plus that directory's images, to
 * SelectPictureActivity. Whatever that screen returns with data is passed straight back to this
 * activity's caller.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.MediaFile;
import com.mellerio.zhimian.view.image.selectpictures.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 相册：按文件夹列出存储卡中的图片，选中文件夹后在 SelectPictureActivity 中选图，
 * 选图结果原样返回
 */
public class SelectFolderActivity extends BaseActivity {
    /**
     * Request code used only to recognise the picture screen's result in onActivityResult.
     */
    private static final int REQUEST_SELECT_PICTURE = 3031;
    /**
     * Keyed by full directory path. TreeMap keeps rows sorted by path, and the names list built
     * from it fixes which folder each row position stands for.
     */
    private final Map<String, ArrayList<ImageItem>> folders = new TreeMap<>();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_select_folder;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "相册", RIGHT_NONE);
        scan(Environment.getExternalStorageDirectory());
        final List<String> names = new ArrayList<>(folders.keySet());
        List<String> rows = new ArrayList<>();
        for (String name : names) {
            // The label is the last path segment plus the count, e.g. a .../DCIM/Camera directory
            // holding 12 images shows as Camera（12）.
            rows.add(new File(name).getName() + "（" + folders.get(name).size() + "）");
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copying the current intent keeps every extra the caller passed, so the picture
                // screen sees the same options.
                Intent intent = new Intent(getIntent());
                intent.setClass(SelectFolderActivity.this, SelectPictureActivity.class);
                intent.putExtra("imageList", folders.get(names.get(position)));
                startActivityForResult(intent, REQUEST_SELECT_PICTURE);
            }
        });
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for unreadable paths, and such branches are skipped silently.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else if (MediaFile.isImageFileType(file.getName())) {
                ImageItem item = new ImageItem();
                item.imagePath = file.getPath();
                item.thumbnailPath = file.getPath();
                // A directory becomes a key only when it holds an image directly, so folders
                // containing nothing but subfolders never get a row.
                if (!folders.containsKey(dir.getPath())) {
                    folders.put(dir.getPath(), new ArrayList<ImageItem>());
                }
                folders.get(dir.getPath()).add(item);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data leaves the folder list open for another choice.
        if (requestCode == REQUEST_SELECT_PICTURE && data != null) {
            setResult(resultCode, data);
            finish();
        }
    }
}
