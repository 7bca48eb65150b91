package com.tencent.qcloud.tuikit.timcommon.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calviro.im.R;

/**
 * Stand-in for the UI kit's settings row (TIMCommon's LineControllerView), which no registry serves:
 * a name, a content text and a nav arrow. The layout sets them through the LineControllerView
 * attributes name, subject (the content) and canNav; isTop, isBottom and isSwitch are declared with
 * them, and no screen sets them.
 */
public class LineControllerView extends LinearLayout {
    private final TextView nameView;
    private final TextView contentView;
    private final TextView navArrow;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(Math.round(50 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.WHITE);

        nameView = text(context, Color.BLACK);
        addView(nameView);
        contentView = text(context, Color.GRAY);
        contentView.setGravity(Gravity.END);
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        navArrow = text(context, Color.GRAY);
        navArrow.setText(" >");
        addView(navArrow);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView);
        nameView.setText(array.getString(R.styleable.LineControllerView_name));
        contentView.setText(array.getString(R.styleable.LineControllerView_subject));
        setCanNav(array.getBoolean(R.styleable.LineControllerView_canNav, false));
        array.recycle();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Shows or hides the nav arrow.
     */
    public void setCanNav(boolean canNav) {
        navArrow.setVisibility(canNav ? VISIBLE : GONE);
    }

    private static TextView text(Context context, int color) {
        TextView textView = new TextView(context);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }
}
