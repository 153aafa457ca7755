package com.garteto.garteto.ksikshaApp;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubbackend.StubBackend;

/** Test helper: runs the stub backend for one test, with the app's requests sent to it. */
public class Backend extends ExternalResource {
    /**
     * Set in before(), so it is null outside a running test.
     */
    public StubBackend stub;

    @Override
    protected void before() throws Throwable {
        // useAsProxy sends the app's requests to the stub, so tests need no network.
        stub = StubBackend.start().useAsProxy();
    }

    @Override
    protected void after() {
        // Else the next test's first snackbar could queue behind one still showing.
        Screens.snackbarTimesOut();
        stub.stop();
    }

    /** Runs the main looper until the app's background requests have answered and done holds. */
    public static void waitFor(BooleanSupplier done) {
        // A 20 second wall-clock limit makes a condition that never holds fail the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Idling the main looper runs the callbacks that answered requests post; without it
            // done might never change.
            ShadowLooper.idleMainLooper();
            try {
                // A short sleep lets background request threads progress between looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
