/*
 * Checks account flows against the test backend: logging out from the drawer, leaving phone
 * confirmation, and opening the profile from settings. The user is signed in by writing
 * preferences directly. Each dialog answer and click is followed by idling the main looper, so
 * posted work runs before the asserts.
 */
package com.galvonor.truemarkets.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.ui.edituserinfo.PreviewUserInfo;
import com.galvonor.truemarkets.ui.main.choosecategory.ChooseCategoryActivity;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.ui.registration.confirmphonenumber.ConfirmPhoneNumber;
import com.galvonor.truemarkets.ui.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends BackendTest {

    /** The signed-in state as SignUp.startNextActivity stores it. */
    private static void signIn() {
        // Called before a screen is built, because the drawer reads this state when the screen is
        // set up; see the second ChooseCategoryActivity in the logout test.
        PreferencesUtils.putBoolean("isLogin", true);
        PreferencesUtils.putString("UserID", "1");
        PreferencesUtils.putString("FullName", "Demo User");
        PreferencesUtils.putString("Username", "demo");
        PreferencesUtils.putString("Email", "demo@example.com");
        PreferencesUtils.putString("PhoneNumber", "0790000001");
    }

    /**
     * The drawer menu holds both a login and a logout item; the tests check which one is visible.
     */
    private static Menu drawer(ChooseCategoryActivity screen) {
        return ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();
    }

    /**
     * Clicks a button of the newest dialog, which is the confirmation opened just before.
     */
    private static void answer(int button) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /** Clicks and lets the main looper run what the click posted (dialog buttons, ButterKnife's debounce reset). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutClearsTheUserAndOpensLoginOnAClearedTask() {
        signIn();
        // A Facebook session is set as well, so the test can check that logout clears it.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "fb-1", null));
        ChooseCategoryActivity screen = Robolectric.buildActivity(ChooseCategoryActivity.class).setup().get();
        Menu menu = drawer(screen);
        assertTrue(menu.findItem(R.id.nav_logout).isVisible());
        assertFalse(menu.findItem(R.id.nav_login).isVisible());

        // First the negative answer: nothing is cleared and no screen starts.
        menu.performIdentifierAction(R.id.nav_logout, 0);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", PreferencesUtils.getString("UserID", null));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Then the positive answer clears the stored user and the Facebook token. It also opens
        // Login on a new, cleared task, so Back cannot return to the signed-in screens.
        menu.performIdentifierAction(R.id.nav_logout, 0);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(PreferencesUtils.getString("UserID", null));
        assertFalse(PreferencesUtils.getBoolean("isLogin", false));
        assertNull(PreferencesUtils.getString("Email", null));
        assertNull(AccessToken.getCurrentAccessToken());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());

        // A freshly built screen reads the cleared state, so the drawer now offers login instead
        // of logout.
        menu = drawer(Robolectric.buildActivity(ChooseCategoryActivity.class).setup().get());
        assertTrue(menu.findItem(R.id.nav_login).isVisible());
        assertFalse(menu.findItem(R.id.nav_logout).isVisible());
    }

    @Test
    public void confirmPhoneNumberOpensChooseCategory() {
        // Tapping confirm opens the category screen and finishes this one, so Back does not return
        // to it.
        ConfirmPhoneNumber screen = Robolectric.buildActivity(ConfirmPhoneNumber.class).setup().get();
        click(screen.findViewById(R.id.tvCodeConfirm));
        assertEquals(ChooseCategoryActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void profileFromSettingsShowsTheStoredUser() {
        signIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The profile screen is built from the very intent settings started, so any extras it
        // carries are used.
        click(settings.findViewById(R.id.tvProfile));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PreviewUserInfo.class.getName(), next.getComponent().getClassName());
        PreviewUserInfo profile = Robolectric.buildActivity(PreviewUserInfo.class, next).setup().get();
        // The two arrays are paired: each view id must show the value signIn stored.
        int[] ids = {R.id.tvName, R.id.tvUserName, R.id.tvEmail, R.id.tvPhone};
        String[] texts = {"Demo User", "demo", "demo@example.com", "0790000001"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) profile.findViewById(ids[i])).getText().toString());
        }
    }
}
