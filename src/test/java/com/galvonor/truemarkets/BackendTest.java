package com.galvonor.truemarkets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the app's tests: a fresh backend replacement on a free local port for each test, the app
 * pointed at it, and a way to run the main looper until a reply has been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected Backend backend;
    private HttpServer answering;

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
        if (answering != null) answering.stop(0);
    }

    /** Pulls the list down: the spinner shows and the layout's refresh listener runs, as the gesture does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Posts the form to the backend directly, as another device would, and returns the reply. */
    protected String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** From now on the backend's address answers every request with this status and body. */
    protected void backendAnswers(int status, String body) throws IOException {
        int port = backend.port();
        backend.stop();
        answering = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        answering.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        answering.start();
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

    /** Measures and lays the view out 1080 pixels wide and the given height, as a screen would. */
    public static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** Puts the device at Home (31.963158,35.930359) with the location permission granted. */
    public static void deviceAtHome() {
        MyApplication app = MyApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location home = new Location(LocationManager.GPS_PROVIDER);
        home.setLatitude(31.963158);
        home.setLongitude(35.930359);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, home);
    }

    /** The "please login" dialog is showing: Login opens Login with back=true, OK closes the screen. */
    public static void assertAsksToLogIn(Activity screen) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please login",
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("back", false));
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /**
     * The screen asks to log in; its Login button opens Login, which logs the demo user in and
     * closes. Returns the screen as it shows again.
     */
    public static <T extends Activity> T logInAndShowAgain(ActivityController<T> screen) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Login login = Robolectric.buildActivity(Login.class, shadowOf(screen.pause().stop().get()).getNextStartedActivity())
                .setup().get();
        ((EditText) login.findViewById(R.id.etEmail)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret123");
        login.findViewById(R.id.tvLogin).performClick();
        await(login::isFinishing);
        screen.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }
}
