/*
 * Settings screen that saves a nearby distance from a seek bar, turns nearby notifications on or
 * off, switches the app language and opens the profile and terms screens. Each control writes to
 * PreferencesUtils as soon as it changes, so nothing waits for the screen to close. The switch
 * gets its saved state before its listener is attached, but the seek bar gets its saved value
 * after, so only the seek bar's restore can fire its listener. The language toggle stores and
 * applies the new code, then relaunches BuildingCategoryActivity in a fresh task.
 */
package com.galvonor.truemarkets.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.data.prefs.PreferencesUtils;
import com.galvonor.truemarkets.geofencing.GeofencingService;
import com.galvonor.truemarkets.geofencing.MOGEOService;
import com.galvonor.truemarkets.ui.edituserinfo.PreviewUserInfo;
import com.galvonor.truemarkets.ui.main.properties.buildingcategory.BuildingCategoryActivity;
import com.galvonor.truemarkets.ui.term.Term;
import com.galvonor.truemarkets.utils.BasicActivity;

import java.util.Locale;

public class SettingsActivity extends BasicActivity implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;

    @BindView(R.id.sbFromDistance)
    AppCompatSeekBar sbFromDistance;
    @BindView(R.id.tvFromDistance)
    AppCompatTextView tvFromDistance;
    @BindView(R.id.tvChangeLang)
    AppCompatTextView changelangauge;
    @BindView(R.id.language_value_textview_setting_layout)
    AppCompatTextView langValue;
    AppCompatTextView tbTitle;
    AppCompatActivity activity;


    @BindView(R.id.swNearby)
    SwitchCompat swNearby;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        activity = this;
        // The custom title view sits inside the toolbar layout and is found by id, and the
        // built-in title is hidden so only this one shows.
        tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(R.string.settings);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar);

        sbFromDistance.setOnSeekBarChangeListener(this);
        sbFromDistance.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every progress change is stored as a raw string before anything else, including
                // changes made by setProgress; for example, a drag to 750 stores "750".
                PreferencesUtils.putString("DISTANCE", String.valueOf(i));
                // The label follows only user drags. Below 500 it shows the DISTANCE just
                // written, so it always matches the stored value.
                if (b && seekBar == sbFromDistance) {
                    if (i >= 500) tvFromDistance.setText("" + seekBar.getProgress());
                    else
                        tvFromDistance.setText(PreferencesUtils.getString("DISTANCE", "500"));
                }
                // Both flags are written on every progress change, whether it came from the user
                // or from code.
                PreferencesUtils.putString("GO_TO_SETTINGS", "YES");
                PreferencesUtils.putString("SENT_NOTFIY", "NO");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The saved state is applied before the listener exists, so restoring a checked switch
        // does not start the services again. It defaults to off when it was never saved.
        boolean isSwitchOn = PreferencesUtils.getBoolean("TURN_ON_NOTIFY", false);
        Log.d("Switch Default", "" + isSwitchOn);
        swNearby.setChecked(isSwitchOn);
        swNearby.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PreferencesUtils.putBoolean("TURN_ON_NOTIFY", b);
                // The switch starts and stops the nearby checks.
                startService(new Intent(SettingsActivity.this, GeofencingService.class).setAction(b
                        ? GeofencingService.START_FOREGROUND_ACTION : GeofencingService.STOP_FOREGROUND_ACTION));
                // The foreground action above is always sent through startService, while
                // MOGEOService is stopped with stopService when the switch goes off.
                Intent nearbyChecks = new Intent(SettingsActivity.this, MOGEOService.class);
                if (b) startService(nearbyChecks); else stopService(nearbyChecks);
                Log.d("SWITCH Checked", "" + b);
            }
        });

        // TIME is overwritten with the same fixed value each time this screen is created.
        PreferencesUtils.putString("TIME", "15000");
        // Only three saved values are mapped: empty becomes "en", and "en" and "ar" are kept. Any
        // other saved value falls back to the device language, so a saved "fr" on a German device
        // stores "de". The result is written back so later reads see it.
        String savedLang = PreferencesUtils.getString("lang", "");
        String currentLang = Locale.getDefault().getLanguage();
        if (savedLang.equalsIgnoreCase(""))
            currentLang = "en";
        if (savedLang.equalsIgnoreCase("en"))
            currentLang = "en";
        if (savedLang.equalsIgnoreCase("ar"))
            currentLang = "ar";

        PreferencesUtils.putString("lang", currentLang);
        langValue.setText(currentLang);
        changelangauge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("langauge Change", "onClick");
                ChangeLang();
            }
        });
        // Progress is restored only for a non-zero value, so a stored "0" leaves the bar at its
        // layout default. The listener is already attached, so a setProgress that moves the bar
        // calls it with fromUser false and rewrites DISTANCE and both flags. A non-numeric value
        // makes parseInt throw.
        String value = PreferencesUtils.getString("DISTANCE", "1000");
        if (!value.equalsIgnoreCase("0")) {
            int nearDistance = Integer.parseInt(value);
            sbFromDistance.setProgress(nearDistance);
        }
        // The label shows the stored string, not the bar's progress, and defaults to 1000 when
        // DISTANCE was never saved.
        tvFromDistance.setText(PreferencesUtils.getString("DISTANCE", "1000"));

    }

    @OnClick(R.id.tvProfile)
    public void Profile() {
        startActivity(new Intent(this, PreviewUserInfo.class));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // Toggles between English and Arabic and restarts the main screen in the new locale
    public void ChangeLang() {
        // The device language is kept only when nothing is saved, because any saved value clears
        // it first. After that, "en" maps to "ar" and "ar" maps to "en". Any other saved code,
        // such as "fr", leaves an empty string to be stored.
        String currentLang = Locale.getDefault().getLanguage();
        String savedLang = PreferencesUtils.getString("lang", "");
        Log.d("Lang saved", "" + savedLang);
        if (savedLang.equalsIgnoreCase("")) {
            Log.d("Lang null", savedLang);
        } else {
            currentLang = "";
        }
        if (savedLang.equalsIgnoreCase("en")) {
            Log.d("Lang en", savedLang);
            currentLang = "ar";
        }
        if (savedLang.equalsIgnoreCase("ar")) {
            Log.d("Lang ar", savedLang);
            currentLang = "en";
        }
        Log.d("Lang final", savedLang);
        PreferencesUtils.putString("lang", currentLang);
        PreferencesUtils.setLocale(currentLang,activity);
        langValue.setText(currentLang);
        try {
            // CLEAR_TASK with NEW_TASK finishes every activity in the current task, including this
            // one, so Back cannot return to screens built in the old language. A launch error is
            // only printed.
            startActivity(new Intent(SettingsActivity.this, BuildingCategoryActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvTerm)
    public void Term() {

        startActivity(new Intent(this, Term.class));
    }

}
