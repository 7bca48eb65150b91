package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/**
 * Stand-in for the UI kit's extension item listener (TUIExtensionEventListener), which no registry
 * serves: the kit calls onClicked when the user taps the item.
 */
public abstract class TUIExtensionEventListener {
    public void onClicked(Map<String, Object> param) {
    }
}
