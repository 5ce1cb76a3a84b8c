/*
 * Checks the video-call screen from both sides, the WeChat pay result screen and push
 * registration. bossWithWaitingInterview uses call to create a recruiter and a student, has the
 * recruiter invite and the student accept, and then stores the recruiter with
 * Utility.setEnterpriseInfo, so screens built afterwards act as that recruiter. The incoming-call
 * test stores a student instead and feeds an invite directly to the listener held by the
 * JMRtcClient instance. The pay tests pass PayResp objects to WXPayEntryActivity and then read the
 * toasts and the account screen's state.
 */
package com.mellerio.zhimian.shared;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerio.zhimian.AppRegister;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.ServerTest;
import com.mellerio.zhimian.activity.AccountManageActivity;
import com.mellerio.zhimian.activity.JMRTCActivity;
import com.mellerio.zhimian.activity.StuMainActivity;
import com.mellerio.zhimian.activity.VideoInterviewActivity;
import com.mellerio.zhimian.entity.EnterpriseInfo;
import com.mellerio.zhimian.entity.StudentInfo;
import com.mellerio.zhimian.entity.UserVIPInfo;
import com.mellerio.zhimian.service.MyJPushService;
import com.mellerio.zhimian.stubserver.StubServer;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.jiguang.jmrtc.api.JMRtcClient;
import cn.jiguang.jmrtc.api.JMRtcListener;
import cn.jiguang.jmrtc.api.JMRtcSession;
import cn.jiguang.jmrtc.api.JMSignalingMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video-call screen, the WeChat pay result and push registration.
 */
@RunWith(RobolectricTestRunner.class)
public class CallPayPushTest extends ServerTest {

    /**
     * Returns the student's id, not the recruiter's; the student's mobile also serves as the
     * suffix of the recruiter account name.
     */
    private long bossWithWaitingInterview(String studentName) {
        String mobile = newMobile();
        String account = "call" + mobile;
        String bossMobile = newMobile();
        call(true, "boss/register", Object.class, "trade", "1", "account", account, "password", "pw", "ensure_password", "pw",
                "mobile", bossMobile, "captcha", sentCode("boss", bossMobile));
        EnterpriseInfo boss = call(true, "boss/login", EnterpriseInfo.class, "account", account, "password", "pw");
        StudentInfo student = studentWithResume(studentName, mobile);
        // The invite plus the student's acceptance leave exactly one waiting interview, the single
        // row the call test expects.
        call(true, "boss/interview_invite/" + boss.getId(), Object.class, "student_id", student.getId());
        call(true, "student/interview/accept/" + student.getId(), Object.class, "boss_id", boss.getId());
        // The recruiter is stored in the app after the server steps, so activities built
        // afterwards run as this recruiter.
        Utility.setEnterpriseInfo(RuntimeEnvironment.getApplication(), boss);
        return student.getId();
    }

    @Test
    public void recruiterCallsAStudentFromTheInterviewListAndHangsUp() {
        long studentId = bossWithWaitingInterview("赵同学");
        VideoInterviewActivity list = Robolectric.buildActivity(VideoInterviewActivity.class).setup().get();
        final ListView wait = (ListView) list.findViewById(R.id.lv_wait);
        await(() -> wait.getAdapter() != null && wait.getAdapter().getCount() == 1);
        // Tapping tv_view on the waiting row starts JMRTCActivity with the student's id in the id
        // extra and the student's name shown.
        click(row(wait, 0).findViewById(R.id.tv_view));
        JMRTCActivity call = next(list, JMRTCActivity.class);
        assertEquals(studentId, call.getIntent().getLongExtra("id", 0));
        assertEquals("赵同学", ((TextView) call.findViewById(R.id.tv_name)).getText().toString());
        final TextView status = (TextView) call.findViewById(R.id.tv_status);
        // The status text is set asynchronously, so the test waits for the calling message before
        // hanging up.
        await(() -> "正在呼叫，等待对方接听...".contentEquals(status.getText()));
        // Hanging up shows the 已挂断 toast and finishes the call screen.
        tap(call, R.id.tv_hangup);
        assertEquals("已挂断", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void studentsIncomingInviteOpensTheCallScreenToAnswer() {
        Utility.setStudentInfo(RuntimeEnvironment.getApplication(),
                studentWithResume("钱同学", newMobile()));
        StuMainActivity main = Robolectric.buildActivity(StuMainActivity.class).setup().get();
        // The main looper is advanced by three seconds of posted work before the listener is read
        // by reflection.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The video-call cloud delivers an invite to the engine's listener.
        JMRtcListener engine = ReflectionHelpers.getField(JMRtcClient.getInstance(), "listener");
        // The caller is given id 42 and name zhimian_boss_42; the call screen must carry 42 in its
        // id extra and show that name.
        engine.onCallInviteReceived(new JMRtcSession(new UserInfo(42, "zhimian_boss_42"), JMSignalingMessage.MediaType.VIDEO));
        ShadowLooper.idleMainLooper();
        JMRTCActivity call = next(main, JMRTCActivity.class);
        assertEquals(42, call.getIntent().getLongExtra("id", 0));
        assertEquals(10, call.getIntent().getIntExtra("type", 0));
        assertEquals("zhimian_boss_42", ((TextView) call.findViewById(R.id.tv_name)).getText().toString());
        // Refusing the call finishes the screen.
        tap(call, R.id.tv_refuse);
        assertTrue(call.isFinishing());
    }

    @Test
    public void purchaseReachesThePayRequestAndLeavesTheAccountUnpaid() {
        bossWithWaitingInterview("孙同学");
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        final TextView buy = (TextView) account.findViewById(R.id.tv_buy);
        // The price arrives asynchronously; String.valueOf(99.0) gives the text 99.0 that the test
        // waits for.
        await(() -> buy.getText().toString().contains(String.valueOf(99.0)));
        tap(account, R.id.tv_buy);
        tap(account, R.id.tv_wechat_pay);
        // The test treats the activity's api field being set as the sign that the pay request was
        // reached.
        await(() -> ReflectionHelpers.getField(account, "api") != null);
        // No pay result is delivered in this test, so the server still reports the account as not
        // a member.
        UserVIPInfo vip = call(false, "boss/is_vip/" + Utility.getBossId(account), UserVIPInfo.class);
        assertTrue(!vip.isVIP());
    }

    @Test
    public void payResultsReachTheAccountScreenWithTheirMessages() {
        bossWithWaitingInterview("周同学");
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        // Success comes last, so after the loop the latest toast is 支付成功 and the account screen
        // has finished; cancel and failure are checked inside the loop.
        for (int code : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_OK}) {
            PayResp resp = new PayResp();
            resp.errCode = code;
            // A new entry activity is built for each response, since each one finishes after
            // onResp.
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            entry.onResp(resp);
            assertTrue(entry.isFinishing());
            if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
            } else if (code == BaseResp.ErrCode.ERR_COMM) {
                assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            }
        }
        // Only a test hands the entry a success: the account screen then closes with RESULT_OK.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(account.isFinishing());
    }

    @Test
    public void pushIsInitialisedAndItsPartsAreRegistered() {
        // Push must already have produced a registration id for the application.
        assertNotNull(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()));
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // MyJPushService and a receiver for the WeChat refresh action must both be resolvable
        // through the package manager.
        assertNotNull(pm.resolveService(new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MyJPushService.class)), 0));
        assertTrue(!pm.queryBroadcastReceivers(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), 0).isEmpty());
        // AppRegister is given an empty intent; the test only requires that onReceive returns
        // without throwing.
        new AppRegister().onReceive(RuntimeEnvironment.getApplication(), new Intent());
    }
}
