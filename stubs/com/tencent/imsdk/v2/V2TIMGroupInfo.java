package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IM SDK's group profile (V2TIMGroupInfo), which no registry serves. A test or an
 * example builds one, fills its custom info and gives it to V2TIMManager.putGroup.
 */
public class V2TIMGroupInfo {
    private final String groupID;
    private final int memberCount;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    public V2TIMGroupInfo(String groupID, int memberCount) {
        this.groupID = groupID;
        this.memberCount = memberCount;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getMemberCount() {
        return memberCount;
    }

    /**
     * The group's custom fields; the map is the group's own, so putting into it changes the group.
     */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
