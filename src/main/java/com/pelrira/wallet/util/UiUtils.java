package com.pelrira.wallet.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class UiUtils {
    /**
     * Reads a colour resource with the context's theme.
     */
    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
