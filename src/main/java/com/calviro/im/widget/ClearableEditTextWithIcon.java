package com.calviro.im.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.calviro.im.R;

/**
 * An input field with an icon on its left (from the layout's drawableLeft or setIconResource) and,
 * while it holds text, a delete button on its right that empties it.
 */
public class ClearableEditTextWithIcon extends AppCompatEditText {
    private final Drawable deleteIcon;
    private Drawable icon;

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = ContextCompat.getDrawable(context, R.mipmap.input_icon_delete);
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        icon = getCompoundDrawables()[0];
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDrawables();
            }
        });
        updateDrawables();
    }

    public void setIconResource(int resId) {
        icon = ContextCompat.getDrawable(getContext(), resId);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        updateDrawables();
    }

    private void updateDrawables() {
        setCompoundDrawables(icon, null, length() > 0 ? deleteIcon : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap that ends on the delete button clears the text instead of moving the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - deleteIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
