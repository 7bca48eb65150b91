/*
 * Shows a bill-detail screen inflated through view binding, with a gray_bg status bar and dark
 * status-bar icons. It reads no intent extras and makes no requests. Its only behaviour is closing
 * when the title bar's left button is tapped.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ActivityBillDetailBinding;

public class BillDetailActivity extends AppCompatActivity {
    /**
     * 账单详情
     */

    private ActivityBillDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.gray_bg)
                .init();
        // The default left-click handling runs first, then finish() closes the screen and returns
        // to the previous one.
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
    }
}
