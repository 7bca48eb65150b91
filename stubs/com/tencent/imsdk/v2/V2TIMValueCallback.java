package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's result callback (V2TIMValueCallback), which no registry serves.
 */
public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
