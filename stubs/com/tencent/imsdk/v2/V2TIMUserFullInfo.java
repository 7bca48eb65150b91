package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IM SDK's user profile (V2TIMUserFullInfo), which no registry serves. A test or an
 * example builds one, fills its custom info and gives it to V2TIMManager.putUser.
 */
public class V2TIMUserFullInfo {
    private final String userID;
    private final String nickName;
    private final String faceUrl;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    public V2TIMUserFullInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * The profile's custom fields; the map is the profile's own, so putting into it changes the profile.
     */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
