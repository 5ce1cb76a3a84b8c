package cn.jpush.im.android.api.model;

/**
 * Stand-in for the JMessage SDK's user (not served by any registry): an account of the
 * in-process IM stand-in.
 */
public class UserInfo {
    private final long userID;
    private final String userName;

    public UserInfo(long userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }

    public long getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return "";
    }

    @Override
    public String toString() {
        return userName;
    }
}
