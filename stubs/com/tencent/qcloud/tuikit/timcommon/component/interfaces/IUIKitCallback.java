package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

/**
 * Stand-in for the UI kit's result callback (TIMCommon's IUIKitCallback), which no registry serves;
 * a subclass overrides what it needs.
 */
public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(int errorCode, String errorMessage) {
    }
}
