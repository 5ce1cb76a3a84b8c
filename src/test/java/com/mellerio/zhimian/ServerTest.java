package com.mellerio.zhimian;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.stubserver.StubServer;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.fail;

/**
 * Base of the tests that reach the server: one stand-in server per test JVM on a free port, the
 * app pointed at it, and waiting for answers on the main looper.
 */
public abstract class ServerTest {
    private static StubServer server;
    private static final AtomicLong numbers = new AtomicLong(System.nanoTime() % 100000000L);

    @Before
    public void pointAppAtServer() throws IOException {
        synchronized (ServerTest.class) {
            if (server == null) {
                server = new StubServer(0);
            }
        }
        System.setProperty(ApiManager.BASE_URL_PROPERTY, server.baseUrl());
        ApiManager.initApiManger(RuntimeEnvironment.getApplication());
    }

    /** A phone number no other test uses. */
    protected static String newMobile() {
        return "139" + String.format("%08d", numbers.incrementAndGet() % 100000000L);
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
                    fail("timed out waiting");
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

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
