/*
 * Wraps a framework ProgressDialog with a fixed "Please wait..." message. Show and dismiss check
 * isShowing first, so repeated calls do nothing.
 */
package com.lanletec.mypersonal.diary.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A small "Please wait" progress dialog that cannot be cancelled by the user.
 */
public class CProgressDialog {
    private final ProgressDialog progressDialog;

    public CProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // The back key and outside taps cannot close it; only dismissDialog does.
        progressDialog.setCancelable(false);
    }

    public void showDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
