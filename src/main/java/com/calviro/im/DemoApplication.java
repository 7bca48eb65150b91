package com.calviro.im;

import android.app.Application;

import com.calviro.im.common.CommonPreferences;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.tencent.qcloud.tuicore.TUIConfig;

/**
 * The app's application class: it sets up both preference stores and gives the UI kit its context
 * (the kit's toasts, routes and IM sign-in use it) before any screen starts.
 */
public class DemoApplication extends Application {
    private static DemoApplication instance;

    public static DemoApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ApiPreferences.init(this);
        CommonPreferences.init(this);
        TUIConfig.init(this);
    }
}
