/*
 * Every event has an empty body, so a subclass overrides only the events it handles and the rest
 * are dropped.
 */
package cn.jiguang.jmrtc.api;

import android.view.SurfaceView;

import java.util.List;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * Stand-in for the JMRtc SDK's engine listener (not served by any registry): every event has an
 * empty default.
 */
public abstract class JMRtcListener {
    public void onEngineInitComplete(int errCode, String errDesc) {
    }

    public void onCallOutgoing(JMRtcSession session) {
    }

    public void onCallInviteReceived(JMRtcSession session) {
    }

    public void onCallOtherUserInvited(UserInfo from, List<UserInfo> invitedUsers, JMRtcSession session) {
    }

    public void onCallConnected(JMRtcSession session, SurfaceView localSurfaceView) {
    }

    public void onCallMemberJoin(UserInfo joinedUser, SurfaceView remoteSurfaceView) {
    }

    public void onPermissionNotGranted(String[] permissions) {
    }

    public void onCallMemberOffline(UserInfo leftUser, JMRtcClient.DisconnectReason reason) {
    }

    public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
    }

    public void onCallError(int errCode, String errDesc) {
    }

    public void onRemoteVideoMuted(UserInfo remoteUser, boolean isMuted) {
    }
}
