package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

/**
 * Stand-in for the UI kit's chat log (TUIChat's TUIChatLog), which no registry serves: writes to the
 * Android log.
 */
public class TUIChatLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
