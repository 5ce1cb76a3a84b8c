package cn.jpush.im.android.api.callback;

/**
 * Stand-in for the JMessage SDK's typed result callback (not served by any registry).
 */
public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
