package com.galvonor.truemarkets;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: a fresh backend replacement on a free local port for each test, the app
 * pointed at it, and a way to run the main looper until a reply has been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0, Paths.get("stubs/backend/seed.tsv"));
        System.setProperty("truemarkets.baseUrl", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        // Runs what is still queued, such as ButterKnife re-enabling clicks after a debounced one.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not reached");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
