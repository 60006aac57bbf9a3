/*
 * Checks SettingsActivity's controls against stored preferences. The distance SeekBar writes
 * DISTANCE, and the nearby switch writes TURN_ON_NOTIFY and starts or stops the geofencing
 * services. The language row flips between en and ar and restarts the task, and two rows open
 * other screens. Each test sets the preferences it needs before calling open, since the screen
 * reads them while it is built.
 */
package com.galvonor.truemarkets.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.geofencing.GeofencingService;
import com.galvonor.truemarkets.geofencing.MOGEOService;
import com.galvonor.truemarkets.ui.edituserinfo.PreviewUserInfo;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.ui.settings.SettingsActivity;
import com.galvonor.truemarkets.ui.term.Term;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends BackendTest {

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Reads a TextView's text as a plain String.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks and lets ButterKnife's debouncing listener take the next click again. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void distanceBarStoresDistance() {
        // The saved distance string becomes both the bar's progress and its label.
        PreferencesUtils.putString("DISTANCE", "2000");
        SettingsActivity settings = open();
        SeekBar bar = settings.findViewById(R.id.sbFromDistance);
        assertEquals(2000, bar.getProgress());
        assertEquals("2000", text(settings, R.id.tvFromDistance));

        PreferencesUtils.putString("SENT_NOTFIY", "SENT");
        // Setting the key increment moves the bar by an exact amount: one DPAD_RIGHT press takes
        // 2000 to 2500, which is stored and shown, and it resets SENT_NOTFIY from SENT to NO.
        bar.setKeyProgressIncrement(500);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("2500", PreferencesUtils.getString("DISTANCE", ""));
        assertEquals("2500", text(settings, R.id.tvFromDistance));
        assertEquals("NO", PreferencesUtils.getString("SENT_NOTFIY", ""));
        // Below 500 the label shows the value stored.
        bar.setKeyProgressIncrement(2100);
        // One DPAD_LEFT press with an increment of 2100 takes 2500 down to 400.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals("400", PreferencesUtils.getString("DISTANCE", ""));
        assertEquals("400", text(settings, R.id.tvFromDistance));
    }

    @Test
    public void nearbySwitchStartsAndStopsTheServices() {
        SettingsActivity settings = open();
        SwitchCompat sw = settings.findViewById(R.id.swNearby);
        // The switch starts off when TURN_ON_NOTIFY has not been stored.
        assertFalse(sw.isChecked());

        sw.performClick();
        // Reading with a default of false proves the value was written as true.
        assertTrue(PreferencesUtils.getBoolean("TURN_ON_NOTIFY", false));
        // Turning the switch on starts GeofencingService with its start action, then MOGEOService,
        // in that order.
        Intent geo = shadowOf(settings).getNextStartedService();
        assertEquals(GeofencingService.class.getName(), geo.getComponent().getClassName());
        assertEquals(GeofencingService.START_FOREGROUND_ACTION, geo.getAction());
        assertEquals(MOGEOService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());

        sw.performClick();
        // A default of true here proves that false was written; turning off sends the stop action
        // to GeofencingService through a start request and stops MOGEOService.
        assertFalse(PreferencesUtils.getBoolean("TURN_ON_NOTIFY", true));
        assertEquals(GeofencingService.STOP_FOREGROUND_ACTION, shadowOf(settings).getNextStartedService().getAction());
        assertEquals(MOGEOService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());

        // The saved state is shown on the next visit without starting anything again.
        PreferencesUtils.putBoolean("TURN_ON_NOTIFY", true);
        SettingsActivity again = open();
        assertTrue(((SwitchCompat) again.findViewById(R.id.swNearby)).isChecked());
        // The new activity's shadow has its own started-service queue, so null means that opening
        // with the switch on started nothing.
        assertEquals(null, shadowOf(again).getNextStartedService());
    }

    @Test
    public void languageToggleSwitchesEnglishAndArabic() {
        PreferencesUtils.putString("lang", "en");
        SettingsActivity settings = open();
        assertEquals("en", text(settings, R.id.language_value_textview_setting_layout));

        // One tap switches en to ar in the preference, the label and the application's resources
        // configuration, and restarts BuildingCategoryActivity with exactly the clear-task and
        // new-task flags.
        settings.findViewById(R.id.tvChangeLang).performClick();
        assertEquals("ar", PreferencesUtils.getString("lang", ""));
        assertEquals("ar", text(settings, R.id.language_value_textview_setting_layout));
        assertEquals("ar", MyApplication.getInstance().getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(BuildingCategoryActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
        // Screens opened after the switch are in Arabic, right to left.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // A Login screen built after the switch shows Arabic text and lays out right to left, and
        // a newly opened SettingsActivity is in Arabic too.
        assertEquals("تسجيل الدخول", text(login, R.id.tvLogin));
        assertEquals(View.LAYOUT_DIRECTION_RTL, login.getWindow().getDecorView().getLayoutDirection());
        assertEquals("اللغة", text(open(), R.id.tvChangeLang));

        // The first SettingsActivity still handles a second tap, which switches back to en.
        settings.findViewById(R.id.tvChangeLang).performClick();
        assertEquals("en", PreferencesUtils.getString("lang", ""));
        assertEquals("en", MyApplication.getInstance().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void termsAndProfileOpenTheirScreens() {
        SettingsActivity settings = open();
        // click idles the looper between taps so that the second tap is not dropped; each tap
        // queues one started activity.
        click(settings, R.id.tvTerm);
        Intent terms = shadowOf(settings).getNextStartedActivity();
        assertEquals(Term.class.getName(), terms.getComponent().getClassName());
        click(settings, R.id.tvProfile);
        assertEquals(PreviewUserInfo.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The captured intent opens Term, whose header reads Terms and Conditions.
        Term term = Robolectric.buildActivity(Term.class, terms).setup().get();
        assertEquals("Terms and Conditions", text(term, R.id.all_activity_title));
    }
}
