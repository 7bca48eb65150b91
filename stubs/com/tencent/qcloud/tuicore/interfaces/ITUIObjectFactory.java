package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/**
 * Stand-in for the UI kit's object factory (ITUIObjectFactory), which no registry serves: creates the
 * objects that TUICore.createObject asks for by name.
 */
public interface ITUIObjectFactory {
    Object onCreateObject(String objectName, Map<String, Object> param);
}
