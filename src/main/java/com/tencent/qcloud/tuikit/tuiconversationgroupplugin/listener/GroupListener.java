/*
 * Implemented by screens that redraw when the conversation groups change.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.listener;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;

import java.util.List;

public interface GroupListener {

    void onGroupListChanged(List<ConversationGroupBean> groupList);
}
