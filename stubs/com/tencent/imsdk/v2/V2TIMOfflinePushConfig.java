package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's offline-push registration (V2TIMOfflinePushConfig), which no registry
 * serves: the push certificate's business id and the device's push token.
 */
public class V2TIMOfflinePushConfig {
    private final long businessID;
    private final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
