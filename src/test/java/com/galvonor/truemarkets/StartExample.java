/*
 * Runs the app from its splash screen under Robolectric. It waits until the splash starts another
 * activity and builds that activity from the same intent. It then prints the activity's class name
 * and each visible text, or the hint where the text is empty, walking the view tree depth first.
 */
package com.galvonor.truemarkets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvonor.truemarkets.ui.splash.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: Robolectric, as the Android host, launches SplashScreen against the backend
 * named by -Dtruemarkets.baseUrl and prints the screen it reaches and that screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Runs the main looper until the splash has queued a start; after ten seconds without one
        // the test fails.
        BackendTest.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The screen is built with the same intent, so its extras reach the new screen.
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        System.out.println("SplashScreen -> " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Empty text falls back to the hint in brackets; a view with neither prints nothing.
            if (text.length() > 0) System.out.println("  " + text);
            else if (hint != null) System.out.println("  [" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
