// Stand-in for the Facebook SDK's LoginManager: the Facebook sign-in service is not reachable
// here, so no account is signed in and a login ends in the callback's onError. A test can set the
// account that "signs in" with LoginManager.getInstance().setTestAccount(id, name, email) (a null
// id clears it); a login then ends in onSuccess with a new current AccessToken for that id, and
// GraphRequest.newMeRequest answers that account's {"id","name","email"}. The outcome is posted to
// the main looper, and goes to the callback most recently registered by then (callers may register
// after starting the login). logOut clears the current token (not the test account). The test
// account and current token are static: reset them between tests (setTestAccount(null, null, null),
// logOut()).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LoginManager {

    /** The request code the Facebook login uses for its activity result. */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static final LoginManager INSTANCE = new LoginManager();

    private String accountId;
    private String accountName;
    private String accountEmail;
    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the account a login signs in as; id null clears it (logins then fail). */
    public synchronized void setTestAccount(String id, String name, String email) {
        this.accountId = id;
        this.accountName = id == null ? null : name;
        this.accountEmail = id == null ? null : email;
    }

    /** The test account as {"id","name","email"} (absent values left out), or null when none. */
    public synchronized JSONObject getTestAccount() {
        if (accountId == null) {
            return null;
        }
        try {
            JSONObject account = new JSONObject();
            account.put("id", accountId);
            if (accountName != null) {
                account.put("name", accountName);
            }
            if (accountEmail != null) {
                account.put("email", accountEmail);
            }
            return account;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (callbackManager == null) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, callback);
        synchronized (this) {
            this.callback = callback;
        }
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (activity == null) {
            throw new FacebookException("Cannot obtain activity context");
        }
        final List<String> granted = permissions == null ? new ArrayList<String>() : new ArrayList<>(permissions);
        new Handler(Looper.getMainLooper()).post(() -> finishLogin(granted));
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void finishLogin(List<String> granted) {
        FacebookCallback<LoginResult> target;
        String id;
        synchronized (this) {
            target = callback;
            id = accountId;
        }
        if (id == null) {
            if (target != null) {
                target.onError(new FacebookException("No Facebook account is signed in on this device."));
            }
            return;
        }
        AccessToken token = new AccessToken("token-" + id + "-" + System.nanoTime(), id, granted);
        AccessToken.setCurrentAccessToken(token);
        if (target != null) {
            target.onSuccess(new LoginResult(token));
        }
    }
}
