// Stand-in for the fusion host's loading dialog (host program that can't be had).
package com.oblelio.fusionsdk.util;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingProgressDialog {
    private static final LoadingProgressDialog INSTANCE = new LoadingProgressDialog();
    private ProgressDialog dialog;

    public static LoadingProgressDialog getInstance() {
        return INSTANCE;
    }

    public void showProgressDialog(Context context, String text) {
        disProgressDialog();
        dialog = ProgressDialog.show(context, null, text);
    }

    public void disProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
