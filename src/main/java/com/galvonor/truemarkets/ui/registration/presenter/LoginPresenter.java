/*
 * Handles the login button. onLoginClick shows progress, registers this presenter on the shared
 * HTTP helper and posts the form body. The reply drives the view: an accepted User opens the next
 * screen, while a rejected one shows the login-failed message. An unsuccessful or failed call
 * shows the no-internet message. The last two paths also hide progress.
 */
package com.galvonor.truemarkets.ui.registration.presenter;

import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.registration.signup.User;
import com.galvonor.truemarkets.ui.registration.contract.LoginContract;
import com.galvonor.truemarkets.utils.AppConstants;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Posts login to login.aspx under LOGIN_TAG and routes the User reply to the view.
 */
public class LoginPresenter implements LoginContract.Actions, Callback {

    private LoginContract.Views views;
    private HashMap<String, String> body;

    public LoginPresenter(LoginContract.Views views) {
        this.views = views;
    }

    @Override
    public void onLoginClick(HashMap<String, String> body) {
        this.body = body;
        views.showProgress();
        // Registering before posting makes this presenter the receiver of the reply. onSuccess
        // never checks requestId, so it relies on that.
        MyApplication.getInstance().getHttpHelper().setCallback(this);
        MyApplication.getInstance().getHttpHelper().post(AppConstants.LOGIN_URL, AppConstants.LOGIN_TAG,
                User.class, body);
    }

    // Http Callback

    @Override
    public void onSuccess(int requestId, boolean success, Object response) {
        // Any exception thrown while reading the reply, such as from the cast or a null success
        // value, is caught and ignored, leaving the view as it was.
        try {
            if (success) {
                User user = (User) response;
                // A case-insensitive "True" opens the next screen with progress still showing. Any
                // other value gets the failed message and hides progress.
                if (user.getSucces().equalsIgnoreCase("True")) {
                    if (user.getSucces().equalsIgnoreCase("True")) {
                        views.startNextActivity(user);
                    } else {
                        views.showLoginFailedMsg();
                        views.hideProgress();
                    }
                } else {
                    views.showLoginFailedMsg();
                    views.hideProgress();
                }

            } else {
                views.showNoInternet();
                views.hideProgress();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onFailure(int requestId, Call<ResponseBody> call, Throwable t) {
        // Transport failures report no internet regardless of requestId, then hide progress.
        views.showNoInternet();
        views.hideProgress();
    }
}
