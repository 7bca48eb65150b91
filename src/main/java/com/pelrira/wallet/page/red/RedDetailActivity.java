/*
 * Shows the details of one red packet, identified by the packetOrderNo intent extra. onCreate sets
 * up the layout, title bar and receiver list, then initObserver creates the RedPackageViewModel
 * and subscribes to its detail LiveData before redDetail is requested. Each result fills the
 * header and a claimed/total summary. Depending on how many receivers there are and who is
 * viewing, it then shows either the sender's waiting hints or the receiver list.
 */
package com.pelrira.wallet.page.red;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chen.apilibrary.dialog.DialogMaker;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.adapter.RedReceiverAdapter;
import com.pelrira.wallet.databinding.ActivityRedDetailBinding;
import com.pelrira.wallet.viewmodel.RedPackageViewModel;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

public class RedDetailActivity extends AppCompatActivity {

    private ActivityRedDetailBinding binding;
    private RedPackageViewModel viewModel;
    private String packetOrderNo = "";
    private RedReceiverAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the empty default; getStringExtra returns null when the launching intent
        // carries no such extra, and the value goes to redDetail as read.
        packetOrderNo = getIntent().getStringExtra("packetOrderNo");
        binding = ActivityRedDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .fullScreen(true)
                .statusBarDarkFont(true)
                .init();
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rcv.setLayoutManager(linearLayoutManager);
        adapter = new RedReceiverAdapter();
        binding.rcv.setAdapter(adapter);
        // Must run before redDetail below, because initObserver is where viewModel is assigned;
        // calling redDetail first would dereference a null field.
        initObserver();
        DialogMaker.showProgressDialog(RedDetailActivity.this,
                "", false);
        viewModel.redDetail(packetOrderNo);
    }

    private void initObserver(){
        viewModel = new ViewModelProvider(this).get(RedPackageViewModel.class);
        // With this activity as lifecycle owner, results are delivered only while it is at least
        // started, and the observer is removed when it is destroyed.
        viewModel.redDetailBeanLiveData.observe(this, resultData -> {
            binding.tvMessage.setText(resultData.data.getMsg());
            binding.tvTitle.setText(resultData.data.getSendUserName() + "发出的红包");
            GlideEngine.loadUserIcon(binding.icon, resultData.data.getSendUserHeadImg(),
                    10);
            // A null receiver list counts as zero claims.
            int takeCount = resultData.data.getReceivers() == null ? 0: resultData.data.getReceivers().size();
            // With 3 of 5 claimed this picks "已领取", and the summary below becomes "已领取3/5，共" plus
            // the amount and "USDT". 5 of 5 picks "已领完", and 0 picks "未领取".
            String takeStatusStr = takeCount == 0 ? "未领取"  : (takeCount == resultData.data.getPacketCount() ? "已领完": "已领取");
            binding.tvTakeCount.setText(String.format("%s%d/%d，共%sUSDT", takeStatusStr, takeCount, resultData.data.getPacketCount(),
                    ""+resultData.data.getPacketAmount()));
            // With nothing claimed, hints appear only when the logged-in IM user is the sender,
            // and other viewers see just the summary. For a ONE_TO_ONE packet the summary is
            // hidden and the top hint states the amount instead.
            if (takeCount == 0){
                if (resultData.data.getSendUserAccid().equals(V2TIMManager.getInstance().getLoginUser())){
                    binding.tvBottomHint.setVisibility(View.VISIBLE);
                    if (resultData.data.getPacketType().equals("ONE_TO_ONE")){
                        binding.tvTopHint.setVisibility(View.VISIBLE);
                        binding.tvTopHint.setText(String.format("红包金额%sUSDT，等待对方领取", ""+resultData.data.getPacketAmount()));
                        binding.tvTakeCount.setVisibility(View.GONE);
                    }
                }
            }else {
                // Once anyone has claimed, both hints are hidden and the receivers are handed to
                // the list adapter.
                binding.tvBottomHint.setVisibility(View.GONE);
                binding.tvTopHint.setVisibility(View.GONE);
                adapter.addAll(resultData.data.getReceivers());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
