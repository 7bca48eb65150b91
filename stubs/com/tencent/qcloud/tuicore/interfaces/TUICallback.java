package com.tencent.qcloud.tuicore.interfaces;

/**
 * Stand-in for the UI kit's result callback (TUICallback), which no registry serves.
 */
public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
