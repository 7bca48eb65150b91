package com.tencent.qcloud.tuicore.interfaces;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the UI kit's extension point (ITUIExtension), which no registry serves: a plug-in gives
 * items for an extension id (TUICore.getExtensionList) or puts its views into the kit's parent view
 * (TUICore.raiseExtension).
 */
public interface ITUIExtension {
    List<TUIExtensionInfo> onGetExtension(String extensionID, Map<String, Object> param);

    void onRaiseExtension(String extensionID, View parentView, Map<String, Object> param);
}
