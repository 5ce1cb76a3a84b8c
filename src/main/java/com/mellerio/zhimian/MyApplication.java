/*
 * Application subclass that, on start, publishes itself and its context through static fields,
 * opens the shared preferences named by Utility.SP, reads the channel name from manifest meta-data
 * and settles a device code. With READ_PHONE_STATE granted it takes the telephony device ID,
 * otherwise an MD5 of build, Android ID and MAC values. It then loads version info, initialises
 * ApiManager and starts JPush, in that order. The static fields stay null until onCreate has run.
 */
package com.mellerio.zhimian;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jpush.android.api.JPushInterface;

import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.util.Utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyApplication extends Application {

    public static MyApplication instance;
    //设备号
    public static String device_code;
    //应用分发的市场名称
    public static String app_channel_name;
    //存储的上下文
    public static Context context;
    // SharedPreferences
    private static SharedPreferences sp;
    //sim 运营商名称
    private String sim_operator_name;
    //电话管理器
    private TelephonyManager telephonyMgr;

    @Override
    public void onCreate() {
        super.onCreate();

        context = this;
        instance = this;
        sp = getSharedPreferences(Utility.SP, MODE_PRIVATE);
        app_channel_name = getChannelName("CHANNEL_NAME");
        //电话管理
        telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Both the permission and a non-null manager are needed; if either is missing the hashed
        // code is used and sim_operator_name stays null.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && telephonyMgr != null) {
            //获取设备号
            device_code = telephonyMgr.getDeviceId();
            sim_operator_name = getSimOperatorName();
        }
        else {
            device_code = getDeviceCode();
        }

        //获取AppVersion信息
        Utility.loadAppVersion(context);

        // 初始化api
        ApiManager.initApiManger(this);
        //初始化极光
        initJPush();
    }

    /**
     * Returns an empty string rather than null when onCreate has not set the code or the device ID
     * came back null; TextUtils.isEmpty treats null and an empty string alike.
     */
    public static String getDevice_code() {
        if (!TextUtils.isEmpty(device_code)) {
            return device_code;
        }
        return "";
    }

    /**
     * 初始化推送
     */
    private void initJPush() {
        JPushInterface.setDebugMode(false);    // 关闭调试日志
        JPushInterface.init(this);            // 初始化 JPush
    }

    /**
     * 得到设备的测试DeviceCode
     * 由设备信息、android_id、wifi mac 与蓝牙 mac 计算的 MD5
     *
     * @return
     */
    public String getDeviceCode() {
        // Hash input starts with 35 plus 13 single digits, one per Build field, each the field's
        // length mod 10; a BRAND of google (6 chars) adds 6 and a 12-char MODEL adds 2.
        StringBuilder sb = new StringBuilder();
        sb.append("35");
        sb.append(Build.BOARD.length() % 10);
        sb.append(Build.BRAND.length() % 10);
        sb.append(Build.CPU_ABI.length() % 10);
        sb.append(Build.DEVICE.length() % 10);
        sb.append(Build.DISPLAY.length() % 10);
        sb.append(Build.HOST.length() % 10);
        sb.append(Build.ID.length() % 10);
        sb.append(Build.MANUFACTURER.length() % 10);
        sb.append(Build.MODEL.length() % 10);
        sb.append(Build.PRODUCT.length() % 10);
        sb.append(Build.TAGS.length() % 10);
        sb.append(Build.TYPE.length() % 10);
        sb.append(Build.USER.length() % 10);  //13 digits

        // StringBuilder appends a null ANDROID_ID, or a null MAC below, as the text null, so a
        // hash still comes out.
        sb.append(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));

        String wifiMac = "";
        WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        if (null != wm) {
            WifiInfo wi = wm.getConnectionInfo();
            wifiMac = wi.getMacAddress();
        }

        sb.append(wifiMac);

        String bluetoothMac = "";
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        if (null != ba) {
            bluetoothMac = ba.getAddress();
        }

        sb.append(bluetoothMac);
        // If MD5 is unavailable the exception is only printed, md5 stays null and the method
        // returns an empty string.
        MessageDigest md5 = null;
        String md5_result = "";

        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (null != md5) {
            md5.update(sb.toString().getBytes(), 0, sb.toString().length());
            byte[] md = md5.digest();
            String strbuf = new String();
            // Turns the 16-byte digest into 32 hex characters: masking with 0xff gives each byte a
            // value of 0 to 255, and values up to 15 get a leading 0, so byte 0x0A becomes 0a,
            // then 0A after upper-casing.
            for (int i = 0; i < md.length; i++) {
                int temp = md[i] & 0xff;
                if (temp <= 15) {
                    strbuf += "0";
                }
                strbuf += Integer.toHexString(temp);
            }
            md5_result = strbuf.toUpperCase();
        }
        return md5_result;
    }


    /**
     * Maps the SIM's operator code to a carrier name for three known operators; a missing manager,
     * a SIM not in the ready state, a null code or any other code gives an empty string.
     */
    private String getSimOperatorName() {
        //sim 状态未就绪
        if (telephonyMgr == null || telephonyMgr.getSimState() != TelephonyManager.SIM_STATE_READY) {
            return "";
        }
        String simOperator = telephonyMgr.getSimOperator();
        if (simOperator != null) {
            switch (simOperator) {
                case "46000":
                case "46002":
                case "46007":
                    return "中国移动";
                case "46001":
                    return "中国联通";
                case "46003":
                    return "中国电信";
            }
        }
        return "";
    }


    /*
      * 获取应用的版本名字，比如1.0.0
      */
    private String getVersionName(Context context) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            // getPackageName()是你当前类的包名，0代表是获取版本信息;
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionName;
        }
        return "";
    }

    /**
     * 获取渠道名
     * @param channelKey  通过android:name="CHANNEL_NAME"来锁定meta_名字为CHANNEL_NAME的内容
     * @return  找不到包时返回空字符串
     */
    private String getChannelName(String channelKey) {
        String channelName = "";
        try {
            PackageManager packageManager = getPackageManager();
            //注意此处为ApplicationInfo 而不是 ActivityInfo,因为Mate是加在<application>里面的。所以需要看application的内容
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channelName = applicationInfo.metaData.getString(channelKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * Android calls onTerminate only in emulated processes, so on real devices this engine release
     * does not run.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        // 释放音视频通话引擎
        JMRtcClient.getInstance().releaseEngine();
    }


}
