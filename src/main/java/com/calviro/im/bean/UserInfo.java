package com.calviro.im.bean;

import com.calviro.im.common.CommonPreferences;

/**
 * The signed-in user of this run: the IM user id and sig that the IM sign-in uses, and the login
 * flags set once it succeeded.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    private String userId;
    private String userSig;
    private boolean autoLogin;
    private boolean debugLogin;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isDebugLogin() {
        return debugLogin;
    }

    public void setDebugLogin(boolean debugLogin) {
        this.debugLogin = debugLogin;
    }

    /** The phone bound to the account, as the last login saved it. */
    public String getMobile() {
        return CommonPreferences.getUserPhone();
    }

    public void cleanUserInfo() {
        userId = null;
        userSig = null;
        autoLogin = false;
        debugLogin = false;
    }
}
