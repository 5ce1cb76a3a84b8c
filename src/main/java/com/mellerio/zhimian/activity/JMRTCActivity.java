/*
 * Runs a one-to-one video call through the JMRtc SDK, either placing the call or answering an
 * incoming one, depending on the "type" entry. onChildCreate reads the peer id, the type and the
 * nickname. It shows accept and refuse buttons for a received call, or a hang-up button otherwise,
 * and initialises the engine with listener. An outgoing call starts only in onEngineInitComplete,
 * after the engine reports success. The listener's callbacks then update the status text, place
 * the local and remote video surfaces side by side, and close the screen on disconnect.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.Utility;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * 视频通话：type 9 为企业呼叫学生，type 10 为学生收到的邀请，可接听或拒绝
 */
public class JMRTCActivity extends BaseActivity implements View.OnClickListener {
    /**
     * type and id are read before initEngine is called, and the listener relies on both in
     * onEngineInitComplete.
     */
    private int type;
    private long id;
    private TextView tvStatus;
    private LinearLayout llVideo;

    private final JMRtcListener listener = new JMRtcListener() {
        @Override
        public void onEngineInitComplete(int errCode, String errDesc) {
            // Only an outgoing call starts here, and only with errCode 0. A received call waits
            // for the accept button instead.
            if (type == VIDEO_TYPE_CALL && errCode == 0) {
                startVideoCall(Utility.getJiguangAccount(id, false));
            }
        }

        @Override
        public void onCallOutgoing(JMRtcSession session) {
            showStatus("正在呼叫，等待对方接听...");
        }

        @Override
        public void onCallConnected(JMRtcSession session, SurfaceView localSurfaceView) {
            showStatus("通话中");
            addSurface(localSurfaceView);
        }

        @Override
        public void onCallMemberJoin(UserInfo joinedUser, SurfaceView remoteSurfaceView) {
            addSurface(remoteSurfaceView);
        }

        @Override
        public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
            // finish is posted with runOnUiThread, like every view change in these callbacks, so
            // it runs on the main thread whichever thread the SDK calls from.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @Override
        public void onCallError(int errCode, String errDesc) {
            showStatus("通话失败：" + errDesc);
        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_jmrtc;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        id = savedInstanceState.getLong("id");
        type = savedInstanceState.getInt("type");
        ((TextView) findViewById(R.id.tv_name)).setText(savedInstanceState.getString("nickname"));
        tvStatus = (TextView) findViewById(R.id.tv_status);
        llVideo = (LinearLayout) findViewById(R.id.ll_video);
        // A received call shows accept and refuse and hides hang-up; an outgoing call shows only
        // hang-up.
        boolean received = type == VIDEO_TYPE_RECEIVED;
        findViewById(R.id.tv_accept).setVisibility(received ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_refuse).setVisibility(received ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_hangup).setVisibility(received ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_accept).setOnClickListener(this);
        findViewById(R.id.tv_refuse).setOnClickListener(this);
        findViewById(R.id.tv_hangup).setOnClickListener(this);
        tvStatus.setText(received ? "邀请你进行视频面试" : "正在连接...");
        JMRtcClient.getInstance().initEngine(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_accept:
                // Accepting swaps the accept and refuse buttons for hang-up, so the same screen
                // serves the connected call.
                findViewById(R.id.tv_accept).setVisibility(View.GONE);
                findViewById(R.id.tv_refuse).setVisibility(View.GONE);
                findViewById(R.id.tv_hangup).setVisibility(View.VISIBLE);
                acceptCall();
                break;
            case R.id.tv_refuse:
                // Refusing and hanging up both close the screen right after the SDK call, without
                // waiting for onCallDisconnected.
                refuseCall();
                finish();
                break;
            case R.id.tv_hangup:
                hangUp(true);
                finish();
                break;
        }
    }

    private void showStatus(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvStatus.setText(status);
            }
        });
    }

    private void addSurface(final SurfaceView surfaceView) {
        // A null surface is ignored, so a callback without video adds nothing.
        if (surfaceView == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each surface gets width 0 and weight 1, so once the local and remote surfaces
                // are both added they split the row in half.
                llVideo.addView(surfaceView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        });
    }
}
