/*
 * Writes info-level logcat lines, adding the same prefix to every tag so the app's entries filter
 * together.
 */
package com.calviro.im.utils;

import android.util.Log;

public class DemoLog {
    private static final String PREFIX = "Demo-";

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }
}
