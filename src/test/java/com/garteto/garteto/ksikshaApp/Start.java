/*
 * Runs the app's launch path headless under Robolectric, against a stub backend, and shows where
 * the app ends up. main hands the class to JUnit so that the Robolectric runner builds the Android
 * environment before run starts. run opens the manifest's launcher activity, then keeps idling the
 * main looper and builds each activity the current screen starts, until five seconds pass with no
 * new start. It then prints the last screen's visible texts through printTexts and draws that
 * screen's decor view into a PNG.
 */
package com.garteto.garteto.ksikshaApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubbackend.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test): starts the app as Android would, under Robolectric, with the
 * stub backend running. It launches the manifest's launcher activity, follows each activity the
 * running screen starts, then prints the screen it reached with its visible texts and writes a
 * PNG of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Going through JUnitCore rather than calling run directly is what makes RobolectricTestRunner
     * set up the Android environment. Each failure's trace is printed to stderr, and the exit code
     * is 0 only when run passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The backend is started before the launcher is built because setup() drives the activity
        // through create and resume, and the first screen may already send requests there.
        StubBackend backend = StubBackend.start().useAsProxy();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The walk ends after five seconds of wall-clock time with no newly started activity. Each
        // activity it follows moves this deadline five seconds further out, so a chain of
        // redirects keeps the walk going.
        long quietUntil = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < quietUntil) {
            // Idling runs posted main-thread work, such as replies handed back to the UI, and that
            // work is what lets the current screen start the next one.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(50);
                continue;
            }
            // An intent with no component is a system request, such as a permission request, and
            // names no activity class to build. It is only logged, and the walk goes on with the
            // same screen.
            if (next.getComponent() == null) {
                System.out.println("asked the system: " + next.getAction());
                continue;
            }
            System.out.println("started " + next.getComponent().getShortClassName());
            // The new activity becomes the screen that is printed and pictured at the end. The
            // previous one is neither finished nor destroyed here.
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            quietUntil = System.currentTimeMillis() + 5000;
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // Math.max keeps both sides at least 1 pixel, because createBitmap rejects a zero size
        // when the decor view was never laid out.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory. The target folder must already exist,
        // because FileOutputStream does not create folders.
        File png = new File("target", "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getPath());
        backend.stop();
    }

    /**
     * Walks the tree depth first and skips any view that is not VISIBLE along with its whole
     * subtree. A TextView prints its text, or its hint when the text is empty, and prints nothing
     * when it has neither.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("  " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
