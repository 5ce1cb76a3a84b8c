package cn.jpush.im.android.api;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMessage cloud IM SDK (not served by any registry): every call succeeds at
 * once; the logged-in account is kept in this process, and a user looked up by name gets the
 * number its name ends with as its id.
 */
public class JMessageClient {
    private static UserInfo myInfo;

    public static void register(String userName, String password, BasicCallback callback) {
        callback.gotResult(0, "Success");
    }

    public static void login(String userName, String password, RequestCallback<List<DeviceInfo>> callback) {
        myInfo = userOf(userName);
        callback.gotResult(0, "Success", new ArrayList<DeviceInfo>());
    }

    public static void logout() {
        myInfo = null;
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        callback.gotResult(0, "Success", userOf(userName));
    }

    private static UserInfo userOf(String userName) {
        String digits = userName.replaceAll("^.*?(\\d+)\\D*$", "$1");
        return new UserInfo(digits.matches("\\d+") ? Long.parseLong(digits) : 0, userName);
    }
}
