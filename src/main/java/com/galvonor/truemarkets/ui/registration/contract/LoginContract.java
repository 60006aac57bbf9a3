/*
 * Pairs the view callbacks LoginPresenter drives with the login action it implements; the form
 * travels as a string map and a User comes back.
 */
package com.galvonor.truemarkets.ui.registration.contract;

import com.galvonor.truemarkets.model.registration.signup.User;

import java.util.HashMap;

public interface LoginContract {
    interface Views {
        void showProgress();

        void hideProgress();

        void showLoginFailedMsg();

        void startNextActivity(User user);

        void showNoInternet();
    }

    interface Actions {
        void onLoginClick(HashMap<String, String> body);
    }
}
