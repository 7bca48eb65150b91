package com.calviro.im.config;

public class AppConfig {
    /** The IM service's app id that the IM sign-in runs under. */
    public static int DEMO_SDK_APPID = 1400000001;

    /** 0 opens MainActivity after a login, any other value MainMinimalistActivity. */
    public static int DEMO_UI_STYLE = 0;
}
