package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

/**
 * Stand-in for the UI kit's title bar type (TIMCommon's ITitleBarLayout), which no registry serves:
 * where a title goes.
 */
public interface ITitleBarLayout {
    enum Position {
        LEFT,
        MIDDLE,
        RIGHT
    }
}
