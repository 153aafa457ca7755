package com.garteto.garteto.ksikshaApp;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers shared by the screen tests: opening screens, the screens they start, snackbars, places. */
public final class Screens {
    /**
     * Only static helpers; never instantiated.
     */
    private Screens() {
    }

    // ---- opening screens and the screens they start ----

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and makes the window visible, so the screen is laid
        // out when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the app started, past the system's permission requests; null when none. */
    public static Intent started() {
        // Intents with no component are system requests, such as the permission dialog. They are
        // taken off the queue and dropped, so a later call never sees them.
        Intent next;
        do next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && next.getComponent() == null);
        return next;
    }

    /** Waits for the next screen the app starts, past the system's permission requests. */
    public static Intent nextScreen() {
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = started()) != null);
        return next[0];
    }

    /** Waits for the next activity the app starts, system intents (no component) included. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // Unlike started(), this returns a component-less intent as it is, so tests can check a
        // dial or permission request.
        Backend.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the app's replies, layout passes and spinner selections run until done holds. */
    public static void until(BooleanSupplier done) {
        Backend.waitFor(() -> {
            // The main looper is paused under Robolectric. Each poll moves its clock 20 ms, so
            // posted replies and delayed work run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.getAsBoolean();
        });
    }

    /** As nextStarted, but running the clock with until while it waits. */
    public static Intent untilStarted() {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    // ---- what is on screen ----

    /** Fails unless view is shown with a non-zero size, wholly inside its window, once the window has laid out. */
    public static void assertOnScreen(View view) {
        // Runs pending layout first; before it, width, height and location may still be zero.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        String where = view + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
        assertTrue(where + " shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // Worked example: a 100x50 view at 0,1870 in a 1080x1920 window ends at 1920 and passes.
        // At 1871 it would end at 1921 and fail.
        assertTrue(where + " inside the window " + window.getWidth() + "x" + window.getHeight(), at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    /** Fails unless the list is on screen with rows laid out in it. */
    public static void assertRowsOnScreen(ViewGroup list) {
        assertOnScreen(list);
        assertTrue("rows laid out in the window", list.getChildCount() > 0);
    }

    /** Fails unless the bar is on screen with each item's word shown in it. */
    public static void assertLabelsOnScreen(BottomNavigationView bar) {
        assertOnScreen(bar);
        for (int i = 0; i < bar.getMenu().size(); i++) {
            MenuItem item = bar.getMenu().getItem(i);
            // findViewById finds the item's view; the label is then searched inside it by its
            // exact title text.
            View word = shownText(bar.findViewById(item.getItemId()), item.getTitle().toString());
            assertTrue(item.getTitle() + " shown", word != null);
            assertOnScreen(word);
        }
    }

    private static View shownText(View view, String text) {
        // Depth-first; the first shown TextView whose text equals the title wins. Hidden ones are
        // passed over, so a label that is laid out but invisible fails.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    // ---- snackbars ----

    /** The text of the snackbar showing last, once snackbars have swapped; then its time runs out. */
    public static String snackbar(Activity screen) {
        // 800 ms in all, so the outgoing snackbar's hide and the next one's show have both run
        // before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        String text = snackbarIn(screen.getWindow().getDecorView());
        snackbarTimesOut();
        return text;
    }

    /**
     * Runs the clock past a showing snackbar's time, so that SnackbarManager, which outlives screens and tests, lets
     * it go and the next one shows at once: queued behind it, a snackbar is held only weakly and a GC may drop it unshown.
     */
    public static void snackbarTimesOut() {
        // Two seconds of clock; the showing snackbar's timeout has to fall inside it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The text of the last snackbar in the view tree under view; null when none. */
    public static String snackbarIn(View view) {
        // Later matches overwrite earlier ones, so the last snackbar in tree order wins, not the
        // first.
        String text = view.getId() == R.id.snackbar_text ? ((TextView) view).getText().toString() : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String inner = snackbarIn(((ViewGroup) view).getChildAt(i));
            if (inner != null) text = inner;
        }
        return text;
    }

    /** Waits, running the clock with until, for a snackbar to show; the text of the first one in the view tree; then its time runs out. */
    public static String snackbarOnceShown(Activity screen) {
        // findViewById returns the first match in tree order, unlike snackbarIn, which keeps the
        // last.
        until(() -> screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        String text = ((TextView) screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text))
                .getText().toString();
        snackbarTimesOut();
        return text;
    }

    // ---- files ----

    /** Empties FileProvider's static cache of roots, which a device's new process starts without: each test has its own folders. */
    public static void freshFileProvider() {
        try {
            // Reaches a private field by name; if FileProvider has no such field, the test fails
            // with an AssertionError instead of running on stale roots.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view as on a device, where Android (24+) stops an app that hands a file uri to another app. */
    public static void clickStoppingOnFileUris(View view) {
        // Roots must be read again from this test's folders before the click builds any content
        // uri.
        freshFileProvider();
        android.os.StrictMode.enableDeathOnFileUriExposure();
        try {
            view.performClick();
        } finally {
            // Turned off in finally, so the strict policy never outlives this click, even when the
            // click throws.
            android.os.StrictMode.disableDeathOnFileUriExposure();
        }
    }

    // ---- places ----

    /** Types a place into the Places stand-in fragment and presses search (the screen's place picker opened first). */
    public static void choosePlace(FragmentActivity screen, String place) {
        EditText search = (EditText) screen.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment).getView();
        search.setText(place);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The platform geocoder, which Robolectric cannot reach: knows the one address a test gives. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        /**
         * Static, so it is shared by every Geocoder and kept across tests until the next know().
         */
        static Address found;

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so the app takes its geocoding path instead of
            // skipping it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            // A prefix match: "Connaught" finds "Connaught Place, Delhi". The max is ignored; a
            // miss gives an empty, mutable list.
            return found != null && found.getAddressLine(0).startsWith(name) ? Collections.singletonList(found) : new ArrayList<>();
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Matches on exact latitude only; the longitude is not compared.
            return found != null && found.getLatitude() == latitude ? Collections.singletonList(found) : new ArrayList<>();
        }

        public static void know(String line, double latitude, double longitude) {
            // The address takes the default locale at the moment know() runs.
            found = new Address(Locale.getDefault());
            found.setAddressLine(0, line);
            found.setLatitude(latitude);
            found.setLongitude(longitude);
        }
    }
}
