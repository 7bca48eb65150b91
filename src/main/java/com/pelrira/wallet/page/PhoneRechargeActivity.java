/*
 * Phone top-up screen. Six fixed amounts in a three-column grid let the user pick one, and the
 * submit button opens a pay-password dialog whose title shows that amount. When password entry
 * completes, the dialog closes and an error prompt appears. Its retry button calls
 * showPasswordView again, which builds a new dialog, while cancel does nothing further. The
 * selected position lives only in RechargeMoneyAdapter, which both the item click listener and
 * showPasswordView read.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.RechargeMoneyAdapter;
import com.pelrira.wallet.databinding.ActivityPhoneRechargeBinding;
import com.pelrira.wallet.model.RechargeMoneyBean;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

// 手机充值
public class PhoneRechargeActivity extends AppCompatActivity {

    private ActivityPhoneRechargeBinding binding;
    private Integer[] values = new Integer[]{10, 50, 100, 500, 1000, 2000};
    private RechargeMoneyAdapter rechargeMoneyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneRechargeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.theme_main)
                .init();

        rechargeMoneyAdapter = new RechargeMoneyAdapter();
        // With three columns, the six amounts below lay out as two rows of three.
        binding.rcvMoments.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rcvMoments.setAdapter(rechargeMoneyAdapter);

        // Arrays.asList returns a fixed-size list. Amounts are kept as strings and are turned into
        // BigDecimal only when the dialog opens.
        List<RechargeMoneyBean> rechargeMoneyBeanList = Arrays.asList(
                new RechargeMoneyBean("5"),
                new RechargeMoneyBean("10"),
                new RechargeMoneyBean("50"),
                new RechargeMoneyBean("100"),
                new RechargeMoneyBean("200"),
                new RechargeMoneyBean("500")
        );

        rechargeMoneyAdapter.addAll(rechargeMoneyBeanList);

        // The selected position is kept in the adapter. notifyDataSetChanged redraws every cell,
        // so the previously selected cell loses its highlight.
        rechargeMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            rechargeMoneyAdapter.setSelectedIndex(position);
            rechargeMoneyAdapter.notifyDataSetChanged();
        });

        binding.tvSubmit.setOnClickListener(v -> {
            showPasswordView();
        });
    }

    private void showPasswordView() {
        PayPasswordDialog payPasswordDialog = new PayPasswordDialog(this);
        // A new dialog is built on every submit tap. onInputFinish receives the full entered
        // password once input completes. The title shows the selected amount, e.g. "50.00".
        String money = rechargeMoneyAdapter.getItems().get(rechargeMoneyAdapter.getSelectedIndex()).getMoney();
        payPasswordDialog.init("支付：¥ " + new BigDecimal(money).setScale(2), true, true, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // Any completed input closes the dialog first and then shows the error prompt, so
                // the two dialogs never overlap.
                payPasswordDialog.dismiss();
                showPasswordErrorDialog();
            }

            // Partial input changes are ignored; only a completed entry triggers anything.
            @Override
            public void onInputChange(boolean finish) {

            }
        });
        payPasswordDialog.show();
    }

    private void showPasswordErrorDialog() {
        // The prompt closes on back or on a tap outside it. Retry re-enters showPasswordView, and
        // the cancel handler itself does nothing.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
