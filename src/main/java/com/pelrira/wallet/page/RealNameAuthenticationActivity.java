/*
 * Real-name verification form. The submit button reads the name and ID fields and passes them to
 * WalletViewModel.realName when both are filled. initObserver gets the view model during onCreate,
 * before any click can reach submit, and subscribes to realNameLiveData for the result.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.ActivityRealNameAuthenticationBinding;
import com.pelrira.wallet.viewmodel.WalletViewModel;

// 实名认证
public class RealNameAuthenticationActivity extends AppCompatActivity {
    private ActivityRealNameAuthenticationBinding binding;
    private WalletViewModel walletViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRealNameAuthenticationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)//状态栏深色字体
                .init();
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        binding.tvSubmit.setOnClickListener(view -> {
            submit();
        });

        initObserver();
    }

    private void initObserver() {
        // The view model is scoped to this activity, so it survives a rotation along with any
        // pending result.
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        walletViewModel.realNameLiveData.observe(this, resultData -> {
            if (resultData.status == ResultStatus.Success) {

            }
        });
    }

    private void submit() {
        String name = binding.edName.getText().toString();
        String id = binding.edId.getText().toString();
        // If either field is empty, submit returns silently: no message is shown and no request is
        // sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) return;
        // walletViewModel is set in initObserver during onCreate, so it is non-null by the time a
        // click arrives.
        walletViewModel.realName(name, id);
    }
}
