/*
 * Exercises the picture screens on simulated mounted storage that holds three JPEG files.
 * placePictures runs before each test: it writes IMG_1 to IMG_3 into DCIM/Camera, records their
 * paths in pictures in that order and grants read permission. The activities are chained by hand:
 * each inner screen's result is passed to its caller with shadowOf(...).receiveResult. With Type
 * 1, PhotoActivity returns the picked path; with Type 0 it moves on to cropping; the camera test
 * uses Type 2.
 */
package com.mellerio.zhimian.shared;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerio.zhimian.Constant;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.ServerTest;
import com.mellerio.zhimian.activity.CropImageActivity;
import com.mellerio.zhimian.activity.PhotoActivity;
import com.mellerio.zhimian.activity.PhotoViewActivity;
import com.mellerio.zhimian.activity.PhotosBrowserActivity;
import com.mellerio.zhimian.activity.SelectFolderActivity;
import com.mellerio.zhimian.activity.SelectPictureActivity;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.image.selectpictures.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picture screens: choose from the album or the camera, crop, view.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureTest extends ServerTest {
    /**
     * Paths of the three placed files, in creation order; assertions compare returned paths and
     * the multi-select result against this list.
     */
    private final List<String> pictures = new ArrayList<>();

    /** Three pictures placed in a folder on the device's mounted storage. */
    @Before
    public void placePictures() throws Exception {
        // Storage is marked as mounted before any file is written or any screen lists folders.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (int i = 1; i <= 3; i++) {
            File file = new File(dir, "IMG_" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Widths of 41, 42 and 43 pixels by 30 pixels give three distinct files, each
                // compressed as JPEG at quality 90.
                Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pictures.add(file.getPath());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the album from PhotoActivity and picks the first picture of the first folder. */
    private PhotoActivity pickFromAlbum(int type) {
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, new Intent().putExtra("Type", type)).setup().get();
        // item1 opens the album's folder list.
        tap(photo, R.id.item1);
        SelectFolderActivity folders = next(photo, SelectFolderActivity.class);
        ListView list = (ListView) folders.findViewById(R.id.listView);
        // The folder row shows the folder name and its picture count in full-width brackets, here
        // the three placed files.
        assertEquals("Camera（3）", ((TextView) row(list, 0)).getText().toString());
        list.performItemClick(row(list, 0), 0, 0);
        SelectPictureActivity grid = next(folders, SelectPictureActivity.class);
        ((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        // The grid's result goes to the folder screen, which must then finish and hand it on to
        // PhotoActivity.
        shadowOf(folders).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertTrue(folders.isFinishing());
        shadowOf(photo).receiveResult(folders.getIntent(), shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
        return photo;
    }

    @Test
    public void albumReturnsThePickedPicturesPath() {
        PhotoActivity photo = pickFromAlbum(1);
        // With Type 1 the picked path comes straight back under PHOTODONE.
        assertEquals(Constant.PHOTODONE, shadowOf(photo).getResultCode());
        assertTrue(pictures.contains(shadowOf(photo).getResultIntent().getStringExtra("Path")));
    }

    @Test
    public void albumPictureIsCroppedToASquareFile() {
        // With Type 0 the album pick opens CropImageActivity, which receives the source file in
        // its PATH extra.
        PhotoActivity photo = pickFromAlbum(0);
        CropImageActivity crop = next(photo, CropImageActivity.class);
        assertTrue(pictures.contains(crop.getIntent().getStringExtra("PATH")));
        // rl_right confirms the crop and returns RESULT_OK, which is passed back to PhotoActivity.
        tap(crop, R.id.rl_right);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(photo).receiveResult(crop.getIntent(), Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(Constant.PHOTODONE, shadowOf(photo).getResultCode());
        File cropped = new File(shadowOf(photo).getResultIntent().getStringExtra("Path"));
        // The cropped output is a new, non-empty file whose name starts with crop_.
        assertTrue(cropped.getName().startsWith("crop_") && cropped.length() > 0);
    }

    /** The system recreates the screen while the camera is in front; the photo still comes back. */
    @Test
    public void cameraReturnsThePhotosPath() {
        ActivityController<PhotoActivity> controller = Robolectric.buildActivity(PhotoActivity.class, new Intent().putExtra("Type", 2)).setup();
        tap(controller.get(), R.id.item2);
        // item2 starts the camera with ACTION_IMAGE_CAPTURE for a result.
        Intent camera = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        PhotoActivity photo = controller.recreate().get();
        // The rebuilt instance gets the result with null data, so the returned path, ending in
        // .pic, must come from the state the screen kept across recreation.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(Constant.CAMERADONE, shadowOf(photo).getResultCode());
        assertTrue(shadowOf(photo).getResultIntent().getStringExtra("Path").endsWith(".pic"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void multiSelectStopsAtItsMaximumAndReturnsThePaths() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : pictures) {
            ImageItem item = new ImageItem();
            item.imagePath = path;
            items.add(item);
        }
        // Multi-select is allowed with a maximum of 2, and the three placed pictures are passed in
        // as the image list.
        SelectPictureActivity grid = Robolectric.buildActivity(SelectPictureActivity.class, new Intent()
                .putExtra("mul", true).putExtra("max", 2).putExtra("imageList", items)).setup().get();
        GridView view = (GridView) grid.findViewById(R.id.gridview);
        // All three items are clicked; the third goes past the maximum and brings up the tip
        // dialog instead of being selected.
        for (int i = 0; i < 3; i++) {
            view.performItemClick(row(view, i), i, i);
        }
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你最多只能选择2张照片", shadowOf(tip).getMessage().toString());
        // The menu counts selected out of maximum, as 完成(2/2).
        assertEquals("完成(2/2)", ((TextView) grid.findViewById(R.id.tv_menu)).getText().toString());
        tap(grid, R.id.rl_menu);
        assertEquals(Constant.PHOTOMULDONE, shadowOf(grid).getResultCode());
        // The returned paths are the first two pictures in click order.
        assertEquals(pictures.subList(0, 2), (List<String>) shadowOf(grid).getResultIntent().getSerializableExtra("Path"));
    }

    @Test
    public void viewerAndBrowserShowTheirPictures() {
        Activity host = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // viewPicture opens PhotoViewActivity with the path in extra_photo_url; tapping the photo
        // closes it.
        Utility.viewPicture(host, pictures.get(0));
        PhotoViewActivity viewer = next(host, PhotoViewActivity.class);
        assertEquals(pictures.get(0), viewer.getIntent().getStringExtra("extra_photo_url"));
        tap(viewer, R.id.iv_photo);
        assertTrue(viewer.isFinishing());

        // The second picture is passed as current, at index 1, and the browser shows it 1-based
        // out of 3, as 2/3.
        Utility.viewPictures(host, new ArrayList<>(pictures), pictures.get(1));
        PhotosBrowserActivity browser = next(host, PhotosBrowserActivity.class);
        assertEquals("2/3", ((TextView) browser.findViewById(R.id.tv_index)).getText().toString());
    }
}
