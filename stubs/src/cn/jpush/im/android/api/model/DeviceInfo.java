package cn.jpush.im.android.api.model;

/**
 * Stand-in for the JMessage SDK's logged-in device record (not served by any registry).
 */
public class DeviceInfo {
}
