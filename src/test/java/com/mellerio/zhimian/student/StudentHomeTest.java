/*
 * Drives the student's main screen under Robolectric against a running backend. Each test first
 * calls studentWithInvite, which builds a recruiter with one job, a student with a resume and an
 * invite, logs the student in and opens StuMainActivity. The test then walks tabs and screens and
 * checks what they show against values the backend returns through call. The tab helper finds a
 * tab's view by fragment type. pullFromFirstRow fakes a drag that makes a list refresh. The fields
 * below are only filled by studentWithInvite, so every test calls it before reading them.
 */
package com.mellerio.zhimian.student;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.ServerTest;
import com.mellerio.zhimian.activity.AccountManageActivity;
import com.mellerio.zhimian.activity.CommentActivity;
import com.mellerio.zhimian.activity.JobDetailActivity;
import com.mellerio.zhimian.activity.LoginActivity;
import com.mellerio.zhimian.activity.SelectMajorActivity;
import com.mellerio.zhimian.activity.SelectTreatmentActivity;
import com.mellerio.zhimian.activity.StuClassDetailActivity;
import com.mellerio.zhimian.activity.StuDetailActivity;
import com.mellerio.zhimian.activity.StuMainActivity;
import com.mellerio.zhimian.activity.StuMyDepartmentActivity;
import com.mellerio.zhimian.activity.StuPostTopicActivity;
import com.mellerio.zhimian.activity.StuSearchJobActivity;
import com.mellerio.zhimian.activity.StuSearchResultActivity;
import com.mellerio.zhimian.activity.StuSignListActivity;
import com.mellerio.zhimian.activity.StuTopicDetailActivity;
import com.mellerio.zhimian.activity.StuVideoInterviewActivity;
import com.mellerio.zhimian.activity.VIPFeeActivity;
import com.mellerio.zhimian.entity.EnterpriseInfo;
import com.mellerio.zhimian.entity.InviteCodeData;
import com.mellerio.zhimian.entity.StuEcosystemData;
import com.mellerio.zhimian.entity.StudentInfo;
import com.mellerio.zhimian.fragment.Tab00Fragment;
import com.mellerio.zhimian.fragment.Tab01Fragment;
import com.mellerio.zhimian.fragment.Tab02Fragment;
import com.mellerio.zhimian.stubserver.StubServer;
import com.mellerio.zhimian.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A student with a profile: jobs, search, signing, department and classes, topics, me tab,
 * interviews.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentHomeTest extends ServerTest {
    /**
     * Set by studentWithInvite and read later in the same test, for example in the API checks of
     * the sign and topic flows.
     */
    private StudentInfo student;
    private long bossId;
    private String jobName;

    /** A recruiter with a job in Beijing for major 10111 who invited the student; the student is logged in here. */
    private StuMainActivity studentWithInvite() {
        // The job name and the recruiter account are both built from the mobile the student
        // registers with, so the search test can find the job by a name tied to this test's data.
        String mobile = newMobile();
        jobName = "岗位" + mobile;
        String account = "b" + mobile;
        String bossMobile = newMobile();
        call(true, "boss/register", Object.class, "trade", "1", "account", account, "password", "pw", "ensure_password", "pw",
                "mobile", bossMobile, "captcha", sentCode("boss", bossMobile));
        // The id from login keys both the job save and the interview invite below.
        bossId = call(true, "boss/login", EnterpriseInfo.class, "account", account, "password", "pw").getId();
        // One job saved as a JSON array. Its salary_cn text is what the newest-jobs test expects
        // on the detail screen, and its major, city and salary are the values the search test
        // filters on.
        call(true, "boss/save_job/" + bossId, Object.class, "jobs", "[{\"name\":\"" + jobName
                + "\",\"salary\":2,\"salary_cn\":\"3-5千\",\"major\":\"10111\",\"province\":\"11\",\"city\":\"1101\",\"city_cn\":\"北京\",\"address\":\"北京 北京\"}]");
        // The name given here is what the me tab test waits for in tv_stu_name.
        student = studentWithResume("王同学", mobile);
        // The invite needs the student's id, so it can only follow studentWithResume.
        call(true, "boss/interview_invite/" + bossId, Object.class, "student_id", student.getId());
        // The login result is stored before the activity is built, so StuMainActivity starts with
        // this student already logged in.
        Utility.setStudentInfo(RuntimeEnvironment.getApplication(), call(true, "student/login", StudentInfo.class,
                "mobile", mobile, "password", "pw123456"));
        return Robolectric.buildActivity(StuMainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> View tab(FragmentActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void newestJobsOpenTheJobWherePostingNeedsVip() {
        StuMainActivity main = studentWithInvite();
        final ListView list = (ListView) tab(main, Tab00Fragment.class).findViewById(R.id.listView);
        // Jobs load asynchronously, so the click waits until the list has an adapter.
        await(() -> list.getAdapter() != null);
        // Row 0 should be this test's job; the name check on the detail screen confirms it.
        list.performItemClick(null, 0, 0);
        JobDetailActivity job = next(main, JobDetailActivity.class);
        final TextView name = (TextView) job.findViewById(R.id.tv_name);
        await(() -> jobName.contentEquals(name.getText()));
        assertEquals("3-5千", ((TextView) job.findViewById(R.id.tv_salary)).getText().toString());
        // The student is not a member, so tapping post is expected to open a dialog about sending
        // the resume rather than post at once.
        tap(job, R.id.tv_post);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("发送简历"));
    }

    @Test
    public void searchByMajorSalaryAndCityFindsTheJob() {
        StuMainActivity main = studentWithInvite();
        click(tab(main, Tab00Fragment.class).findViewById(R.id.tv_search));
        StuSearchJobActivity search = next(main, StuSearchJobActivity.class);
        tap(search, R.id.tv_major);
        // Takes the first major in the grid and returns to the search screen.
        pickFirst(search, next(search, SelectMajorActivity.class), R.id.gridview);
        tap(search, R.id.tv_salary);
        SelectTreatmentActivity treatment = next(search, SelectTreatmentActivity.class);
        final GridView salary = (GridView) treatment.findViewById(R.id.gv_salary);
        await(() -> salary.getAdapter() != null && salary.getAdapter().getCount() > 0);
        // Picks salary position 1, and tv_right then confirms the choice.
        salary.performItemClick(null, 1, 1);
        tap(treatment, R.id.tv_right);
        // Robolectric does not hand an activity's result back to its caller, so the treatment
        // screen's result code and intent are delivered to search here by hand.
        shadowOf(search).receiveResult(treatment.getIntent(), shadowOf(treatment).getResultCode(), shadowOf(treatment).getResultIntent());
        pickCity(search);
        type(search, R.id.et_job, jobName);
        tap(search, R.id.tv_filter);
        StuSearchResultActivity result = next(search, StuSearchResultActivity.class);
        final ListView list = (ListView) result.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // The test's own job has to be the first result row, and clicking it must open its detail.
        assertEquals(jobName, ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        click(row(list, 0));
        next(result, JobDetailActivity.class);
    }

    @Test
    public void signsWithAnInterviewedCompanyAndCancels() throws Exception {
        // The server reads this property when it is constructed, so it is set only around that
        // call and cleared in finally. With 0 minutes an accepted interview counts as held at
        // once. Port 0 lets the system choose a free port.
        System.setProperty("zhimian.interview_minutes", "0");
        try {
            useServer(new StubServer(0));
        } finally {
            System.clearProperty("zhimian.interview_minutes");
        }
        StuMainActivity main = studentWithInvite();
        // Accepting the invite through the API makes the recruiter one the student has interviewed
        // with, which the sign list relies on.
        call(true, "student/interview/accept/" + student.getId(), Object.class, "boss_id", bossId);
        View tab = tab(main, Tab01Fragment.class);
        final TextView college = (TextView) tab.findViewById(R.id.tv_company);
        // tv_company on the department tab shows the student's college once the ecosystem data has
        // loaded.
        await(() -> "北京理工学院".contentEquals(college.getText()));
        assertTrue(college.isShown());
        assertTrue(tab.findViewById(R.id.tv_publish).isShown());
        click(tab.findViewById(R.id.tv_status_1));
        StuSignListActivity sign = next(main, StuSignListActivity.class);
        final ListView companies = (ListView) sign.findViewById(R.id.lv_top);
        // Exactly one company should be listed: the recruiter whose invite was just accepted.
        await(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 1);
        click(row(companies, 0).findViewById(R.id.tv_view));
        await(sign::isFinishing);
        // tv_view signs and closes the screen; the backend must now report status 1.
        assertEquals(1, call(false, "student/ecosystem/" + student.getId(), StuEcosystemData.class).getStatus());

        // A fresh main activity is built so that its department tab loads the new signed status
        // instead of the one cached before signing.
        final View mine = tab(Robolectric.buildActivity(StuMainActivity.class).setup().get(), Tab01Fragment.class);
        final TextView status = (TextView) mine.findViewById(R.id.tv_status_3);
        await(() -> "北京理工学院".contentEquals(((TextView) mine.findViewById(R.id.tv_company)).getText()));
        click(status);
        // The reset clears earlier toasts, so awaitToast can only match the toast that follows the
        // confirm.
        ShadowToast.reset();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        awaitToast("操作成功");
        // Confirming on tv_status_3 cancels the signing, which sets the status back to 0.
        assertEquals(0, call(false, "student/ecosystem/" + student.getId(), StuEcosystemData.class).getStatus());
    }

    @Test
    public void departmentClassesAndTopicsWithLikesAndComments() throws Exception {
        StuMainActivity main = studentWithInvite();
        View tab = tab(main, Tab01Fragment.class);
        final TextView department = (TextView) tab.findViewById(R.id.tv_sim);
        // The department name fills in only after the ecosystem call returns, so the test waits
        // for it before opening the classes screen.
        await(() -> "计算机系".contentEquals(department.getText()));
        click(tab.findViewById(R.id.tv_similar));
        StuMyDepartmentActivity classes = next(main, StuMyDepartmentActivity.class);
        final ListView list = (ListView) classes.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals("软件1班", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        click(row(list, 0).findViewById(R.id.rl_item));
        StuClassDetailActivity clazz = next(classes, StuClassDetailActivity.class);
        final TextView practice = (TextView) clazz.findViewById(R.id.tv_practice);
        await(() -> practice.getText().length() > 0);

        // rl_right on the department screen opens topic posting. The posted topic then shows in
        // that screen's list.
        tap(classes, R.id.rl_right);
        StuPostTopicActivity post = next(classes, StuPostTopicActivity.class);
        final ListView topics = (ListView) post.findViewById(R.id.listView);
        type(post, R.id.et_title, "实习经验分享");
        type(post, R.id.et_content, "大家的实习都在哪里？");
        tap(post, R.id.rl_right);
        // The list needs more than two entries before row 0 is taken as the new topic.
        await(() -> topics.getAdapter() != null && topics.getAdapter().getCount() > 2);
        click(row(topics, 0));
        StuTopicDetailActivity detail = next(post, StuTopicDetailActivity.class);
        final ListView comments = (ListView) detail.findViewById(R.id.listView);
        // The like counter is looked up inside the comment list, whose header carries the topic's
        // title and likes.
        final TextView good = (TextView) comments.findViewById(R.id.tv_good_count);
        await(() -> "实习经验分享".contentEquals(((TextView) comments.findViewById(R.id.tv_title)).getText()));
        click(good);
        // One like from this student moves the topic's counter from empty to 1.
        await(() -> "1".contentEquals(good.getText()));
        type(detail, R.id.et_comment, "在软件公司");
        tap(detail, R.id.tv_send);
        awaitToast("评论成功");
        await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 2);
        final TextView commentGood = (TextView) row(comments, 0).findViewById(R.id.tv_good_count);
        click(commentGood);
        await(() -> "1".contentEquals(commentGood.getText()));

        tap(detail, R.id.tv_comment_enter);
        CommentActivity comment = next(detail, CommentActivity.class);
        type(comment, R.id.et_comment, "我也想知道");
        tap(comment, R.id.tv_send);
        await(comment::isFinishing);
        // The comment screen's result is delivered to the detail screen by hand, with no intent,
        // so the detail screen reloads its comments.
        shadowOf(detail).receiveResult(comment.getIntent(), shadowOf(comment).getResultCode(), null);
        await(() -> comments.getAdapter().getCount() > 3);
        // A pull while the network is down shows the error; once it is back the next pull refreshes.
        useNoServer();
        pullFromFirstRow(comments);
        awaitToast("网络连接失败，请检查网络");
        pointAppAtServer();
        // topic_id is read by reflection from the detail activity, because only that activity
        // holds the id of the topic it shows.
        call(true, "student/feedback/save", Object.class, "topic_id", ReflectionHelpers.getField(detail, "topic_id"),
                "student_id", student.getId(), "content", "我在银行");
        pullFromFirstRow(comments);
        await(() -> comments.getAdapter().getCount() > 4);

        // Row 0 of the topic list was loaded before any like or comment, so it still reads 0 and 0
        // until the list is pulled.
        final TextView info = (TextView) row(topics, 0).findViewById(R.id.tv_info);
        assertTrue(info.getText().toString().endsWith("赞 0 评论 0"));
        pullFromFirstRow(topics);
        // After the pull it shows 1 like, from the tap above, and 3 comments: two sent from the
        // app and one added through the API.
        await(() -> ((TextView) row(topics, 0).findViewById(R.id.tv_info)).getText().toString().endsWith("赞 1 评论 3"));
    }

    /** A finger that presses the list's first row and pulls the list down. */
    private static void pullFromFirstRow(ListView list) {
        View first = row(list, 0);
        float x = first.getWidth() / 2f;
        float y = first.getTop() + first.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, MotionEvent.ACTION_MOVE, x, y + step * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 176, MotionEvent.ACTION_UP, x, y + 300, 0));
    }

    @Test
    public void meTabShowsInviteCodeResumeUnpaidTipsAndLogsOut() {
        StuMainActivity main = studentWithInvite();
        // rb_02 switches to the me tab, so that Tab02Fragment is attached before tab looks it up.
        tap(main, R.id.rb_02);
        final View tab = tab(main, Tab02Fragment.class);
        await(() -> "王同学".contentEquals(((TextView) tab.findViewById(R.id.tv_stu_name)).getText()));
        final TextView vip = (TextView) tab.findViewById(R.id.tv_vip);
        // The membership line is expected to show the not-yet-member text for a student who has
        // not paid.
        await(() -> "您现在还不是会员~".contentEquals(vip.getText()));
        click(tab.findViewById(R.id.tv_my_sign_vip));
        VIPFeeActivity fee = next(main, VIPFeeActivity.class);
        // The invite code is fetched from the backend and compared with the one the fee screen
        // shows.
        final String code = call(false, "student/invite_code/" + student.getId(), InviteCodeData.class).getInvite_code();
        await(() -> code.contentEquals(((TextView) fee.findViewById(R.id.tv_code)).getText()));

        click(tab.findViewById(R.id.tv_my_resume));
        StuDetailActivity resume = next(main, StuDetailActivity.class);
        await(() -> "王同学".contentEquals(((TextView) resume.findViewById(R.id.tv_name)).getText()));
        click(tab.findViewById(R.id.tv_my_edu_date));
        // Tapping the education date opens a dialog that shows the student's education end date.
        assertEquals("2023-06-30", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        click(tab.findViewById(R.id.tv_my_account_status));
        next(main, AccountManageActivity.class);

        click(tab.findViewById(R.id.tv_stu_my_message));
        // The message entry is expected to show an alert, not open a screen.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("我的消息"));
        click(tab.findViewById(R.id.tv_my_video));
        StuVideoInterviewActivity interviews = next(main, StuVideoInterviewActivity.class);
        final ListView wait = (ListView) interviews.findViewById(R.id.lv_top);
        await(() -> wait.getAdapter() != null);

        click(tab.findViewById(R.id.iv_setting));
        // Confirming the settings dialog logs out. After that the stored login is gone and the
        // login screen is started.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(!Utility.isStuLogin(main));
        next(main, LoginActivity.class);
    }
}
