/*
 * Shows the terms screen: inflates the terms layout, binds the toolbar, hides the action bar's
 * built-in title in favour of the toolbar's own title view, and adds the language-aware back
 * button from BasicActivity.
 */
package com.galvonor.truemarkets.ui.term;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.utils.BasicActivity;

public class Term extends BasicActivity {

    @BindView(R.id.all_activity_toolbar)
    Toolbar toolbar;

    AppCompatTextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms);
        // Must follow setContentView, since the toolbar is looked up in the inflated layout.
        ButterKnife.bind(this);

        // Toolbar Declaration
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle = toolbar.findViewById(R.id.all_activity_title);

        fixToolBarBack(toolbar);
        mTitle.setText(R.string.term);
    }


}
