/*
 * Abstract base for the app's screens. onCreate styles the window, inflates the layout a subclass
 * names in getContentLayout, binds views with ButterKnife, opens Glide and the app's
 * SharedPreferences, then passes the launching intent's extras to onChildCreate. Subclasses then
 * call protected helpers for a shared title bar, a network-error panel, toasts, the keyboard,
 * media picking and multipart upload, a cached city list, date and list pickers, RTC call control,
 * and VIP-gated interview and resume requests. The HTTP helpers all go through ApiManager and
 * report back on anonymous SubscriberListener callbacks. Several fields (sp, glide, cities,
 * alertDialog, the title-bar and error views) hold per-instance state that is only filled after
 * onCreate or after the matching init or request call.
 */
package com.mellerio.zhimian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mellerio.zhimian.MyApplication;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.CityData;
import com.mellerio.zhimian.entity.CityItem;
import com.mellerio.zhimian.entity.UploadInfo;
import com.mellerio.zhimian.entity.UserVIPInfo;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.PictureUtil;
import com.mellerio.zhimian.util.Utility;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 所有Activity的父类
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Intent extra keys and event names shared between screens; each is a plain string key, so the
     * sender and the receiver must use the same constant.
     */
    public static final String EXTRA_PAGE_TITLE = "extra_page_title";
    public static final String EXTRA_REQUEST_URL = "extra_request_url";
    public static final String EXTRA_UPDATE_CONTENT = "extra_update_content";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_PHOTO_URL = "extra_photo_url";
    public static final String EXTRA_WEBVIEW_URL = "extra_webview_url";
    public static final String EXTRA_SELECT_ID = "extra_select_id";
    public static final String EXTRA_SELECT_IDS = "extra_select_ids";
    public static final String EXTRA_SELECT_NAME = "extra_select_name";
    public static final String EXTRA_SELECT_NAMES = "extra_select_names";
    public static final String EXTRA_WEBVIEW_TITLE = "extra_webview_title";
    public static final String EXTRA_WEBVIEW_SHOW_RECEIVE_TITLE = "extra_webview_show_receive_title";
    public static final String EXTRA_CLASS_ID = "extra_class_id";
    public static final String EXTRA_STUDENT_ID = "extra_student_id";
    public static final String EXTRA_ENTERPRISE_ID = "extra_enterprise_id";
    public static final String EXTRA_DEPARTMENT_ID = "extra_department_id"; // 企业的部门ID
    public static final String EXTRA_HOME_INDEX = "extra_home_index";
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_FORGET_PASSWORD_BOSS = 3;
    public static final int TYPE_FORGET_PASSWORD_STU = 4;
    public static final String EXTRA_IS_ENFORCE = "extra_is_enforce";
    public static final String EVENT_BUS_MESSAGE_GO_HOME = "event_bus_message_go_home";
    public static final String EVENT_BUS_MESSAGE_GO_01 = "event_bus_message_go_01";
    public static final int VIDEO_TYPE_CALL = 9;
    public static final int VIDEO_TYPE_RECEIVED = 10;
    /**
     * Request codes for startActivityForResult. The selection codes run from 22000 to 22006, so
     * each picker's result can be told apart in a subclass's onActivityResult.
     */
    protected static final int REQUEST_CODE_NEED_FINISH = 22909;
    protected static final int REQUEST_SELECT_JOB = 22000;
    protected static final int REQUEST_SELECT_TRADE = 22001;
    protected static final int REQUEST_SELECT_TREATMENT = 22002;
    protected static final int REQUEST_SELECT_SCHOOL = 22003;
    protected static final int REQUEST_SELECT_MAJOR = 22004;
    protected static final int REQUEST_SELECT_DEPARTMENT = 22005;
    protected static final int REQUEST_SELECT_CLASS = 22006;
    /**
     * Modes read by initTitleBar: LEFT_NONE 0 and LEFT_BACK 1 for the left side, RIGHT_TEXT 2 and
     * RIGHT_NONE 3 for the right side. Any other value for a side leaves that side as the layout
     * set it, so passing 1 as the right mode changes nothing.
     */
    protected static int LEFT_BACK = 1;
    protected static int LEFT_NONE = 0;
    protected static int RIGHT_TEXT = 2;
    protected static int RIGHT_NONE = 3;
    protected static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Opened in onCreate from the Utility.SP file in private mode; it is null until onCreate has
     * run.
     */
    protected SharedPreferences sp;
    protected RequestManager glide;
    protected TextView tv_title;
    protected TextView tv_right;
    protected TextView tv_back;
    protected RelativeLayout rl_title_bar;
    protected RelativeLayout rl_back;
    protected RelativeLayout rl_right;
    protected RelativeLayout rl_net_error;
    protected TextView tv_net_error;
    /**
     * City cache, filled by the first successful requestCityList response and served by getCities
     * after that. It belongs to this activity instance, so each new screen starts empty.
     */
    protected List<CityItem> cities;
    /**
     * Keeps the dialog built by selectItem so its own click handler can dismiss it; each
     * selectItem call replaces it.
     */
    private AlertDialog alertDialog;
    /**
     * The order matters: onRequestPermissionsResult reads grantResults[0] as the write grant and
     * grantResults[1] as the read grant, matching this array.
     */
    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags and requestWindowFeature run before any content is set, because a
        // window feature can no longer be requested once content exists.
        setStatusBarColor();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        // Binding comes after setContentView so the annotated views exist. onChildCreate runs
        // last, so subclasses can already use sp, glide and the bound views.
        ButterKnife.bind(this);
        glide = Glide.with(this);
        sp = getSharedPreferences(Utility.SP, MODE_PRIVATE);
        // The bundle passed down is the launching intent's extras, not a saved instance state, and
        // it is null when the activity was started without extras.
        onChildCreate(getIntent().getExtras());
    }

    private void setStatusBarColor() {
        Window window = getWindow();
        // Clears the translucent flag and lets the window draw the system bar background, so the
        // theme colour set below shows as a solid status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.theme_color));
    }

    /**
     * Layout resource id that onCreate inflates with setContentView.
     */
    protected abstract int getContentLayout();

    /**
     * Subclass setup hook, called at the end of onCreate with the intent extras (null when there
     * are none), whatever the parameter name suggests.
     */
    protected abstract void onChildCreate(@Nullable Bundle savedInstanceState);

    /**
     * 显示网络错误提示
     *
     * @param onClickListener 点击后的事件监听器
     */
    protected void initLoadError(View.OnClickListener onClickListener) {
        // Must be called before showLoadError or hideLoadError, which do nothing while
        // rl_net_error is null. The listener goes on the error text view, not on the whole panel,
        // and is skipped when the layout has no R.id.tv_error.
        rl_net_error = (RelativeLayout) findViewById(R.id.rl_net_error);
        tv_net_error = (TextView) findViewById(R.id.tv_error);
        if (tv_net_error != null) {
            tv_net_error.setOnClickListener(onClickListener);
        }
    }

    /**
     * 显示网络问题提示
     */
    protected void showLoadError() {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏网络问题提示
     */
    protected void hideLoadError() {
        if (rl_net_error != null) {
            rl_net_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes at once. The title bar's back area also routes here, so an override in a
        // subclass changes both the hardware back key and that button.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the framework teardown, the view tree is swapped for an empty layout and Glide's
        // in-memory cache is cleared. That cache is the app-wide Glide instance, so images cached
        // for other screens are dropped too.
        setContentView(R.layout.activity_null_layout);
        Glide.get(this).clearMemory();
    }

    /**
     * 初始化公用头部
     *
     * @param leftMode  左侧模式
     * @param titleRes  标题对应的资源ID
     * @param rightMode 右侧模式
     */
    protected void initTitleBar(int leftMode, int titleRes, int rightMode) {
        // Resolves the string resource and delegates to the String overload with the same modes.
        initTitleBar(leftMode, getResources().getString(titleRes), rightMode);
    }

    /**
     * 初始化公用头部
     *
     * @param leftMode  左侧模式
     * @param title     标题
     * @param rightMode 右侧模式
     */
    protected void initTitleBar(int leftMode, String title, int rightMode) {
        // Looks up every title-bar view on each call. The layout needs these ids for the modes in
        // use, because tv_title, rl_back and rl_right are dereferenced directly.
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_right = (RelativeLayout) findViewById(R.id.rl_right);

        // A null title keeps whatever text the layout already has.
        if (title != null) {
            tv_title.setText(title);
        }
        // Example: initTitleBar(LEFT_BACK, "x", RIGHT_NONE) shows the back area, wires it to
        // onBackPressed and hides the right area. tv_right gets no listener here, so subclasses
        // attach their own.
        if (leftMode == LEFT_BACK) {
            rl_back.setVisibility(View.VISIBLE);
            rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else if (leftMode == LEFT_NONE) {
            rl_back.setVisibility(View.GONE);
        }

        if (rightMode == RIGHT_TEXT) {
            rl_right.setVisibility(View.VISIBLE);
        } else if (rightMode == RIGHT_NONE) {
            rl_right.setVisibility(View.GONE);
        }
    }

    /**
     * 当前app是否处于前台
     *
     * @return false—后台；true—前台
     */
    protected boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list counts as background.
        if (appProcesses == null)
            return false;

        // Foreground means a running process whose name equals the package name exactly and whose
        // importance is IMPORTANCE_FOREGROUND. Processes with any other name, such as one with a
        // :suffix, never match.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 短Toast
     *
     * @param content 内容
     */
    public void shortToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短Toast
     *
     * @param context 上下文
     * @param content 内容
     */
    public static void shortToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短Toast
     *
     * @param resId 资源ID
     */
    protected void shortToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长Toast
     *
     * @param resId 资源ID
     */
    protected void longToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * 如果键盘打开 就隐藏
     *
     * @param activity Activity
     */
    public static void hideKeyboard(Activity activity) {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开键盘
     */
    public static void openKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                INPUT_METHOD_SERVICE);
        // The show request is sent only while the input method manager reports active; otherwise
        // the call silently does nothing.
        if (imm.isActive()) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 检查读写权限
     * 读写文件需要权限
     *
     * @return 是否已获得权限
     */
    private boolean checkPer() {
        // Returns true only when both storage permissions are already granted. Otherwise it starts
        // the system request with code 10203 and returns false, so the calling picker does nothing
        // this time and the user must repeat the action after granting.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, mPermissionList, 10203);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10203:
                // The indices follow mPermissionList. A request the user dismisses delivers an
                // empty array, which makes both flags false and shows the toast.
                boolean writeGranted = grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                boolean readGranted = grantResults.length > 1 && (grantResults[1] == PackageManager.PERMISSION_GRANTED);
                if (!(writeGranted && readGranted)) {
                    Toast.makeText(this, "请设置必要权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 选择单张图片
     *
     * @param request_code 请求码
     */
    protected void selectSinglePicture(int request_code) {
        // The picked image comes back through the subclass's onActivityResult under request_code.
        // A later permission grant does not resume the pick.
        if (checkPer()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, request_code);
        }
    }


    protected void selectSingleVideo(int request_code) {
        if (checkPer()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, request_code);
        }
    }


    /**
     * 压缩图片并上传
     *
     * @param path     图片路径
     * @param listener 上传监听器
     */
    protected void uploadSinglePicture(final String path, final UploadListener listener) {
        // The millisecond timestamp is prefixed to the file name, so two uploads of the same file
        // at different moments get different names.
        long serial = System.currentTimeMillis();
        // The file at the path returned by compressImageTo200KB is the one that gets uploaded, not
        // the file at path.
        String compressedPath = PictureUtil.compressImageTo200KB(this, new File(path));
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), new File(compressedPath));
        Map<String, RequestBody> map = new HashMap<>();
        // The map key is file";filename=" followed by the serial and the file's name. For example,
        // serial 1000 and a.jpg give the key file";filename="1000a.jpg.
        map.put("file\";filename=\"" + serial + PictureUtil.getFileName(compressedPath), requestFile);
        ApiManager.getInstance().uploadFile(this, false, UploadInfo.class, map, new SubscriberListener<UploadInfo>() {
            @Override
            public void onNext(UploadInfo uploadInfo) {
                // A null response or a null listener drops the result silently. On success the
                // listener receives the server path from UploadInfo.getPath().
                if (uploadInfo != null && listener != null) {
                    listener.onResponse(uploadInfo.getPath());
                }
            }

            @Override
            public void onError(ApiException e) {
                // The superclass handling runs first, then a fixed toast, then the error is
                // forwarded, so the listener should not show a second failure toast.
                super.onError(e);
                shortToast("上传失败，请稍后重试");
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * 上传视频
     *
     * @param path     视频地址
     * @param listener 回调
     */
    protected void uploadSingleVideo(final String path, final UploadListener listener) {
        long serial = System.currentTimeMillis();
        RequestBody requestFile = RequestBody.create(MediaType.parse("video/*"), new File(path));
        Map<String, RequestBody> map = new HashMap<>();
        map.put("file\";filename=\"" + serial + PictureUtil.getFileName(path), requestFile);
        ApiManager.getInstance().uploadFile(this, false, UploadInfo.class, map, new SubscriberListener<UploadInfo>() {
            @Override
            public void onNext(UploadInfo uploadInfo) {
                if (uploadInfo != null && listener != null) {
                    listener.onResponse(uploadInfo.getPath());
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                shortToast("上传失败，请稍后重试");
                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * 添加WebView点击监听器
     *
     * @param webView WebView
     */
    @SuppressLint("JavascriptInterface")
    protected void addImageClickListener(WebView webView) {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\");"
                + "var imgArray=new Array(); " + "for(var i=0;i<objs.length;i++)  " + "{"
                + "imgArray[i]=objs[i].src;" + "}" + "for(var i=0;i<objs.length;i++)  " + "{" + "  if(objs[i].onclick==null){"
                + "        objs[i].onclick=function()" + "          {" + "          window.imagelistener.openImage(imgArray,this.src);"
                + "          }" + "     } " + "}" + "})()");
    }

    /**
     * 封装请求内容
     */
    protected RequestBody getRequestBody(String content) {
        // Wraps plain text as a RequestBody typed multipart/form-data. OkHttp encodes a String
        // body as UTF-8 when the type names no charset.
        return RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 地址
    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected void getCities(Activity activity, CityListCallback callback) {
        // With a null callback nothing happens, not even a fetch. While cities is still null,
        // every call sends a new request, so two calls before the first reply send two requests. A
        // cached empty list counts as loaded.
        if (callback != null) {
            if (cities == null) {
                requestCityList(activity, callback);
            } else {
                callback.onResponse(cities);
            }
        }
    }

    /**
     * 请求城市列表
     */
    protected void requestCityList(Activity activity, final CityListCallback callback) {
        // The boss/city path is used whatever role is logged in.
        ApiManager.getInstance().requestGet(activity, "boss/city", CityData.class, null, new SubscriberListener<CityData>() {
            @Override
            public void onNext(CityData cityData) {
                // Null data or a failed request leaves cities null and never calls back, so a
                // caller waiting on the callback gets no answer.
                if (cityData != null) {
                    // Each successful response overwrites the cache, so a second request in flight
                    // replaces the list from the first.
                    cities = cityData.getList();
                    if (callback != null) {
                        callback.onResponse(cities);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 请求城市列表
     */
    protected void requestCityList(Activity activity) {
        // Prefetch: fills the cache without telling anyone, so a later getCities call can answer
        // at once.
        requestCityList(activity, null);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 选择日期
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 选择日期
     *
     * @param listener 日期监听器
     */
    protected void selectDate(final OnDateSelectListener listener) {
        // The calendar starts at the current moment and seeds the dialog's initial year, month and
        // day.
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Utility.log("onDateSet: year: " + year + ", month: " + month + ", dayOfMonth: " + dayOfMonth);
                // Only year, month and day are replaced, so the millis handed to the listener keep
                // the current hour, minute, second and millisecond. The picker's month is
                // zero-based (0 = January), like Calendar.MONTH, so no shift is needed.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (listener != null) {
                    listener.selected(calendar.getTimeInMillis());
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 条目选择
    ////////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 选择条目
     *
     * @param arrayResId 资源文件
     * @param listener   监听器
     */
    protected void selectItem(int arrayResId, final OnItemSelectListener listener) {
        // A resource id of 0 is never valid, so it means there is no array and no dialog is shown.
        if (arrayResId == 0) {
            return;
        }
        final String[] items = getResources().getStringArray(arrayResId);
        alertDialog = new AlertDialog.Builder(this).setTitle("请选择").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed through the field, because the builder's listener runs
                // before the created dialog would otherwise be reachable here.
                alertDialog.dismiss();
                if (listener != null) {
                    // which indexes items directly, so the listener gets the chosen position and
                    // its text, for example 2 and the third string in the array.
                    listener.selected(which, items[which]);
                }
            }
        }).create();
        alertDialog.show();
    }

    /**
     * Receives the zero-based position and the text of the chosen entry.
     */
    protected interface OnItemSelectListener {
        void selected(int index, String item);
    }

    /**
     * Receives the chosen day as epoch milliseconds, including the time of day at which the picker
     * opened.
     */
    protected interface OnDateSelectListener {
        void selected(long timeInMillis);
    }

    /**
     * Receives the cached list, the same instance held in the cities field.
     */
    protected interface CityListCallback {
        void onResponse(List<CityItem> cities);
    }

    /**
     * 检测空
     *
     * @param str 字符串
     * @return
     */
    protected boolean isEmpty(String... str) {
        // Returns true as soon as any argument is null or "". For example, isEmpty("a", "", null)
        // stops at the second argument. Called with no arguments, it returns false.
        for (String s : str) {
            if (TextUtils.isEmpty(s)) return true;
        }
        return false;
    }

    protected void gotoEnterpriseDetail(long id) {
        Intent intent = new Intent(this, EnterpriseDetailActivity.class);
        // The id travels under the plain key "id", which the detail screen has to read under the
        // same key.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    protected void gotoStudentDetail(long id) {
        Intent intent = new Intent(this, StuDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    protected void bindJPush(boolean isBoss, long uid) {
        // Example: isBoss true and uid 42 post to boss/jpush/42 with device_id taken from
        // MyApplication.getDevice_code(). Success is ignored, and a failure toasts the error
        // message.
        String url = isBoss ? "boss/jpush/" : "student/jpush/";
        Map<String, Object> body = new HashMap<>();
        body.put("device_id", MyApplication.getDevice_code());
        ApiManager.getInstance().requestPost(this, url + uid, Object.class, body, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // VideoView
    ////////////////////////////////////////////////////////////////////////////////////////////////

    protected void postTextToDisplay(final String tag, final int statusCode, final String responseMsg, final String successText, final String failText) {
        // Despite the name, nothing is shown on screen: the block is only logged, on the UI
        // thread. A statusCode of 0 selects successText and any other value selects failText, so
        // hangUp with code 0 logs the tag, the code, the message and then the success text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();
                sb.append("-------------------\n");
                sb.append("[" + tag + "]");
                sb.append(" statusCode = " + statusCode);
                sb.append(" responseMsg = " + responseMsg + "\n");
                if (statusCode == 0) {
                    sb.append(successText);
                } else {
                    sb.append(failText);
                }
                sb.append("\n-------------------\n");
                Utility.log(sb.toString());
            }
        });
    }

    protected void startVideoCall(String username) {
        // Shortcut for a video call. startCall itself takes the media type, so audio calls use it
        // directly.
        startCall(username, JMSignalingMessage.MediaType.VIDEO);
    }

    protected void startCall(String username, final JMSignalingMessage.MediaType mediaType) {
        // Two asynchronous steps: the username is first resolved to a UserInfo, then the call goes
        // to a one-element list holding that user. When the lookup yields no user, the same
        // failure text is logged whatever the code.
        JMessageClient.getUserInfo(username, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                Utility.log("get user info complete. code = " + responseCode + " msg = " + responseMessage);
                if (userInfo != null) {
                    JMRtcClient.getInstance().call(Collections.singletonList(userInfo), mediaType, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            Utility.log("call send complete . code = " + responseCode + " msg = " + responseMessage);
                            postTextToDisplay("startCall", responseCode, responseMessage, "发起通话成功,等待对方响应", "发起失败");
                        }
                    });
                } else {
                    postTextToDisplay("startCall", responseCode, responseMessage, "发起失败", "发起失败");
                }
            }
        });
    }

    /**
     * 邀请用户参与音视频通话
     */
    protected void inviteUser(String username) {
        // Same two-step pattern as startCall, but invite takes no media type and only the invite
        // outcome is logged.
        JMessageClient.getUserInfo(username, new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                Utility.log("get user info complete. code = " + responseCode + " msg = " + responseMessage);
                if (userInfo != null) {
                    JMRtcClient.getInstance().invite(Collections.singletonList(userInfo), new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            Utility.log("invite send complete . code = " + responseCode + " msg = " + responseMessage);
                            postTextToDisplay("inviteUser", responseCode, responseMessage, "邀请用户成功，等待对方响应", "邀请失败");
                        }
                    });
                } else {
                    postTextToDisplay("inviteUser", responseCode, responseMessage, "邀请用户失败", "邀请用户失败");
                }
            }
        });
    }

    /**
     * 同意通话
     */
    protected void acceptCall() {
        // accept takes no user; it acts on the client's own call state, and its outcome is only
        // logged.
        JMRtcClient.getInstance().accept(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                Utility.log("accept call!. code = " + responseCode + " msg = " + responseMessage);
                postTextToDisplay("accceptCall", responseCode, responseMessage, "接听电话成功", "接听失败");
            }
        });
    }

    /**
     * 拒绝通话
     */
    protected void refuseCall() {
        JMRtcClient.getInstance().refuse(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // The toast shows only when the SDK reports success (code 0).
                if (responseCode == 0) {
                    shortToast("已拒绝");
                }
                Utility.log("refuse call!. code = " + responseCode + " msg = " + responseMessage);
                postTextToDisplay("refuseCall", responseCode, responseMessage, "拒听电话成功", "拒听失败");
            }
        });
    }

    protected void hangUp() {
        // The default form shows no toast; hangUp(true) adds the 已挂断 toast.
        hangUp(false);
    }

    /**
     * 挂断通话
     */
    protected void hangUp(final boolean isInitiative) {
        JMRtcClient.getInstance().hangup(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Unlike refuseCall, this toast depends only on the flag, not on responseCode, so
                // it appears even when hangup fails.
                if (isInitiative) {
                    shortToast("已挂断");
                }
                Utility.log("hangup call!. code = " + responseCode + " msg = " + responseMessage);
                postTextToDisplay("hangUp", responseCode, responseMessage, "挂断成功", "挂断失败");
            }
        });
    }

    /**
     * 验证VIP状态，并应约
     *
     * @param isBoss
     * @param boss_id
     * @param student_id
     */
    public void acceptInterviewBeforeCheck(final boolean isBoss, final long boss_id, final long student_id) {
        // Checks VIP status first and sends the acceptance only for a VIP. A null status counts as
        // non-VIP and leads to the dialog instead.
        checkVipStatus(boss_id, student_id, new OnVIPStatusCallback() {
            @Override
            public void onVIPStatusCallback(UserVIPInfo userVIPInfo) {
                if (userVIPInfo != null && userVIPInfo.isVIP()) {
                    acceptInterview(isBoss, boss_id, student_id);
                } else {
                    String msg;
                    if (isBoss) {
                        // The string resource is formatted with the action's name, and the boss
                        // and student sides get different templates.
                        msg = getResources().getString(R.string.text_boss_vip_tip, "应约视频面试");
                    } else {
                        msg = getResources().getString(R.string.text_stu_vip_tip, "接受视频面试");
                    }
                    Utility.showCommonDialog(BaseActivity.this, "", msg, "确定", null);
                }
            }
        });
    }

    /**
     * 应约
     */
    private void acceptInterview(final boolean isBoss, long boss_id, long student_id) {
        Map<String, Object> map = new HashMap<>();
        String url;
        // The caller's own id goes in the URL and the other side's id in the body. For example,
        // isBoss true, boss 7 and student 9 post to boss/interview/accept/7 with student_id 9.
        if (isBoss) {
            url = "boss/interview/accept/" + boss_id;
            map.put("student_id", student_id);
        } else {
            url = "student/interview/accept/" + student_id;
            map.put("boss_id", boss_id);
        }
        ApiManager.getInstance().requestPost(this, url, Object.class, map, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object o) {
                if (isBoss) {
                    longToast(R.string.text_boss_invite_tip);
                } else {
                    longToast(R.string.text_stu_invite_tip);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }
        });
    }

    /**
     * 验证VIP状态
     *
     * @param boss_id
     * @param student_id
     * @param callback
     */
    public void checkVipStatus(long boss_id, long student_id, final OnVIPStatusCallback callback) {
        String url;
        // The endpoint is chosen by the logged-in role from Utility.isBossLogin, not by any isBoss
        // argument, so only the matching id is used. For example, with a boss logged in and
        // boss_id 7 the request is boss/is_vip/7, and student_id is ignored.
        if (Utility.isBossLogin(this)) {
            url = "boss/is_vip/" + boss_id;
        } else {
            url = "student/is_vip/" + student_id;
        }
        // On a failed request the error is shown and the callback does not run.
        ApiManager.getInstance().requestGet(this, url, UserVIPInfo.class, null, new SubscriberListener<UserVIPInfo>() {
            @Override
            public void onNext(UserVIPInfo userVIPInfo) {
                // The status is forwarded as received, possibly null, and every caller in this
                // class treats null as non-VIP.
                if (callback != null) {
                    callback.onVIPStatusCallback(userVIPInfo);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }
        });
    }

    /**
     * 验证VIP状态，并发送面试邀请
     *
     * @param boss_id
     * @param student_id
     */
    public void inviteInterviewBeforeCheck(final long boss_id, final long student_id) {
        checkVipStatus(boss_id, student_id, new OnVIPStatusCallback() {
            @Override
            public void onVIPStatusCallback(UserVIPInfo userVIPInfo) {
                // Only a VIP sends the invite. The message always uses the boss template, since
                // inviting is a boss action here.
                if (userVIPInfo != null && userVIPInfo.isVIP()) {
                    inviteInterview(boss_id, student_id);
                } else {
                    String msg = getResources().getString(R.string.text_boss_vip_tip, "发送面试邀请");
                    Utility.showCommonDialog(BaseActivity.this, "", msg, "确定", null);
                }
            }
        });
    }

    /**
     * 发送面试邀请
     *
     * @param boss_id
     * @param student_id
     */
    private void inviteInterview(long boss_id, long student_id) {
        // Always posts to the boss endpoint, with boss_id in the path and student_id in the body.
        Map<String, Object> map = new HashMap<>();
        map.put("student_id", student_id);
        ApiManager.getInstance().requestPost(this, "boss/interview_invite/" + boss_id, Object.class, map, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object o) {
                shortToast("发送成功");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }
        });
    }

    /**
     * 验证VIP状态，并投递简历
     *
     * @param boss_id
     * @param student_id
     * @param job_id
     */
    public void postResumeBeforeCheck(final long boss_id, final long student_id, final long job_id) {
        checkVipStatus(boss_id, student_id, new OnVIPStatusCallback() {
            @Override
            public void onVIPStatusCallback(UserVIPInfo userVIPInfo) {
                // Only a VIP sends the resume. The message always uses the student template, since
                // posting a resume is a student action here.
                if (userVIPInfo != null && userVIPInfo.isVIP()) {
                    postResume(boss_id, student_id, job_id);
                } else {
                    String msg = getResources().getString(R.string.text_stu_vip_tip, "发送简历");
                    Utility.showCommonDialog(BaseActivity.this, "", msg, "确定", null);
                }
            }
        });
    }

    /**
     * 投递简历
     *
     * @param boss_id
     * @param student_id
     * @param job_id
     */
    private void postResume(long boss_id, long student_id, long job_id) {
        // The student id appears in both the path and the body, next to the boss id and the job
        // id.
        Map<String, Object> map = new HashMap<>();
        map.put("boss_id", boss_id);
        map.put("job_id", job_id);
        map.put("student_id", student_id);
        ApiManager.getInstance().requestPost(this, "student/post_resume/" + student_id, Object.class, map, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object o) {
                shortToast("发送成功");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }
        });
    }

    /**
     * Package-private callback for checkVipStatus; its argument may be null.
     */
    interface OnVIPStatusCallback {
        void onVIPStatusCallback(UserVIPInfo VIPInfo);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 文件
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public interface UploadListener {
        /**
         * Receives the server path from UploadInfo.getPath(). It is not called for a null
         * response.
         */
        void onResponse(String url);

        /**
         * Called after the base class has already shown its failure toast.
         */
        void onError(ApiException e);
    }
}
