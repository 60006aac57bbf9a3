/*
 * Launch screen that applies the saved language, requests all ads from the server and then moves
 * on. It registers itself as the HTTP helper's callback before posting, so the reply arrives in
 * onSuccess or onFailure here. A successful reply is stored through DBHelper. Either way, the user
 * goes to BuildingCategoryActivity when isLogin is set and to Login otherwise, and the splash
 * finishes.
 */
package com.galvonor.truemarkets.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.common.MyApplication;
import com.galvonor.truemarkets.data.DBHelper;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.http.Callback;
import com.galvonor.truemarkets.model.allads.AllAdsWrapper;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.registration.activities.Login;
import com.galvonor.truemarkets.utils.AppConstants;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SplashScreen extends AppCompatActivity implements Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Falls back to the device language when no lang has been saved.
        PreferencesUtils.setLocale(PreferencesUtils.getString("lang", Locale.getDefault().getLanguage()), this);

        MyApplication.getInstance().getHttpHelper().setCallback(this);
        // The request sends an empty parameter map, and the reply is parsed as AllAdsWrapper.
        MyApplication.getInstance().getHttpHelper().post(AppConstants.ALL_ADS, AppConstants.ALL_ADS_TAG,
                AllAdsWrapper.class, new HashMap<>());
    }

    private void showNoInternetDialog() {

        new AlertDialog.Builder(this)
                .setMessage("No Internet Connection! \n Please turn on wifi or mobile data")
                .setCancelable(false)
                .setPositiveButton("Ok",
                        (dialog, which) -> finish() ).show();
    }

    @Override
    public void onSuccess(int tag, boolean isSuccess, Object response) {
        Log.d("Splash ", "Susscess");
        // When isSuccess is false, navigation still happens and only the database write is
        // skipped. The tag is not checked.
        if (isSuccess) {
            AllAdsWrapper allAdsWrapper = (AllAdsWrapper) response;
            DBHelper.getInstance().insertOrUpdate(allAdsWrapper.getResult());
        }
        Class clazz;
        if (PreferencesUtils.getBoolean("isLogin", false))
            clazz = BuildingCategoryActivity.class;

        else {
           boolean isDisAgree=PreferencesUtils.getBoolean("isDisAgree", false);
               clazz = Login.class;
        }
        // The launching intent's data URI is passed on, so a link the app was opened with reaches
        // the next screen; it may be null.
        startActivity(new Intent(SplashScreen.this, clazz)
                .setData(getIntent().getData()));
        finish();
    }

    @Override
    public void onFailure(int tag, Call<ResponseBody> call, Throwable t) {
        Log.d("Exepction", "" + t.getMessage());
        t.printStackTrace();

        // A failed request routes the same way as a success, without touching the database, so the
        // app still opens without a connection.
        Class clazz;
        if (PreferencesUtils.getBoolean("isLogin", false))
            clazz = BuildingCategoryActivity.class;

        else {
            boolean isDisAgree=PreferencesUtils.getBoolean("isDisAgree", false);
            clazz = Login.class;
        }
        startActivity(new Intent(SplashScreen.this, clazz)
                .setData(getIntent().getData()));
        finish();

    }
}
