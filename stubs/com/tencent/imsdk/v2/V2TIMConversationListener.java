package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's conversation listener (V2TIMConversationListener), which no registry
 * serves. The stand-in keeps no conversations, so it has no events of its own to deliver yet.
 */
public abstract class V2TIMConversationListener {
}
