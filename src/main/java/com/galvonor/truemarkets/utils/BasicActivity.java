/*
 * Base activity for the app's screens: on creation it records itself in context and in the static
 * activity field, prepares a hidden progress dialog and starts Crashlytics. It also offers a
 * toolbar back button whose icon follows the language code, and phone dialing that asks for the
 * call permission first and dials the remembered number once it is granted. A screen that sets
 * askedToLogIn is recreated when it restarts.
 */
package com.galvonor.truemarkets.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.crashlytics.android.Crashlytics;
import com.galvonor.truemarkets.R;

import io.fabric.sdk.android.Fabric;

public class BasicActivity extends AppCompatActivity {

    public Activity context;
    public Toolbar toolbar;
    /**
     * Static, so it holds whichever screen ran onCreate most recently.
     */
    public static Activity activity;
    public ProgressDialog dialog ;
    private static final int REQUEST_PHONE_CALL = 1;
    /**
     * Kept across the permission request so onRequestPermissionsResult can dial the same number.
     */
    String phone = "";
    /**
     * Set by a screen that asks for a login instead of setting itself up. Shown again, after Login
     * or any other screen, it is created anew: set up for the user now stored, or asking again.
     */
    protected boolean askedToLogIn;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before the dialog is built, since the dialog is created on this static field.
        activity = this;
        dialog = ProgressDialog.show(BasicActivity.activity, "", "Loading. Please wait...", true);
        dialog.setCancelable(true);
        // Dismissed at once, so the screen opens without the dialog showing.
        dialog.dismiss();
        Fabric.with(this, new Crashlytics());

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (askedToLogIn) recreate();
    }

    public void fixToolBarBack(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Only the code "en" gets ic_arrow_back; every other code gets ic_arrow_next, and both
        // call onBackPressed.
        if (AppUtils.getLangaugeCode().equalsIgnoreCase("en")) {
            this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            this.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        } else {
            this.toolbar.setNavigationIcon(R.drawable.ic_arrow_next);
            this.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }
    public void callPhone(String mobileNum) {

        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mobileNum));
        phone = mobileNum;

        // Before Android M the permission is granted at install, so the call starts directly; from
        // M on, a missing permission is requested and the call waits for the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
            } else {
                startActivity(callIntent);
            }
        } else {

            startActivity(callIntent);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PHONE_CALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phone));
                // Checked again before dialing; if the permission is still absent, nothing
                // happens.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            }
        }
    }

}
