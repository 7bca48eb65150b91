package com.tencent.qcloud.tuicore.permission;

/**
 * Stand-in for the UI kit's permission result (PermissionCallback), which no registry serves.
 */
public abstract class PermissionCallback {
    public void onGranted() {
    }

    public void onDenied() {
    }
}
