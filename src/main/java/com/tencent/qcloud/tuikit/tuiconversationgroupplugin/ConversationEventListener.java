package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;

import java.util.List;

// Conversation changes from the IM SDK update the counts of the groups that hold them.
public class ConversationEventListener extends V2TIMConversationListener {

    public final TUIConversationGroupService service;

    public ConversationEventListener(TUIConversationGroupService service) {
        this.service = service;
    }

    @Override
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
        for (V2TIMConversation conversation : conversationList) {
            service.groupDataManager.onConversationChanged(conversation.getConversationID(), conversation.getUnreadCount());
        }
    }
}
