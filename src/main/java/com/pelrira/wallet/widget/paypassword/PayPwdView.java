/*
 * Keeps the typed digits in one StringBuilder that both input paths share. The custom pad calls
 * receive and delete through InputReceiver. The system keyboard reaches the same two methods
 * through onKeyDown, after onCreateInputConnection hands it a plain BaseInputConnection. A tap
 * brings up whichever input applies, and each change invalidates the view so onDraw repaints the
 * boxes from the current length. Height follows width at one box per count unless the parent fixes
 * it.
 */
package com.pelrira.wallet.widget.paypassword;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.pelrira.wallet.R;

/**
 * A row of `count` boxes for a numeric password, drawing a dot in each box that holds a digit.
 * Digits come from a PwdInputMethodView when one is set, else from the system keyboard. Every
 * change reports onInputChange(full); the digit that fills the last box also reports
 * onInputFinish with the whole password. Digits past the last box are ignored.
 */
public class PayPwdView extends View implements PwdInputMethodView.InputReceiver {

    private final int count;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Digits typed so far; its length is how many boxes get a dot, and it never exceeds count.
     */
    private final StringBuilder result = new StringBuilder();
    private PwdInputMethodView inputMethodView;
    private InputCallBack inputCallBack;

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PayPwdView);
        // Clamped to at least 1, so width / count in onMeasure and onDraw cannot divide by zero;
        // the default is 6 boxes.
        count = Math.max(1, array.getInt(R.styleable.PayPwdView_count, 6));
        borderPaint.setColor(array.getColor(R.styleable.PayPwdView_border_color, Color.LTGRAY));
        dotPaint.setColor(array.getColor(R.styleable.PayPwdView_dot_color, Color.BLACK));
        array.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        // One density unit wide, for example 3 px on a 3x screen, so the border looks alike at
        // every density.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        setFocusable(true);
        // Focusable in touch mode, so requestFocus in showInput can succeed before showSoftInput
        // targets this view.
        setFocusableInTouchMode(true);
        setOnClickListener(view -> showInput());
    }

    /**
     * Null leaves the input to the system keyboard.
     */
    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        this.inputMethodView = inputMethodView;
        if (inputMethodView != null) {
            // The pad's digit and delete keys now land in receive and delete here.
            inputMethodView.setInputReceiver(this);
        }
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public String getInputText() {
        return result.toString();
    }

    public void clearResult() {
        // Empties the digits and repaints; no callback fires.
        result.setLength(0);
        invalidate();
    }

    private void showInput() {
        if (inputMethodView != null) {
            // Only the pad is shown here; the system keyboard is not requested.
            inputMethodView.setVisibility(VISIBLE);
        } else {
            requestFocus();
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void receive(String digit) {
        // A full row drops further digits, so onInputFinish fires once per filling until a delete
        // or clear frees a box.
        if (result.length() >= count) {
            return;
        }
        result.append(digit);
        invalidate();
        // With count 6, the sixth digit makes finish true, giving onInputChange(true) and then
        // onInputFinish with all six digits.
        boolean finish = result.length() == count;
        if (inputCallBack != null) {
            inputCallBack.onInputChange(finish);
            if (finish) {
                inputCallBack.onInputFinish(result.toString());
            }
        }
    }

    @Override
    public void delete() {
        // Deleting from an empty row changes nothing and fires no callback.
        if (result.length() == 0) {
            return;
        }
        result.setLength(result.length() - 1);
        invalidate();
        if (inputCallBack != null) {
            // Any delete leaves the row at least one short of full, so false always holds here.
            inputCallBack.onInputChange(false);
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // The view claims to be a text editor only when no pad is set, so the system keyboard
        // treats it as one only then.
        return inputMethodView == null;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the keyboard for a numeric password layout.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        // No extract UI keeps a landscape keyboard from covering the boxes with a full-screen text
        // field.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // Without an editor behind it, the connection sends typed text on as key events.
        return new BaseInputConnection(this, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_0 to KEYCODE_9 are consecutive, so subtracting KEYCODE_0 gives the digit;
        // KEYCODE_7 gives "7".
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            receive(String.valueOf(keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            delete();
            return true;
        }
        // Other keys, such as back, keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The wanted height is one box: 600 px wide with 6 boxes asks for 100 px, and resolveSize
        // lets an exact or smaller at-most height win.
        setMeasuredDimension(width, resolveSize(width / count, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset on each side, so the outer border lines are not clipped at the
        // view's edges.
        float half = borderPaint.getStrokeWidth() / 2;
        // The smaller of the width share and the height keeps the boxes square: at 600 x 100 px, 6
        // boxes and a 3 px stroke, min(597 / 6 = 99.5, 97) = 97.
        float box = Math.min((getWidth() - 2 * half) / count, getHeight() - 2 * half);
        // Centres the row; in that example, left = (600 - 97 * 6) / 2 = 9.
        float left = (getWidth() - box * count) / 2;
        float top = (getHeight() - box) / 2;
        for (int i = 0; i < count; i++) {
            canvas.drawRect(left + i * box, top, left + (i + 1) * box, top + box, borderPaint);
            if (i < result.length()) {
                // The dot's radius is an eighth of the box, so its diameter is a quarter of the
                // box width.
                canvas.drawCircle(left + (i + 0.5f) * box, top + box / 2, box / 8, dotPaint);
            }
        }
    }

    public interface InputCallBack {
        void onInputFinish(String result);

        void onInputChange(boolean finish);
    }
}
