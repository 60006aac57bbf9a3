package com.galvonor.truemarkets.utils;

import android.content.Context;

import com.galvonor.truemarkets.custom.dialogs.ProgressDialog;

public class DialogsUtils {

    private static ProgressDialog dialog ;

    public static void showProgressDialog(Context context) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideProgressDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }


    public static void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
