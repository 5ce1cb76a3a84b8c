/*
 * Asks for every given permission at once; the answer reaches the activity's
 * onRequestPermissionsResult with REQUEST_CODE_PERMISSION for callers to match.
 */
package com.mellerio.zhimian.util;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * 类描述：系统相关工具
 */
public class AndroidUtils {
    public static final int REQUEST_CODE_PERMISSION = 10204;

    /**
     * 申请尚未授予的权限
     */
    public static void requestPermission(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSION);
    }
}
