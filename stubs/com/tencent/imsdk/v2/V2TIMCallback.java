package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's callback without a result (V2TIMCallback), which no registry serves.
 */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
