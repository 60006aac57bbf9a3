/*
 * Sends the forgot-password form and turns the reply into view calls. onForgotClick shows
 * progress, makes itself the shared HTTP helper's callback and posts the body, expecting a User.
 * onSuccess and onFailure then update the view. requestId is ignored in both, so whatever reply
 * reaches this presenter is handled as the forgot-password result.
 */
package com.galvonor.truemarkets.ui.registration.presenter;

import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.registration.signup.User;
import com.galvonor.truemarkets.ui.registration.contract.ForgotPassContract;
import com.galvonor.truemarkets.utils.AppConstants;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ForgotPassPresenter implements ForgotPassContract.Actions, Callback {

    private ForgotPassContract.Views views;
    private HashMap<String, String> body;

    public ForgotPassPresenter(ForgotPassContract.Views views) {
        this.views = views;
    }

    @Override
    public void onForgotClick(HashMap<String, String> body) {
        this.body = body;
        views.showProgress();
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        // FORGOT_PASS_TAG tags this call; the callback is set first because the shared helper reports
        // to whichever callback was set last.
        MyApplication.getInstance().getHttpHelper().post(AppConstants.FORGOT_PASS_URL, AppConstants.FORGOT_PASS_TAG,
                User.class, body);
    }

    @Override
    public void onSuccess(int requestId, boolean success, Object response) {
        if (success) {
            try {
                User user = (User) response;
                // Matching ignores case, so "True" or "true" opens the next screen with progress
                // still showing. Any other value, such as "False", shows the email-not-exist
                // message and hides progress.
                if (user.getSucces().equalsIgnoreCase("True")) {
                    views.startNextActivity(user);
                } else {
                    views.showEmailIsNotExistMsg();
                    views.hideProgress();
                }
            } catch (Exception ignored) {

            }
        } else {
            // A reply flagged as unsuccessful is shown with the same no-internet state as a
            // transport failure.
            views.hideProgress();
            views.showNoInternet();
        }
    }

    @Override
    public void onFailure(int requestId, Call<ResponseBody> call, Throwable t) {
        // Any transport failure, whatever its requestId, hides progress and shows the no-internet
        // message.
        views.hideProgress();
        views.showNoInternet();
    }
}
