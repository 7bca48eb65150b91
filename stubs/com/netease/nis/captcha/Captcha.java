package com.netease.nis.captcha;

import android.app.AlertDialog;
import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the NetEase YiDun captcha SDK, a human-verification service that no registry serves.
 * It shows a plain dialog: confirming reports a fresh validate token, cancelling reports an error.
 */
public class Captcha {
    public static final int ERROR_CANCELED = -1;
    private static final Captcha INSTANCE = new Captcha();

    public interface CaptchaListener {
        void onValidate(String result, String validate, String msg);

        void onError(int code, String msg);
    }

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void validate(Context context, CaptchaListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("安全验证")
                .setMessage("请确认您不是机器人")
                .setCancelable(false)
                .setPositiveButton("验证", (dialog, which) ->
                        listener.onValidate("true", UUID.randomUUID().toString(), "验证通过"))
                .setNegativeButton("取消", (dialog, which) -> listener.onError(ERROR_CANCELED, "验证已取消"))
                .show();
    }
}
