/*
 * USDT deposit screen built from a wallet config stored as JSON in ApiPreferences. It parses that
 * config into CashConfigBean, renders the mainnet address as a QR code and as text, and shows the
 * minimum deposit, network name and confirmation count. If the config is missing or cannot be
 * parsed, the page shows a toast and closes before any view is filled. Tapping the copy icon puts
 * the address on the clipboard, a long press on the QR saves it to the album, and submit hands off
 * to WalletViewModel.queryTransactions.
 */
package com.pelrira.wallet.page;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.databinding.ActivityRechargeUsdtBinding;
import com.pelrira.wallet.model.CashConfigBean;
import com.pelrira.wallet.util.CommonUtils;
import com.pelrira.wallet.util.SaveBitMap;
import com.pelrira.wallet.viewmodel.WalletViewModel;
import com.tencent.qcloud.tuicore.permission.PermissionCallback;
import com.tencent.qcloud.tuicore.permission.PermissionRequester;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.tencent.qcloud.tuicore.util.ToastUtil;

// USDT充值

public class RechargeUSDTActivity extends AppCompatActivity {
    /**
     * Pixel size of the square QR bitmap; the same bitmap is displayed and saved.
     */
    private static final int QRCODE_WIDTH = 480;
    private static final int QRCODE_HEIGHT = 480;

    private ActivityRechargeUsdtBinding binding;
    /**
     * Stays null unless parsing succeeds; the guard after the try relies on this.
     */
    CashConfigBean cashConfigBean;
    private WalletViewModel viewModel;
    private SaveBitMap mSaveBitMap;
    /**
     * Kept in a field so that a long press saves exactly the bitmap being shown.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRechargeUsdtBinding.inflate(getLayoutInflater());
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

        String cashInfo = ApiPreferences.getCashInfo();
        // finish() only marks the activity to close and onCreate keeps running, so the null check
        // below is what stops the rest of setup.
        try {
            if (!TextUtils.isEmpty(cashInfo)) {
                cashConfigBean = JSON.parseObject(cashInfo, CashConfigBean.class);
            } else {
                ToastUtil.toastLongMessage("钱包数据错误");
                finish();
            }
        } catch (Exception e) {
            ToastUtil.toastLongMessage("钱包数据错误: " + e.getMessage());
            finish();
        }
        // No wallet config: the activity is already finishing
        if (cashConfigBean == null) {
            return;
        }

        // The QR encodes the mainnet address, the same text shown below and copied by ivCopy. A
        // config without the mainnet has no address, so the QR and the text stay empty.
        String address = cashConfigBean.getMainnet() == null ? null : cashConfigBean.getMainnet().getAddress();
        mBitmap = CommonUtils.createQRCodeBitmap(address, QRCODE_WIDTH, QRCODE_HEIGHT);
        binding.imgQrCode.setImageBitmap(mBitmap);
        binding.tvWalletAddress.setText(address);

        // The lambda captures address once, so copying always uses the value read during onCreate.
        binding.ivCopy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", address);
            clipboard.setPrimaryClip(clip);
            ToastUtil.toastLongMessage("复制成功");
        });

        binding.imgQrCode.setOnLongClickListener(view -> {
            saveQRCodeToAlbum(mBitmap);
            // Returning true consumes the long press, so no ordinary click is also delivered.
            return true;
        });

        binding.tvMinCharge.setText("最小充值数量: " + cashConfigBean.getMinCharge() + "USDT，小于最小数量的充值将不会上账且无法退回");
        // Appending "" makes the argument a String, so setText treats it as text; a bare int would
        // be read as a resource id.
        binding.tvRechargeCount.setText(cashConfigBean.getMinCharge() + "");

        // Name and block-confirmation text are filled only when a mainnet exists; otherwise these
        // views keep their layout text.
        if (cashConfigBean.getMainnet() != null) {
            binding.tvUSDTName.setText(cashConfigBean.getMainnet().getName() + "");
            binding.tvQkConfirm.setText(cashConfigBean.getMainnet().getBlockCount() + "区块确认");
        }

        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        binding.tvSubmit.setOnClickListener(view -> {
            // Submit passes this activity to the view model; no result is observed on this screen.
            viewModel.queryTransactions(this);
        });

    }

    public void saveQRCodeToAlbum(Bitmap bitmap) {
        // If TUIBuild reports Android 10 (Q) or later, the bitmap is saved without asking for
        // WRITE_EXTERNAL_STORAGE. Below that, saving happens only in onGranted, so a denial saves
        // nothing.
        if (TUIBuild.getVersionInt() >= Build.VERSION_CODES.Q) {
            saveBitmapToAlbum(bitmap);
            return;
        }
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                saveBitmapToAlbum(bitmap);
            }
        };
        PermissionRequester.newInstance(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .title("申请获取存储权限")
                .description("需要访问您的存储权限，并且开启后才能将您的二维码保存至手机")
                .settingsTip("请先打开存储权限")
                .callback(callback)
                .request();
    }

    private void saveBitmapToAlbum(Bitmap bitmap) {
        // SaveBitMap is created on the first save and reused for later long presses.
        if (mSaveBitMap == null) {
            mSaveBitMap = new SaveBitMap();
        }
        mSaveBitMap.saveToAlbum(this, bitmap);
    }

}
