/*
 * Wraps the captcha library's validate call and passes both callbacks on to the caller's listener
 * unchanged, so callers depend only on this interface. A null listener fails as soon as the
 * library reports back.
 */
package com.chen.apilibrary.util;

import android.content.Context;

import com.netease.nis.captcha.Captcha;

/**
 * Runs the YiDun human-verification captcha before a code is sent or an account request is made.
 */
public class YiDunCaptchaHelper {

    public interface CaptchaValidateListener {
        void onValidate(String result, String validate, String msg);

        void onError(int code, String msg);
    }

    public static void captchaValidate(Context context, CaptchaValidateListener listener) {
        Captcha.getInstance().validate(context, new Captcha.CaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                listener.onValidate(result, validate, msg);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }
}
