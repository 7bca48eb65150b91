package com.tencent.qcloud.tuicore.util;

import android.os.Build;

/**
 * Stand-in for the UI kit's build info (TUIBuild), which no registry serves.
 */
public class TUIBuild {
    public static int getVersionInt() {
        return Build.VERSION.SDK_INT;
    }
}
