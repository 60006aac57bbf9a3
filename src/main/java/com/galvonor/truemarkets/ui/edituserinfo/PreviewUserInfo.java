/*
 * Fills four text views from preferences once in onCreate, and a key never stored shows as an
 * empty string. Nothing is fetched from the server, so values saved later appear only when the
 * screen is opened again.
 */
package com.galvonor.truemarkets.ui.edituserinfo;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.utils.BasicActivity;

/**
 * Shows the signed-in user's profile as it was stored at login.
 */
public class PreviewUserInfo extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_user_info);

        Toolbar toolbar = findViewById(R.id.all_activity_toolbar);
        setSupportActionBar(toolbar);
        AppCompatTextView tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(R.string.profile);
        // The default title is hidden because the toolbar's own text view shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar);

        ((AppCompatTextView) findViewById(R.id.tvName)).setText(PreferencesUtils.getString("FullName", ""));
        ((AppCompatTextView) findViewById(R.id.tvUserName)).setText(PreferencesUtils.getString("Username", ""));
        ((AppCompatTextView) findViewById(R.id.tvEmail)).setText(PreferencesUtils.getString("Email", ""));
        ((AppCompatTextView) findViewById(R.id.tvPhone)).setText(PreferencesUtils.getString("PhoneNumber", ""));
    }
}
