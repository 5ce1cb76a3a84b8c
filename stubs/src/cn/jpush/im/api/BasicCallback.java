package cn.jpush.im.api;

/**
 * Stand-in for the JMessage SDK's result callback (not served by any registry).
 * responseCode 0 is success.
 */
public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
