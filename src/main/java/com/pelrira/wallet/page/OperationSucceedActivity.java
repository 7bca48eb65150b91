/*
 * A confirmation screen whose title-bar left button and tvSubmit button both call finish(),
 * returning to whichever activity lies under it. It reads no intent extras and loads nothing.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.databinding.ActivityOperationSucceedBinding;

public class OperationSucceedActivity extends AppCompatActivity {
    /**
     * 操作成功
     */

    private ActivityOperationSucceedBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOperationSucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        // The submit button does nothing but close this screen, the same as the back arrow; no
        // result is set for the calling activity.
        binding.tvSubmit.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
