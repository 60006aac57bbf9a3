/*
 * Builds a text page: a custom toolbar with a back action and one TextView. The title and the text
 * come from two overridable string hooks, so other pages can reuse the same layout.
 */
package com.galvonor.truemarkets.ui.navigation;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.utils.BasicActivity;

/**
 * A titled page of fixed text about the company.
 */
public class AboutUsActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        Toolbar toolbar = findViewById(R.id.all_activity_toolbar);
        setSupportActionBar(toolbar);
        AppCompatTextView tbTitle = toolbar.findViewById(R.id.all_activity_title);
        tbTitle.setText(getTitleRes());
        // The action bar's own title is hidden so that only the toolbar's TextView shows the
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fixToolBarBack(toolbar);

        ((AppCompatTextView) findViewById(R.id.tvInfo)).setText(getTextRes());
    }

    /**
     * Both hooks are read once, in onCreate.
     */
    @StringRes
    protected int getTitleRes() {
        return R.string.nav_about_us;
    }

    @StringRes
    protected int getTextRes() {
        return R.string.about_us_text;
    }
}
