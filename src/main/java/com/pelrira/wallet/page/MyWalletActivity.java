/*
 * Shows the wallet's balance and frozen balance, and opens the pay centre, recharge and withdraw
 * screens. onCreate wires the buttons, calls initObserver to create the WalletViewModel and
 * observe cashConfigLiveData, and then shows any CashConfigBean JSON cached in ApiPreferences.
 * Each onResume calls viewModel.getCashInfo(). When the observer gets a Success result with data,
 * it saves that data back to the cache and redraws, so the cache always holds the last successful
 * reply.
 */
package com.pelrira.wallet.page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.chen.apilibrary.config.preference.ApiPreferences;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.ActivityMyWalletBinding;
import com.pelrira.wallet.model.CashConfigBean;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

public class MyWalletActivity extends AppCompatActivity {
    /**
     * 我的钱包
     */

    private ActivityMyWalletBinding binding;
    private WalletViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
        binding = ActivityMyWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The left button closes the wallet; the right button opens PayCenterActivity.
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                OnTitleBarListener.super.onRightClick(titleBar);
                startActivity(new Intent(MyWalletActivity.this, PayCenterActivity.class));
            }
        });
        binding.tvRecharge.setOnClickListener(view -> {
            startActivity(new Intent(this, RechargeUSDTActivity.class));
        });

        binding.tvWithdraw.setOnClickListener(view -> startActivity(new Intent(this, WithdrawActivity.class)));

        // This must run before the cache is read and before onResume, because onResume only asks
        // for new data once viewModel is set.
        initObserver();
        // Showing the cached JSON first puts the last known balances on screen before any new
        // reply arrives; with an empty cache the views keep their layout text.
        String cashInfo = ApiPreferences.getCashInfo();
        if (!TextUtils.isEmpty(cashInfo)) {
            showData(com.alibaba.fastjson.JSON.parseObject(cashInfo, CashConfigBean.class));
        }

    }


    private void recharge() {
        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("充值地址")
                .setContent("ApiPreferences.withdrawAddress")
                .setDialogWidth(0.75f)
                .setPositiveButton("复制", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", " ApiPreferences.withdrawAddress"));
                        ToastUtil.toastLongMessage("复制成功");
                    }
                })
                .setNegativeButton(getString(com.tencent.qcloud.tuicore.R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();

    }

    private void initObserver() {
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        // Only a Success status with non-null data updates the screen; any other result leaves the
        // shown values and the cache as they are.
        viewModel.cashConfigLiveData.observe(this, resultData -> {
            if (resultData.status == ResultStatus.Success) {
                if (resultData.data != null) {
                    CashConfigBean cashConfigBean = resultData.data;
                    // The bean is saved as JSON so the next onCreate can show it at once.
                    ApiPreferences.saveCashInfo(com.alibaba.fastjson.JSON.toJSONString(cashConfigBean));
                    showData(cashConfigBean);
                }
            }
        });
    }


    /**
     * The frozen balance goes to tvMoneyFrozen, and the balance goes to both tvMoney and
     * tvMoneyDescribe, all by string concatenation; for example, a frozen balance of 0.0 shows as
     * "0.0".
     */
    private void showData(CashConfigBean cashConfigBean) {

        binding.tvMoneyFrozen.setText(cashConfigBean.getFrozenBalance() + "");

        binding.tvMoney.setText("" + cashConfigBean.getBalance());
        binding.tvMoneyDescribe.setText("" + cashConfigBean.getBalance());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is reloaded each time the screen comes back, for example after returning from
        // WithdrawActivity, so the balances shown stay current.
        if (viewModel != null) {
            viewModel.getCashInfo();
        }
    }
}
