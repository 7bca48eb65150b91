/*
 * Keeps the current dialog in a static field, so any screen can show or dismiss it without holding
 * a reference. Each show first dismisses the one before. The dialog uses the library's
 * dialog_style theme and progress_dialog layout, and hides the message line for a null or empty
 * text.
 */
package com.chen.apilibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chen.apilibrary.R;

/**
 * One progress dialog at a time: a new one replaces the one shown, and dismissing is harmless when
 * nothing is shown.
 */
public class DialogMaker {
    private static Dialog progressDialog;

    public static Dialog showProgressDialog(Context context, String message) {
        // Cancelable by default, so the back key closes it.
        return showProgressDialog(context, message, true);
    }

    public static Dialog showProgressDialog(Context context, String message, boolean cancelable) {
        dismissProgressDialog();
        progressDialog = new Dialog(context, R.style.dialog_style);
        progressDialog.setContentView(R.layout.progress_dialog);
        TextView messageView = progressDialog.findViewById(R.id.progress_dialog_message);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was already gone, for example when the user cancelled it,
        // so the field no longer holds it.
        progressDialog = null;
    }
}
