/*
 * Notice banner view that inflates its own layout and exposes its inner views through
 * INoticeLayout. Clicking the extra text hides the banner. An always-show flag overrides every
 * visibility request, so the banner stays visible while the flag is set.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

public class CustomNoticeLayout extends RelativeLayout implements INoticeLayout {

    private RelativeLayout mNoticeLayout;
    private TextView mContentText;
    private TextView mContentExtraText;
    /**
     * When true, setVisibility ignores its argument and shows the view.
     */
    private boolean mAwaysShow;

    public CustomNoticeLayout(Context context) {
        super(context);
        init();
    }

    public CustomNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs from every constructor; the three lookups below rely on the ids in
        // custom_notice_layout.
        inflate(getContext(), R.layout.custom_notice_layout, this);
        mNoticeLayout = findViewById(R.id.notice_layout);
        mContentText = findViewById(R.id.notice_content);
        mContentExtraText = findViewById(R.id.notice_content_extra);
        mContentExtraText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden setVisibility, so it has no effect while always-show
                // is on.
                setVisibility(GONE);
            }
        });
    }

    @Override
    public RelativeLayout getParentLayout() {
        // Returns the inner layout from the inflated file, not this view itself.
        return mNoticeLayout;
    }

    @Override
    public TextView getContent() {
        return mContentText;
    }

    @Override
    public TextView getContentExtra() {
        return mContentExtraText;
    }

    @Override
    public void setOnNoticeClickListener(OnClickListener l) {
        // The listener is attached to the whole banner; the extra text keeps its own hide listener
        // set in init.
        setOnClickListener(l);
    }

    @Override
    public void setVisibility(int visibility) {
        if (mAwaysShow) {
            super.setVisibility(VISIBLE);
        } else {
            super.setVisibility(visibility);
        }
    }

    @Override
    public void alwaysShow(boolean isAways) {
        mAwaysShow = isAways;
        // Turning the flag off leaves the current visibility as it is; a later setVisibility call
        // is needed to hide the banner.
        if (isAways) {
            super.setVisibility(VISIBLE);
        }
    }

}
