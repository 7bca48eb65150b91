/*
 * Top-up screen. The recharge-type row opens PayTypeDialog and shows the chosen method's name and
 * icon on the row, and the submit button opens a pay-password dialog. Completing password entry
 * closes that dialog and opens an error prompt whose retry builds a fresh password dialog, so the
 * two methods call each other until the user cancels. WalletViewModel is obtained in onCreate, but
 * nothing here observes it.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ActivityRechargeBinding;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.pelrira.wallet.widget.PayTypeDialog;
import com.pelrira.wallet.widget.SettingItem;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

// 充值
public class RechargeActivity extends AppCompatActivity {
    private ActivityRechargeBinding binding;
    private WalletViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)//状态栏深色字体
                .statusBarColor(R.color.gray_bg)
                .init();
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        // Each tap builds a new password dialog, so no entered digits carry over between attempts.
        binding.tvSubmit.setOnClickListener(view -> showPasswordView());

        // The isChecked flag is ignored; every click opens a new PayTypeDialog.
        binding.settingRechargeType.setOnSettingItemClick(new SettingItem.OnSettingItemClick() {
            @Override
            public void click(boolean isChecked) {
                showPayTypeDialog();
            }
        });

        initObserver();

    }

    private void initObserver() {
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
    }

    private void showPasswordView() {
        PayPasswordDialog payPasswordDialog = new PayPasswordDialog(this);
        // The title's amount is fixed text and is not read from any input on this screen.
        payPasswordDialog.init("支付：¥ 5.00", true, true, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                payPasswordDialog.dismiss();
                showPasswordErrorDialog();
            }

            @Override
            public void onInputChange(boolean finish) {

            }
        });
        payPasswordDialog.show();
    }

    private void showPayTypeDialog() {
        PayTypeDialog dialog = new PayTypeDialog(this);
        // The callback receives the picked pay type, copies its name and icon onto the row, and
        // only then dismisses the dialog.
        dialog.init(true, payTypeEnum -> {
            binding.settingRechargeType.setRightText(payTypeEnum.name);
            binding.settingRechargeType.showIvRightTextIcon(payTypeEnum.iconId);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Same prompt as the phone top-up screen: it closes on back or outside taps, and retry reopens
     * the password dialog.
     */
    private void showPasswordErrorDialog() {
        new TUIKitDialog(this)
                .builder()
                .setCancelable(true)
                .setCancelOutside(true)
                .setTitle("支付密码错误")
                .setContent("支付密码错误，请重试")
                .setDialogWidth(0.75f)
                .setPositiveButton("重试", v -> showPasswordView())
                .setNegativeButton(getString(com.tencent.qcloud.tuicore.R.string.cancel), v -> {
                })
                .show();
    }


}
