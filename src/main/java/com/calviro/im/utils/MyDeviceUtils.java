package com.calviro.im.utils;

import android.content.Context;
import android.text.TextUtils;

import com.chen.apilibrary.config.preference.ApiPreferences;

import java.util.UUID;

public class MyDeviceUtils {

    /**
     * The id that logins send as deviceId: made once per install and kept in ApiPreferences, so it
     * stays the same until the app's data is cleared.
     */
    public static String getDeviceId(Context context) {
        String deviceId = ApiPreferences.getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            ApiPreferences.saveDeviceId(deviceId);
        }
        return deviceId;
    }
}
