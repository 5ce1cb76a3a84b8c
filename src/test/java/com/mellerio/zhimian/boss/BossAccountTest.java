/*
 * Drives the recruiter screens against the stub server that ServerTest points the app at before
 * each test. Every test makes its own account from a fresh phone number, so tests share no server
 * state. Some steps build state directly through call, such as registering, logging in or saving
 * jobs, and others work the screens as a user would, typing and tapping. Each screen is built
 * separately, so results are handed back with receiveResult. After each step the test checks two
 * things: the boss status that Utility keeps on the device (0 after sign-up, 1 after verification,
 * 2 once jobs are saved), and the server's own record, read back through call.
 */
package com.mellerio.zhimian.boss;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.weigan.loopview.LoopView;

import com.mellerio.zhimian.PickedFiles;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.ServerTest;
import com.mellerio.zhimian.activity.AddJobDescActivity;
import com.mellerio.zhimian.activity.EnterpriseVerifyActivity;
import com.mellerio.zhimian.activity.LoginActivity;
import com.mellerio.zhimian.activity.LoginEnterpriseActivity;
import com.mellerio.zhimian.activity.MainActivity;
import com.mellerio.zhimian.activity.RegistEnterpriseActivity;
import com.mellerio.zhimian.activity.RegisterActivity;
import com.mellerio.zhimian.activity.SelectMajorActivity;
import com.mellerio.zhimian.activity.SelectTradeActivity;
import com.mellerio.zhimian.activity.SelectTreatmentActivity;
import com.mellerio.zhimian.activity.StuRegistActivity;
import com.mellerio.zhimian.entity.BossProfile;
import com.mellerio.zhimian.entity.EnterpriseInfo;
import com.mellerio.zhimian.entity.JobEntity;
import com.mellerio.zhimian.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recruiter sign-up, login, password reset, company verification and job descriptions.
 */
@RunWith(RobolectricTestRunner.class)
public class BossAccountTest extends ServerTest {

    /** A recruiter registered through the server and logged in on this device; returns its id. */
    static long bossLoggedIn(String account) {
        // sentCode asks the server for a sign-up code and reads it from the console output, so
        // registration can pass the real code.
        String mobile = newMobile();
        call(true, "boss/register", Object.class, "trade", "1", "account", account, "password", "pw123456",
                "ensure_password", "pw123456", "mobile", mobile, "captcha", sentCode("boss", mobile));
        EnterpriseInfo info = call(true, "boss/login", EnterpriseInfo.class, "account", account, "password", "pw123456");
        // Storing the login reply makes the device count as logged in for the screens built
        // afterwards.
        Utility.setEnterpriseInfo(RuntimeEnvironment.getApplication(), info);
        return info.getId();
    }

    /** Fills the verification form, with two licence pictures picked from the gallery, and submits it. */
    static void certify(EnterpriseVerifyActivity verify, String company) throws Exception {
        type(verify, R.id.et_company, company);
        type(verify, R.id.et_name, "张经理");
        type(verify, R.id.et_phone, "13500000000");
        type(verify, R.id.et_code, "91110000000000000X");
        // Besides choosing the first province and city, this checks that the field reads 北京 北京,
        // the address the server profile is later expected to hold.
        pickCityOnScreen(verify);
        // The slot id goes into the file name, so the two pictures are distinct files.
        for (int slot : new int[]{R.id.iv_1, R.id.iv_2}) {
            pickPicture(verify, slot, "licence" + slot + ".jpg");
            // Waits until the screen's sending field reads 0 again, so the next pick or the submit
            // starts only after the screen's work on this picture is done.
            await(() -> (Integer) ReflectionHelpers.getField(verify, "sending") == 0);
        }
        tap(verify, R.id.rl_right);
        // The submit answers asynchronously, so the screen finishing marks its success.
        await(verify::isFinishing);
    }

    @Test
    public void registerWithSmsCodeLeadsToVerification() {
        String mobile = newMobile();
        RegistEnterpriseActivity regist = Robolectric.buildActivity(RegistEnterpriseActivity.class).setup().get();
        tap(regist, R.id.tv_next);
        // Validation runs before any request, so the toast can be read right after the tap without
        // waiting.
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
        tap(regist, R.id.tv_trade);
        pickFirst(regist, next(regist, SelectTradeActivity.class), R.id.gridview);
        type(regist, R.id.et_account, "acct" + mobile);
        type(regist, R.id.et_password, "secret1");
        // Mismatched passwords must block the step before any request is made.
        type(regist, R.id.et_password2, "secret2");
        tap(regist, R.id.tv_next);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_password2, "secret1");
        tap(regist, R.id.tv_next);

        RegisterActivity register = next(regist, RegisterActivity.class);
        type(register, R.id.et_number, "1234");
        tap(register, R.id.tv_get_code);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_number, mobile);
        tap(register, R.id.tv_get_code);
        // The code request goes to the server, so the toast has to be awaited.
        awaitToast("验证码已发送");
        tap(register, R.id.tv_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_code, smsCode(mobile));
        tap(register, R.id.tv_submit);
        await(register::isFinishing);
        // A successful sign-up finishes with RESULT_OK, opens verification and leaves the device
        // logged in at status 0.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        next(register, EnterpriseVerifyActivity.class);
        assertTrue(Utility.isBossLogin(register));
        assertEquals(0, Utility.getBossStatus(register));
    }

    @Test
    public void verificationSendsCompanyAndLicencesThenOpensJobDescriptions() throws Exception {
        long id = bossLoggedIn("verify" + newMobile());
        EnterpriseVerifyActivity verify = Robolectric.buildActivity(EnterpriseVerifyActivity.class).setup().get();
        // Submitting the empty form first checks that the company name is validated before
        // anything else.
        tap(verify, R.id.rl_right);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        certify(verify, "蓝海科技");
        // Verification sets the local status to 1, and the server profile must report it as
        // verified under the typed name and picked city.
        assertEquals(1, Utility.getBossStatus(verify));
        next(verify, AddJobDescActivity.class);
        BossProfile profile = call(false, "boss/profile/" + id, BossProfile.class);
        assertEquals(1, profile.getIs_verify());
        assertEquals("蓝海科技", profile.getName());
        assertEquals("北京 北京", profile.getAddress());
    }

    /** The colour a salary or benefit cell is drawn in: picked cells differ. */
    private static int cellColor(View cell) {
        // getCurrent() gives the drawable for the cell's current state, and its default colour
        // stands for that state, so a picked cell and an unpicked cell compare unequal.
        return ((GradientDrawable) cell.findViewById(R.id.textView).getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** Fills a job description row the way a user does, picking place, salary and major. */
    static void fillJob(AddJobDescActivity jobs, int position, String name) {
        ListView list = (ListView) jobs.findViewById(R.id.listView);
        // row() lays the list out first. The row is fetched again after every click rather than
        // reused, so each step acts on the view the list shows at that moment.
        View row = row(list, position);
        ((TextView) row.findViewById(R.id.et_title)).setText(name);
        ((TextView) row.findViewById(R.id.et_jd)).setText(name + "的日常工作");
        ((TextView) row.findViewById(R.id.et_skill)).setText("沟通能力");
        click(row.findViewById(R.id.tv_position));
        // The place wheel opens on the jobs screen itself; its confirm button must be fully on
        // screen before it is tapped.
        assertShownWhole(jobs.findViewById(R.id.tv_sure));
        tap(jobs, R.id.tv_sure);
        click(row(list, position).findViewById(R.id.tv_treatment));
        SelectTreatmentActivity treatment = next(jobs, SelectTreatmentActivity.class);
        final GridView salary = (GridView) treatment.findViewById(R.id.gv_salary);
        await(() -> salary.getAdapter() != null && salary.getAdapter().getCount() > 0);
        // Picks the second salary cell, the one the saved job later reports as 3-5千.
        salary.performItemClick(null, 1, 1);
        assertNotEquals(cellColor(row(salary, 0)), cellColor(row(salary, 1)));
        tap(treatment, R.id.tv_right);
        // The treatment screen's result is delivered by hand, just as pickFirst does for the
        // major.
        shadowOf(jobs).receiveResult(treatment.getIntent(), shadowOf(treatment).getResultCode(), shadowOf(treatment).getResultIntent());
        click(row(list, position).findViewById(R.id.tv_major));
        pickFirst(jobs, next(jobs, SelectMajorActivity.class), R.id.gridview);
    }

    @Test
    public void twoJobDescriptionsAreSavedAndLeadHome() throws Exception {
        long id = bossLoggedIn("jobs" + newMobile());
        // Verifying first brings the account to status 1, the state in which job descriptions are
        // entered.
        certify(Robolectric.buildActivity(EnterpriseVerifyActivity.class).setup().get(), "远航教育");
        AddJobDescActivity jobs = Robolectric.buildActivity(AddJobDescActivity.class).setup().get();
        ListView list = (ListView) jobs.findViewById(R.id.listView);
        await(() -> list.getAdapter() != null);
        fillJob(jobs, 0, "Java开发");
        // The add button on the first row creates the second row, which is filled next.
        click(row(list, 0).findViewById(R.id.tv_add));
        fillJob(jobs, 1, "测试工程师");
        // A scrolled list hands the first row's view to the second row; both rows keep their own text.
        list.getAdapter().getView(1, row(list, 0), list);
        tap(jobs, R.id.tv_right);
        await(jobs::isFinishing);
        // Saving two jobs moves the status to 2 and opens the main screen; the server must list
        // both jobs in the order entered.
        assertEquals(2, Utility.getBossStatus(jobs));
        next(jobs, MainActivity.class);
        JobEntity saved = call(false, "boss/jobs/" + id, JobEntity.class);
        assertEquals(2, saved.getList().size());
        assertEquals("Java开发", saved.getList().get(0).getName());
        assertEquals("测试工程师", saved.getList().get(1).getName());
        assertEquals("3-5千", saved.getList().get(1).getSalary_cn());
        assertEquals("北京 北京", saved.getList().get(1).getAddress());
    }

    private static Activity loginFromLoginScreen(String account, String password) {
        // Clearing earlier toasts lets shownToastCount in the wait below count only this login's
        // toasts.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_login_boss);
        LoginEnterpriseActivity boss = next(login, LoginEnterpriseActivity.class);
        type(boss, R.id.et_account, account);
        type(boss, R.id.et_password, password);
        tap(boss, R.id.tv_login);
        // && binds tighter than ||, so the wait ends when the screen finishes, or when at least
        // one toast has appeared whose text is not 登录成功, taken as an error.
        await(() -> boss.isFinishing() || !"登录成功".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() > 0);
        if (!boss.isFinishing()) {
            // On failure the login form itself is returned, and the caller reads the toast.
            return boss;
        }
        // Handing the result back finishes LoginActivity.
        shadowOf(login).receiveResult(boss.getIntent(), shadowOf(boss).getResultCode(), shadowOf(boss).getResultIntent());
        assertTrue(login.isFinishing());
        Intent started = shadowOf(boss).peekNextStartedActivity();
        // peek leaves the intent queued for next() to consume. If the recruiter login started
        // nothing itself, the route is looked for on LoginActivity, where only AddJobDescActivity
        // is accepted.
        return started != null ? next(boss, classOf(started)) : next(login, AddJobDescActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loginGoesOnByVerificationAndJobsAndShowsErrors() throws Exception {
        String account = "login" + newMobile();
        long id = bossLoggedIn(account);
        // Logging out makes the following logins go through the screens from scratch.
        Utility.logout(RuntimeEnvironment.getApplication());
        loginFromLoginScreen(account, "");
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        loginFromLoginScreen(account, "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // A correct password for an account that was never verified leads to verification.
        assertEquals(EnterpriseVerifyActivity.class, loginFromLoginScreen(account, "pw123456").getClass());
        certify((EnterpriseVerifyActivity) Robolectric.buildActivity(EnterpriseVerifyActivity.class).setup().get(), "星河制造");
        Utility.logout(RuntimeEnvironment.getApplication());
        // After verification, a fresh login leads to job descriptions with status 1.
        assertEquals(AddJobDescActivity.class, loginFromLoginScreen(account, "pw123456").getClass());
        assertEquals(1, Utility.getBossStatus(RuntimeEnvironment.getApplication()));

        // Jobs saved straight on the server are enough for the next login to reach the main screen
        // with status 2.
        call(true, "boss/save_job/" + id, Object.class, "jobs", "[{\"name\":\"钳工\",\"salary\":2,\"salary_cn\":\"3-5千\"}]");
        Utility.logout(RuntimeEnvironment.getApplication());
        assertEquals(MainActivity.class, loginFromLoginScreen(account, "pw123456").getClass());
        assertEquals(2, Utility.getBossStatus(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void passwordResetWithSmsCodeThenLoginWithNewPassword() {
        String mobile = newMobile();
        String account = "reset" + mobile;
        call(true, "boss/register", Object.class, "trade", "2", "account", account, "password", "old111",
                "ensure_password", "old111", "mobile", mobile, "captcha", sentCode("boss", mobile));
        LoginEnterpriseActivity login = Robolectric.buildActivity(LoginEnterpriseActivity.class).setup().get();
        tap(login, R.id.tv_forget);
        StuRegistActivity reset = next(login, StuRegistActivity.class);
        type(reset, R.id.et_number, mobile);
        tap(reset, R.id.tv_get_code);
        awaitToast("验证码已发送");
        type(reset, R.id.et_password, "new222");
        type(reset, R.id.et_password2, "new333");
        tap(reset, R.id.tv_submit);
        // The password mismatch is refused before the code is checked.
        assertEquals("密码输入有误", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_password2, "new222");
        tap(reset, R.id.tv_submit);
        awaitToast("请输入验证码");
        // Appending a digit makes the code differ from the one the server sent, so it must be
        // refused.
        type(reset, R.id.et_code, smsCode(mobile) + "0");
        tap(reset, R.id.tv_submit);
        awaitToast("验证码错误");
        type(reset, R.id.et_code, smsCode(mobile));
        tap(reset, R.id.tv_submit);
        await(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Once the reset succeeds, the old password is refused.
        loginFromLoginScreen(account, "old111");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // The new password logs in, and since the account was never verified, the route is
        // verification.
        assertEquals(EnterpriseVerifyActivity.class, loginFromLoginScreen(account, "new222").getClass());
    }
}
