/*
 * Collects a student's resume answers on one screen: three text fields (et1, et3, et4) and three
 * picture slots, each with a CheckBox that marks that item as skipped. Checking a box clears and
 * hides its input, and typing text unchecks the box, so each item ends up either filled or
 * skipped. A picture slot click calls selectSinglePicture with request code 10001–10003.
 * onActivityResult resolves the returned Uri to a path, and selectPic uploads it and records the
 * URL under that code. next validates the answers, posts them as JSON through
 * ApiManager.save_resume, and on success opens StuSaveResumeActivity.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.ImageUtil;
import com.mellerio.zhimian.util.MediaFile;
import com.mellerio.zhimian.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StuResumeActivity extends BaseActivity {
    /**
     * These views are assigned by StuResumeActivity_ViewBinding and stay null until it runs. cb1,
     * cb3 and cb4 each pair with the EditText of the same number. cb2 pairs with iv1–iv3 and their
     * row ll_2.
     */
    CheckBox cb1;
    EditText et1;
    CheckBox cb2;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    CheckBox cb3;
    EditText et3;
    CheckBox cb4;
    EditText et4;
    LinearLayout ll_2;

    /**
     * Student id from Utility.getStuId, passed as a string to save_resume in next.
     */
    private long id;

    // request code of a picker slot -> uploaded image url
    private Map<Integer, String> local_images = new HashMap<>();
    /**
     * Rebuilt from local_images on every next call, so it holds only the URLs of the current
     * submission.
     */
    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "学生简历", RIGHT_NONE);
        id = Utility.getStuId(this);

        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb1.isChecked()) {
                    // Setting empty text fires et1's watcher, but empty text leaves cb1 checked,
                    // so the two listeners do not undo each other.
                    et1.setText("");
                    et1.setVisibility(View.GONE);
                } else {
                    et1.setVisibility(View.VISIBLE);
                }
            }
        });

        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb2.isChecked()) {
                    // Dropping the stored URLs and restoring the add icons means pictures uploaded
                    // before the box was checked are not sent. Unchecking shows empty slots again.
                    local_images.clear();
                    iv1.setImageResource(R.mipmap.image_add_small);
                    iv2.setImageResource(R.mipmap.image_add_small);
                    iv3.setImageResource(R.mipmap.image_add_small);
                    ll_2.setVisibility(View.GONE);
                } else {
                    ll_2.setVisibility(View.VISIBLE);
                }
            }
        });

        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb3.isChecked()) {
                    et3.setText("");
                    et3.setVisibility(View.GONE);
                } else {
                    et3.setVisibility(View.VISIBLE);
                }
            }
        });

        cb4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb4.isChecked()) {
                    et4.setText("");
                    et4.setVisibility(View.GONE);
                } else {
                    et4.setVisibility(View.VISIBLE);
                }
            }
        });

        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text unchecks the box, which also makes the field visible again
                // through the box's listener.
                if (!TextUtils.isEmpty(et1.getText().toString())) {
                    cb1.setChecked(false);
                }
            }
        });

        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et3.getText().toString())) {
                    cb3.setChecked(false);
                }
            }
        });

        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(et4.getText().toString())) {
                    cb4.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled pick, leave every slot unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                case 10002:
                case 10003:
                    // Only the three picture request codes reach here, and each expects the chosen
                    // content Uri in data.
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    if (uri != null) {
                        Cursor actualImageCursor = getContentResolver().query(uri, proj, null, null, null);
                        if (actualImageCursor != null) {
                            // Turns the picked content Uri into a file path through the DATA
                            // column, because the upload takes a local path. Only the first row is
                            // read; no row or no path column gives no path, refused below.
                            int column = actualImageCursor.getColumnIndex(proj[0]);
                            String img_path = actualImageCursor.moveToFirst() && column >= 0 ? actualImageCursor.getString(column) : null;
                            actualImageCursor.close();

                            if (MediaFile.isImageFileType(img_path)) {
                                // The request code doubles as the slot key, so 10002 fills
                                // local_images[10002] and iv2.
                                selectPic(requestCode, img_path);
                            } else {
                                shortToast("请选择图片");
                            }
                        }
                    }

                    break;
                case REQUEST_CODE_NEED_FINISH:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * A checked (skipped) box passes whatever the text is; an unchecked one needs non-empty input.
     * Example: cb1 unchecked with s1 "" returns false.
     */
    private boolean checkInput(CheckBox checkBox, String input) {
        if (!checkBox.isChecked()) {
            return !TextUtils.isEmpty(input);
        }
        return true;
    }

    private void next() {
        String s1 = et1.getText().toString();
        String s3 = et3.getText().toString();
        String s4 = et4.getText().toString();

        // All three text items must pass. Pictures are never required, even with cb2 unchecked and
        // no uploads.
        if (!checkInput(cb1, s1) || !checkInput(cb3, s3) || !checkInput(cb4, s4)) {
            shortToast("请添加你的独特之处");
            return;
        }

        images = new ArrayList<>();
        if (!cb2.isChecked()) {
            for (Integer key : local_images.keySet()) {
                images.add(local_images.get(key));
            }
        }

        // A skipped field is sent as an empty string, because checking its box cleared the text.
        Map<String, Object> map = new HashMap<>();
        map.put("reward", s1);
        map.put("skill", s3);
        map.put("project_experience", s4);

        JSONObject json = new JSONObject();
        try {
            for (String keys : map.keySet()) {
                json.put(keys, map.get(keys));
            }

            // The "certificate" key is left out entirely when pictures are skipped or none were
            // uploaded, rather than sent as an empty array.
            if (!cb2.isChecked() && !images.isEmpty()) {
                JSONArray array = new JSONArray();
                for (String s : images) {
                    array.put(s);
                }
                json.put("certificate", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object is sent as the raw request body with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());

        ApiManager.getInstance().save_resume(this, String.valueOf(id), Object.class, body, new SubscriberListener<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onNext(Object o) {
                shortToast("保存成功");
                // Request code REQUEST_CODE_NEED_FINISH is matched in onActivityResult to finish
                // this screen once the next one succeeds.
                startActivityForResult(new Intent(StuResumeActivity.this, StuSaveResumeActivity.class), REQUEST_CODE_NEED_FINISH);
            }
        });
    }

    /**
     * Called by StuResumeActivity_ViewBinding for all four click targets. Each picture slot has
     * its own request code, which later tells selectPic which view to fill.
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
            case R.id.tv_next:
                next();
                break;
        }
    }

    /**
     * Because local_images is keyed by slot code, a new upload for the same slot replaces the
     * earlier URL. The preview loads from the local path, not the returned URL. Any code other
     * than 10001 or 10002 fills iv3.
     */
    private void selectPic(final int code, final String localPath) {
        uploadSinglePicture(localPath, new UploadListener() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onResponse(String url) {
                local_images.put(code, url);

                if (code == 10001) {
                    ImageUtil.loadRoundImage(StuResumeActivity.this, localPath, iv1);
                } else if (code == 10002) {
                    ImageUtil.loadRoundImage(StuResumeActivity.this, localPath, iv2);
                } else {
                    ImageUtil.loadRoundImage(StuResumeActivity.this, localPath, iv3);
                }
            }
        });
    }

    /**
     * Layout whose views StuResumeActivity_ViewBinding looks up by id.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_stu_resume;
    }
}
