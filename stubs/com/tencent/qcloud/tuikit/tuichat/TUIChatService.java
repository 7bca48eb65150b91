package com.tencent.qcloud.tuikit.tuichat;

import com.tencent.qcloud.tuicore.ServiceInitializer;

/**
 * Stand-in for the UI kit's chat service (TUIChat's TUIChatService), which no registry serves: the chat
 * plug-ins take the application context from it (getAppContext, from ServiceInitializer).
 */
public class TUIChatService extends ServiceInitializer {
}
