package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's per-group answer of getGroupsInfo (V2TIMGroupInfoResult), which no
 * registry serves.
 */
public class V2TIMGroupInfoResult {
    private final V2TIMGroupInfo groupInfo;

    V2TIMGroupInfoResult(V2TIMGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
