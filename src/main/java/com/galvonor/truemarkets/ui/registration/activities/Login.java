/*
 * Implements the view side of the login contract. The login button sends the email and password to
 * LoginPresenter. The Facebook button signs in through FaceBookHelper and posts the profile
 * itself, with the presenter registered as the HTTP callback, so both routes end in the same view
 * methods. On success the user is saved and, unless the back extra is set, the category screen is
 * opened before this one finishes.
 */
package com.galvonor.truemarkets.ui.registration.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.model.registration.signup.User;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.registration.contract.LoginContract;
import com.galvonor.truemarkets.ui.registration.facebok.FaceBookHelper;
import com.galvonor.truemarkets.ui.registration.presenter.LoginPresenter;
import com.galvonor.truemarkets.utils.AppConstants;
import com.galvonor.truemarkets.utils.BasicActivity;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Login with email (or username) and password, or with Facebook. Started with the extra
 * "back"=true it only closes after login, so the screen that asked shows again.
 */
public class Login extends BasicActivity implements LoginContract.Views {

    AppCompatEditText etEmail;
    AppCompatEditText etPassword;
    AppCompatTextView loginButton;
    ProgressBar progress;
    View rootView;
    /**
     * The presenter is also the shared HTTP helper's callback for the Facebook login request.
     */
    private LoginPresenter presenter;
    private FaceBookHelper faceBookHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        loginButton = findViewById(R.id.tvLogin);
        progress = findViewById(R.id.progress);
        rootView = findViewById(android.R.id.content);
        presenter = new LoginPresenter(this);
        // Kept as a field because onActivityResult must reach it when the Facebook sign-in
        // returns.
        faceBookHelper = new FaceBookHelper(this);

        loginButton.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("Email", etEmail.getText().toString());
            map.put("Password", etPassword.getText().toString());
            // Both fields are sent as typed, with no check here.
            presenter.onLoginClick(map);
        });
        findViewById(R.id.tvSignUp).setOnClickListener(v -> startActivity(new Intent(this, SignUp.class)));
        findViewById(R.id.tvForgotPassword).setOnClickListener(v -> startActivity(new Intent(this, ForgotPassword.class)));
        findViewById(R.id.tvFacebook).setOnClickListener(v -> faceBookHelper.SignIn(new FaceBookHelper.OnJsonListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                HashMap<String, String> map = new HashMap<>();
                // optString gives an empty string for a missing key, so a profile without an email
                // is still posted.
                map.put("FacebookId", jsonObject.optString("id"));
                map.put("Name", jsonObject.optString("name"));
                map.put("Email", jsonObject.optString("email"));
                // Progress is shown directly here, because this route does not go through
                // onLoginClick.
                showProgress();
                // The presenter handles the User reply the same way as for login.aspx.
                MyApplication.getInstance().getHttpHelper().setCallback(presenter);
                MyApplication.getInstance().getHttpHelper().post(AppConstants.LOGIN_FACEBOOK_URL,
                        AppConstants.LOGIN_FACEBOOK_TAG, User.class, map);
            }

            @Override
            public void onError() {

            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read at result time: SignIn replaces the helper's callbackManager.
        faceBookHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        loginButton.setEnabled(false);
        // The label is cleared while loading and put back in hideProgress.
        loginButton.setText("");
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        loginButton.setEnabled(true);
        loginButton.setText(R.string.login);
    }

    @Override
    public void showLoginFailedMsg() {
        // The screen stays open with the typed values so the user can retry.
        Snackbar.make(rootView, R.string.wrong_email_or_password, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void startNextActivity(User user) {
        // The user is saved through SignUp before any screen is opened.
        SignUp.saveUser(user);
        // Without the extra, as on a normal start, the category screen opens. With back=true
        // nothing opens, so the caller below shows again.
        if (!getIntent().getBooleanExtra("back", false)) {
            startActivity(new Intent(this, BuildingCategoryActivity.class));
        }
        // Finished in both cases, so Login does not stay on the back stack.
        finish();
    }

    @Override
    public void showNoInternet() {
        Snackbar.make(rootView, R.string.no_internet, Snackbar.LENGTH_LONG).show();
    }
}
