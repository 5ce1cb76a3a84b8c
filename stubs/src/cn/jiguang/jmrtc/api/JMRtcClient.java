package cn.jiguang.jmrtc.api;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMRtc cloud video-call SDK (not served by any registry): no media flows. It
 * keeps the engine's listener and one session, and reports each step of a call to the listener
 * at once; no other device exists, so nobody answers an outgoing call.
 */
public class JMRtcClient {
    public enum DisconnectReason {
        hangup, refuse, busy, offline
    }

    private static final JMRtcClient instance = new JMRtcClient();
    private JMRtcListener listener;
    private JMRtcSession session;

    public static JMRtcClient getInstance() {
        return instance;
    }

    public void initEngine(JMRtcListener listener) {
        this.listener = listener;
        listener.onEngineInitComplete(0, "Success");
    }

    public void releaseEngine() {
        listener = null;
        session = null;
    }

    public void call(List<UserInfo> users, JMSignalingMessage.MediaType mediaType, BasicCallback callback) {
        if (listener == null) {
            callback.gotResult(-1, "engine not initialized");
            return;
        }
        session = new JMRtcSession(JMessageClient.getMyInfo(), mediaType);
        callback.gotResult(0, "Success");
        listener.onCallOutgoing(session);
    }

    public void invite(List<UserInfo> users, BasicCallback callback) {
        if (session == null) {
            callback.gotResult(-1, "no call in progress");
            return;
        }
        callback.gotResult(0, "Success");
    }

    public void accept(BasicCallback callback) {
        if (session == null) {
            callback.gotResult(-1, "no call in progress");
            return;
        }
        callback.gotResult(0, "Success");
        listener.onCallConnected(session, null);
    }

    public void refuse(BasicCallback callback) {
        end(callback, DisconnectReason.refuse);
    }

    public void hangup(BasicCallback callback) {
        end(callback, DisconnectReason.hangup);
    }

    private void end(BasicCallback callback, DisconnectReason reason) {
        if (session == null) {
            callback.gotResult(-1, "no call in progress");
            return;
        }
        session = null;
        callback.gotResult(0, "Success");
        if (listener != null) {
            listener.onCallDisconnected(reason);
        }
    }
}
