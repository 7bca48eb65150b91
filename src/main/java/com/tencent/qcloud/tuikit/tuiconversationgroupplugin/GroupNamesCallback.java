/*
 * Callback that adds each fetched group name to GroupDataManager and then notifies listeners once
 * with the full group list.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

import java.util.List;

public class GroupNamesCallback extends IUIKitCallback<List<String>> {

    public final GroupDataManager groupManager;

    public GroupNamesCallback(GroupDataManager manager) {
        this.groupManager = manager;
    }

    @Override
    public void onSuccess(List<String> data) {
        for (String name : data) {
            // Every name is added with the flag false, and notification waits until the loop has
            // added them all.
            groupManager.addGroup(name, false);
        }
        groupManager.notifyGroupListChanged(groupManager.getGroupList());
    }
}
