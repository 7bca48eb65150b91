package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's offline-push manager (V2TIMOfflinePushManager), which no registry serves.
 * No push service exists here: it only records the signed-in user's device registration.
 */
public class V2TIMOfflinePushManager {
    private V2TIMOfflinePushConfig config;

    V2TIMOfflinePushManager() {
    }

    /**
     * Registering while nobody is signed in is an error, as in the SDK.
     */
    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not signed in");
            return;
        }
        this.config = config;
        callback.onSuccess();
    }

    /**
     * The last registration, or null.
     */
    public V2TIMOfflinePushConfig getOfflinePushConfig() {
        return config;
    }
}
