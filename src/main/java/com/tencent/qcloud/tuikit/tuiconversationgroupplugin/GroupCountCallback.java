/*
 * Callback that passes a fetched Long for one group to GroupDataManager.onGroupUpdated. The group
 * name is fixed when the callback is constructed, so each group needs its own instance.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

public class GroupCountCallback extends IUIKitCallback<Long> {

    public final GroupDataManager groupManager;
    public final String groupName;

    public GroupCountCallback(GroupDataManager manager, String name) {
        this.groupManager = manager;
        this.groupName = name;
    }

    @Override
    public void onSuccess(Long data) {
        groupManager.onGroupUpdated(groupName, data);
    }
}
