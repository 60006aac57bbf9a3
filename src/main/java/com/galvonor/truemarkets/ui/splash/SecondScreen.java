/*
 * Walkthrough screen that pages through the ScreenPagerAdapter slides with dot indicators and a
 * skip link. Skip opens Login, closes this screen and records isDisAgree as true.
 */
package com.galvonor.truemarkets.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;

import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.ui.registration.activities.Login;

public class SecondScreen extends AppCompatActivity {
    AppCompatTextView tvskip;

    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_screen);
        ButterKnife.bind(this);
        viewPager = findViewById(R.id.feedspager);
        tabLayout = findViewById(R.id.tabDots);
        tvskip = findViewById(R.id.tvskip);
        ScreenPagerAdapter introViewPagerAdapter = new ScreenPagerAdapter(this);
        // With autoRefresh set to true, the TabLayout watches for adapter changes, so its dots are
        // created when the adapter is set just after.
        tabLayout.setupWithViewPager(viewPager, true);
        viewPager.setAdapter(introViewPagerAdapter);

        {
            tvskip.setOnClickListener(view -> {
                startActivity(new Intent(SecondScreen.this, Login.class));
                // finish() only schedules the close, so the preference write after it still runs.
                finish();
                PreferencesUtils.putBoolean("isDisAgree", true);

            });
        }
    }
}
