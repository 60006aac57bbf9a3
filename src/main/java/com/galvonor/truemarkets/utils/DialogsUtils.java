package com.galvonor.truemarkets.utils;

import android.content.Context;

import com.galvonor.truemarkets.custom.dialogs.ProgressDialog;

public class DialogsUtils {

    private static ProgressDialog dialog ;

    public static void showProgressDialog(Context context) {
        // A dialog made for another screen is bound to that screen's window, so each screen gets
        // its own.
        if (dialog == null || dialog.getOwnerActivity() != context) {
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
