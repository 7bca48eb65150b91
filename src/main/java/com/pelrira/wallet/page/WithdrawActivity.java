/*
 * Lets the user withdraw USDT to a typed address, using cash settings stored as JSON in
 * ApiPreferences. onCreate registers the result observer, then parses those settings into
 * CashConfigBean and fills the minimum, fee and balance labels. If the JSON is empty or fails to
 * parse, the page shows a toast and closes before any label is set. submit checks the address and
 * amount, shows a progress dialog and calls WalletViewModel.withdraw; the page closes when
 * passwordResult reports success.
 */
package com.pelrira.wallet.page;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.databinding.ActivityWithdrawBinding;
import com.pelrira.wallet.model.CashConfigBean;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.math.BigDecimal;

public class WithdrawActivity extends AppCompatActivity {
    private ActivityWithdrawBinding binding;
    private WalletViewModel walletViewModel;
    /**
     * Null until parsed in onCreate; the labels and the Set-all handler read it only after a
     * successful parse.
     */
    CashConfigBean cashConfigBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).init();
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        binding.edMoney.setFilters(new InputFilter[]{dotFilter});
        binding.tvSubmit.setOnClickListener(view -> {
            submit();
        });
        // Registered before the parse, so the observer exists even on the early-finish paths.
        initObserver();
        String info = ApiPreferences.getCashInfo();
        try {
            if (!TextUtils.isEmpty(info)) {
                cashConfigBean = JSON.parseObject(info, CashConfigBean.class);
            } else {
                ToastUtil.toastLongMessage("钱包数据错误");
                finish();
                return;
            }
        } catch (Exception e) {
            ToastUtil.toastLongMessage("钱包数据错误: " + e.getMessage());
            finish();
            return;
        }
        binding.tvMinWithdraw.setText("最小提现数 " + cashConfigBean.getMinCash() + "USDT");
        binding.tvFee.setText("提现手续费 " + cashConfigBean.getCashFee() + "USDT");
        binding.tvSetAll.setOnClickListener(view -> {
            // Replaces whatever was typed with the balance as Java prints it.
            binding.edMoney.setText(cashConfigBean.getBalance()+"");
        });
        binding.tvBalance.setText("可用余额" + cashConfigBean.getBalance() + "USDT");
    }

    private void initObserver() {
        walletViewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        walletViewModel.passwordResult.observe(this, resultData -> {
            if (resultData.status == ResultStatus.Success) {
                ToastUtil.toastLongMessage("提交成功");
                finish();
            }
        });
    }

    private void submit() {
        String money = binding.edMoney.getText().toString();
        String address = binding.edAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.toastShortMessage("请输入提现地址");
            return;
        }
        // A lone "." (left after deleting the digits before it) is no amount either.
        if (TextUtils.isEmpty(money) || money.equals(".")) {
            ToastUtil.toastShortMessage("请输入提现金额");
            return;
        }
        // The lone-dot check above keeps "." away from this constructor; "0." still parses, as
        // zero, and is rejected just below.
        BigDecimal moneyDecimal = new BigDecimal(money);
        // compareTo returns -1, 0 or 1, so "< 1" rejects zero and negatives: "0.00" gives 0 and
        // stops here, while "0.5" gives 1 and passes.
        if (moneyDecimal.compareTo(BigDecimal.ZERO) < 1) {
            ToastUtil.toastShortMessage("提现金额不能少于0.01元");
            return;
        }
        DialogMaker.showProgressDialog(this, "", false);
        // The amount goes out as the exact decimal typed.
        walletViewModel.withdraw(moneyDecimal, address);
    }


    // 在开头输入0或.时自动变为"0."
    private InputFilter dotFilter = (charSequence, start, end, dest, dstart, dend) -> {
        // dend == 0 means the change ends at the very start of the current text, so a "0" or "."
        // typed into an empty field, or in front of existing text, becomes "0."; for example "."
        // on an empty field gives "0.". Returning null keeps the input as typed.
        String input = charSequence.toString();
        if (dend == 0 && (input.equals("0") || input.equals("."))) {
            return "0.";
        } else {
            return null;
        }
    };

}
