/*
 * Callback interface for handling an offline push, passed a boolean refresh flag.
 */
package com.calviro.im.push;

public interface HandleOfflinePushCallBack {
    void onHandleOfflinePush(boolean isRefresh);
}
