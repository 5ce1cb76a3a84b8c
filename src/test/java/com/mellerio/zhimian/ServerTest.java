package com.mellerio.zhimian;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import android.content.Context;

import com.mellerio.zhimian.entity.StudentInfo;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.stubserver.StubServer;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import java.time.Duration;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that reach the server: one stand-in server per test JVM on a free port, the
 * app pointed at it, and waiting for answers on the main looper.
 */
public abstract class ServerTest {
    private static StubServer server;
    private static final StringBuffer console = new StringBuffer();
    private static final AtomicLong numbers = new AtomicLong(System.nanoTime() % 100000000L);

    /**
     * Points the app at a server of its own on which every account is paid up: VIP is a purchase
     * that nothing here completes, so only a test says it is paid.
     */
    protected static void useServerWithVipPaid() throws IOException {
        useServer(new StubServer(0) {
            @Override
            protected Map<String, Object> vip(Map<String, Object> user, double fee) {
                Map<String, Object> vip = super.vip(user, fee);
                vip.put("is_vip", 1);
                return vip;
            }
        });
    }

    /** Points the app at a server of its own, for this test only. */
    protected static void useServer(StubServer own) {
        System.setProperty(ApiManager.BASE_URL_PROPERTY, own.baseUrl());
        ApiManager.initApiManger(RuntimeEnvironment.getApplication());
    }

    /** Points the app at a port on this machine where no server listens, as when the network is down. */
    protected static void useNoServer() {
        System.setProperty(ApiManager.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        ApiManager.initApiManger(RuntimeEnvironment.getApplication());
    }

    @Before
    public void pointAppAtServer() throws IOException {
        synchronized (ServerTest.class) {
            if (server == null) {
                final PrintStream out = System.out;
                System.setOut(new PrintStream(new OutputStream() {
                    @Override
                    public void write(int b) {
                        out.write(b);
                        console.append((char) b);
                    }
                }, true));
                server = new StubServer(0);
            }
        }
        // ButterKnife ignores clicks until a posted runnable re-enables them; one left over from the
        // previous test's looper would swallow every click of this one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        System.setProperty(ApiManager.BASE_URL_PROPERTY, server.baseUrl());
        ApiManager.initApiManger(RuntimeEnvironment.getApplication());
    }

    /** A phone number no other test uses. */
    protected static String newMobile() {
        return "139" + String.format("%08d", numbers.incrementAndGet() % 100000000L);
    }

    /** The SMS code the server printed last for this phone number. */
    protected static String smsCode(String mobile) {
        Matcher m = Pattern.compile("\\[SMS] \\w+ " + mobile + " code: (\\d+)").matcher(console);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Asks for a sign-up SMS code as the screens do; returns the code the server printed. */
    protected static String sentCode(String role, String mobile) {
        call(false, role + "/captcha", Object.class, "mobile", mobile, "type", 1);
        return smsCode(mobile);
    }

    /** Sends a request as the app does and waits for its data; a refusal fails the test. */
    protected static <T> T call(boolean post, String url, Class<T> cls, Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1]);
        }
        final AtomicReference<Object> result = new AtomicReference<>();
        SubscriberListener<T> listener = new SubscriberListener<T>() {
            @Override
            public void onNext(T t) {
                result.set(t == null ? "null" : t);
            }

            @Override
            public void onError(ApiException e) {
                result.set(e);
            }
        };
        Context app = RuntimeEnvironment.getApplication();
        if (post) {
            ApiManager.getInstance().requestPost(app, url, cls, params, listener);
        } else {
            ApiManager.getInstance().requestGet(app, url, cls, params, listener);
        }
        await(() -> result.get() != null);
        if (result.get() instanceof ApiException) {
            throw new AssertionError(url + ": " + ((ApiException) result.get()).getMessage());
        }
        return result.get() instanceof String && "null".equals(result.get()) ? null : cls.cast(result.get());
    }

    /**
     * A student registered through the server with a whole resume (Beijing, college 101, major
     * 10111, class 101111); returns its id. Nothing is stored on the device.
     */
    protected static StudentInfo studentWithResume(String name, String mobile) {
        call(true, "student/register", Object.class, "mobile", mobile, "password", "pw123456", "ensure_password", "pw123456", "captcha", sentCode("student", mobile));
        StudentInfo info = call(true, "student/login", StudentInfo.class, "mobile", mobile, "password", "pw123456");
        long id = info.getId();
        call(true, "student/update_profile/" + id, Object.class, "name", name, "gender", 1, "birthday", "2001-05-01",
                "province", "11", "city", "1101", "email", "s@example.com", "photo", "");
        call(true, "student/save_education/" + id, Object.class, "college_id", "101", "department_id", "1011", "major_id", "10111",
                "class_id", "101111", "student_num", "2019001", "start_at", "2019-09-01", "end_at", "2023-06-30", "type", 2);
        call(true, "student/save_practical_experience/" + id, Object.class, "records", "[{\"job\":\"助教\",\"start_at\":\"2021-03-01\",\"end_at\":\"2021-06-30\"}]");
        final AtomicReference<Object> saved = new AtomicReference<>();
        ApiManager.getInstance().save_resume(RuntimeEnvironment.getApplication(), String.valueOf(id), Object.class,
                RequestBody.create(MediaType.parse("application/json"), "{\"skill\":\"Java\",\"reward\":\"奖学金\","
                        + "\"project_experience\":\"图书系统\",\"certificate\":[\"cert-" + id + ".jpg\"]}"),
                new SubscriberListener<Object>() {
                    @Override
                    public void onNext(Object o) {
                        saved.set(true);
                    }
                });
        await(() -> saved.get() != null);
        call(true, "student/save_expect_job/" + id, Object.class, "record_id", 1, "type", 1, "salary", "2", "trade", "1",
                "job", "Java开发", "province", "11", "city", "1101", "address", "11,1101");
        return info;
    }

    /**
     * The screen started last of the expected class, created from its intent. Robolectric keeps
     * one queue of started screens for the whole app, so older entries are skipped.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        ShadowActivity shadow = shadowOf(from);
        Intent found = null;
        for (Intent intent; (intent = shadow.getNextStartedActivity()) != null; ) {
            found = is(intent, expected) ? intent : found;
        }
        for (ShadowActivity.IntentForResult result; (result = shadow.getNextStartedActivityForResult()) != null; ) {
            found = is(result.intent, expected) ? result.intent : found;
        }
        assertNotNull(expected.getSimpleName() + " not started", found);
        return Robolectric.buildActivity(expected, found).setup().get();
    }

    private static boolean is(Intent intent, Class<?> screen) {
        return intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName());
    }

    /** Picks the first entry of a list screen and hands its result back to the caller. */
    protected static void pickFirst(Activity caller, Activity picker, int listId) {
        final AdapterView<?> list = (AdapterView<?>) picker.findViewById(listId);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks a date in the dialog the tap opens (today). */
    protected static void pickDate(Activity activity, int id) {
        tap(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    /** Picks an entry in the list dialog the tap opens. */
    protected static void pickItem(Activity activity, int id, int index) {
        tap(activity, id);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Confirms the first province and city on the screen's wheel once the cities have arrived. */
    protected static void pickCity(Activity activity) {
        await(() -> ReflectionHelpers.getField(activity, "cities") != null);
        tap(activity, R.id.tv_city);
        tap(activity, R.id.tv_sure);
    }

    /** Like pickCity, checking that the wheel's 确定 shows whole and that the field then reads the first city. */
    protected static void pickCityOnScreen(Activity activity) {
        await(() -> ReflectionHelpers.getField(activity, "cities") != null);
        tap(activity, R.id.tv_city);
        assertShownWhole(activity.findViewById(R.id.tv_sure));
        tap(activity, R.id.tv_sure);
        assertEquals("北京 北京", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
    }

    protected static void pickPicture(Activity activity, int id, String name) throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(activity, id);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PickedFiles.pick(name)));
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast with this text. */
    protected static void awaitToast(final String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row view a list shows at this position, after a layout pass. */
    protected static View row(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        return list.getChildAt(position + headers - list.getFirstVisiblePosition());
    }

    /** Lays the screen out at the display's size and checks that the view shows whole on it. */
    protected static void assertShownWhole(View view) {
        View root = view.getRootView();
        DisplayMetrics display = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        assertTrue(view.isShown());
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            rect.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
            assertTrue(rect.top >= 0 && rect.bottom <= parent.getHeight());
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks like a finger: the click, then what it posts to the main looper. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
