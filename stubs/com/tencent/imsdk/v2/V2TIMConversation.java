package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's conversation (V2TIMConversation), which no registry serves: its id and
 * unread count, as a test or an example reports them to V2TIMConversationManager.
 */
public class V2TIMConversation {
    private final String conversationID;
    private final int unreadCount;

    public V2TIMConversation(String conversationID, int unreadCount) {
        this.conversationID = conversationID;
        this.unreadCount = unreadCount;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
