/*
 * Holds the groups in an in-memory map that load fills from preferences only while the map is
 * empty, so each public read or change calls load and then works on the cached map. Changes to the
 * set of groups, and the unread refresh in onGroupUpdated, are saved and then pushed to live
 * listeners as a list sorted by weight. addConversation and onConversationChanged do not save on
 * their own; they hand the group's new unread total, the sum over its members, to
 * GroupCountCallback.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.common.IMLog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationService;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.listener.GroupListener;
import com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The signed-in user's conversation groups by name, kept as JSON in the app's preferences under the user's id.
// After a logout the groups are empty and are read again for whoever is signed in next.
public class GroupDataManager {

    public static final String TAG = "GroupDataManager";

    /**
     * Keyed by title; renameGroup moves the entry to the new key, so key and title stay equal.
     */
    public Map<String, ConversationGroupBean> groups = new HashMap<>();
    // The weight of the next new group: the kit's own tabs come first.
    public int groupIndex = 2;
    public int markIndex = 5;

    public List<ConversationGroupBean> getGroupList() {
        load();
        List<ConversationGroupBean> groupList = new ArrayList<>(groups.values());
        // Ascending weight, so groups appear in the order they were added, whatever their names.
        Collections.sort(groupList, (first, second) -> first.getWeight() - second.getWeight());
        return groupList;
    }

    public void addGroup(String name, boolean notify) {
        load();
        // An empty or already used name changes nothing and notifies no one.
        if (TextUtils.isEmpty(name) || groups.containsKey(name)) return;
        ConversationGroupBean groupBean = new ConversationGroupBean();
        groupBean.setTitle(name);
        // With saved weights 2 and 3, load has raised groupIndex to 4, so the new group gets 4 and
        // the counter moves on to 5.
        groupBean.setWeight(groupIndex++);
        groups.put(name, groupBean);
        save();
        if (notify) notifyGroupListChanged(getGroupList());
    }

    public void renameGroup(String oldName, String newName) {
        load();
        // Renaming to an empty or taken name, or from a missing group, is ignored; the weight, and
        // so the position, carries over.
        if (TextUtils.isEmpty(newName) || groups.containsKey(newName) || !groups.containsKey(oldName)) return;
        ConversationGroupBean groupBean = groups.remove(oldName);
        groupBean.setTitle(newName);
        groups.put(newName, groupBean);
        save();
        notifyGroupListChanged(getGroupList());
    }

    public void deleteGroup(String name) {
        load();
        // remove returns null for an unknown name, which ends the call without saving or
        // notifying.
        if (groups.remove(name) == null) return;
        save();
        notifyGroupListChanged(getGroupList());
    }

    public void addConversation(String groupName, ConversationInfo conversationInfo) {
        load();
        ConversationGroupBean groupBean = groups.get(groupName);
        if (groupBean == null || conversationInfo == null) return;
        for (ConversationInfo info : groupBean.getConversationList()) {
            // A conversation already in the group, matched by id, is not added twice.
            if (TextUtils.equals(info.getConversationId(), conversationInfo.getConversationId())) return;
        }
        groupBean.getConversationList().add(conversationInfo);
        // The total includes the new member: members with 2 and 0 unread plus a new one with 3
        // give 5.
        new GroupCountCallback(this, groupName).onSuccess(getUnreadCount(groupBean));
    }

    public List<ConversationInfo> getConversationList(String groupName) {
        load();
        ConversationGroupBean groupBean = groups.get(groupName);
        // An unknown group name gets a new empty list.
        return groupBean == null ? new ArrayList<>() : groupBean.getConversationList();
    }

    // A conversation's unread count changed: every group that holds it counts again.
    public void onConversationChanged(String conversationId, int unreadCount) {
        load();
        // Loops over a snapshot of the groups, so changes made to the map during the callbacks do
        // not disturb the loop.
        for (ConversationGroupBean groupBean : new ArrayList<>(groups.values())) {
            for (ConversationInfo info : groupBean.getConversationList()) {
                if (TextUtils.equals(info.getConversationId(), conversationId)) {
                    // The stored count is set before the sum is taken, so the new value is
                    // included; a conversation in several groups updates each of them.
                    info.setUnRead(unreadCount);
                    new GroupCountCallback(this, groupBean.getTitle()).onSuccess(getUnreadCount(groupBean));
                }
            }
        }
    }

    public void onGroupUpdated(String groupName, Long value) {
        // value is only logged; the count is summed again from the members.
        IMLog.d(LogUtils.getLogTag(TAG), "onGroupUpdated groupName = " + groupName + " value = " + value);
        ConversationGroupBean groupBean = groups.get(groupName);
        if (groupBean == null) return;
        groupBean.setUnReadCount(getUnreadCount(groupBean));
        save();
        notifyGroupListChanged(getGroupList());
    }

    public void notifyGroupListChanged(List<ConversationGroupBean> groupList) {
        // With no running service there are no listeners to tell, so nothing happens.
        if (TUIConversationGroupService.instance == null) return;
        for (GroupListener listener : TUIConversationGroupService.instance.getLiveListeners()) {
            // Each live listener gets the same list instance.
            listener.onGroupListChanged(groupList);
        }
    }

    private long getUnreadCount(ConversationGroupBean groupBean) {
        // Summed into a long; an empty group gives 0.
        long unreadCount = 0;
        for (ConversationInfo info : groupBean.getConversationList()) {
            unreadCount += info.getUnRead();
        }
        return unreadCount;
    }

    private String getPreferenceKey() {
        // One key per login user: user u1 reads and writes conversationGroups_u1.
        return "conversationGroups_" + V2TIMManager.getInstance().getLoginUser();
    }

    private void load() {
        // A non-empty map counts as loaded, so preferences are read once; deleting the last group
        // empties it, and the next call rereads the saved empty map.
        if (!groups.isEmpty()) return;
        String json = TUIConversationService.getAppContext().getSharedPreferences(TAG, Context.MODE_PRIVATE).getString(getPreferenceKey(), null);
        // With no saved entry the map stays empty and groupIndex stays unchanged.
        if (json == null) return;
        Map<String, ConversationGroupBean> savedGroups = new Gson().fromJson(json, new ConversationGroupTypeToken().getType());
        groups.putAll(savedGroups);
        for (ConversationGroupBean groupBean : savedGroups.values()) {
            // Lifts the counter past the highest saved weight, so new groups sort after the saved
            // ones.
            groupIndex = Math.max(groupIndex, groupBean.getWeight() + 1);
        }
    }

    private void save() {
        // apply writes in the background; the in-memory map is already current, so reads do not
        // wait for it.
        TUIConversationService.getAppContext().getSharedPreferences(TAG, Context.MODE_PRIVATE).edit()
            .putString(getPreferenceKey(), new Gson().toJson(groups)).apply();
    }
}
