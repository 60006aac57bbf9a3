package com.galvonor.truemarkets.custom.dialogs;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.ProgressBar;

/**
 * A small dialog that shows only a spinner while a request runs.
 */
public class ProgressDialog extends AppCompatDialog {

    public ProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
