package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUIConfig;

/**
 * Stand-in for the UI kit's toasts (ToastUtil), which no registry serves: Android toasts on the
 * application context that TUIConfig holds, shown on the main thread.
 */
public class ToastUtil {
    public static void toastShortMessage(String message) {
        show(TUIConfig.getAppContext(), message, Toast.LENGTH_SHORT);
    }

    public static void toastShortMessage(Context context, int resId) {
        show(context.getApplicationContext(), context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(TUIConfig.getAppContext(), message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (context == null) {
            throw new IllegalStateException("TUIConfig.init(context) was not called");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, duration).show());
        }
    }
}
