/*
 * Runs the student home screen: three tab fragments sit in a ViewPagerWithNoSlide, and the page
 * shown is chosen only through the rgTab radio group. Its check listener is the one place that
 * moves the pager, so EventBus strings, onNewIntent extras and activity results switch tabs by
 * checking a radio button and setting lastPos. Two seconds after creation the JMRtc engine is
 * started with jmRtcListener. That listener records the current session and keeps remote
 * SurfaceViews in surfaceViewCache. An incoming invite looks up the inviter and opens
 * JMRTCActivity for result 10088; when that returns, the engine is started again with the same
 * listener.
 */
package com.mellerio.zhimian.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.fragment.Tab00Fragment;
import com.mellerio.zhimian.fragment.Tab01Fragment;
import com.mellerio.zhimian.fragment.Tab02Fragment;
import com.mellerio.zhimian.util.AndroidUtils;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.viewpager.ViewPagerWithNoSlide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 学生端主页面
 */

public class StuMainActivity extends BaseActivity {

    /**
     * Created in onChildCreate and kept for the activity's lifetime, so its cached tab fragments
     * live as long as the activity does.
     */
    private ViewPagerAdapter adapter;

    /**
     * Package-private so StuMainActivity_ViewBinding can assign them from the layout. They are
     * null before that binding runs and after it unbinds.
     */
    RadioButton rb00;
    RadioButton rb01;
    RadioButton rb02;
    RadioGroup rgTab;
    ViewPagerWithNoSlide viewPager;

    /**
     * Index of the current tab, 0 to 2. Every tab change writes it, and onChildCreate uses it to
     * pick the first page.
     */
    private int lastPos = 0;

    /**
     * A value of 0 means no back press has been recorded yet. Once set, it is only ever
     * overwritten with a newer time.
     */
    private long lastClick = 0;    // 第一次点击的时间
    private static final long ALTERNATION_SECOND_TO_EXIT = 2 * 1000;    // 两秒之内两次点击，退出应用
    /**
     * Latest session reported by the engine callbacks. Disconnect and error reset it to null.
     */
    private JMRtcSession session;
    /**
     * Remote surfaces keyed by user ID. Filled on member join, an entry is dropped
     * when that member goes offline, and all are cleared on disconnect.
     */
    LongSparseArray<SurfaceView> surfaceViewCache = new LongSparseArray<>();
    /**
     * Read once, when the activity object is constructed.
     */
    UserInfo myinfo = JMessageClient.getMyInfo();
    /**
     * Becomes true only after AndroidUtils.requestPermission returns without throwing.
     */
    boolean requestPermissionSended = false;
    /**
     * Passed to initEngine both at startup and after the call screen returns, so every engine
     * start reports to this same object.
     */
    JMRtcListener jmRtcListener = new JMRtcListener() {

        @Override
        public void onEngineInitComplete(int errCode, String errDesc) {
            super.onEngineInitComplete(errCode, errDesc);
            Utility.log("音视频引擎初始化完成。 errCode = " + errCode + " err Desc = " + errDesc);
        }

        @Override
        public void onCallOutgoing(JMRtcSession session) {
            super.onCallOutgoing(session);
            Utility.log("=======onCallOutgoing invoked!. session = " + session);
            postTextToDisplay("=======onCallOutgoing", 0, "", "通话已播出 \nsession " + session.toString(), "");
            StuMainActivity.this.session = session;
        }

        @Override
        public void onCallInviteReceived(JMRtcSession session) {
            super.onCallInviteReceived(session);
            Utility.log("=======onCallInviteReceived invoked!. session = " + session);
            StuMainActivity.this.postTextToDisplay("=======onCallInviteReceived", 0, "", "收到通话邀请 \nsession " + session.toString(), "");
            // 取得邀请人信息后打开通话界面
            RequestCallback<UserInfo> callback = new RequestCallback<UserInfo>() {
                @Override
                public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                    // Without the inviter's info there is nobody to show, so no call screen opens.
                    if (userInfo == null) {
                        return;
                    }
                    Intent intent = new Intent(StuMainActivity.this, JMRTCActivity.class);
                    intent.putExtra("id", userInfo.getUserID());
                    intent.putExtra("type", VIDEO_TYPE_RECEIVED);
                    String nickname = userInfo.getNickname();
                    // An empty or null nickname falls back to the user name. For example, nickname
                    // "" with user name "s1001" sends "s1001".
                    intent.putExtra("nickname", TextUtils.isEmpty(nickname) ? userInfo.getUserName() : nickname);

                    // Request code 10088 is matched in onActivityResult, which restarts the engine
                    // when the call screen closes.
                    startActivityForResult(intent,10088);
                }
            };
            // The lookup is asynchronous: the session is stored right below, before the callback
            // opens any screen.
            session.getInviterUserInfo(callback);

            StuMainActivity.this.session = session;
        }

        @Override
        public void onCallOtherUserInvited(UserInfo from, List<UserInfo> inviteds, JMRtcSession session) {
            super.onCallOtherUserInvited(from, inviteds, session);
            Utility.log("=======onCallOtherUserInvited invoked!. session = " + session + " from user = " + from + " invited user = " + inviteds);
            StuMainActivity.this.postTextToDisplay("=======onCallOtherUserInvited", 0, "", "通话中有其他人被邀请" + "\ninviter =  " + from.getUserID() + "\ninvited user =  " + inviteds + "\nsession " + session.toString(), "");

            StuMainActivity.this.session = session;
        }

        @Override
        public void onCallConnected(JMRtcSession session, SurfaceView localSurfaceView) {
            super.onCallConnected(session, localSurfaceView);

        }

        @Override
        public void onCallMemberJoin(UserInfo invited, SurfaceView remoteSerfaceView) {
            super.onCallMemberJoin(invited, remoteSerfaceView);
            Utility.log("=======onCallMemberJoin invoked!. joined user  = " + invited + " remoteSerfaceView = " + remoteSerfaceView);
            postTextToDisplay("onCallMemberJoin", 0, "", "有其他人加入通话\njoinedUser = " + invited, "");
            // Width WRAP_CONTENT with weight 1 lets several remote views split the spare width
            // equally when placed in a horizontal LinearLayout.
            remoteSerfaceView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            // Keyed by user ID. LongSparseArray.append replaces the existing value for a known
            // key, so a member who rejoins keeps only the newest surface.
            surfaceViewCache.append(invited.getUserID(), remoteSerfaceView);
        }

        @Override
        public void onPermissionNotGranted(String[] permissions) {
            Utility.log("=======[onPermissionNotGranted] permission = " + permissions.length);
            try {
                // Any failure is only printed, and requestPermissionSended then keeps its previous
                // value.
                AndroidUtils.requestPermission(StuMainActivity.this, permissions);
                requestPermissionSended = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCallMemberOffline(final UserInfo leavedUserInfo, JMRtcClient.DisconnectReason reason) {
            super.onCallMemberOffline(leavedUserInfo, reason);
            // The removal is posted to the UI thread instead of being done inside the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Looks the user up first, so an ID that was never cached leaves the array
                    // untouched.
                    SurfaceView remove = surfaceViewCache.get(leavedUserInfo.getUserID());
                    if (remove != null) {
                        surfaceViewCache.remove(leavedUserInfo.getUserID());
                    }
                }
            });

        }


        @Override
        public void onCallDisconnected(JMRtcClient.DisconnectReason reason) {
            super.onCallDisconnected(reason);

            // Clearing is posted to the UI thread, while the session is set to null at once below.
            // Off the main thread, the session therefore becomes null before the cache empties.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    surfaceViewCache.clear();
                }
            });

            StuMainActivity.this.session = null;
        }

        @Override
        public void onCallError(int errCode, String errDesc) {
            super.onCallError(errCode, errDesc);
            // An error forgets the session but leaves surfaceViewCache as it is.
            StuMainActivity.this.session = null;

        }


        @Override
        public void onRemoteVideoMuted(UserInfo userInfo, boolean isMuted) {
            super.onRemoteVideoMuted(userInfo, isMuted);
            // Muting hides the member's view with GONE, so it takes no layout space; unmuting
            // shows it again. Users without a cached surface are ignored.
            SurfaceView surfaceView = surfaceViewCache.get(userInfo.getUserID());
            if (surfaceView != null) {
                surfaceView.setVisibility(isMuted ? View.GONE : View.VISIBLE);
            }

        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // Needed for onEvent to receive posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 pages on each side covers all three tabs, so once created no tab fragment
        // is torn down when the user switches away.
        viewPager.setOffscreenPageLimit(3);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown checked ID falls back to page 0.
                int pos = 0;
                if (checkedId == R.id.rb_00) {
                    pos = 0;
                } else if (checkedId == R.id.rb_01) {
                    pos = 1;
                } else if (checkedId == R.id.rb_02) {
                    pos = 2;
                }

                lastPos = pos;
                // Passing false jumps to the page without a scroll animation.
                viewPager.setCurrentItem(pos, false);
            }
        });

        // Shows page lastPos (0 on a fresh activity) but does not change which radio button is
        // checked.
        viewPager.setCurrentItem(lastPos, false);
        requestCityList(this);
        // 延迟两秒初始化音视频引擎
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                JMRtcClient.getInstance().initEngine(jmRtcListener);
            }
        },2000);

    }

    /**
     * Receives every object posted to the default bus. Only the two string constants act; checking
     * a radio button fires the tab listener, which moves the pager.
     */
    @Subscribe
    public void onEvent(Object info) {
        if (info instanceof String && "event_bus_message_go_home".equals(info.toString())) {
            lastPos = 0;
            rgTab.check(R.id.rb_00);
        } else if (info instanceof String && "event_bus_message_go_01".equals(info.toString())) {
            lastPos = 1;
            rgTab.check(R.id.rb_01);
        }
    }

    /**
     * Supplies exactly three pages. FragmentStatePagerAdapter asks getItem for a page whenever it
     * needs a fragment for that position.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Each tab fragment is created on first request and then reused, so repeated getItem calls
         * for a position return the same instance.
         */
        private Tab00Fragment tab00Fragment;
        private Tab01Fragment tab01Fragment;
        private Tab02Fragment tab02Fragment;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 2 return null; getCount keeps the pager within that range.
            Fragment fm = null;
            switch (position) {
                case 0: {
                    if (null == tab00Fragment) {
                        tab00Fragment = new Tab00Fragment();

                    }

                    fm = tab00Fragment;
                    break;
                }
                case 1: {
                    if (null == tab01Fragment) {
                        tab01Fragment = new Tab01Fragment();

                    }

                    fm = tab01Fragment;
                    break;
                }
                case 2: {
                    if (null == tab02Fragment) {
                        tab02Fragment = new Tab02Fragment();

                    }

                    fm = tab02Fragment;
                    break;
                }
            }

            return fm;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
            // rebuild pages. getItem then hands back the cached instances.
            return POSITION_NONE;
        }
    }

    /**
     * The first press, or a press more than 2000 ms after the last one, shows a toast and records
     * the time; a press within 2000 ms exits. Presses at 1000 and 2500 exit (gap 1500). Presses at
     * 1000 and 4000 only toast again, and the next press must then come before 6000.
     */
    @Override
    public void onBackPressed() {
        //退出程序
        if (lastClick == 0) {
            lastClick = System.currentTimeMillis();
            Utility.shortToast(this, R.string.text_double_click_exit);
        } else {
            if (System.currentTimeMillis() - lastClick < ALTERNATION_SECOND_TO_EXIT) {
                super.onBackPressed();
            } else {
                if (lastClick != 0) {
                    Utility.shortToast(this, R.string.text_double_click_exit);
                }

                lastClick = System.currentTimeMillis();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onChildCreate.
        EventBus.getDefault().unregister(this);
        // The engine keeps its listener, which holds this screen; it is set up again on the next start.
        JMRtcClient.getInstance().releaseEngine();
    }

    /**
     * Unregisters a LocalBroadcastManager receiver of this context; null is ignored.
     */
    public void stopCheckBroadCast(BroadcastReceiver broadcastReceiver) {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // A missing extra gives 0. The value is used as an index into the three radio IDs, so
            // it is expected to be 0, 1 or 2.
            int index = intent.getIntExtra("extra_home_index", 0);
            lastPos = index;
            rgTab.check(new int[]{R.id.rb_00, R.id.rb_01, R.id.rb_02}[index]);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 999 sends the user back to the first tab unless Utility.isBossLogin reports
        // true; resultCode is not checked.
        if (requestCode == 999 && !Utility.isBossLogin(this)) {
            lastPos = 0;
            rgTab.check(R.id.rb_00);
        }
        // The call screen opened from an invite has closed, whatever its result, so the engine is
        // started again with the same listener.
        if (requestCode == 10088) {
            JMRtcClient.getInstance().initEngine(jmRtcListener);
        }
    }
}
