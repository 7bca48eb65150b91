package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Stand-in for the IM SDK's conversation listener (V2TIMConversationListener), which no registry
 * serves: V2TIMConversationManager.updateConversation delivers a changed conversation.
 */
public abstract class V2TIMConversationListener {
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
