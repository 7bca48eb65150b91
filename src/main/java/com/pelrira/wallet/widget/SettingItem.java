/*
 * Inflates its row layout into itself and reads the SettingView attributes once, in the
 * constructor. Sizes of zero or missing keep the layout's own sizes, and missing colours keep the
 * current text colour. The right style is fixed after construction. It decides which of the three
 * right widgets is visible and is the only thing the click handler checks. Code can show the right
 * text and its icon later, and neither setter hides them again.
 */
package com.pelrira.wallet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ViewSettingItemBinding;

/**
 * One row of a settings list: a left icon and text, and on the right an arrow icon, no icon, a
 * check box or a switch (setting_rightStyle), with an optional right text. A tap anywhere on the
 * row flips the check box or switch and reports its new state; the other styles report false.
 */
public class SettingItem extends FrameLayout {
    /**
     * Values of setting_rightStyle: 1, or any value not listed here, shows none of the three right
     * widgets, and its click reports false.
     */
    private static final int RIGHT_STYLE_ICON_SHOW = 0;
    private static final int RIGHT_STYLE_ICON_HIDE = 1;
    private static final int RIGHT_STYLE_ICON_CHECK = 2;
    private static final int RIGHT_STYLE_ICON_SWITCH = 3;

    private final ViewSettingItemBinding binding;
    private final int rightStyle;
    /**
     * May stay null; a click still toggles the check box or switch.
     */
    private OnSettingItemClick onSettingItemClick;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this FrameLayout.
        binding = ViewSettingItemBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
        Drawable leftIcon = array.getDrawable(R.styleable.SettingView_setting_leftIcon);
        binding.ivLefticon.setImageDrawable(leftIcon);
        // With no leftIcon attribute the icon is GONE and takes no space in the row.
        binding.ivLefticon.setVisibility(leftIcon == null ? GONE : VISIBLE);
        setSize(binding.ivLefticon, array.getDimensionPixelSize(R.styleable.SettingView_setting_leftIconSize, 0));
        binding.tvLefttext.setText(array.getText(R.styleable.SettingView_setting_leftText));
        ((MarginLayoutParams) binding.tvLefttext.getLayoutParams()).leftMargin =
                array.getDimensionPixelSize(R.styleable.SettingView_setting_leftTextMarginLeft,
                        ((MarginLayoutParams) binding.tvLefttext.getLayoutParams()).leftMargin);
        // The current text colour is the default, so a missing attribute keeps the layout's
        // colour.
        binding.tvLefttext.setTextColor(array.getColor(R.styleable.SettingView_setting_textColor,
                binding.tvLefttext.getCurrentTextColor()));
        setTextSize(binding.tvLefttext, array.getDimensionPixelSize(R.styleable.SettingView_setting_textSize, 0));
        // Only a given rightIcon replaces the drawable the layout already has.
        Drawable rightIcon = array.getDrawable(R.styleable.SettingView_setting_rightIcon);
        if (rightIcon != null) {
            binding.ivRighticon.setImageDrawable(rightIcon);
        }
        setSize(binding.ivRighticon, array.getDimensionPixelSize(R.styleable.SettingView_setting_rightIconSize, 0));
        // Read before recycle and kept in a final field, so the click handler can still use it
        // after the TypedArray is gone.
        rightStyle = array.getInt(R.styleable.SettingView_setting_rightStyle, RIGHT_STYLE_ICON_SHOW);
        binding.tvRighttext.setText(array.getText(R.styleable.SettingView_setting_rightText));
        // Right text is hidden unless isShowRightText is true; setRightText shows it later either
        // way.
        binding.tvRighttext.setVisibility(array.getBoolean(R.styleable.SettingView_setting_isShowRightText, false) ? VISIBLE : GONE);
        binding.tvRighttext.setTextColor(array.getColor(R.styleable.SettingView_setting_rightTextColor,
                binding.tvRighttext.getCurrentTextColor()));
        setTextSize(binding.tvRighttext, array.getDimensionPixelSize(R.styleable.SettingView_setting_rightTextSize, 0));
        // The underline shows unless the attribute is set to false.
        binding.underline.setVisibility(array.getBoolean(R.styleable.SettingView_setting_isShowUnderLine, true) ? VISIBLE : GONE);
        // No attribute may be read from the array after recycle.
        array.recycle();

        binding.ivRighticon.setVisibility(rightStyle == RIGHT_STYLE_ICON_SHOW ? VISIBLE : GONE);
        binding.rightcheck.setVisibility(rightStyle == RIGHT_STYLE_ICON_CHECK ? VISIBLE : GONE);
        binding.rightswitch.setVisibility(rightStyle == RIGHT_STYLE_ICON_SWITCH ? VISIBLE : GONE);
        // The whole row is the click target: it toggles first, then reports the state after the
        // toggle, so a switch that was off reports true.
        setOnClickListener(view -> {
            boolean isChecked = false;
            if (rightStyle == RIGHT_STYLE_ICON_CHECK) {
                binding.rightcheck.toggle();
                isChecked = binding.rightcheck.isChecked();
            } else if (rightStyle == RIGHT_STYLE_ICON_SWITCH) {
                binding.rightswitch.toggle();
                isChecked = binding.rightswitch.isChecked();
            }
            if (onSettingItemClick != null) {
                onSettingItemClick.click(isChecked);
            }
        });
    }

    /**
     * Sets width and height to the same size, making the view square; 0 from a missing attribute
     * leaves the layout params alone.
     */
    private static void setSize(View view, int size) {
        if (size > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = size;
            params.height = size;
        }
    }

    /**
     * size is already in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX avoids scaling it
     * twice; 14sp at a scaled density of 3 arrives as 42 and is set as 42 px.
     */
    private static void setTextSize(TextView textView, int size) {
        if (size > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setOnSettingItemClick(OnSettingItemClick onSettingItemClick) {
        this.onSettingItemClick = onSettingItemClick;
    }

    /**
     * Also makes the right text visible, even when isShowRightText was false.
     */
    public void setRightText(String text) {
        binding.tvRighttext.setText(text);
        binding.tvRighttext.setVisibility(VISIBLE);
    }

    /**
     * Shows an icon just before the right text, e.g. the chosen pay type's logo.
     */
    public void showIvRightTextIcon(int resId) {
        // Stays visible from here on; this class never hides it again.
        binding.ivRighttextIcon.setImageResource(resId);
        binding.ivRighttextIcon.setVisibility(VISIBLE);
    }

    /**
     * isChecked is the control's state after the toggle, or false for styles without a check box
     * or switch.
     */
    public interface OnSettingItemClick {
        void click(boolean isChecked);
    }
}
