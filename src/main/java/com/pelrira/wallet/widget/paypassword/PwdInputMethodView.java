/*
 * Builds its keys from the inflated layout and forwards each tap. A digit key sends its own
 * displayed text, so the label is the value received, and the delete key calls delete. Taps made
 * before a receiver is set are dropped. The hide bar only sets this view GONE and leaves the typed
 * digits as they are.
 */
package com.pelrira.wallet.widget.paypassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelrira.wallet.databinding.ViewPasswordInputBinding;

/**
 * The number pad of the pay-password dialog: ten digit keys, a delete key and a bar that hides the
 * pad. Keys go to the InputReceiver, which PayPwdView sets on itself.
 */
public class PwdInputMethodView extends FrameLayout {

    private InputReceiver inputReceiver;

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewPasswordInputBinding binding = ViewPasswordInputBinding.inflate(LayoutInflater.from(context), this, true);
        TextView[] digits = {binding.btn0, binding.btn1, binding.btn2, binding.btn3, binding.btn4,
                binding.btn5, binding.btn6, binding.btn7, binding.btn8, binding.btn9};
        for (TextView digit : digits) {
            digit.setOnClickListener(view -> {
                if (inputReceiver != null) {
                    // The text is read on each tap, so a relabelled key sends its new label.
                    inputReceiver.receive(digit.getText().toString());
                }
            });
        }
        binding.btnDel.setOnClickListener(view -> {
            if (inputReceiver != null) {
                inputReceiver.delete();
            }
        });
        binding.layoutHide.setOnClickListener(view -> setVisibility(GONE));
    }

    public void setInputReceiver(InputReceiver inputReceiver) {
        this.inputReceiver = inputReceiver;
    }

    public interface InputReceiver {
        void receive(String digit);

        void delete();
    }
}
