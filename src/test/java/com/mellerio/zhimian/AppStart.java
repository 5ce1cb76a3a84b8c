/*
 * A Robolectric harness that runs from main or as a test. start launches the launcher activity,
 * follows each screen it opens, applies the taps, then prints and saves the final screen. follow
 * and visibleTexts are public helpers. Native graphics mode makes draw produce real pixels for the
 * saved image.
 */
package com.mellerio.zhimian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, under Robolectric: the manifest's Application and its
 * launcher activity. It prints the screen it lands on (activity and visible texts) and saves it
 * as a PNG (-Dzhimian.png, default target/screen.png). -Dzhimian.taps=tv_skip,... taps views by id
 * name in turn, following each screen that a tap starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void main(String[] args) {
        // Runs this class through JUnit so it works as a plain program; the exit code is 0 only
        // when the test passed.
        Result result = JUnitCore.runClasses(AppStart.class);
        if (!result.wasSuccessful()) {
            result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // setup creates, starts and resumes the activity; follow then moves on through any screens
        // it starts right away.
        Activity activity = follow(Robolectric.buildActivity(
                Class.forName(launcher()).asSubclass(Activity.class)).setup().get());
        // An unset property or a trailing comma gives empty names, which are skipped; each name is
        // looked up as an id in the app's package.
        for (String tap : System.getProperty("zhimian.taps", "").split(",")) {
            if (!tap.isEmpty()) {
                activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
                activity = follow(activity);
            }
        }
        print(activity);
    }

    private static String launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.mellerio.zhimian");
        // Takes the first activity matching MAIN and LAUNCHER for the package; if none matches,
        // get(0) throws and the test fails.
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
    }

    /** Goes on to the screens the activity starts until one stays. */
    public static Activity follow(Activity activity) throws Exception {
        // Runs queued main-thread work so activities it starts are recorded before checking.
        ShadowLooper.idleMainLooper();
        Intent next;
        // Each started intent is consumed and built into a new activity with that intent, until
        // one starts nothing more.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** Texts and hints of the views a person sees, in screen order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or off-screen view is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Empty text falls back to the hint, so an empty field still shows what it asks for.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void print(Activity activity) throws Exception {
        // Lets answers from the server land on the screen first.
        for (int i = 0; i < 20; i++) {
            // Twenty 50ms pauses give background work about a second, and each idle runs whatever
            // that work posted back.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : visibleTexts(root)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size; the qualifiers give a 360×640dp screen
        // at xhdpi, which is 720×1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("zhimian.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so quality 100 has no effect; the path is relative to the working
            // folder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png);
    }
}
