package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Stand-in for getActivity/TitleBar's TitleBar (com.hjq.bar, not served by any registry): a bar with a
 * centred title, a left (back) item and an optional right item, each a text and/or an icon set by the
 * layout attributes title, leftTitle, leftIcon (appcompat's back arrow when neither left one is given),
 * rightTitle and rightIcon. The left and right items report their clicks to the OnTitleBarListener.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        CharSequence leftTitle = array.getText(R.styleable.TitleBar_leftTitle);
        Drawable leftIcon = array.getDrawable(R.styleable.TitleBar_leftIcon);
        if (leftTitle == null && leftIcon == null) {
            leftIcon = AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        }
        leftView = addItem(leftTitle, leftIcon, Gravity.START);
        // In this stub the title gets no click listener, so a tap on it reaches no
        // OnTitleBarListener method, unlike the TitleBar library, whose listener also has
        // onTitleClick.
        titleView = addItem(array.getText(R.styleable.TitleBar_title), null, Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rightView = addItem(array.getText(R.styleable.TitleBar_rightTitle),
                array.getDrawable(R.styleable.TitleBar_rightIcon), Gravity.END);
        array.recycle();
        rightView.setVisibility(rightView.getText().length() == 0
                && rightView.getCompoundDrawablesRelative()[2] == null ? View.GONE : View.VISIBLE);
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(this);
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(this);
            }
        });
    }

    private TextView addItem(CharSequence text, Drawable icon, int gravity) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setTextColor(0xFF333333);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(dp(12), 0, dp(12), 0);
        item.setCompoundDrawablePadding(dp(4));
        item.setCompoundDrawablesRelativeWithIntrinsicBounds(gravity == Gravity.START ? icon : null, null,
                gravity == Gravity.END ? icon : null, null);
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                gravity | Gravity.CENTER_VERTICAL));
        return item;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }
}
