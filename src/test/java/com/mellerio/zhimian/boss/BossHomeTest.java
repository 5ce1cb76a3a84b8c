/*
 * Drives a logged-in recruiter's main screen against the server, checking its three tabs and the
 * screens they open. Each test starts from recruiterAndStudent, which builds server-side data
 * through call and then launches MainActivity, so the fields bossId, peerId, student and
 * studentName hold values only after that helper has run. tab finds a tab's fragment by type in
 * the activity's fragment manager. The tests then click views, wait with await for lists or text
 * that load asynchronously, and follow each launched screen with next. The paid case calls
 * useServerWithVipPaid before the helper, and from then on expects the member label and a
 * successful invite.
 */
package com.mellerio.zhimian.boss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerio.zhimian.AppStart;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.ServerTest;
import com.mellerio.zhimian.activity.AddJobDescActivity;
import com.mellerio.zhimian.activity.EnterpriseDetailActivity;
import com.mellerio.zhimian.activity.EnterpriseVerifyActivity;
import com.mellerio.zhimian.activity.HelpActivity;
import com.mellerio.zhimian.activity.PhotosBrowserActivity;
import com.mellerio.zhimian.activity.LoginActivity;
import com.mellerio.zhimian.activity.MainActivity;
import com.mellerio.zhimian.activity.PublishSingleActivity;
import com.mellerio.zhimian.activity.RecruitActivity;
import com.mellerio.zhimian.activity.SearchStaffActivity;
import com.mellerio.zhimian.activity.SelectMajorActivity;
import com.mellerio.zhimian.activity.SelectSchoolActivity;
import com.mellerio.zhimian.activity.SimilarListActivity;
import com.mellerio.zhimian.activity.StuDetailActivity;
import com.mellerio.zhimian.activity.StuVideoInterviewActivity;
import com.mellerio.zhimian.activity.VideoInterviewActivity;
import com.mellerio.zhimian.entity.EnterpriseInfo;
import com.mellerio.zhimian.entity.PeerJobData;
import com.mellerio.zhimian.entity.StudentInfo;
import com.mellerio.zhimian.fragment.Tab00Fragment;
import com.mellerio.zhimian.fragment.Tab01Fragment;
import com.mellerio.zhimian.fragment.Tab02Fragment;
import com.mellerio.zhimian.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.mellerio.zhimian.boss.BossAccountTest.bossLoggedIn;
import static com.mellerio.zhimian.boss.BossAccountTest.certify;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in recruiter's home: tabs, resumes, search, company and student pages, interviews.
 */
@RunWith(RobolectricTestRunner.class)
public class BossHomeTest extends ServerTest {
    /**
     * Id from bossLoggedIn for the recruiter under test, used in server paths such as
     * boss/save_job and boss/interview/accept.
     */
    private long bossId;
    /**
     * Id of the second recruiter, from boss/login; the ecosystem test opens its company page to
     * check that the job icon is hidden there.
     */
    private long peerId;
    private StudentInfo student;
    /**
     * Built as 学生 plus the mobile from index 7 on, so list rows can be matched to this run's
     * student; for example, 13800001234 gives 学生1234.
     */
    private String studentName;

    /**
     * A verified recruiter with one job, logged in here; a student with a whole resume who posted
     * to that job; and a recruiter of the same trade with a job of its own.
     */
    private MainActivity recruiterAndStudent() throws Exception {
        // Every account, job and company name below is suffixed with this fresh mobile, which
        // keeps runs from matching each other's data.
        String mobile = newMobile();
        studentName = "学生" + mobile.substring(7);
        student = studentWithResume(studentName, mobile);
        String peer = "peer" + mobile;
        String peerMobile = newMobile();
        // The peer registers with trade 1 and a code from sentCode for its own mobile; the
        // register response is discarded by asking for Object.
        call(true, "boss/register", Object.class, "trade", "1", "account", peer, "password", "pw123456",
                "ensure_password", "pw123456", "mobile", peerMobile, "captcha", sentCode("boss", peerMobile));
        peerId = call(true, "boss/login", EnterpriseInfo.class, "account", peer, "password", "pw123456").getId();
        // The jobs parameter is a JSON array string holding one job, so the peer has a job of its
        // own.
        call(true, "boss/save_job/" + peerId, Object.class, "jobs", "[{\"name\":\"同行岗位" + mobile + "\",\"salary_cn\":\"5-8千\"}]");
        // Unlike the peer, which is only created through call, this recruiter is logged in through
        // bossLoggedIn.
        bossId = bossLoggedIn("home" + mobile);
        // The company name starts with 晨光科技, which the ecosystem test waits for on the company
        // page.
        certify((EnterpriseVerifyActivity) Robolectric.buildActivity(EnterpriseVerifyActivity.class).setup().get(), "晨光科技" + mobile);
        // The job name 开发 plus the mobile is unique, so the student search that follows finds this
        // job.
        call(true, "boss/save_job/" + bossId, Object.class, "jobs",
                "[{\"name\":\"开发" + mobile + "\",\"salary\":2,\"salary_cn\":\"3-5千\",\"major\":\"10111\",\"city\":\"1101\",\"city_cn\":\"北京\"}]");
        // Status 2 is stored before MainActivity is built at the end of this helper.
        Utility.setBossStatus(RuntimeEnvironment.getApplication(), 2);
        // Because the search term is the unique job name, the first result is taken as this
        // recruiter's job.
        PeerJobData jobs = call(false, "student/search_job", PeerJobData.class, "job", "开发" + mobile);
        // Posting the resume gives the recruiter exactly one received resume, which the home list
        // and the 收到简历：1 count rely on.
        call(true, "student/post_resume/" + student.getId(), Object.class, "boss_id", bossId,
                "job_id", jobs.getList().get(0).getId(), "student_id", student.getId());
        // MainActivity is built last, after all the server data exists.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The unchecked cast follows an isInstance check, so the fragment returned is of type T.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T tab(FragmentActivity main, Class<T> type) {
        // Returns the first fragment of the requested type; if no fragment matches, the test fails
        // with an AssertionError naming the class.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    private static List<String> texts(View view) {
        return AppStart.visibleTexts(view);
    }

    @Test
    public void homeTabShowsNewestResumeThatOpensWithItsUrlAndInviteNeedsVip() throws Exception {
        MainActivity main = recruiterAndStudent();
        final ListView list = (ListView) tab(main, Tab00Fragment.class).getView().findViewById(R.id.listView);
        // The adapter is set only after loading finishes, so rows are read once it exists.
        await(() -> list.getAdapter() != null);
        // Row 0 holds the newest resume, which must be the one this run's student just posted.
        View first = row(list, 0);
        assertEquals(studentName, ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        // The recruiter is not a member here, so tapping invite brings up an alert whose message
        // mentions 发送面试邀请.
        click(first.findViewById(R.id.tv_invite));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("发送面试邀请"));

        // Tapping the row itself opens the student's detail screen.
        click(first);
        StuDetailActivity detail = next(main, StuDetailActivity.class);
        final TextView name = (TextView) detail.findViewById(R.id.tv_name);
        await(() -> studentName.contentEquals(name.getText()));
        // rl_right copies the resume address; a toast confirms it, and the clip must end with
        // student/resume/ followed by the student's id.
        tap(detail, R.id.rl_right);
        assertEquals("简历地址已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("student/resume/" + student.getId()));
        // Tapping the first certificate's icon opens the photo browser with curImageUrl set to
        // cert-<id>.jpg; for example, id 57 gives cert-57.jpg.
        android.view.ViewGroup certificates = (android.view.ViewGroup) detail.findViewById(R.id.ll_list_content);
        click(certificates.getChildAt(0).findViewById(R.id.iv_icon));
        PhotosBrowserActivity browser = next(detail, PhotosBrowserActivity.class);
        assertEquals("cert-" + student.getId() + ".jpg", browser.getIntent().getStringExtra("curImageUrl"));
    }

    @Test
    public void searchByMajorAndSchoolFindsTheStudent() throws Exception {
        MainActivity main = recruiterAndStudent();
        click(tab(main, Tab00Fragment.class).getView().findViewById(R.id.tv_search));
        SearchStaffActivity search = next(main, SearchStaffActivity.class);
        // Searching before a major is chosen is refused with the 请选择专业 toast.
        tap(search, R.id.tv_search);
        assertEquals("请选择专业", ShadowToast.getTextOfLatestToast());
        tap(search, R.id.tv_major);
        // pickFirst takes the first entry in the picker's grid for the search screen; the school
        // is picked the same way below.
        pickFirst(search, next(search, SelectMajorActivity.class), R.id.gridview);
        tap(search, R.id.tv_school);
        pickFirst(search, next(search, SelectSchoolActivity.class), R.id.gridview);
        tap(search, R.id.tv_search);
        // The search results open in PublishSingleActivity.
        PublishSingleActivity result = next(search, PublishSingleActivity.class);
        final ListView list = (ListView) result.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Every item is scanned rather than only row 0, because other students with the same major
        // and school may be listed first; null items are skipped.
        boolean found = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            found |= item != null && studentName.equals(((com.mellerio.zhimian.entity.ResumeItem) item).getName());
        }
        assertTrue(found);
    }

    @Test
    public void ecosystemTabCountsAndOpensPeersResumesAndOwnCompany() throws Exception {
        MainActivity main = recruiterAndStudent();
        final View tab = tab(main, Tab01Fragment.class).getView();
        final TextView count = (TextView) tab.findViewById(R.id.tv_count);
        // Both counts arrive asynchronously: one received resume and one published job.
        await(() -> "收到简历：1".contentEquals(count.getText()));
        assertEquals("发布岗位：1", ((TextView) tab.findViewById(R.id.tv_publish)).getText().toString());

        click(tab.findViewById(R.id.tv_similar));
        SimilarListActivity similar = next(main, SimilarListActivity.class);
        final ListView peers = (ListView) similar.findViewById(R.id.listView);
        // The peer list is filled asynchronously; the test waits for more than one entry before
        // moving on.
        await(() -> peers.getAdapter() != null && peers.getAdapter().getCount() > 1);

        click(tab.findViewById(R.id.tv_class));
        RecruitActivity recruit = next(main, RecruitActivity.class);
        final ListView received = (ListView) recruit.findViewById(R.id.listView);
        await(() -> received.getAdapter() != null && received.getAdapter().getCount() > 1);
        // The received-resume list puts this run's student in row 0.
        assertEquals(studentName, ((TextView) row(received, 0).findViewById(R.id.tv_name)).getText().toString());

        click(tab.findViewById(R.id.tv_view));
        EnterpriseDetailActivity company = next(main, EnterpriseDetailActivity.class);
        final TextView name = (TextView) company.findViewById(R.id.tv_company);
        await(() -> name.getText().toString().startsWith("晨光科技"));
        // On its own company page the recruiter sees the job icon but not the salary icon; tapping
        // the job icon opens AddJobDescActivity.
        assertTrue(company.findViewById(R.id.iv_job).isShown());
        assertFalse(company.findViewById(R.id.iv_salary).isShown());
        tap(company, R.id.iv_job);
        next(company, AddJobDescActivity.class);
        // Opening the same screen with the peer's id in the id extra shows another company, where
        // the job icon is hidden.
        EnterpriseDetailActivity peer = Robolectric.buildActivity(EnterpriseDetailActivity.class,
                new Intent().putExtra("id", peerId)).setup().get();
        assertFalse(peer.findViewById(R.id.iv_job).isShown());
    }

    @Test
    public void meTabShowsUnpaidStateInterviewsAndLogsOut() throws Exception {
        MainActivity main = recruiterAndStudent();
        // The recruiter accepts an interview with the student through the server, which gives the
        // video interview list its single waiting entry.
        call(true, "boss/interview/accept/" + bossId, Object.class, "student_id", student.getId());
        final View tab = tab(main, Tab02Fragment.class).getView();
        final TextView vip = (TextView) tab.findViewById(R.id.tv_vip);
        // Without payment the membership line reads as a non-member, and 我的消息 answers with a
        // dialog instead of opening a screen.
        await(() -> "您现在还不是会员~".contentEquals(vip.getText()));
        click(tab.findViewById(R.id.tv_my_message));
        assertEquals("「我的消息」仅对会员开放，请先开通会员。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(tab.findViewById(R.id.tv_video));
        VideoInterviewActivity interviews = next(main, VideoInterviewActivity.class);
        final ListView wait = (ListView) interviews.findViewById(R.id.lv_wait);
        await(() -> wait.getAdapter() != null && wait.getAdapter().getCount() == 1);

        // Confirming logout with the positive button finishes MainActivity, clears the recruiter
        // login and opens LoginActivity.
        click(tab.findViewById(R.id.tv_logout));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(main.isFinishing());
        assertTrue(!Utility.isBossLogin(main));
        next(main, LoginActivity.class);
    }

    @Test
    public void paidRecruiterInvitesAndAcceptsFromMessages() throws Exception {
        // This comes before recruiterAndStudent, so the data and screens built below use that
        // server.
        useServerWithVipPaid();
        MainActivity main = recruiterAndStudent();
        final ListView list = (ListView) tab(main, Tab00Fragment.class).getView().findViewById(R.id.listView);
        await(() -> list.getAdapter() != null);
        // A paid recruiter's invite is sent at once and confirmed with the 发送成功 toast.
        click(row(list, 0).findViewById(R.id.tv_invite));
        awaitToast("发送成功");

        final View me = tab(main, Tab02Fragment.class).getView();
        await(() -> "VIP会员".contentEquals(((TextView) me.findViewById(R.id.tv_vip)).getText()));
        click(me.findViewById(R.id.tv_my_message));
        // The messages screen has two lists: lv_top for received items and lv_bottom for
        // invitations sent, which holds the one invite made above.
        StuVideoInterviewActivity messages = next(main, StuVideoInterviewActivity.class);
        final ListView received = (ListView) messages.findViewById(R.id.lv_top);
        final ListView invited = (ListView) messages.findViewById(R.id.lv_bottom);
        await(() -> received.getAdapter() != null && invited.getAdapter() != null);
        assertEquals(1, invited.getAdapter().getCount());
        // Tapping tv_view on the received row shows the text_boss_invite_tip string as a toast.
        click(row(received, 0).findViewById(R.id.tv_view));
        awaitToast(main.getString(R.string.text_boss_invite_tip));
    }
}
