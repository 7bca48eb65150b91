package com.tencent.qcloud.tuicore.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.util.ToastUtil;

/**
 * Stand-in for the UI kit's permission request (PermissionRequester), which no registry serves. It
 * does not ask the user: permissions already granted call onGranted at once; otherwise the settings
 * tip is toasted and onDenied is called. The title and description belong to the question that the
 * stand-in never shows.
 */
public class PermissionRequester {
    private final String[] permissions;
    private String settingsTip;
    private PermissionCallback callback;

    private PermissionRequester(String... permissions) {
        this.permissions = permissions;
    }

    public static PermissionRequester newInstance(String... permissions) {
        return new PermissionRequester(permissions);
    }

    public PermissionRequester title(String title) {
        return this;
    }

    public PermissionRequester description(String description) {
        return this;
    }

    public PermissionRequester settingsTip(String settingsTip) {
        this.settingsTip = settingsTip;
        return this;
    }

    public PermissionRequester callback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Context context = TUIConfig.getAppContext();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                if (settingsTip != null && !settingsTip.isEmpty()) {
                    ToastUtil.toastShortMessage(settingsTip);
                }
                if (callback != null) {
                    callback.onDenied();
                }
                return;
            }
        }
        if (callback != null) {
            callback.onGranted();
        }
    }
}
