package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the IM SDK's entry point (V2TIMManager), which no registry serves. It is an in-memory
 * directory with no network: it knows the signed-in user (TUILogin signs in through setLoginUser) and
 * the users and groups that a test or an example gives it with putUser and putGroup. Every commercial
 * ability is enabled until setAbilityEnabled switches it off. Queries answer on the calling thread.
 */
public class V2TIMManager {
    /** Error code of a query made while nobody is signed in. */
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    /** Error code of an empty sign-in, an unknown user or group id, or an unknown experimental call. */
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMGroupManager groupManager = new V2TIMGroupManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    private final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    private final Map<String, V2TIMGroupInfo> groups = new HashMap<>();
    private final Set<Long> disabledAbilities = new HashSet<>();
    private String loginUser;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMGroupManager getGroupManager() {
        return groupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    /**
     * The signed-in user's id, or null while signed out.
     */
    public String getLoginUser() {
        return loginUser;
    }

    /**
     * Signs the user in (null signs out). A user that the directory does not know yet is added with an
     * empty nick name and face.
     */
    public void setLoginUser(String userID) {
        loginUser = userID;
        if (userID != null && !users.containsKey(userID)) {
            putUser(new V2TIMUserFullInfo(userID, "", ""));
        }
    }

    public void putUser(V2TIMUserFullInfo userInfo) {
        users.put(userInfo.getUserID(), userInfo);
    }

    public void putGroup(V2TIMGroupInfo groupInfo) {
        groups.put(groupInfo.getGroupID(), groupInfo);
    }

    V2TIMGroupInfo getGroup(String groupID) {
        return groups.get(groupID);
    }

    public void setAbilityEnabled(long ability, boolean enabled) {
        if (enabled) {
            disabledAbilities.remove(ability);
        } else {
            disabledAbilities.add(ability);
        }
    }

    /**
     * An unknown user id, or a call while signed out, is an error.
     */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not signed in");
            return;
        }
        List<V2TIMUserFullInfo> results = new ArrayList<>();
        for (String userID : userIDList) {
            V2TIMUserFullInfo userInfo = users.get(userID);
            if (userInfo == null) {
                callback.onError(ERR_INVALID_PARAMETERS, "unknown user " + userID);
                return;
            }
            results.add(userInfo);
        }
        callback.onSuccess(results);
    }

    /**
     * Serves "isCommercialAbilityEnabled" with a Long ability: the answer is a Boolean.
     */
    public void callExperimentalAPI(String api, Object param, V2TIMValueCallback<Object> callback) {
        if ("isCommercialAbilityEnabled".equals(api) && param instanceof Long) {
            callback.onSuccess(!disabledAbilities.contains(param));
        } else {
            callback.onError(ERR_INVALID_PARAMETERS, "unsupported experimental call " + api);
        }
    }
}
