package com.calviro.im.push;

/**
 * An offline push message as OfflineMessageContainerBean wraps it. Nothing reads its fields yet.
 */
public class OfflineMessageBean {
}
