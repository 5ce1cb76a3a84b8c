/*
 * Checks where SplashActivity sends the user on launch. The helpers commit login state to the
 * app's shared preferences before a splash is built, and each route check builds a fresh splash
 * that reads that state: the first-launch flag, a stored EnterpriseInfo whose status picks the
 * recruiter screen, or a stored StudentInfo whose has_profile picks the student screen. With
 * nothing written, the splash goes to the intro. The last test drives the intro's skip button,
 * which must clear the first-launch flag and lead on to LoginActivity, whose two buttons open the
 * recruiter and student login screens for a result.
 */
package com.mellerio.zhimian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mellerio.zhimian.AppStart;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch: the routes SplashActivity takes, and the intro leading to the login screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setup() takes the splash through its whole start-up, so its routing has already run when
     * this returns. The splash must have finished itself, and only the first activity it started
     * is read. A test may call this several times; each call builds a new splash that reads the
     * preferences as they stand then.
     */
    private static Class<?> splashRoute() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return classOf(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * A class name that cannot be loaded fails the test as an AssertionError rather than a checked
     * exception.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * commit() writes synchronously, so the splash built right after already sees the flag.
     */
    private static void notFirstLaunch() {
        app().getSharedPreferences(Utility.SP, 0).edit().putBoolean(Utility.FIRST_IN, false).commit();
    }

    /**
     * Each call overwrites the same key, so one test can switch the status between routes. Status
     * 0 leads to verification, 1 to job descriptions and 2 to the main screen.
     */
    private static void bossLoggedIn(int status) {
        app().getSharedPreferences(Utility.SP, 0).edit()
                .putString("EnterpriseInfo", "{\"id\":7,\"token\":\"t\",\"status\":" + status + "}").commit();
    }

    /**
     * has_profile 0 sends the student to StuNavigateActivity and 1 to StuMainActivity.
     */
    private static void studentLoggedIn(int hasProfile) {
        app().getSharedPreferences(Utility.SP, 0).edit()
                .putString("StudentInfo", "{\"id\":9,\"token\":\"t\",\"has_profile\":" + hasProfile + "}").commit();
    }

    @Test
    public void firstLaunchShowsTheIntro() {
        assertEquals(NavigateActivity.class, splashRoute());
    }

    @Test
    public void nobodyLoggedInShowsTheLoginScreen() {
        notFirstLaunch();
        assertEquals(LoginActivity.class, splashRoute());
    }

    @Test
    public void loggedInBossGoesByStatus() {
        notFirstLaunch();
        bossLoggedIn(0);
        assertEquals(EnterpriseVerifyActivity.class, splashRoute());
        bossLoggedIn(1);
        assertEquals(AddJobDescActivity.class, splashRoute());
        bossLoggedIn(2);
        assertEquals(MainActivity.class, splashRoute());
    }

    @Test
    public void loggedInStudentGoesByProfile() {
        notFirstLaunch();
        studentLoggedIn(0);
        assertEquals(StuNavigateActivity.class, splashRoute());
        studentLoggedIn(1);
        assertEquals(StuMainActivity.class, splashRoute());
    }

    @Test
    public void introSkipLeadsToLoginScreensForBothRoles() throws Exception {
        Activity intro = Robolectric.buildActivity(NavigateActivity.class).setup().get();
        intro.findViewById(R.id.tv_skip).performClick();
        assertTrue(intro.isFinishing());
        // getBoolean defaults to true here, so this passes only if the skip actually stored false.
        assertTrue(!app().getSharedPreferences(Utility.SP, 0).getBoolean(Utility.FIRST_IN, true));
        Activity login = AppStart.follow(intro);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(AppStart.visibleTexts(login.getWindow().getDecorView()).contains("我是企业，去招聘"));

        // Both login buttons start their screens for a result, so the intents are read from the
        // for-result queue and not the plain one.
        login.findViewById(R.id.tv_login_boss).performClick();
        assertEquals(LoginEnterpriseActivity.class, classOf(shadowOf(login).getNextStartedActivityForResult().intent));
        login.findViewById(R.id.tv_login_student).performClick();
        assertEquals(StuLoginActivity.class, classOf(shadowOf(login).getNextStartedActivityForResult().intent));
        // Runs whatever the clicks posted to the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }
}
