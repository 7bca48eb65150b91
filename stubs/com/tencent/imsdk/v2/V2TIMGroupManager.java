package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's group manager (V2TIMGroupManager), which no registry serves: it answers
 * from the groups that V2TIMManager knows.
 */
public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /**
     * Answers on the calling thread. An unknown group id, or a call while signed out, is an error.
     */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        if (manager.getLoginUser() == null) {
            callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not signed in");
            return;
        }
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String groupID : groupIDList) {
            V2TIMGroupInfo groupInfo = manager.getGroup(groupID);
            if (groupInfo == null) {
                callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "unknown group " + groupID);
                return;
            }
            results.add(new V2TIMGroupInfoResult(groupInfo));
        }
        callback.onSuccess(results);
    }
}
