/*
 * Stores per-user and app settings in one private SharedPreferences file named "fastChat", with a
 * typed save/get pair for each key that goes through a small set of private helpers. init must run
 * before any other call, because every helper reaches the file through the static context it
 * stores. Each save uses commit, so it blocks the calling thread until the value is written. Reads
 * return the platform default for an absent key, and a few getters swap in their own fallback.
 */
package com.chen.apilibrary.config.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class ApiPreferences {

    /**
     * Null until init runs; every helper dereferences it, so a save or get before init throws
     * NullPointerException.
     */
    private static Context context;

    /**
     * context只保存应用的活动周期，防止内存泄露
     * @param context
     */
    public static void init(Context context){
        ApiPreferences.context = context.getApplicationContext();
    }

    /**
     * Key标识，用于区分用户信息缓存数据
     */

    /**
     * 用于access token 用户凭证
     */
    private static final String KEY_USER_HTTP_TOKEN = "http_token";

    private static final String KEY_USER_ID = "api_key_user_id";

    private static final String KEY_USER_ACCID = "api_key_user_accid";

    private static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private static final String KEY_HELPER_ACCID = "KEY_HELPER_ACCID";

    private static final String KEY_USER_THEME_ID = "key_user_theme_id";

    private static final String KEY_QUERY_TRANSACTIONS_TIME = "KEY_QUERY_TRANSACTIONS_TIME";

    private static final String KEY_URL_FAST = "key_url_fast_new";

    private static final String KEY_CUSTOM_USER_ID = "KEY_CUSTOM_USER_ID";

    private static final String KEY_HISTORY_USER_LIST = "key_history_user_list";

    private static final String KEY_NEED_LOGIN = "KEY_NEED_LOGIN";

    private static final String KEY_IM_APP_KEY = "KEY_IM_APP_KEY";

    private static final String KEY_HTTP_BASE_URL = "KEY_HTTP_BASE_URL";

    private static final String KEY_CASH_INFO = "KEY_CASH_INFO";

    public static void saveHttpToken(String httpToken){
        saveString(KEY_USER_HTTP_TOKEN, httpToken);
    }

    /**
     * Turns both a missing and an empty token into "", so this getter never returns null. The
     * other string getters here return null for an absent key.
     */
    public static String getHttpToken(){
        if (TextUtils.isEmpty(getString(KEY_USER_HTTP_TOKEN))){
            return "";
        }else {
            return getString(KEY_USER_HTTP_TOKEN);
        }
    }


    public static void saveUserId(String userId){
        saveString(KEY_USER_ID, userId);
    }

    public static String getUserId(){
        return getString(KEY_USER_ID);
    }

    public static void saveAccId(String accid){
        saveString(KEY_USER_ACCID, accid);
    }

    public static String getAccId(){
        return getString(KEY_USER_ACCID);
    }

    public static void saveDeviceId(String deviceId){
        saveString(KEY_DEVICE_ID, deviceId);
    }

    public static String getDeviceId(){
        return getString(KEY_DEVICE_ID);
    }

    public static void saveHelperAccId(String accid){
        saveString(KEY_HELPER_ACCID, accid);
    }

    public static String getHelperAccId(){
        return getString(KEY_HELPER_ACCID);
    }

    public static void saveThemeId(int themeId){
        saveInt(KEY_USER_THEME_ID, themeId);
    }

    public static int getThemeId(){
        // An absent key and a stored 0 both read as 0, so both give theme 1; any other stored
        // value, such as 3, comes back unchanged.
        return getInt(KEY_USER_THEME_ID)==0?1:getInt(KEY_USER_THEME_ID);
    }

    public static void saveQueryTransactionsTime(long time){
        saveLong(KEY_QUERY_TRANSACTIONS_TIME, time);
    }

    /**
     * Returns 0 if no time has been saved.
     */
    public static long getQueryTransactionsTim(){
        return getLong(KEY_QUERY_TRANSACTIONS_TIME);
    }

    public static void saveUrlFast(String url){
        // Only one trailing slash is removed: "host/" becomes "host", while "host//" keeps one
        // slash. A null url throws NullPointerException here.
        if (url.endsWith("/")){
          url = url.substring(0,url.length()-1);
        }
        saveString(KEY_URL_FAST, url);
    }

    public static String getUrlFast(){
        return getString(KEY_URL_FAST);
    }

    public static void saveCustomUserId(String customUserId){
        saveString(KEY_CUSTOM_USER_ID, customUserId);
    }

    public static String getCustomUserId(){
        return getString(KEY_CUSTOM_USER_ID);
    }


    public static void saveHistoryUserList(String historyUserList){
        saveString(KEY_HISTORY_USER_LIST, historyUserList);
    }

    public static String getHistoryUserList(){
        return getString(KEY_HISTORY_USER_LIST);
    }

    public static void saveNeedLogin(boolean needLogin){
        saveBoolean(KEY_NEED_LOGIN, needLogin);
    }

    public static boolean getNeedLogin(){
        // Defaults to true, so a fresh install reports that login is needed until false is saved.
        return getBoolean(KEY_NEED_LOGIN,true);
    }



    public static void saveImAppKey(String imAppKey){
        saveString(KEY_IM_APP_KEY, imAppKey);
    }

    public static String getImAppKey(){
        return getString(KEY_IM_APP_KEY);
    }



    public static void saveBaseHttpUrl(String baseHttpUrl){
        saveString(KEY_HTTP_BASE_URL, baseHttpUrl);
    }

    public static String getBaseHttpUrl(){
        return getString(KEY_HTTP_BASE_URL);
    }



    public static void saveCashInfo(String cashInfo){
        saveString(KEY_CASH_INFO, cashInfo);
    }

    public static String getCashInfo(){
        return getString(KEY_CASH_INFO);
    }




    /**
     * commit writes synchronously. SharedPreferences treats a null value as removal of the key.
     */
    private static void saveString(String key, String value){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    private static String getString(String key){
        // Absent keys give null, which callers other than getHttpToken pass on unchanged.
        return getSharedPreferences().getString(key, null);
    }


    private static void saveInt(String key, int value){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Absent keys read as 0, the same as a stored 0.
     */
    private static long getLong(String key){
        return getSharedPreferences().getLong(key, 0);
    }

    private static void saveLong(String key, long value){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    private static int getInt(String key){
        return getSharedPreferences().getInt(key, 0);
    }

    /**
     * Package-private, so other classes in this package can open the same file. It depends on init
     * having set context.
     */
    static SharedPreferences getSharedPreferences(){

        return context.getSharedPreferences("fastChat", Context.MODE_PRIVATE);

    }


    private static boolean getBoolean(String key, boolean defaultValue){
        return getSharedPreferences().getBoolean(key, defaultValue);
    }


    private static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key,value);
        editor.commit();
    }
}
