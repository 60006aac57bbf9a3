/*
 * Shows a screen for entering a confirmation code under a custom toolbar. Tapping the confirm text
 * opens the category chooser and closes this screen.
 */
package com.galvonor.truemarkets.ui.registration.confirmphonenumber;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.ui.main.choosecategory.ChooseCategoryActivity;
import com.galvonor.truemarkets.utils.BasicActivity;

/**
 * Hides the lint warning about an activity that is not declared in the manifest.
 */
@SuppressLint("Registered")
public class ConfirmPhoneNumber extends BasicActivity {
    @BindView(R.id.etCodeConfirm)
    AppCompatEditText etCodeConfirm;
    /**
     * Not bound by annotation. onCreate fills it from the toolbar's own title view.
     */
    AppCompatTextView mTitle;
    @BindView(R.id.tvCodeConfirm)
    AppCompatTextView tvCodeConfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_pass_activity);
        ButterKnife.bind(this);
        etCodeConfirm.setSingleLine();
        Toolbar toolbar = findViewById(R.id.all_activity_toolbar);
        setSupportActionBar(toolbar);
        fixToolBarBack(toolbar);
        mTitle = toolbar.findViewById(R.id.all_activity_title);
        // Hiding the built-in action bar title leaves the toolbar's custom title view as the only
        // title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @OnClick(R.id.tvCodeConfirm)
    void CodeConfirm() {
        startActivity(new Intent(this, ChooseCategoryActivity.class));
        // Finishing keeps Back from returning to the code screen.
        this.finish();
    }
}
