/*
 * Wallet settings hub. It builds the layout, styles the status bar and sends each setting row to
 * another page; the three password rows all open SetPayPasswordActivity, each with a different
 * type extra. Which password rows are visible depends on WalletViewModel. initObserver runs in
 * onCreate, so the passwordResult observer is attached before the first onResume calls checkPwd.
 * Because checkPwd runs on every resume, coming back from a password page refreshes which rows
 * show.
 */
package com.pelrira.wallet.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.ActivityPayCenterBinding;
import com.pelrira.wallet.viewmodel.WalletViewModel;

// 支付中心
public class PayCenterActivity extends AppCompatActivity {

    private ActivityPayCenterBinding binding;
    private WalletViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The content is padded below the status bar, and the status bar uses dark icons over the
        // gray background colour.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)//状态栏深色字体
                .statusBarColor(R.color.gray_bg)
                .init();
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                // The back arrow closes only this page and returns to whatever started it.
                finish();
            }
        });
        binding.settingBill.setOnSettingItemClick(isChecked -> {
            startActivity(new Intent(this, BillActivity.class));
        });
        binding.settingSetPassword.setOnSettingItemClick(isChecked -> {
            Intent it = new Intent(this, SetPayPasswordActivity.class);
            // The type extra tells SetPayPasswordActivity which entry opened it.
            it.putExtra("type", SetPayPasswordActivity.SET_PASSWORD);
            startActivity(it);
        });
        binding.settingChangePassword.setOnSettingItemClick(isChecked -> {
            Intent it = new Intent(this, SetPayPasswordActivity.class);
            it.putExtra("type", SetPayPasswordActivity.CHANGE_PASSWORD);
            startActivity(it);
        });
        // The forget row follows the same pattern as the set and change rows; only the type
        // constant differs.
        binding.settingForgetPassword.setOnSettingItemClick(isChecked -> {
            Intent it = new Intent(this, SetPayPasswordActivity.class);
            it.putExtra("type", SetPayPasswordActivity.FORGET_PASSWORD);
            startActivity(it);
        });

        initObserver();
    }

    private void initObserver() {
        // A provider scoped to this activity returns the same WalletViewModel instance across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);

        // With this activity as lifecycle owner, results arrive only while it is started, and the
        // observer is removed when it is destroyed.
        viewModel.passwordResult.observe(this, resultData -> {
            // A Success status hides the set row and shows change and forget. Every other status
            // does the reverse, so exactly one of the two groups is visible at a time.
            if (resultData.status == ResultStatus.Success) {
                binding.settingSetPassword.setVisibility(View.GONE);
                binding.settingForgetPassword.setVisibility(View.VISIBLE);
                binding.settingChangePassword.setVisibility(View.VISIBLE);
            } else {
                binding.settingSetPassword.setVisibility(View.VISIBLE);
                binding.settingForgetPassword.setVisibility(View.GONE);
                binding.settingChangePassword.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate assigns viewModel before the first onResume. The check keeps a resume that
        // comes without it from throwing.
        if (viewModel != null) {
            viewModel.checkPwd();
        }
    }
}
