package com.calviro.im.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calviro.im.bean.UserInfo;

/**
 * The app's login state, kept beside ApiPreferences in its own preferences file. init must run
 * before any other call (DemoApplication does it at start).
 */
public class CommonPreferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_PHONE = "phone";
    private static final String KEY_USER_EMAIL = "email";
    private static final String KEY_USER_SIG = "userSig";
    private static final String KEY_HTTP_TOKEN = "httpToken";

    private static Context context;

    public static void init(Context context) {
        CommonPreferences.context = context.getApplicationContext();
    }

    /** The signed-in user, or null when no session is saved (never logged in, or logged out). */
    public static UserInfo getUserBean() {
        return TextUtils.isEmpty(getString(KEY_USER_ACCOUNT)) ? null : UserInfo.getInstance();
    }

    /** The account that the login screen offers: the phone of the last login, kept after a logout. */
    public static String getLastUserName() {
        return getUserPhone();
    }

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static void saveUserPhone(String phone) {
        saveString(KEY_USER_PHONE, phone);
    }

    public static String getUserPhone() {
        return getString(KEY_USER_PHONE);
    }

    public static void saveUserEmail(String email) {
        saveString(KEY_USER_EMAIL, email);
    }

    public static String getUserEmail() {
        return getString(KEY_USER_EMAIL);
    }

    public static void saveUserSig(String userSig) {
        saveString(KEY_USER_SIG, userSig);
    }

    public static void saveHttpToken(String httpToken) {
        saveString(KEY_HTTP_TOKEN, httpToken);
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).commit();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    private static SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("calviroCommon", Context.MODE_PRIVATE);
    }
}
