/*
 * Exercises the login, sign-up and forgot-password screens under Robolectric against the test
 * backend. Each test fills EditTexts and taps a button, then checks the next started activity, an
 * error text or toast, or the stored session. Session state is read back from PreferencesUtils
 * keys and, for a signed-in user, from the User row in DBHelper. Helpers wait with await for
 * asynchronous replies, and backend.stop or backendAnswers change the backend's behaviour partway
 * through a test. The Facebook test account is cleared after every test.
 */
package com.galvonor.truemarkets.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.galvonor.truemarkets.BackendTest;
import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.DBHelper;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.model.registration.signup.User;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.registration.activities.ForgotPassword;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.ui.registration.activities.SignUp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegistrationTest extends BackendTest {

    /**
     * Runs after every test so that a test account set in one test cannot make a later Facebook
     * tap succeed.
     */
    @After
    public void signOutOfFacebook() {
        LoginManager.getInstance().setTestAccount(null, null, null);
        LoginManager.getInstance().logOut();
    }

    /**
     * Builds Login through the full setup lifecycle; a null intent starts it with no extras, so
     * without the back flag.
     */
    private static Login login(Intent intent) {
        return Robolectric.buildActivity(Login.class, intent).setup().get();
    }

    /** Taps a Login button and opens the screen it starts. */
    private static <T extends Activity> T fromLogin(int button, Class<T> screen) {
        // The intent that Login started is reused to build the target screen, so any extras Login
        // put on it reach the new activity.
        Login login = login(null);
        login.findViewById(button).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * peekNextStartedActivity leaves the intent queued while polling, and getNextStartedActivity
     * then takes it, so a later call sees the following intent.
     */
    private static Intent awaitNext(Activity a) {
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The string is resolved once from the activity's resources; the wait ends when any TextView
     * in the window shows exactly that text.
     */
    private static void awaitText(Activity a, int text) {
        String s = a.getString(text);
        await(() -> hasText(a.getWindow().getDecorView(), s));
    }

    /**
     * Depth-first search of the view tree that stops at the first TextView whose text equals the
     * string; contentEquals compares against any CharSequence, including styled text.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Checks the login flag and every stored profile field, then checks that the local User row
     * for the id has the same email; a missing key reads as null and fails against a non-null
     * expectation.
     */
    private static void assertSignedIn(String id, String name, String username, String email, String phone) {
        assertTrue(PreferencesUtils.getBoolean("isLogin", false));
        assertEquals(id, PreferencesUtils.getString("UserID", null));
        assertEquals(name, PreferencesUtils.getString("FullName", null));
        assertEquals(username, PreferencesUtils.getString("Username", null));
        assertEquals(email, PreferencesUtils.getString("Email", null));
        assertEquals(phone, PreferencesUtils.getString("PhoneNumber", null));
        assertEquals(email, DBHelper.getInstance().getFirst(User.class, "Id", id).getEmail());
    }

    /**
     * With false as the default, a missing isLogin key also counts as signed out.
     */
    private static void assertSignedOut() {
        assertFalse(PreferencesUtils.getBoolean("isLogin", false));
        assertNull(PreferencesUtils.getString("UserID", null));
    }

    @Test
    public void logInOpensBuildingCategories() {
        // Email plus password takes the normal path: BuildingCategoryActivity starts and Login
        // finishes.
        Login login = login(null);
        type(login, R.id.etEmail, "demo@example.com");
        type(login, R.id.etPassword, "secret123");
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals(BuildingCategoryActivity.class.getName(), awaitNext(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertSignedIn("1", "Demo User", "demo", "demo@example.com", "0790000001");
    }

    @Test
    public void logInAskedWithBackOnlyCloses() {
        // With back set, a successful login only finishes Login and starts nothing; this login
        // uses a username rather than an email.
        Login login = login(new Intent().putExtra("back", true));
        type(login, R.id.etEmail, "sara");
        type(login, R.id.etPassword, "pass4567");
        login.findViewById(R.id.tvLogin).performClick();
        await(login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertSignedIn("2", "Sara Haddad", "sara", "sara@example.com", "0790000002");
    }

    @Test
    public void wrongPasswordThenNoBackendShowTheirMessages() {
        Login login = login(null);
        type(login, R.id.etEmail, "demo@example.com");
        type(login, R.id.etPassword, "wrong");
        View button = login.findViewById(R.id.tvLogin);
        button.performClick();
        // A rejected password shows its message and re-enables the button. Stopping the backend
        // then turns the same tap into the no-connection message, and neither failure stores a
        // session.
        awaitText(login, R.string.wrong_email_or_password);
        assertTrue(button.isEnabled());
        backend.stop();
        button.performClick();
        awaitText(login, R.string.no_internet);
        assertTrue(button.isEnabled());
        assertFalse(login.isFinishing());
        assertSignedOut();
    }

    @Test
    public void facebookAccountSignsUpAndLogsIn() {
        // The test account's id is stored as the username and the phone is left empty, while the
        // backend assigns user id 3.
        LoginManager.getInstance().setTestAccount("fb-77", "Lina Nasser", "lina@example.com");
        Login login = login(null);
        login.findViewById(R.id.tvFacebook).performClick();
        assertEquals(BuildingCategoryActivity.class.getName(), awaitNext(login).getComponent().getClassName());
        assertSignedIn("3", "Lina Nasser", "fb-77", "lina@example.com", "");
    }

    @Test
    public void facebookWithoutAccountShowsError() {
        Login login = login(null);
        // Without a test account, the tap ends in a toast reading Error and no screen starts.
        login.findViewById(R.id.tvFacebook).performClick();
        await(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertSignedOut();
    }

    /**
     * Opens the screen Login starts and fills every sign-up field, using fixed valid values except
     * for the email and password given.
     */
    private static SignUp signUp(String email, String password) {
        SignUp signUp = fromLogin(R.id.tvSignUp, SignUp.class);
        type(signUp, R.id.etFullName, "Omar Khalil");
        type(signUp, R.id.etUserName, "omar");
        type(signUp, R.id.etEmail, email);
        type(signUp, R.id.etPhone, "0790000003");
        type(signUp, R.id.etPassword, password);
        return signUp;
    }

    @Test
    public void signUpStoresUserAndOpensBuildingCategories() {
        SignUp signUp = signUp("omar@example.com", "omar1234");
        signUp.findViewById(R.id.etRegister).performClick();
        assertEquals(BuildingCategoryActivity.class.getName(), awaitNext(signUp).getComponent().getClassName());
        assertTrue(signUp.isFinishing());
        assertSignedIn("3", "Omar Khalil", "omar", "omar@example.com", "0790000003");
    }

    @Test
    public void invalidSignUpShowsInlineErrorsAndPostsNothing() {
        // The malformed email, the short password and the cleared username each get an inline
        // error, while the valid full name gets none.
        SignUp signUp = signUp("omar@", "123");
        type(signUp, R.id.etUserName, "");
        signUp.findViewById(R.id.etRegister).performClick();
        // Idling the main looper runs anything the click posted, so the checks see the settled
        // state: no progress view, button enabled, nothing started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.etUserName, R.id.etEmail, R.id.etPassword}) {
            assertNotNull(((EditText) signUp.findViewById(id)).getError());
        }
        assertNull(((EditText) signUp.findViewById(R.id.etFullName)).getError());
        assertEquals(View.GONE, signUp.findViewById(R.id.progress).getVisibility());
        assertTrue(signUp.findViewById(R.id.etRegister).isEnabled());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertSignedOut();
    }

    @Test
    public void signUpWithTakenEmailOrUnreadableReplyStaysOut() throws Exception {
        // An email the backend already knows yields the email_exist text and leaves the button
        // usable.
        SignUp signUp = signUp("demo@example.com", "omar1234");
        signUp.findViewById(R.id.etRegister).performClick();
        awaitText(signUp, R.string.email_exist);
        assertTrue(signUp.findViewById(R.id.etRegister).isEnabled());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertSignedOut();

        // A 200 reply holding only an empty JSON object ends in an Error toast, with the button
        // re-enabled and no session stored.
        backendAnswers(200, "{}");
        type(signUp, R.id.etEmail, "omar@example.com");
        signUp.findViewById(R.id.etRegister).performClick();
        await(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(signUp.findViewById(R.id.etRegister).isEnabled());
        assertSignedOut();
    }

    @Test
    public void forgotPasswordForKnownAndUnknownEmail() throws Exception {
        // A known email finishes the screen and shows reset_mail_sent as a toast.
        ForgotPassword known = fromLogin(R.id.tvForgotPassword, ForgotPassword.class);
        type(known, R.id.etEmail, "sara@example.com");
        known.findViewById(R.id.tvSend).performClick();
        await(known::isFinishing);
        assertEquals(known.getString(R.string.reset_mail_sent), ShadowToast.getTextOfLatestToast());

        ForgotPassword unknown = fromLogin(R.id.tvForgotPassword, ForgotPassword.class);
        type(unknown, R.id.etEmail, "nobody@example.com");
        unknown.findViewById(R.id.tvSend).performClick();
        // An unknown email keeps the screen open; a 500 reply on the next tap then shows
        // no_internet and hides the progress view again.
        awaitText(unknown, R.string.email_not_exist);
        assertFalse(unknown.isFinishing());
        assertTrue(unknown.findViewById(R.id.tvSend).isEnabled());

        backendAnswers(500, "");
        unknown.findViewById(R.id.tvSend).performClick();
        awaitText(unknown, R.string.no_internet);
        assertEquals(View.GONE, unknown.findViewById(R.id.progress).getVisibility());
        assertTrue(unknown.findViewById(R.id.tvSend).isEnabled());
    }
}
