package com.tencent.qcloud.tuikit.tuiconversation;

import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;

import java.util.Map;

/**
 * Stand-in for the UI kit's conversation-list service (TUIConversation's TUIConversationService), which
 * no registry serves: the base of a conversation plug-in, started as a ServiceInitializer, with the
 * theme of each kit style (0: no theme of its own) and the kit's events.
 */
public class TUIConversationService extends ServiceInitializer implements ITUIService, ITUINotification {

    public int getLightThemeResId() {
        return 0;
    }

    public int getLivelyThemeResId() {
        return 0;
    }

    public int getSeriousThemeResId() {
        return 0;
    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
    }
}
