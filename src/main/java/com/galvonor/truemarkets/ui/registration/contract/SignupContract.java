/*
 * Pairs signup view callbacks with the action SignupPresenter implements, which answers a rejected
 * reply with showAnyEmptyFailedMsg and an accepted one with startNextActivity.
 */
package com.galvonor.truemarkets.ui.registration.contract;

import com.galvonor.truemarkets.model.registration.signup.User;

import java.util.HashMap;

public interface SignupContract {
    interface Views {
        void showProgress();

        void hideProgress();

        void showSignupFailedMsg();

        void startNextActivity(User user);

        void showAnyEmptyFailedMsg();

        void showNoInternet();
    }

    interface Actions {
        void onSignupClick(HashMap<String, String> body);
    }
}
