package com.tencent.qcloud.tuikit.tuiconversation.bean;

/**
 * Stand-in for the UI kit's conversation model (TUIConversation's ConversationInfo), which no registry
 * serves: a conversation's id, the title that the list shows and its unread count.
 */
public class ConversationInfo {
    private final String conversationId;
    private final String title;
    private int unRead;

    public ConversationInfo(String conversationId, String title) {
        this.conversationId = conversationId;
        this.title = title;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }
}
