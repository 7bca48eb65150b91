package com.hjq.bar;

/**
 * Stand-in for getActivity/TitleBar's listener (com.hjq.bar, not served by any registry): the clicks on
 * the bar's left and right items. Both do nothing by default.
 */
public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
