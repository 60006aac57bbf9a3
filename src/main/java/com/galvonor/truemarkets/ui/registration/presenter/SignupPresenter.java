/*
 * Handles the signup button and maps the reply onto the signup view. onSignupClick shows progress,
 * makes this presenter the shared HTTP helper's callback and posts the form, expecting a User. The
 * callbacks then either open the next screen or show a failure or no-internet message and hide
 * progress. Unlike the login and forgot-password presenters, it keeps no copy of the body.
 */
package com.galvonor.truemarkets.ui.registration.presenter;

import android.content.Context;
import android.widget.Toast;

import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.registration.signup.User;
import com.galvonor.truemarkets.ui.registration.contract.SignupContract;
import com.galvonor.truemarkets.utils.AppConstants;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Posts the registration form to Register.aspx under SIGNUP_TAG and drives the signup screen
 * from the reply.
 */
public class SignupPresenter implements SignupContract.Actions, Callback {

    private SignupContract.Views views;
    /**
     * This is the application instance, used only for the error toast, so no activity is held for
     * it.
     */
    private Context context;


    public SignupPresenter(SignupContract.Views views) {
        this.views = views;
        this.context = MyApplication.getInstance();
    }


    @Override
    public void onSignupClick(HashMap<String, String> body) {
        views.showProgress();
        // The helper is shared, so this must precede post for the reply to come back here.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.SIGNUP_URL, AppConstants.SIGNUP_TAG,
                User.class, body);
    }

    @Override
    public void onSuccess(int requestId, boolean success, Object response) {
        try {
            if (success) {
                User user = (User) response;
                // Only a case-insensitive "True" opens the next screen. Any other value, such as
                // "False", calls showAnyEmptyFailedMsg rather than showSignupFailedMsg.
                if (user.getSucces().equalsIgnoreCase("True")) {
                    if (user.getSucces().equalsIgnoreCase("True")) {
                        views.startNextActivity(user);
                    } else {
                        views.showSignupFailedMsg();
                        views.hideProgress();
                    }
                } else {
                    views.showAnyEmptyFailedMsg();
                    views.hideProgress();
                }

            } else {
                views.showNoInternet();
                views.hideProgress();
            }
        } catch (Exception e) {
            // An exception while reading the reply, for instance a null success value, shows a
            // generic "Error" toast and still hides progress.
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            views.hideProgress();

        }
    }

    @Override
    public void onFailure(int requestId, Call<ResponseBody> call, Throwable t) {
        // A failed call reports no internet, then hides progress.
        views.showNoInternet();
        views.hideProgress();
    }
}
