package com.tencent.qcloud.tuicore;

import android.content.Context;

/**
 * Stand-in for the UI kit's shared settings (TUICore, which no registry serves): it holds the
 * application context that the kit's toasts, routes and services use. The application calls
 * init(context) at start; a kit service's start (ServiceInitializer) and TUILogin.login also set it
 * when it is not set yet.
 */
public class TUIConfig {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
