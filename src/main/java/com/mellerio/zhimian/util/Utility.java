/*
 * Static helpers shared across the app, with no instance state. A large group keeps session data
 * in the one private SharedPreferences file named by SP: enterprise and student login records,
 * profiles and ecosystem data are stored as Gson JSON under fixed keys. Derived getters (token,
 * id, status, class id) read these records back and fall back to "", 0 or false when nothing is
 * saved. The generic put/get pair stores primitives natively and Base64-encodes strings, so such
 * values must be read back through get. Other groups cover gated logging, toasts, system intents,
 * date and duration text, image downsampling, version checks and chat login through
 * JMessageClient; loadAppVersion must run before getVersionCode or getVersionName return real
 * values.
 */
package com.mellerio.zhimian.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.mellerio.zhimian.activity.PhotoViewActivity;
import com.mellerio.zhimian.activity.PhotosBrowserActivity;
import com.mellerio.zhimian.entity.BossProfile;
import com.mellerio.zhimian.entity.EnterpriseInfo;
import com.mellerio.zhimian.entity.StuEcosystemData;
import com.mellerio.zhimian.entity.StuProfileInfo;
import com.mellerio.zhimian.entity.StudentInfo;
import com.mellerio.zhimian.view.EducationTimeDialog;
import com.mellerio.zhimian.view.LoginGuideDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Common toolkit class for some static methods.
 */

public class Utility {

    /**
     * Gates log(...), and through it LogTooLongE and the chat-login messages, plus the version
     * line in loadAppVersion; while false, all of these print nothing.
     */
    public static boolean showLog = false;
    //链接地址是否测试环境
    public static boolean debug = false;

    /**
     * The same pattern string is repeated literally in getFormatDate(long), so a change here does
     * not reach that method.
     */
    public static String dateFormatHMS = "yyyy-MM-dd HH:mm:ss";
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatHMS);
    /**
     * Date-only formatter used by parseDate. DateFormat.parse ignores text after the parsed part,
     * so a string that carries a time after the date parses to midnight of that day in the default
     * time zone.
     */
    private static SimpleDateFormat _dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Every persistence method in this class uses this single file, so logout and removeAll clear
     * the login records and all put values together.
     */
    public static String SP = "shared_preference";
    /**
     * FIRST_IN and SHOW_LOGIN_DIALOG are the only keys logout writes back after clearing, so after
     * a logout they read false rather than missing.
     */
    public static String FIRST_IN = "first_in";
    public static String SHOW_LOGIN_DIALOG = "show_login_dialog";

    /**
     * Cached by loadAppVersion. Until then versionName is null and versionCode is 0, and the
     * getters return exactly those values.
     */
    private static String versionName;//app当前版本名称
    private static int versionCode;//app版本号

    /**
     * debug picks the staging or the production host. Both addresses end in a slash, so callers
     * append relative paths directly.
     */
    public static String getBaseUrl() {
        return debug ? "https://stage.api.service.example/" : "https://api.service.example/";
    }

    /**
     * 企业是否登录
     *
     * @param context
     * @return
     */
    public static boolean isBossLogin(Context context) {

        // Logged in means a stored EnterpriseInfo whose token is non-empty; TextUtils.isEmpty also
        // treats a null token as logged out.
        return !TextUtils.isEmpty(getAccessToken(context));
    }

    /**
     * 学生是否登录
     *
     * @param context
     * @return
     */
    public static boolean isStuLogin(Context context) {

        // Same rule as isBossLogin, applied to the stored StudentInfo record.
        return !TextUtils.isEmpty(getStuAccessToken(context));
    }

    /**
     * 获取企业登录token
     *
     * @param context
     * @return
     */
    public static String getAccessToken(Context context) {
        // Gson returns null for the empty default string, so when nothing is saved, info is null
        // here and the "" fallback is used.
        EnterpriseInfo info = getEnterpriseInfo(context);
        if (info != null) {
            return info.getToken();
        } else {
            return "";
        }
    }

    /**
     * 获取学生登录token
     *
     * @param context
     * @return
     */
    public static String getStuAccessToken(Context context) {
        StudentInfo info = getStudentInfo(context);
        if (info != null) {
            return info.getToken();
        } else {
            return "";
        }
    }

    /**
     * 设置企业认证状态
     *
     * @param context
     * @param status
     */
    public static void setBossStatus(Context context, int status) {
        // Read-modify-write on a freshly deserialized copy; the status only sticks because the
        // whole record is saved again. With no saved record, nothing happens.
        EnterpriseInfo info = getEnterpriseInfo(context);
        if (info != null) {
            info.setStatus(status);
            setEnterpriseInfo(context, info);
        }
    }

    /**
     * 获取企业认证状态
     *
     * @param context
     * @return
     */
    public static int getBossStatus(Context context) {
        // Returns 0 when no enterprise record is saved, so callers cannot tell that case apart
        // from a stored status of 0.
        EnterpriseInfo info = getEnterpriseInfo(context);
        if (info != null) {
            return info.getStatus();
        } else {
            return 0;
        }
    }

    /**
     * 企业用户数据持久化
     *
     * @param context
     * @param info
     */
    public static void setEnterpriseInfo(Context context, EnterpriseInfo info) {
        // A null record is ignored, so it never erases an existing login; erasing goes through
        // logout, remove or removeAll.
        if (info == null)
            return;
        SharedPreferences share = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // map first, so an immediate getEnterpriseInfo already sees the new JSON.
        edit.putString("EnterpriseInfo", new Gson().toJson(info)).apply();
    }

    /**
     * 获取企业用户数据
     *
     * @param context
     * @return
     */
    public static EnterpriseInfo getEnterpriseInfo(Context context) {
        // Each call parses a new object; changing it has no effect on storage until it is passed
        // back to setEnterpriseInfo.
        SharedPreferences share = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        return new Gson().fromJson(share.getString("EnterpriseInfo", ""), EnterpriseInfo.class);
    }

    /**
     * 学生基本资料
     *
     * @param context
     * @param info
     */
    public static void setStuProfileInfo(Context context, StuProfileInfo info) {
        // Null is ignored, like the other setters, so an existing profile stays in place.
        if (info == null)
            return;
        SharedPreferences share = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("StuProfileInfo", new Gson().toJson(info)).apply();
    }

    /**
     * 获取学生基本资料
     *
     * @param context
     * @return
     */
    public static StuProfileInfo getStuProfileInfo(Context context) {
        SharedPreferences share = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        // Returns null when no profile has been saved.
        return new Gson().fromJson(share.getString("StuProfileInfo", ""), StuProfileInfo.class);
    }

    /**
     * 学生登录用户数据持久化
     *
     * @param context
     * @param info
     */
    public static void setStudentInfo(Context context, StudentInfo info) {
        // Stored under the same key that getStudentInfo reads; the token inside drives isStuLogin
        // and getStuAccessToken.
        if (info == null)
            return;
        SharedPreferences share = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("StudentInfo", new Gson().toJson(info)).apply();
    }

    /**
     * 学生ecosystem个人信息数据
     *
     * @param context
     * @param info
     */
    public static void setStuEcosystemData(Context context, StuEcosystemData info) {
        // Null is ignored; the saved record feeds getStuClassId and getStuDepartmentId.
        if (info == null)
            return;
        SharedPreferences share = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("StuEcosystemData", new Gson().toJson(info)).apply();
    }

    /**
     * 获取学生ecosystem个人信息数据
     *
     * @param context
     * @return
     */
    public static StuEcosystemData getStuEcosystemData(Context context) {
        SharedPreferences share = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        // Returns null when nothing is saved; the id getters below turn that into 0.
        return new Gson().fromJson(share.getString("StuEcosystemData", ""), StuEcosystemData.class);
    }

    /**
     * 获取学生班级ID
     *
     * @param context
     * @return
     */
    public static long getStuClassId(Context context) {
        // Returns 0 when no ecosystem data is saved, the same value as a stored class id of 0.
        StuEcosystemData data = getStuEcosystemData(context);
        if (data != null)
            return data.getClass_id();
        return 0;
    }

    /**
     * 获取学生专业ID
     *
     * @param context
     * @return
     */
    public static long getStuDepartmentId(Context context) {
        StuEcosystemData data = getStuEcosystemData(context);
        if (data != null)
            return data.getDepartment_id();
        return 0;
    }

    /**
     * 学生是否已认证
     *
     * @param context
     * @return
     */
    public static boolean isStudentVerify(Context context) {

        // Verification is read from hasProfile() on the stored StudentInfo; with no login record
        // the answer is false.
        StudentInfo info = getStudentInfo(context);
        if (info != null) {
            return info.hasProfile();
        } else {
            return false;
        }
    }

    /**
     * 设置学生已认证
     *
     * @param context
     */
    public static void setStudentVerify(Context context) {
        // Sets has_profile to 1 on a fresh copy and saves it again; with no student record,
        // nothing is written.
        StudentInfo info = getStudentInfo(context);
        if (info != null) {
            info.setHas_profile(1);
            setStudentInfo(context, info);
        }
    }

    /**
     * 获取学生登录用户数据
     *
     * @param context
     * @return
     */
    public static StudentInfo getStudentInfo(Context context) {
        SharedPreferences share = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        // Returns null when no student has logged in; all student getters above depend on this.
        return new Gson().fromJson(share.getString("StudentInfo", ""), StudentInfo.class);
    }

    /**
     * 获取企业登录ID
     *
     * @param context
     * @return
     */
    public static long getBossId(Context context) {
        // Returns 0 when no enterprise record is saved.
        EnterpriseInfo info = getEnterpriseInfo(context);
        if (info != null) {
            return info.getId();
        } else {
            return 0;
        }
    }

    /**
     * 获取学生登录ID
     *
     * @param context
     * @return
     */
    public static long getStuId(Context context) {
        // Returns 0 when no student record is saved.
        StudentInfo info = getStudentInfo(context);
        if (info != null) {
            return info.getId();
        } else {
            return 0;
        }
    }

    /**
     * 获取登录企业公司名称
     *
     * @param context
     * @return
     */
    public static String getBossCompany(Context context) {
        // Returns the record's account field, or "" when no enterprise record is saved.
        EnterpriseInfo info = getEnterpriseInfo(context);
        if (info != null) {
            return info.getAccount();
        } else {
            return "";
        }
    }

    /**
     * 企业端企业用户详细资料数据持久化
     *
     * @param context
     * @param info
     */
    public static void setBossProfile(Context context, BossProfile info) {
        if (info == null)
            return;
        SharedPreferences share = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        // Stored as JSON under its own key, so it is independent of the EnterpriseInfo login
        // record and cleared only by logout, remove or removeAll.
        edit.putString("BossProfile", new Gson().toJson(info)).apply();
    }

    /**
     * 获取企业端企业用户详细资料数据
     *
     * @param context
     * @return
     */
    public static BossProfile getBossProfile(Context context) {
        SharedPreferences share = context.getSharedPreferences(SP, Context.MODE_PRIVATE);
        // Returns null when no profile has been saved.
        return new Gson().fromJson(share.getString("BossProfile", ""), BossProfile.class);
    }

    /**
     * 注销登录
     *
     * @param activity
     */
    public static void logout(Context activity) {
        // The chat session is closed before the local data is wiped, while the account is still
        // the current one.
        JMessageClient.logout();

        SharedPreferences share = activity.getSharedPreferences(SP, Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = share.edit();

        // Within one Editor, clear() is applied before the puts no matter where it sits in the
        // chain. So every key goes, including both login records and all put values, and then the
        // two flags are written back as false in the same commit.
        edit.clear().putBoolean(FIRST_IN, false).putBoolean(SHOW_LOGIN_DIALOG, false).apply();
    }

    /**
     * 持久化
     *
     * @param context
     * @param key
     * @param value
     */
    public static void put(Context context, String key, Object value) {
        // Branches on the value's simple class name. Integer, Boolean, Float and Long use the
        // native setters. A String is Base64-encoded (URL_SAFE, NO_WRAP), and any other object is
        // first turned into JSON by JsonParser.bean2Json and then encoded the same way. For
        // example, put(ctx, "k", 5) stores an int, while put(ctx, "k", 5.0) is a Double and takes
        // the JSON branch. Any exception is printed and nothing is written.
        try {
            if (key == null)
                return;
            SharedPreferences share = context.getSharedPreferences(SP,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            // A null value is stored as an encoded empty String rather than removing the key.
            if (value == null)
                value = "";
            String ClassName = value.getClass().getSimpleName();
            if ("String".equals(ClassName))
                edit.putString(key,
                        Base64.encodeToString(((String) value).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
            else if ("Integer".equals(ClassName))
                edit.putInt(key, ((Integer) value).intValue());
            else if ("Boolean".equals(ClassName))
                edit.putBoolean(key, ((Boolean) value).booleanValue());
            else if ("Float".equals(ClassName))
                edit.putFloat(key, ((Float) value).floatValue());
            else if ("Long".equals(ClassName))
                edit.putLong(key, ((Long) value).longValue());
            else
                edit.putString(key, Base64.encodeToString(JsonParser.bean2Json(value).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP));
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry goes through put(context, key, value), which opens and applies its own editor, so
     * every value is stored Base64-encoded like a single String put. A null map writes nothing.
     */
    public static void put(Context context, Map<String, String> values) {
        try {
            SharedPreferences share = context.getSharedPreferences(SP,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            if (values != null) {
                for (String key : values.keySet()) {
                    String value = values.get(key);
                    put(context, key, value);
                }
            }
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences(SP,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        // Removes only this key from the shared file. Passing a record key such as "StudentInfo"
        // ends that login.
        edit.remove(key);
        edit.apply();
    }

    /**
     * Unlike logout, this leaves the chat session alone and does not write the two flags back, so
     * afterwards they read their callers' defaults.
     */
    public static void removeAll(Context context) throws Exception {
        SharedPreferences share = context.getSharedPreferences(SP,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.clear();
        edit.apply();
    }

    /**
     * 获取保存数据
     *
     * @param context
     * @param key
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defValue) {
        // The runtime class of defValue chooses the storage type: get(ctx, "k", 0) reads an int
        // and get(ctx, "k", 0L) reads a long. A null default reads as String. If the key was
        // stored with a different type, SharedPreferences throws ClassCastException.
        return (T) get(context, key, defValue != null ? defValue
                .getClass() : String.class, defValue);
    }

    /**
     * A null defValue always arrives here as String.class, so the unboxing casts in the numeric
     * branches never see null. Any class other than these five returns null, so objects stored
     * through put's JSON branch cannot be read back by this method.
     */
    @SuppressWarnings({"null", "unchecked"})
    private static <T> Object get(Context context, String key,
                                  @SuppressWarnings("rawtypes") Class clsz, T defValue) {
        SharedPreferences share = context.getSharedPreferences(SP,
                Context.MODE_PRIVATE);

        String clszName = clsz.getSimpleName();
        if ("String".equals(clszName)) {
            String ret = share.getString(key, "");

            // A missing key and an empty stored string both return defValue without decoding.
            if (TextUtils.isEmpty(ret)) {
                return defValue;
            }
            // Reverses put's encoding with the same flags. A value written raw by other code that
            // is not valid Base64 makes decode throw IllegalArgumentException.
            byte[] value = Base64.decode(ret, Base64.URL_SAFE | Base64.NO_WRAP);
            // Uses the default charset, the same one put used in getBytes().
            return new String(value);
        } else if ("Integer".equals(clszName)) {
            return share.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(clszName)) {
            return share.getBoolean(key, (Boolean) defValue);
        } else if ("Float".equals(clszName)) {
            return share.getFloat(key, (Float) defValue);
        } else if ("Long".equals(clszName)) {
            return share.getLong(key, (Long) defValue);
        }
        return null;
    }

    public static void log(String tag, String msg) {
        if (showLog) {
            Log.i(tag, msg);
        }
    }

    // log, default tag
    public static void log(String msg) {
        log("Log info", msg);
    }

    /**
     * A null context is skipped; a bad resource id throws Resources.NotFoundException to the
     * caller.
     */
    public static void log(Context context, int resourceId) {
        if (context != null) {
            log(context.getResources().getString(resourceId));
        }
    }

    public static void shortToast(Context context, int resourceId) {
        // A missing resource or a null context throws inside the try, and the exception is only
        // printed, so no toast appears.
        try {
            shortToast(context, context.getResources().getString(resourceId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short Toast message
     */
    public static void shortToast(Context context, String message) {
        // A null context or an empty message is dropped silently.
        if (context != null) {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void shortToastInMainThread(final Context context, int resourceId) {
        // The string is resolved on the calling thread, so context must not be null here; only the
        // toast itself is moved to the main thread.
        shortToastInMainThread(context, context.getResources().getString(resourceId));
    }

    public static void shortToastInMainThread(final Context context, final String message) {
        // Posting to the main looper lets background threads call this. The toast appears later,
        // and shortToast still drops an empty message.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shortToast(context, message);
            }
        });
    }

    /**
     * 复制文本内容
     *
     * @param context
     * @param content
     */
    public static void copyContent(Context context, String content) {
        // Empty or null content leaves the clipboard as it was.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null)
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
    }

    /**
     * 根据包名判断是否已安装apk
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean hasInstallApk(Context context, String packageName) {

        // True exactly when getInstallApk finds a match.
        boolean hasThisPackage = false;
        if (getInstallApk(context, packageName) != null) {
            hasThisPackage = true;
        }
        return hasThisPackage;
    }

    public static PackageInfo getInstallApk(Context context, String packageName) {

        // Linear scan over every package the system returns. Names are compared without regard to
        // case, and the first match wins.
        List<PackageInfo> pinfoList = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfoList.size(); i++) {
            if (pinfoList.get(i).packageName.equalsIgnoreCase(packageName))
                return pinfoList.get(i);
        }
        return null;
    }

    /**
     * 根据包名启动客户端
     *
     * @param packageName
     */
    public static void openByPackageName(Context context, String packageName) {
        try {
            if (Utility.hasInstallApk(context, packageName)) {
                PackageManager packageManager = context.getPackageManager();
                // getLaunchIntentForPackage gives null for a package without a launcher activity.
                // startActivity then throws, and the catch below only prints it.
                Intent resolveIntent = packageManager.getLaunchIntentForPackage(packageName);
                context.startActivity(resolveIntent);
            } else {
                Utility.shortToast(context, "请先安装");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 安装apk 应用
     *
     * @param file
     */
    public static void installApk(Context context, File file) {

        // Widens the file's permissions first so the system installer can read it; a missing file
        // skips this step and still reaches the intent.
        if (file.exists())
            chmod(file.getAbsolutePath());

        try {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT > 23) {
                Uri apkUri = FileProvider.getUriForFile(context, "com.mellerio.zhimian.fileprovider", file);
                //Granting Temporary Permissions to a URI
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // With no installer activity, or a file outside the FileProvider paths, the exception
            // is printed and nothing opens.
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 更改文件权限，linux 命令
     *
     * @param param
     */
    public static void chmod(String param) {
        String[] command = {"chmod", "777", param};
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            // start() launches chmod as a separate process and returns at once; this method does
            // not wait for it or read its exit status.
            builder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有网络
     *
     * @param context
     * @return
     */
    public static boolean hasNet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true whenever the system reports an active network object; the connection state
        // inside it is not read.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * Splits text into 4000-character chunks because logcat cuts long entries. For example, 9000
     * characters give three calls covering 0–4000, 4000–8000 and 8000–9000. Each chunk is trimmed,
     * so whitespace at chunk edges is lost. Nothing prints unless showLog is true, and a null
     * input raises an NPE that is caught.
     */
    public static void LogTooLongE(String tag, String sb) {
        try {
            sb = sb.trim();
            int index = 0;
            int maxLength = 4000;
            String sub;
            while (index < sb.length()) {
                if (sb.length() <= index + maxLength) {
                    sub = sb.substring(index);
                } else {
                    sub = sb.substring(index, index + maxLength);
                }

                index += maxLength;
                log(tag, sub.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接原文件格式化输出
     *
     * @param str
     * @return
     */
    public static String formatJson(String str) {
        try {
            if (str == null || "".equals(str))
                return "";
            str = unicode2GB(str);
            // Round-trips through default-charset bytes read back as UTF-8; on Android's usual
            // UTF-8 default, this leaves the text unchanged.
            str = new String(str.getBytes(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
        try {
            StringBuilder sb = new StringBuilder();
            // last holds the previous character so that an escaped comma (\,) gets no line break.
            char last = '\0';
            char current = '\0';
            int indent = 0;
            for (int i = 0; i < str.length(); i++) {
                last = current;
                current = str.charAt(i);
                switch (current) {
                    // Trace for {"a":[1,2]}: { gives a newline and one tab; [ gives a newline and
                    // two tabs; the comma after 1 gives a newline and two tabs; ] drops to one
                    // tab; } drops to none. The result is five indented lines ending in a lone }.
                    case '{':
                    case '[':
                        sb.append(current);
                        sb.append('\n');
                        indent++;
                        addIndentBlank(sb, indent);
                        break;
                    case '}':
                    case ']':
                        sb.append('\n');
                        // Unbalanced input can drive indent below zero; addIndentBlank then writes
                        // no tabs, and the formatting keeps going.
                        indent--;
                        addIndentBlank(sb, indent);
                        sb.append(current);
                        break;
                    case ',':
                        sb.append(current);
                        if (last != '\\') {
                            sb.append('\n');
                            addIndentBlank(sb, indent);
                        }
                        break;
                    default:
                        sb.append(current);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Replaces each backslash-u escape with the character its four hex digits name; all other
     * characters are copied unchanged. A null input gives null.
     */
    public static String unicode2GB(String string) {
        if (string == null) {
            return null;
        }
        try {
            StringBuffer sb = new StringBuffer();
            int length = string.length();
            for (int i = 0; i < length; i++) {
                char current = string.charAt(i);
                // \\uXXXX 转为对应字符，其余字符原样保留
                if (current == '\\' && i < length - 5
                        && (string.charAt(i + 1) == 'u' || string.charAt(i + 1) == 'U')) {
                    try {
                        sb.append((char) Integer.parseInt(string.substring(i + 2, i + 6), 16));
                        // Skips the u and the four hex digits; the loop's own i++ then moves past
                        // the last of them.
                        i += 5;
                    } catch (NumberFormatException e) {
                        // For non-hex digits only the backslash is kept here, and the scan resumes
                        // at the u, so the rest of the escape comes through unchanged.
                        sb.append(current);
                    }
                } else {
                    sb.append(current);
                }
            }
            return sb.toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 添加tab
     *
     * @param sb
     * @param indent
     */
    private static void addIndentBlank(StringBuilder sb, int indent) {
        try {

            // One tab per level; zero or a negative level adds nothing.
            for (int i = 0; i < indent; i++) {

                sb.append('\t');
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据手机的分辨率从 dp(像素密度) 的单位转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位转成为 dp(像素密度)
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same rounding: 100 px at density 3.0 gives 33.33 + 0.5, which
        // truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same as the Context overload, for callers that only hold Resources.
     */
    public static int px2dp(Resources res, float pxValue) {
        final float scale = res.getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Resources res, float spValue) {
        // scaledDensity includes the user's font-size setting, so the result follows that setting
        // as well as screen density.
        final float scale = res.getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Returns 32 lowercase hex characters from the MD5 of the default-charset bytes; null or empty
     * input gives "".
     */
    public static String md5(String beforeStr) {
        if (TextUtils.isEmpty(beforeStr)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] md5Bytes = md5.digest(beforeStr.getBytes());
            String v;
            String md5Result = "";
            for (byte md5Byte : md5Bytes) {
                // byte扩展成int时，高位拷贝符号位，造成误差，这里按位与进行重置，消息摘要就是二进制数据，比如图片二进制等等
                v = Integer.toHexString(md5Byte & 0xFF);
                // toHexString drops leading zeros, so single digits are padded. Byte 0x0A becomes
                // "a" and then "0a"; byte -1 masked with 0xFF becomes "ff".
                if (v.length() == 1) {
                    v = "0" + v;
                }
                md5Result += v;
            }
            return md5Result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 校验身份证
     *
     * @param idcard
     * @return
     */
    public static boolean isIdCardNumber(String idcard) {
        //身份证正则表达式(18位和15位组合)
        String Idcard1 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
        // Idcard1 matches the 15-digit form and Idcard2 the 18-digit form, whose last character
        // may be a digit or an uppercase X. Only the shape is checked; no checksum is computed.
        String Idcard2 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
        if (checkPattern(idcard, Idcard1) || checkPattern(idcard, Idcard2))
            return true;
        return false;
    }

    /**
     * 验证手机号
     *
     * @param phone
     * @return
     */
    public static boolean isPhoneNumber(String phone) {
        // Exactly eleven digits with a leading 1.
        return checkPattern(phone, "^1\\d{10}$");
    }

    /**
     * 验证邮箱
     *
     * @param email
     * @return
     */
    public static boolean isEmailAddress(String email) {
        // The local part may include CJK characters as well as ASCII; the domain needs at least
        // one dot-separated label after the first.
        return checkPattern(email, "^[A-Za-z0-9\\u4e00-\\u9fa5._%+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
    }

    /**
     * Check the other Pattern,mail_match rule can use this
     *
     * @param content
     * @param reg
     * @return true:符合  false:不符合
     */
    public static boolean checkPattern(String content, String reg) {
        // Empty content never matches, while an empty pattern accepts any non-empty content;
        // matches() must cover the whole string.
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        if (TextUtils.isEmpty(reg)) {
            return true;
        }

        return Pattern.compile(reg).matcher(content).matches();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens after compress has copied the pixels out; the caller must not draw
            // or reuse bmp once needRecycle is true.
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取可用内存大小
     *
     * @param context
     * @return M value
     */
    public static long getAvailMemory(Context context) {// 获取android当前可用内存大小

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // mi.availMem; 当前系统的可用内存
        return mi.availMem / (1024 * 1024);
    }

    public static void clearMemory(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        if (appProcessInfoList != null) {
            for (int i = 0; i < appProcessInfoList.size(); i++) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = appProcessInfoList.get(i);
                String[] pkgNameList = appProcessInfo.pkgList; // 获得运行在该进程里的所有应用程序包
                // A larger importance number means a less important process, so only processes
                // ranked below service level have their packages killed. Every package in such a
                // process is passed to killBackgroundProcesses.
                if (appProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {// 进程将被后台Kill掉
                    for (int j = 0; j < pkgNameList.length; j++) {
                        activityManager.killBackgroundProcesses(pkgNameList[j]);
                    }
                }
            }
        }
    }

    /**
     * 获取设备品牌
     *
     * @return
     */
    public static String getDeviceBrand() {

        return Build.BRAND;
    }

    /**
     * 获取系统版本号
     *
     * @return
     */
    public static String getSystemVersionName() {

        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统版本sdk
     *
     * @return
     */
    public static int getSystemVersionCode() {

        return Build.VERSION.SDK_INT;
    }

    /**
     * 获取app版本号
     *
     * @return
     */
    public static int getVersionCode() {

        return versionCode;
    }

    public static void loadAppVersion(Context context) {
        // Runs the lookup only while either value is still unset, so repeated calls cost nothing
        // once it has succeeded.
        if (versionName == null || versionCode <= 0) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    versionCode = packageInfo.versionCode;
                    if (showLog) {
                        Log.i("loadAppVersion", "app_version_Code:" + versionCode);
                    }
                    versionName = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取app当前版本名称
     *
     * @return
     */
    public static String getVersionName() {

        return versionName;
    }

    /**
     * 获取meta
     *
     * @param context
     * @param name
     * @return
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The key must exist in the manifest meta-data. Otherwise get returns null and
            // toString throws, and only NameNotFoundException is caught here.
            return appInfo.metaData.get(name).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 判断app是否在前台
     *
     * @param context
     * @return
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        // Only the process whose name equals the package name is checked, so other processes of
        // the same app never count as foreground.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把json数组string转成对象集合
     *
     * @param json
     * @return
     */
    public static <T> List<T> getListFromJSON(String json, Class<T[]> clazz) {

        // Input must begin with '[' exactly; leading whitespace or an object gives null.
        // Arrays.asList returns a fixed-size view, so add or remove on the result throws
        // UnsupportedOperationException.
        if (!TextUtils.isEmpty(json) && json.startsWith("[")) {
            //创建Gson类
            Gson gson = new Gson();
            //从String类型的json生成对象集合
            return Arrays.asList(gson.fromJson(json, clazz));
        }
        return null;
    }

    /**
     * 关掉软键盘
     *
     * @param context
     * @param mEditText
     */
    public static void closeKeyboard(Activity context, EditText mEditText) {
        try {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The call in the condition already hides the keyboard and returns true when it did; a
            // null view skips both calls.
            if (mEditText != null && imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0)) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开软键盘
     *
     * @param context
     * @param focusView 获取焦点的view
     */
    public static void openKeyboard(Activity context, EditText focusView) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The request is sent only while the input method reports an active view; SHOW_IMPLICIT
        // leaves the keyboard free to decline.
        if (imm.isActive()) {
            imm.showSoftInput(focusView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 检测是否有新版本
     *
     * @param latestVersion 最近版本
     * @param currentVer    当前版本
     * @return
     */
    public static boolean hasNewVersion(String latestVersion, String currentVer) {

        // Compares dot-separated parts as numbers, left to right; the first unequal part decides.
        // "1.10.0" against "1.9.3" gives true (10 > 9). "1.2.1" against "1.2" gives true once the
        // current version runs out of parts. "1.2" against "1.2.0" ends the loop and gives false.
        // Empty latestVersion gives false, and currentVer must not be null.
        if (!TextUtils.isEmpty(latestVersion)) {
            String[] latestVersionArr = latestVersion.split("\\.");
            String[] currentVersionArr = currentVer.split("\\.");

            int dotNum = currentVersionArr.length;

            for (int i = 0; i < latestVersionArr.length; i++) {
                if (dotNum <= i) {
                    return true;
                } else {
                    int latestDigit = getDigit(latestVersionArr[i]);
                    int oldDigit = getDigit(currentVersionArr[i]);
                    if (latestDigit > oldDigit) {
                        return true;
                    } else if (latestDigit < oldDigit) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检测是否有新版本
     *
     * @param context
     * @param latestVersion 最近版本
     * @return
     */
    public static boolean hasNewVersion(Context context, String latestVersion) {
        // Compares against the installed versionName read fresh, not against the cached value from
        // loadAppVersion.
        return hasNewVersion(latestVersion, getCurVersionName(context));

    }

    /**
     * 获取当前版本
     *
     * @return
     */
    public static String getCurVersionName(Context context) {

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getDigit(String str) {
        // Parts that are not all digits, such as "2-beta", count as 0. An all-digit part beyond
        // int range throws NumberFormatException to the caller.
        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
            return Integer.parseInt(str);
        } else {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    public static int getWindowWidth(Context context) {

        // Reads the default display's size in pixels on every call; nothing is cached.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    @SuppressWarnings("deprecation")
    public static int getWindowHeight(Context context) {

        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Existing margin params are changed in place, which needs requestLayout. Otherwise a new
        // MarginLayoutParams copies width and height, and setLayoutParams triggers layout. The
        // view must already have layout params, because the copy constructor reads them.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        } else {
            ViewGroup.MarginLayoutParams p = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
            p.setMargins(l, t, r, b);
            v.setLayoutParams(p);
        }
    }

    public static String getSmartVideoTime(long millis) {
        if (millis <= 0) {
            return "00:00";
        } else if ((millis / 1000) >= 212400) {
            return "59:59:59";
        }
        SimpleDateFormat formatter;
        // Under one hour the result is mm:ss; for example, 125000 ms gives "02:05". From one hour
        // on, the hours are put into the pattern as literal digits: 3725000 ms gives the pattern
        // "01:mm:ss" and the text "01:02:05".
        if (millis < 3600000) {
            formatter = new SimpleDateFormat("mm:ss");
        } else {
            // The hours are written as digits, so 25 hours show as 25 and not as 01.
            formatter = new SimpleDateFormat(String.format(Locale.US, "%02d", millis / 3600000) + ":mm:ss");
        }
        // A duration, not a time of day: formatted in UTC so the local offset adds nothing.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(millis);
    }

    public static String getCurrentDate(String pattern) {
        String formatDate = null;
        try {
            // Uses the device's default time zone; an invalid pattern raises
            // IllegalArgumentException, which is caught, and the method returns null.
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            GregorianCalendar gcDate = new GregorianCalendar();
            formatDate = formatter.format(gcDate.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatDate;
    }

    //毫秒转国内时间格式
    public static String getFormatDate(long dateLong) {
        return getFormatDate(dateLong, "yyyy-MM-dd HH:mm:ss");
    }

    //毫秒转指定的时间格式
    public static String getFormatDate(long dateLong, String pattern) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            // DateFormat.format accepts a Number as epoch milliseconds, so the boxed long needs no
            // Date wrapper; an invalid pattern gives "".
            return formatter.format(dateLong);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //国内时间格式str转毫秒
    public static long getDateFromStr(String dateStr) {
        return getDateFromStr(dateStr, "yyyy-MM-dd");
    }

    //指定时间格式str转毫秒
    public static long getDateFromStr(String dateStr, String pattern) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            // A null or unparsable string, or an invalid pattern, is printed and gives 0, the same
            // value as the epoch instant.
            return formatter.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 遍历获取本地已安装应用市场商店
     * 调用:	 Utility.launchAppDetail(activity,name);//跳转方式一: 直接跳转转时候弹窗里面会有各个应用商店
     * 或
     * Utility.getInstalledMarketPkgs(activity).get(Utility.getInstalledMarketPkgs(activity).size()-1); 跳转方式二: 直接根据指定的包名跳转
     *
     * @param context
     * @return
     */
    public static ArrayList<String> getInstalledMarketPkgs(Context context) {

        ArrayList<String> pkgs = new ArrayList<String>();
        if (context == null) {
            return pkgs;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        // Finds every activity that declares the app-market category; a package with several such
        // activities appears more than once, in the order PackageManager returns them.
        intent.addCategory("android.intent.category.APP_MARKET");
        PackageManager pManager = context.getPackageManager();
        List<ResolveInfo> resInfo = pManager.queryIntentActivities(intent, 0);
        if (resInfo == null || resInfo.size() == 0)
            return pkgs;

        for (int i = 0, count = resInfo.size(); i < count; i++) {
            String pkgName = "";
            try {
                pkgName = resInfo.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Entries whose package name could not be read are skipped rather than added as empty
            // strings.
            if (!TextUtils.isEmpty(pkgName)) {
                pkgs.add(pkgName);
            }
        }
        return pkgs;
    }

    /**
     * 打开应用市场，进入应用详情界面
     *
     * @param context
     * @param pkgName
     * @param marketPkgName
     */
    public static void launchAppDetail(Context context, String pkgName, String marketPkgName) {
        try {
            if (TextUtils.isEmpty(pkgName))
                return;
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A market package name limits the intent to that store; without one, the system
            // resolves or offers a chooser. NEW_TASK lets a non-Activity context start it. With no
            // store installed, ActivityNotFoundException is caught here.
            if (!TextUtils.isEmpty(marketPkgName))
                intent.setPackage(marketPkgName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchAppDetail(Context context, String pkgName) {
        try {
            // Unlike the three-argument overload, this does not check for an empty package name
            // and does not pin a store.
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统分享
     *
     * @param context
     * @param content
     */
    public static void openSystemShare(Context context, String content) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String type = Intent.EXTRA_TEXT;
        intent.putExtra(type, content);
        // The chooser is always shown, even when only one app can share text.
        context.startActivity(Intent.createChooser(intent, "分享给好友"));
    }

    /**
     * 打开浏览器
     *
     * @param context
     * @param url
     */
    public static void openExplore(Context context, String url) {

        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // No NEW_TASK flag is added, so the context must be an Activity. If no app handles the
        // URL, ActivityNotFoundException reaches the caller.
        context.startActivity(intent);
    }

    public static Bitmap getCompressBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, with no pixel memory allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inJustDecodeBounds = false;
        int ww = 480;
        int hh = 800;
        int scale = 1;
        int work = options.outWidth;
        int high = options.outHeight;
        // Only the longer side is compared with its limit: width against 480 for landscape, height
        // against 800 for portrait. Square images keep scale 1. For example, 4000x3000 gives
        // 4000/480 = 8.33, truncated to 8.
        if (work > high && work > ww) {
            scale = (int) ((float) options.outWidth / ww);
        } else if (work < high && high > hh) {
            scale = (int) ((float) options.outHeight / hh);
        }
        if (scale <= 0) {
            scale = 1;
        }
        // The decoder rounds inSampleSize down to a power of two, so 8 stays 8 while 3 decodes as
        // 2.
        options.inSampleSize = scale;

        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

        // An unreadable file decodes to null, and compressImage would then dereference it, so
        // filePath must name a readable image.
        bitmap = compressImage(bitmap);
        return bitmap;
    }

    public static Bitmap compressImage(Bitmap image) {
        //压缩图片
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts at full JPEG quality. The size test uses whole kilobytes, so anything up to 100
        // KB plus 1023 bytes stops the loop.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //调节取值压缩
        int options = 90;
        // Each pass clears the buffer and compresses again at the current quality, then lowers it
        // by 10. For example, 300 KB at 100 retries at 90 (say 180 KB) and at 80 (say 95 KB), then
        // stops.
        while (baos.toByteArray().length / 1024 > 100) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();          //重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;       //每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // Returns a new bitmap decoded from the final JPEG bytes; the input bitmap is neither
        // changed nor recycled.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    public static File scale(Context context, File oldFile) {
        String pictureSrc = oldFile.getPath();
        long length = oldFile.length();
        float s = 200;
        final float ONE_PIC_SIZE = 1024 * s;
        File tempFile = oldFile;
        // Files under 200 KB (204800 bytes) are returned unchanged. Larger ones are decoded
        // smaller and re-encoded as JPEG.
        if (length >= ONE_PIC_SIZE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pictureSrc, options);
            int height = options.outHeight;
            int width = options.outWidth;
            // Pixel count grows roughly with file size, so the per-side factor is the square root
            // of the size ratio. A 1843200-byte file gives ratio 9, factor 3, and inSampleSize
            // (int)(3 + 0.5) = 3, which the decoder rounds down to 2.
            double sampleRatio = Math.sqrt(length / ONE_PIC_SIZE);
            options.outHeight = (int) (height / sampleRatio);
            options.outWidth = (int) (width / sampleRatio);
            options.inSampleSize = (int) (sampleRatio + 0.5);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(pictureSrc, options);
            // A file that is no picture, or no cache file to write to, leaves the original to send.
            if (bitmap == null) {
                return oldFile;
            }
            Uri imageUri = createImageFile(context);
            if (imageUri == null) {
                return oldFile;
            }
            // The temporary file sits in the image cache directory and is returned in place of the
            // original; the original file is left untouched.
            tempFile = new File(imageUri.getPath());

            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                // Quality 81 sets the re-encode level. On IOException the trace is printed and
                // tempFile is still returned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 81, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The bitmap is freed once it has been written. If it is found already recycled, the
            // written file is copied to a second cache file, which is returned instead.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            } else {
                imageUri = createImageFile(context);
                File newFile = new File(imageUri.getPath());
                copyFileUsingFileChannels(tempFile, newFile);
                tempFile = newFile;

            }

        }
        return tempFile;
    }

    public static Uri createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile inserts a random part between this prefix and ".jpg", so two calls in the
        // same second do not collide.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File file = null;
        try {
            file = File.createTempFile(imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    new File(FileUtil.getImageCachePath(context))      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
            // Null here makes scale fall back to the original file.
            return null;
        }
        return Uri.fromFile(file);
    }

    public static void copyFileUsingFileChannels(File source, File dest) {
        try (FileChannel inputChannel = new FileInputStream(source).getChannel();
             FileChannel outputChannel = new FileOutputStream(dest).getChannel()) {
            // Copies from position 0 for the source's full size. Closing each channel in
            // try-with-resources also closes its stream, and on IOException dest may be left
            // partly written.
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得微信等即时聊天类的时间
     * 刚刚
     * 10分钟前
     * 1小时前
     * 今天
     * 昨天
     * 3天前
     *
     * @param date
     * @return
     */
    public static String getSmartTime(Date date) {
        return getSmartTime(date, "MM/dd/yyyy HH:mm");
    }

    public static String getSmartTime(String dateStr) {
        // parseDate keeps only the date part, so this overload measures from midnight of the given
        // day.
        return getSmartTime(parseDate(dateStr));
    }

    public static String getSmartTime(Date date, String format) {
        if (date == null) {
            return null;
        }

        // Elapsed whole minutes decide the first tier: under 5 gives "刚刚", and 5 to 59 gives
        // "N分钟前". A future date gives a negative count and so also "刚刚".
        long minute = (System.currentTimeMillis() - date.getTime()) / 60000l;
        if (minute <= 59) {
            if (minute < 5)
                return "刚刚";
            return minute + "分钟前";
        }

        // Reached only after 60 minutes or more, so hour is at least 1. For example, 200 minutes
        // gives "3小时前", up to 12 hours.
        long hour = (System.currentTimeMillis() - date.getTime()) / 3600000l;
        if (hour <= 12) {
            return hour + "小时前";
        }

        Date now = new Date();
        // Today's midnight in the default zone, made by formatting now with zeroed time fields and
        // parsing the result back.
        Date todayDate = Utility.parseDate(Utility.formatDateTime(now, "yyyy-MM-dd 00:00:00"));
        if (date.getTime() > todayDate.getTime()) {
            return formatDateTime(date, "今天 HH:mm");
        }
        // Yesterday's midnight is taken from the moment 24 hours ago with its time fields zeroed;
        // dates after it show "昨天 HH:mm".
        Date yesterDate = Utility.parseDate(formatDateTime(new Date(now.getTime() - 86400000l), "yyyy-MM-dd 00:00:00"));
        if (date.getTime() > yesterDate.getTime()) {
            return formatDateTime(date, "昨天 HH:mm");
        }

        // Whole 24-hour periods. Any date before yesterday's midnight is at least 24 hours old, so
        // day is at least 1 here; 7 and above fall through to the caller's format.
        long day = (System.currentTimeMillis() - date.getTime()) / 3600000l / 24;

        if (day < 7) {
            return day + "天前";
        }

        return formatDateTime(date, format);
    }

    public static String getSmartChatTime(Date date) {
        return getSmartChatTime(date, "MM/dd/yyyy HH:mm");
    }

    /**
     * Same ladder as getSmartTime, but "刚刚" lasts under one minute and there is no hours tier.
     * Anything older than an hour but still today shows "今天 HH:mm".
     */
    public static String getSmartChatTime(Date date, String format) {
        if (date == null) {
            return null;
        }

        long minute = (System.currentTimeMillis() - date.getTime()) / 60000l;
        if (minute <= 59) {
            if (minute < 1)
                return "刚刚";
            return minute + "分钟前";
        }


        Date now = new Date();
        Date todayDate = Utility.parseDate(Utility.formatDateTime(now, "yyyy-MM-dd 00:00:00"));
        if (date.getTime() > todayDate.getTime()) {
            return formatDateTime(date, "今天 HH:mm");
        }
        Date yesterDate = Utility.parseDate(Utility.formatDateTime(new Date(now.getTime() - 86400000l), "yyyy-MM-dd 00:00:00"));
        if (date.getTime() > yesterDate.getTime()) {
            return formatDateTime(date, "昨天 HH:mm");
        }

        long day = (System.currentTimeMillis() - date.getTime()) / 3600000l / 24;

        if (day < 7) {
            return day + "天前";
        }

        return formatDateTime(date, format);
    }

    public static String formatDateTime(Date date, String pattern) {
        if (date == null) {
            return null;
        }

        // A new formatter per call, in the default time zone; an invalid pattern throws
        // IllegalArgumentException to the caller.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    public static Date parseDate(String dateStr) {

        // A null string gives null; an unparsable one is printed and also gives null.
        if (dateStr == null) {
            return null;
        }
        Date date = null;
        try {
            date = _dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 判断文本输入框
     *
     * @param context
     * @param editTexts
     * @return
     */
    public static boolean checkInput(Context context, TextView... editTexts) {

        // Shows a toast for the first empty field.
        return checkInput(context, true, editTexts);
    }

    public static boolean checkInput(Context context, boolean showTips, TextView... editTexts) {

        // Stops at the first empty field and uses its hint as the toast text, so each checked
        // field needs a hint, since a null hint would throw. Whitespace counts as filled, and an
        // empty argument list returns true.
        for (TextView editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                if (showTips) {
                    Utility.shortToast(context, editText.getHint().toString());
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示对话框
     *
     * @param context
     * @param content
     * @param negative
     * @param positive
     */
    public static void showCommonDialog(Context context, String content, DialogInterface.OnClickListener negative, DialogInterface.OnClickListener positive) {
        // Fills in a default title and Cancel/Confirm labels.
        showCommonDialog(context, "温馨提示", content, "取消", "确认", negative, positive);
    }

    /**
     * 显示提示对话框
     *
     * @param context
     * @param comment
     * @param content
     * @param positive
     */
    public static void showCommonDialog(Context context, String comment, String content, String positive, DialogInterface.OnClickListener onClickListener) {
        // The empty negative label means only the positive button is added.
        showCommonDialog(context, comment, content, "", positive, null, onClickListener);
    }

    public static void showCommonDialog(Context context, String comment, String content, String negativeBtn, String positiveBtn,
                                        DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener positiveListener) {
        // Each part is set only when its text is non-empty. The builder shows the dialog at once,
        // and a button with a null listener still dismisses it.
        AlertDialog.Builder editBuilder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(comment))
            editBuilder.setTitle(comment);
        if (!TextUtils.isEmpty(content))
            editBuilder.setMessage(content);
        if (!TextUtils.isEmpty(positiveBtn))
            editBuilder.setPositiveButton(positiveBtn, positiveListener);
        if (!TextUtils.isEmpty(negativeBtn))
            editBuilder.setNegativeButton(negativeBtn, negativeListener);
        editBuilder.show();
    }

    /**
     * 获取极光账号
     *
     * @param memberId 用户或者企业用户id
     * @param isBoss   true 企业端用户
     * @return
     */
    public static String getJiguangAccount(long memberId, boolean isBoss) {
        // Uses the same account pattern as registerJiguang and loginJiguang; the three must stay
        // in step for chat ids to match.
        return (isBoss ? "zhimian_boss_" : "zhimian_student_") + memberId;
    }

    /**
     * 注册极光
     *
     * @param memberId 用户或者企业用户id
     * @param isBoss   true 企业端用户
     * @param callback
     */
    public static void registerJiguang(long memberId, boolean isBoss, BasicCallback callback) {
        // The account and password are both derived from the member id and side, so the same pair
        // can be rebuilt at login without storing it; the outcome goes to callback.
        String account = (isBoss ? "zhimian_boss_" : "zhimian_student_") + memberId;
        String password = "zhimian_" + memberId + "_password";
        log("======极光登录====== 账号：" + account);
        JMessageClient.register(account, password, callback);
    }

    /**
     * 登录极光
     *
     * @param memberId 用户或者企业用户id
     * @param isBoss   true 企业端用户
     */
    public static void loginJiguang(long memberId, boolean isBoss) {
        String account = (isBoss ? "zhimian_boss_" : "zhimian_student_") + memberId;
        String password = "zhimian_" + memberId + "_password";
        log("======极光登录====== 账号：" + account);
        // The login result is only logged; callers get no callback and cannot tell whether it
        // succeeded.
        JMessageClient.login(account, password, new RequestCallback<List<DeviceInfo>>() {
            @Override
            public void gotResult(int i, String s, List<DeviceInfo> deviceInfos) {
                log("======极光登录：code：" + i + ", result：" + s);
            }
        });
    }

    /**
     * 显示教育部详情对话框
     *
     * @param context
     * @param url     详细内容页面url
     */
    public static void showEducationDialog(Context context, String url) {
        EducationTimeDialog dialog = new EducationTimeDialog(context, url);
        // Cancelable, so the back key can close the dialog.
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 显示游客登录提示对话框
     *
     * @param context
     */
    public static void showLoginDialog(Context context) {
        LoginGuideDialog dialog = new LoginGuideDialog(context);
        // Cancelable, so the back key can close the dialog.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 使用第三方应用打开视频
     *
     * @param context
     * @param path    文件路径
     */
    public static void playVideo(Context context, String path) {
        // Paths that MediaFile.isVideoFileType rejects get a toast and no intent.
        if (!MediaFile.isVideoFileType(path)) {
            Utility.shortToast(context, "无效的视频地址");
            return;
        }
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        // No NEW_TASK flag, so the context must be an Activity; with no video player installed,
        // ActivityNotFoundException reaches the caller.
        context.startActivity(intent);
    }

    /**
     * 大图浏览
     *
     * @param context
     * @param path    图片网址
     */
    public static void viewPicture(Context context, String path) {
        // Same as photoView.
        photoView(context, path);
    }

    /**
     * 预览大图
     *
     * @param context
     * @param url     图片地址
     */
    public static void photoView(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("extra_photo_url", url);
        intent.setClass(context, PhotoViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * 大图浏览
     *
     * @param context
     * @param images  多张图片
     * @param curUrl  当前点击图片地址
     */
    public static void viewPictures(Context context, ArrayList<String> images, String curUrl) {
        // Same as photosView.
        photosView(context, images, curUrl);
    }

    /**
     * 预览大图
     *
     * @param context
     * @param images  图片列表
     * @param curUrl  当前选中的预览图片地址
     */
    public static void photosView(Context context, ArrayList<String> images, String curUrl) {
        Intent intent = new Intent();
        // The whole list and the tapped URL travel in the intent; curUrl marks which image
        // PhotosBrowserActivity receives as current.
        intent.putStringArrayListExtra("imageUrls", images);
        intent.putExtra("curImageUrl", curUrl);
        intent.setClass(context, PhotosBrowserActivity.class);
        context.startActivity(intent);
    }


    public static Bitmap getNetVideoBitmap(String videoUrl) {

        // Passing a headers map selects the setDataSource overload for network URLs; an empty map
        // sends no extra headers.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            // A URL the retriever rejects is printed and gives null; release in finally still runs
            // on every path, including after the frame has been returned.
            e.printStackTrace();
        } finally {
            // release() declares IOException from API 29 on.
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
