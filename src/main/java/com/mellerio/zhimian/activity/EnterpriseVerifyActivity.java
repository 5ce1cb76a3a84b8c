/*
 * Enterprise registration form. The user picks a province and city from two wheels filled with the
 * city list. The user attaches up to three image and three video slots, and each pick is uploaded
 * at once, with its returned server path stored under the slot's request code. next() checks the
 * inputs, waits until the sending count is zero and requires at least one image. It then sends the
 * fields and JSON path lists as multipart parts under the boss id. On success it marks the boss
 * status 1, opens AddJobDescActivity and finishes with RESULT_OK.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CityItem;
import com.mellerio.zhimian.entity.CommonItem;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.ImageUtil;
import com.mellerio.zhimian.util.MediaFile;
import com.mellerio.zhimian.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class EnterpriseVerifyActivity extends BaseActivity {

    RelativeLayout rl_wheel;
    LinearLayout   ll_wheel;
    LoopView       wheelProvince;
    LoopView       wheelCity;
    EditText       etCompany;
    EditText       etName;
    EditText       etPhone;
    TextView       tvCity;
    EditText       etCode;
    ImageView      iv1;
    ImageView      iv2;
    ImageView      iv3;
    ImageView      iv4;
    ImageView      iv5;
    ImageView      iv6;

    /**
     * Keyed by request code: 10001 to 10003 for images, 10004 to 10006 for videos. A new pick for
     * a slot overwrites its entry, so each map holds at most three server paths.
     */
    private Map<Integer, String> local_images = new HashMap<>();
    private Map<Integer, String> local_videos = new HashMap<>();
    /**
     * Rebuilt from the maps in next() before submitting; the upload buttons also clear and refill
     * them.
     */
    private List<String>         images       = new ArrayList<>();
    private List<String>         videos       = new ArrayList<>();
    /**
     * Set only by the tv_sure case, so both stay null until the user confirms a city.
     */
    private String               provinceCode;
    private String               cityCode;

    /**
     * The number of picks still uploading. next() refuses to submit until every upload finishes,
     * whether it succeeds or fails.
     */
    private int sending = 0;

    /**
     * Boss id of the logged-in user, sent as the target of uploadInfo.
     */
    private long id;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_enterprise_verify;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitleBar(LEFT_NONE, "企业注册", RIGHT_TEXT);
        tv_right.setText(R.string.text_next);
        id = Utility.getBossId(this);
        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        // The wheels can only be built once the list arrives. cities is assigned before initPicker
        // because initPicker reads it.
        getCities(this, new CityListCallback() {
            @Override
            public void onResponse(List<CityItem> list) {
                cities = list;
                initPicker();
            }
        });
    }

    /**
     * Fills the province wheel with names. Selecting province index i refills the city wheel from
     * cities.get(i).getCity(), for example index 2 lists the cities of the third province. cities
     * must be non-empty, because index 0 is read directly.
     */
    private void initPicker() {
        List<String> mProvince = new ArrayList<>();
        for (CityItem city : cities) {
            mProvince.add(city.getName());
        }

        wheelProvince.setItems(mProvince);
        wheelProvince.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                List<String> mCity = new ArrayList<>();
                for (CommonItem item : cities.get(index).getCity()) {
                    mCity.add(item.getName());
                }

                wheelCity.setItems(mCity);
            }
        });

        wheelProvince.setCurrentPosition(0);

        // init cities
        List<String> lCity = new ArrayList<>();
        for (CommonItem item : cities.get(0).getCity()) {
            lCity.add(item.getName());
        }
        wheelCity.setItems(lCity);
        wheelCity.setCurrentPosition(0);

    }

    /**
     * Checks run in order: required fields, then pending uploads, then at least one license image.
     * Any failure shows a toast and stops.
     */
    private void next() {
        TextView[] texts = {etCompany, etName, etPhone, etCode, tvCity};
        if (!Utility.checkInput(this, texts)) {
            return;
        }

        // A pick still uploading has no server path in the maps yet, so submitting now would leave
        // it out.
        if (sending > 0) {
            shortToast("正在上传，请稍后..");
            return;
        }

        // Built from the map values. HashMap iteration order is unspecified, so the paths need not
        // follow slot order.
        images = new ArrayList<>();
        for (Integer i : local_images.keySet()) {
            images.add(local_images.get(i));
        }

        videos = new ArrayList<>();
        for (Integer i : local_videos.keySet()) {
            videos.add(local_videos.get(i));
        }

        if (images.isEmpty()) {
            shortToast("请先上传营业执照");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        Map<String, RequestBody> map = new HashMap<>();
        params.put("contact", etName.getText().toString());
        params.put("contact_method", etPhone.getText().toString());
        params.put("province", provinceCode);
        params.put("city", cityCode);
        params.put("code", etCode.getText().toString());
        params.put("company", etCompany.getText().toString());

        if (!images.isEmpty()) {
            params.put("license",new Gson().toJson(images));
        }

        // Videos are optional, and the key is left out when there are none.
        if (!videos.isEmpty()) {
            params.put("videos", new Gson().toJson(videos));
        }


        // Every value is stringified with toString, so each must be non-null here; provinceCode
        // and cityCode are filled only by tv_sure.
        for (String key : params.keySet()) {
            map.put(key, getRequestBody(params.get(key).toString()));
        }

        ApiManager.getInstance().uploadInfo(this, String.valueOf(id), Object.class, map,
                new SubscriberListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Status 1 is stored locally only after the server accepts the form.
                        // RESULT_OK tells the caller registration went through.
                        Utility.setBossStatus(EnterpriseVerifyActivity.this, 1);
                        shortToast("提交成功");
                        startActivity(new Intent(EnterpriseVerifyActivity.this,AddJobDescActivity.class));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        shortToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }


    /**
     * Slots iv_1 to iv_3 open the picture picker with codes 10001 to 10003, and iv_4 to iv_6 open
     * the video picker with 10004 to 10006. onActivityResult routes by the same codes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_1:
                selectSinglePicture(10001);
                break;
            case R.id.iv_2:
                selectSinglePicture(10002);
                break;
            case R.id.iv_3:
                selectSinglePicture(10003);
                break;
            case R.id.iv_4:
                selectSingleVideo(10004);
                break;
            case R.id.iv_5:
                selectSingleVideo(10005);
                break;
            case R.id.iv_6:
                selectSingleVideo(10006);
                break;
            case R.id.tv_city:
                hideKeyboard(this);
                // The keyboard is hidden first so it does not cover the wheel overlay.
                rl_wheel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                // Until the city list arrives the wheels are empty and there is nothing to confirm.
                if (cities == null) {
                    break;
                }
                // With province position p and city position c, provinceCode is cities[p].id,
                // cityCode is cities[p].city[c].id, and the label reads the province name, a
                // space, then the city name.
                int position = wheelProvince.getSelectedItem();
                provinceCode = cities.get(position).getId();
                cityCode = cities.get(position).getCity().get(wheelCity.getSelectedItem()).getId();
                tvCity.setText(cities.get(position).getName() + " " + cities.get(position).getCity()
                        .get(wheelCity.getSelectedItem()).getName());
                rl_wheel.setVisibility(View.GONE);
                break;
            case R.id.tv_upload_image:
                if (local_images.isEmpty()) {
                    return;
                }
                // Uploads each stored slot path again and collects the returned paths in images.
                // These uploads are not counted in sending, and errors are dropped.
                images.clear();
                shortToast("正在上传...");
                for (String img : local_images.values()) {
                    uploadSinglePicture(img, new UploadListener() {
                        @Override
                        public void onResponse(String path) {
                            Utility.log("====== path: " + path);
                            images.add(path);
                        }

                        @Override
                        public void onError(ApiException e) {
                        }
                    });
                }

                break;
            case R.id.tv_upload_video:
                if (local_videos.isEmpty()) {
                    return;
                }
                // Same as the image case, for the video slots into videos.
                videos.clear();
                shortToast("正在上传...");
                for (String vid : local_videos.values()) {
                    uploadSingleVideo(vid, new UploadListener() {
                        @Override
                        public void onResponse(String path) {

                            videos.add(path);
                        }

                        @Override
                        public void onError(ApiException e) {
                        }
                    });
                }
                break;
            case R.id.rl_wheel:
                // Tapping the overlay background closes the wheels without changing the chosen
                // city.
                rl_wheel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed pick results are dropped, so the slot keeps its earlier upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                case 10002:
                case 10003:
                    if (data != null) {
                        Uri uri = data.getData();
                        // The content Uri is turned into a file path through the MediaStore DATA
                        // column, because the type check and the upload both work on paths.
                        String[] proj = {MediaStore.Images.Media.DATA};

                        if (uri != null) {
                            Cursor actualimagecursor = getContentResolver().query(uri,
                                    proj, null, null, null);
                            if (actualimagecursor != null) {
                                int actual_image_column_index = actualimagecursor.getColumnIndex(
                                        proj[0]);
                                // No row or no path column gives no path, refused below.
                                String img_path = actualimagecursor.moveToFirst() && actual_image_column_index >= 0
                                        ? actualimagecursor.getString(actual_image_column_index) : null;
                                Utility.log("========= image path: " + img_path);
                                actualimagecursor.close();
                                if (MediaFile.isImageFileType(img_path)) {
                                    selectPic(requestCode, img_path);
                                } else {
                                    shortToast("请选择图片");
                                }
                            }
                        }
                    }
                    break;
                case 10004:
                case 10005:
                case 10006:
                    if (data != null) {
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Video.Media.DATA};

                        if (uri != null) {
                            Cursor actualvideocursor = getContentResolver().query(uri,
                                    proj, null, null, null);
                            if (actualvideocursor != null) {
                                int actual_video_column_index = actualvideocursor.getColumnIndex(
                                        proj[0]);
                                // As for images: no row or no path column gives a null path.
                                String video_path = actualvideocursor.moveToFirst() && actual_video_column_index >= 0
                                        ? actualvideocursor.getString(actual_video_column_index) : null;
                                actualvideocursor.close();

                                if (MediaFile.isVideoFileType(video_path)) {
                                    selectVideo(requestCode, video_path);
                                } else {
                                    shortToast("请选择视频");
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Counts the upload in sending and counts it out on both outcomes. The slot is recorded only on
     * success, so a failed upload keeps the slot's previous entry. The default branch covers
     * 10006.
     */
    private void selectVideo(final int code, final String video) {
        sending++;
        uploadSingleVideo(video, new UploadListener() {
            @Override
            public void onResponse(String path) {
                sending--;
                local_videos.put(code, path);
                switch (code) {
                    case 10004:
                        // The thumbnail loads from the local file picked, not from the returned
                        // server path.
                        ImageUtil.loadRoundImage(EnterpriseVerifyActivity.this, video, iv4);
                        break;
                    case 10005:
                        ImageUtil.loadRoundImage(EnterpriseVerifyActivity.this, video, iv5);
                        break;
                    default:
                        ImageUtil.loadRoundImage(EnterpriseVerifyActivity.this, video, iv6);
                        break;
                }
            }

            @Override
            public void onError(ApiException e) {
                sending--;
            }
        });
    }

    /**
     * Mirrors selectVideo for the image slots. The upload is counted in sending and counted out on
     * either outcome, the slot is recorded only on success, and the default branch covers 10003.
     */
    private void selectPic(final int code, final String pic) {
        sending++;
        uploadSinglePicture(pic, new UploadListener() {
            @Override
            public void onResponse(String path) {
                sending--;
                // Overwrites any earlier path for this slot, so next() sends one path per slot.
                local_images.put(code,path);
                switch (code) {
                    case 10001:
                        ImageUtil.loadRoundImage(EnterpriseVerifyActivity.this, pic, iv1);
                        break;
                    case 10002:
                        ImageUtil.loadRoundImage(EnterpriseVerifyActivity.this, pic, iv2);
                        break;
                    default:
                        ImageUtil.loadRoundImage(EnterpriseVerifyActivity.this, pic, iv3);
                        break;
                }
            }

            @Override
            public void onError(ApiException e) {
                sending--;
            }
        });
    }


}
