package com.tencent.qcloud.tuicore.interfaces;

/**
 * Stand-in for the UI kit's service type (ITUIService), which no registry serves: what a plug-in
 * registers with TUICore.registerService and TUICore.getService hands back.
 */
public interface ITUIService {
}
