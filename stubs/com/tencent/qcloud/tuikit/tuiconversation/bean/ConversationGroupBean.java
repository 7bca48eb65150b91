package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UI kit's conversation group (TUIConversation's ConversationGroupBean), which no
 * registry serves: a group's title, its weight (its place among the list's tabs), its unread count and
 * its conversations.
 * The two constants are the first weights that a plug-in gives its groups.
 */
public class ConversationGroupBean {
    public static final int CONVERSATION_DEFAULT_GROUP_WEIGHT = 2;
    public static final int CONVERSATION_GROUP_START_GROUP_WEIGHT = 5;

    private String title;
    private int weight;
    private long unReadCount;
    private List<ConversationInfo> conversationList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(long unReadCount) {
        this.unReadCount = unReadCount;
    }

    public List<ConversationInfo> getConversationList() {
        return conversationList;
    }
}
