/*
 * Holder that wraps one OfflineMessageBean in its public entity field.
 */
package com.calviro.im.push;

/**
 * 自定义消息包装类
 */
public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
