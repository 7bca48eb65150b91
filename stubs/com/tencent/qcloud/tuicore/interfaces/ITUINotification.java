package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/**
 * Stand-in for the UI kit's event listener (ITUINotification), which no registry serves: gets the
 * events that TUICore.notifyEvent sends for the key and sub key it registered.
 */
public interface ITUINotification {
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
