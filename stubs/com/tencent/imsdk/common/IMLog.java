package com.tencent.imsdk.common;

import android.util.Log;

/**
 * Stand-in for the IM SDK's log (com.tencent.imsdk.common.IMLog), which no registry serves: writes to
 * the Android log.
 */
public class IMLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
