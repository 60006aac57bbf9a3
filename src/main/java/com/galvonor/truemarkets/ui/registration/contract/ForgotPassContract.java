/*
 * Pairs the view callbacks a presenter drives with the one action it handles: ForgotPassPresenter
 * implements Actions and reports results through Views.
 */
package com.galvonor.truemarkets.ui.registration.contract;

import com.galvonor.truemarkets.model.registration.signup.User;

import java.util.HashMap;

public interface ForgotPassContract {
    interface Views {
        void showProgress();

        void hideProgress();

        void showEmailIsNotExistMsg();

        void startNextActivity(User user);

        void showNoInternet();
    }

    interface Actions {
        void onForgotClick(HashMap<String, String> body);
    }
}
