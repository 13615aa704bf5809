/*
 * Builds one ProgressDialog per owner. Because it is not cancelable, back cannot close it and only
 * dismiss removes it.
 */
package com.priberix.applei.utill;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A "please wait" dialog shown while a request runs.
 */
public class Progress {

    ProgressDialog progressDialog;

    public Progress(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
    }

    public void show() {
        progressDialog.show();
    }

    public void dismiss() {
        // The check makes dismiss harmless when show never ran, as NetworkCall dismisses after
        // every request even without progress.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
