package cn.jiguang.jmrtc.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * Stand-in for the JMRtc SDK's call session (not served by any registry): who invited whom, and
 * with which media.
 */
public class JMRtcSession {
    private final UserInfo inviter;
    private final JMSignalingMessage.MediaType mediaType;

    public JMRtcSession(UserInfo inviter, JMSignalingMessage.MediaType mediaType) {
        this.inviter = inviter;
        this.mediaType = mediaType;
    }

    public void getInviterUserInfo(RequestCallback<UserInfo> callback) {
        callback.gotResult(0, "Success", inviter);
    }

    @Override
    public String toString() {
        return "JMRtcSession{inviter=" + inviter + ", mediaType=" + mediaType + "}";
    }
}
