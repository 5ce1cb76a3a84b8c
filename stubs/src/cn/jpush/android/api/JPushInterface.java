package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush cloud push SDK (not served by any registry): it keeps the init state
 * and a registration id for this device; no push ever arrives.
 */
public class JPushInterface {
    private static boolean debugMode;
    private static String registrationId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        registrationId = context.getPackageName() + "-" + Long.toHexString(System.nanoTime());
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }
}
