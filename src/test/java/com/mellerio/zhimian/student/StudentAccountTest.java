/*
 * Drives the student account screens against the server: registration, login, password reset and
 * the four-step profile wizard. The static login helper goes from LoginActivity to
 * StuLoginActivity and returns the screen the student ends up on. Tests use it both to read error
 * toasts and to check routing: a new account goes to StuNavigateActivity, while one with a full
 * resume goes to StuMainActivity. Accounts are created fresh with newMobile, either through the
 * screens or through call with a code from sentCode. The wizard test reads the saved profile back
 * from the server to check every step.
 */
package com.mellerio.zhimian.student;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.weigan.loopview.LoopView;

import com.mellerio.zhimian.PickedFiles;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.ServerTest;
import com.mellerio.zhimian.activity.CommonSelectActivity;
import com.mellerio.zhimian.activity.LoginActivity;
import com.mellerio.zhimian.activity.SelectSchoolActivity;
import com.mellerio.zhimian.activity.SelectTradeActivity;
import com.mellerio.zhimian.activity.SelectTreatmentActivity;
import com.mellerio.zhimian.activity.StuAddExpActivity;
import com.mellerio.zhimian.activity.StuAddInfoActivity;
import com.mellerio.zhimian.activity.StuLoginActivity;
import com.mellerio.zhimian.activity.StuMainActivity;
import com.mellerio.zhimian.activity.StuNavigateActivity;
import com.mellerio.zhimian.activity.StuRegistActivity;
import com.mellerio.zhimian.activity.StuResumeActivity;
import com.mellerio.zhimian.activity.StuSaveResumeActivity;
import com.mellerio.zhimian.activity.StuSearchJobActivity;
import com.mellerio.zhimian.entity.StuProfileInfo;
import com.mellerio.zhimian.entity.StudentInfo;
import com.mellerio.zhimian.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Student sign-up, login, password reset and the profile wizard.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentAccountTest extends ServerTest {

    /** Logs in through the login screens; returns the screen the student lands on, or the login screen on an error. */
    static Activity login(String mobile, String password) {
        // Toasts are cleared first so the wait below cannot be ended by a toast from an earlier
        // call.
        ShadowToast.reset();
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(entry, R.id.tv_login_student);
        final StuLoginActivity login = next(entry, StuLoginActivity.class);
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_password, password);
        tap(login, R.id.tv_login);
        // The wait ends when the login screen finishes, or when a toast other than 登录成功 appears;
        // so an error toast ends it without finishing, and 登录成功 alone does not.
        await(() -> login.isFinishing() || ShadowToast.shownToastCount() > 0 && !"登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Still open means an error, and the login screen is returned so the caller can read the
        // toast.
        if (!login.isFinishing()) {
            return login;
        }
        // The result code is forwarded to the entry screen with null data, and the entry screen
        // must then finish.
        shadowOf(entry).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        assertTrue(entry.isFinishing());
        // peekNextStartedActivity leaves the intent in place, so next can still take whichever of
        // the two screens was started.
        Intent started = shadowOf(login).peekNextStartedActivity();
        if (StuNavigateActivity.class.getName().equals(started.getComponent().getClassName())) {
            return next(login, StuNavigateActivity.class);
        }
        return next(login, StuMainActivity.class);
    }

    @Test
    public void registerWithSmsCodeAndInviteCodeLeadsToTheWizard() {
        String inviter = newMobile();
        StudentInfo friend = studentWithResume("邀请人", inviter);
        // A real invite code comes from an existing student, so both the valid and the invalid
        // case can be tried.
        String code = call(false, "student/invite_code/" + friend.getId(), com.mellerio.zhimian.entity.InviteCodeData.class).getInvite_code();
        String mobile = newMobile();
        StuRegistActivity regist = Robolectric.buildActivity(StuRegistActivity.class).setup().get();
        // A five-digit number fails the format check with a toast.
        type(regist, R.id.et_number, "12345");
        tap(regist, R.id.tv_submit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_number, mobile);
        tap(regist, R.id.tv_get_code);
        awaitToast("验证码已发送");
        type(regist, R.id.et_code, smsCode(mobile));
        type(regist, R.id.et_password, "abc123");
        // Passwords that do not match are refused before the invite code is checked.
        type(regist, R.id.et_password2, "abc124");
        tap(regist, R.id.tv_submit);
        assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_password2, "abc123");
        // Appending 0 makes the code one the server rejects as 邀请码无效.
        type(regist, R.id.et_invite, code + "0");
        tap(regist, R.id.tv_submit);
        awaitToast("邀请码无效");
        type(regist, R.id.et_invite, code);
        tap(regist, R.id.tv_submit);
        // On success the screen finishes with RESULT_OK, opens the wizard and leaves the student
        // logged in.
        await(regist::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());
        next(regist, StuNavigateActivity.class);
        assertTrue(Utility.isStuLogin(regist));
    }

    @Test
    public void loginGoesByProfileAndShowsErrors() {
        String mobile = newMobile();
        // The account is registered through call with no profile, so a successful login routes to
        // the wizard.
        call(true, "student/register", Object.class, "mobile", mobile, "password", "pw1", "ensure_password", "pw1", "captcha", sentCode("student", mobile));
        login(mobile, "");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        login(mobile, "bad");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(StuNavigateActivity.class, login(mobile, "pw1").getClass());

        String complete = newMobile();
        studentWithResume("完整", complete);
        // Logging out before the second login keeps the first account's session from carrying
        // over.
        Utility.logout(RuntimeEnvironment.getApplication());
        // pw123456 is the password this test uses for accounts made by studentWithResume; a full
        // resume routes to StuMainActivity.
        assertEquals(StuMainActivity.class, login(complete, "pw123456").getClass());
    }

    @Test
    public void passwordResetThenLoginWithTheNewPassword() {
        String mobile = newMobile();
        call(true, "student/register", Object.class, "mobile", mobile, "password", "old1", "ensure_password", "old1", "captcha", sentCode("student", mobile));
        StuLoginActivity login = Robolectric.buildActivity(StuLoginActivity.class).setup().get();
        // The forget link opens the registration screen for a reset: after a code is sent the code
        // field shows, and the invite field stays hidden.
        tap(login, R.id.tv_forget);
        StuRegistActivity reset = next(login, StuRegistActivity.class);
        type(reset, R.id.et_number, mobile);
        tap(reset, R.id.tv_get_code);
        awaitToast("验证码已发送");
        assertTrue(reset.findViewById(R.id.et_code).isShown());
        assertFalse(reset.findViewById(R.id.et_invite).isShown());
        // Appending 0 to the sent code makes it wrong, and the server answers 验证码错误.
        type(reset, R.id.et_code, smsCode(mobile) + "0");
        type(reset, R.id.et_password, "new1");
        type(reset, R.id.et_password2, "new1");
        tap(reset, R.id.tv_submit);
        awaitToast("验证码错误");
        type(reset, R.id.et_code, smsCode(mobile));
        tap(reset, R.id.tv_submit);
        await(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After the reset the old password is refused, and the new one routes to the wizard.
        login(mobile, "old1");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(StuNavigateActivity.class, login(mobile, "new1").getClass());
    }

    /** Without a network the wheels stay empty and 确定 confirms nothing; a pick the gallery has no file for is refused. */
    @Test
    public void wheelsWaitForTheCitiesAndAPickWithoutAFileIsRefused() throws Exception {
        // With no server, these four screens have nothing loaded, and tapping tv_sure must not
        // finish them.
        useNoServer();
        for (Class<? extends Activity> screen : Arrays.asList(StuAddInfoActivity.class, StuSaveResumeActivity.class,
                StuSearchJobActivity.class, SelectSchoolActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            tap(activity, R.id.tv_sure);
            assertFalse(activity.isFinishing());
        }
        StuAddInfoActivity info = Robolectric.buildActivity(StuAddInfoActivity.class).setup().get();
        // The city field stays empty, since no city data has arrived.
        assertEquals("", ((TextView) info.findViewById(R.id.tv_city)).getText().toString());
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(info, R.id.iv_icon);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // The picked Uri comes from PickedFiles.pickWithoutFile; the screen refuses it with the
        // 请选择图片 toast.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PickedFiles.pickWithoutFile()));
        assertTrue(ShadowToast.showedToast("请选择图片"));
    }

    @Test
    public void wizardSavesEveryStepAndLandsHomeThenAgainAfterLogin() throws Exception {
        String mobile = newMobile();
        call(true, "student/register", Object.class, "mobile", mobile, "password", "pw1", "ensure_password", "pw1", "captcha", sentCode("student", mobile));
        // The cast holds because a freshly registered account has no profile and lands on the
        // wizard.
        StuNavigateActivity navigate = (StuNavigateActivity) login(mobile, "pw1");
        long id = Utility.getStuId(navigate);
        tap(navigate, R.id.tv_start);

        final StuAddInfoActivity info = next(navigate, StuAddInfoActivity.class);
        // Moving on without an avatar is refused with 请上传头像.
        tap(info, R.id.tv_next);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        pickPicture(info, R.id.iv_icon, "face.jpg");
        // The avatar loads asynchronously; the test waits for the activity's icon field to be set.
        await(() -> ReflectionHelpers.getField(info, "icon") != null);
        type(info, R.id.et_name, "李同学");
        // Index 1 of the gender choices is read back below as 女.
        pickItem(info, R.id.tv_gender, 1);
        pickDate(info, R.id.tv_birthday);
        pickCityOnScreen(info);
        type(info, R.id.et_email, "li@example.com");
        tap(info, R.id.tv_department);
        // The department cannot be chosen before the school.
        assertEquals("请先选择学校", ShadowToast.getTextOfLatestToast());
        tap(info, R.id.tv_school);
        SelectSchoolActivity school = next(info, SelectSchoolActivity.class);
        final GridView colleges = (GridView) school.findViewById(R.id.gridview);
        // Before a province is chosen the grid lists two colleges.
        await(() -> colleges.getCount() == 2);
        tap(school, R.id.tv_province);
        assertShownWhole(school.findViewById(R.id.tv_sure));
        ((LoopView) school.findViewById(R.id.wheelProvince)).setCurrentPosition(1);
        // Wheel position 1 is 上海, and choosing it narrows the grid to one college, read back below
        // as 上海工程学院.
        tap(school, R.id.tv_sure);
        assertEquals("上海", ((TextView) school.findViewById(R.id.tv_province)).getText().toString());
        await(() -> colleges.getCount() == 1);
        pickFirst(info, school, R.id.gridview);
        tap(info, R.id.tv_department);
        pickFirst(info, next(info, CommonSelectActivity.class), R.id.gridview);
        tap(info, R.id.tv_major);
        pickFirst(info, next(info, CommonSelectActivity.class), R.id.gridview);
        tap(info, R.id.tv_class);
        pickFirst(info, next(info, CommonSelectActivity.class), R.id.gridview);
        type(info, R.id.et_number, "2020123");
        pickDate(info, R.id.tv_start);
        pickDate(info, R.id.tv_end);
        pickItem(info, R.id.tv_education, 1);
        tap(info, R.id.tv_next);
        awaitToast("保存成功");

        StuAddExpActivity exp = next(info, StuAddExpActivity.class);
        type(exp, R.id.et_role1, "学生会干事");
        pickDate(exp, R.id.tv_start1);
        pickDate(exp, R.id.tv_end1);
        tap(exp, R.id.cb_2);
        // Toasts are cleared so the next awaitToast cannot match the previous step's 保存成功.
        ShadowToast.reset();
        tap(exp, R.id.tv_next);
        awaitToast("保存成功");

        StuResumeActivity resume = next(exp, StuResumeActivity.class);
        type(resume, R.id.et_1, "校级一等奖学金");
        type(resume, R.id.et_3, "Java");
        type(resume, R.id.et_4, "图书管理系统");
        pickPicture(resume, R.id.iv_1, "cert1.jpg");
        pickPicture(resume, R.id.iv_2, "cert2.jpg");
        // Both certificate pictures must be held in local_images before saving; the profile later
        // reports two certificates.
        await(() -> ((java.util.Map<?, ?>) ReflectionHelpers.getField(resume, "local_images")).size() == 2);
        ShadowToast.reset();
        tap(resume, R.id.tv_next);
        awaitToast("保存成功");

        StuSaveResumeActivity expect = next(resume, StuSaveResumeActivity.class);
        pickItem(expect, R.id.tv_job_type, 0);
        pickCity(expect);
        tap(expect, R.id.tv_trade);
        pickFirst(expect, next(expect, SelectTradeActivity.class), R.id.gridview);
        tap(expect, R.id.tv_treatment);
        SelectTreatmentActivity treatment = next(expect, SelectTreatmentActivity.class);
        final android.widget.GridView salary = (android.widget.GridView) treatment.findViewById(R.id.gv_salary);
        await(() -> salary.getAdapter() != null && salary.getAdapter().getCount() > 0);
        // The salary item at position 2 is read back below as 5-8千.
        salary.performItemClick(null, 2, 2);
        tap(treatment, R.id.tv_right);
        // The treatment screen's result is forwarded to the expectation screen by hand.
        shadowOf(expect).receiveResult(treatment.getIntent(), shadowOf(treatment).getResultCode(), shadowOf(treatment).getResultIntent());
        type(expect, R.id.et_job, "后端开发");
        tap(expect, R.id.tv_next);
        await(expect::isFinishing);
        next(expect, StuMainActivity.class);
        // Finishing the last step opens StuMainActivity and marks the student as verified.
        assertTrue(Utility.isStudentVerify(expect));

        // The profile read back from the server must hold the values entered at each step.
        StuProfileInfo profile = call(false, "student/profile/" + id, StuProfileInfo.class);
        assertEquals("李同学", profile.getName());
        assertEquals("女", profile.getGender());
        assertEquals("上海工程学院", profile.getEducation().getCollege_cn());
        assertEquals("学生会干事", profile.getPractical_experience().get(0).getJob());
        assertEquals(2, profile.getResume().getCertificate().size());
        assertEquals("后端开发", profile.getExpect_job().getName());
        assertEquals("5-8千", profile.getExpect_job().getSalary_cn());

        // After logging out, the same account now has a full profile and routes straight to
        // StuMainActivity.
        Utility.logout(RuntimeEnvironment.getApplication());
        assertEquals(StuMainActivity.class, login(mobile, "pw1").getClass());
    }
}
