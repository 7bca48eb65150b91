package com.tencent.qcloud.tuicore;

/**
 * Stand-in for the UI kit's sign-in options (TUILoginConfig, which no registry serves). The in-memory
 * sign-in has no option to set.
 */
public class TUILoginConfig {
}
