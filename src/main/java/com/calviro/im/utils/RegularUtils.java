package com.calviro.im.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Account checks of the login, register, reset and change screens.
 */
public class RegularUtils {
    /** A mainland mobile number: 11 digits starting with 13 to 19 (the screens show the +86 prefix). */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    public static boolean email(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
