/*
 * Callback that passes a fetched Long for one named group to GroupDataManager.onGroupUpdated, the
 * same handler GroupCountCallback uses.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

public class GroupTimeCallback extends IUIKitCallback<Long> {

    public final GroupDataManager groupManager;
    public final String groupName;

    public GroupTimeCallback(GroupDataManager manager, String name) {
        this.groupManager = manager;
        this.groupName = name;
    }

    @Override
    public void onSuccess(Long data) {
        groupManager.onGroupUpdated(groupName, data);
    }
}
