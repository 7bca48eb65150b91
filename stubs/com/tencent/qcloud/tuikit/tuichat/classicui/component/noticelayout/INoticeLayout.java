package com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for the UI kit's chat notice bar type (TUIChat's INoticeLayout), which no registry serves:
 * what the chat screen sets on the bar that a plug-in gives it.
 */
public interface INoticeLayout {
    RelativeLayout getParentLayout();

    TextView getContent();

    TextView getContentExtra();

    void setOnNoticeClickListener(View.OnClickListener listener);

    void setVisibility(int visibility);

    void alwaysShow(boolean alwaysShow);
}
