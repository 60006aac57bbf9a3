/*
 * Implements the view side of the forgot-password contract. The send button hands the entered
 * email to ForgotPassPresenter, which is given this screen; the methods below are what it can call
 * to show progress, errors or success.
 */
package com.galvonor.truemarkets.ui.registration.activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.model.registration.signup.User;
import com.galvonor.truemarkets.ui.registration.contract.ForgotPassContract;
import com.galvonor.truemarkets.ui.registration.presenter.ForgotPassPresenter;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.HashMap;

/**
 * Asks the server to mail a password reset for the entered email, then closes.
 */
public class ForgotPassword extends BasicActivity implements ForgotPassContract.Views {

    AppCompatEditText etEmail;
    AppCompatTextView sendButton;
    ProgressBar progress;
    View rootView;
    private ForgotPassContract.Actions actions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        etEmail = findViewById(R.id.etEmail);
        sendButton = findViewById(R.id.tvSend);
        progress = findViewById(R.id.progress);
        // The content root anchors every snackbar on this screen.
        rootView = findViewById(android.R.id.content);
        actions = new ForgotPassPresenter(this);

        sendButton.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            // The text is sent as typed; this screen makes no check of its own, empty input
            // included.
            map.put("Email", etEmail.getText().toString());
            actions.onForgotClick(map);
        });
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
        // The button stays disabled until hideProgress, so a second tap cannot send another
        // request in the meantime.
        sendButton.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        sendButton.setEnabled(true);
    }

    @Override
    public void showEmailIsNotExistMsg() {
        // Shown briefly; the screen stays open so the email can be corrected.
        Snackbar.make(rootView, R.string.email_not_exist, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void startNextActivity(User user) {
        // A toast, because a snackbar would close with the screen.
        Toast.makeText(this, R.string.reset_mail_sent, Toast.LENGTH_LONG).show();
        // Closing returns to the screen that opened this one.
        finish();
    }

    @Override
    public void showNoInternet() {
        Snackbar.make(rootView, R.string.no_internet, Snackbar.LENGTH_LONG).show();
    }
}
