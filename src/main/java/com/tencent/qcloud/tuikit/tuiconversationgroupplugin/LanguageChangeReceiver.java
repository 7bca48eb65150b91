package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// The screens that show the groups redraw them, and their texts, in the new language.
public class LanguageChangeReceiver extends BroadcastReceiver {

    public final TUIConversationGroupService service;

    public LanguageChangeReceiver(TUIConversationGroupService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        service.groupDataManager.notifyGroupListChanged(service.groupDataManager.getGroupList());
    }
}
