package com.garteto.garteto.ksikshaApp;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/** Test helper: runs the stub backend for one test, with the app's requests sent to it. */
public class Backend extends ExternalResource {
    public StubBackend stub;

    @Override
    protected void before() throws Throwable {
        stub = StubBackend.start().useAsProxy();
    }

    @Override
    protected void after() {
        // A snackbar still showing would stay current in SnackbarManager, which outlives the test: the next test's
        // first one would queue behind it, held only weakly, where a GC may drop it unshown.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        stub.stop();
    }

    /** Runs the main looper until the app's background requests have answered and done holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
