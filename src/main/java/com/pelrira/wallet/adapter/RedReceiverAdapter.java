/*
 * Renders the receivers of a red packet as rows, each with a name, time, amount, lucky marker and
 * avatar. onBindViewHolder passes the stored user name through DesECBUtil.DecryptName before
 * showing it and hands avatar loading to GlideEngine.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chen.apilibrary.util.DesECBUtil;
import com.pelrira.wallet.databinding.ItemRedReceiverBinding;
import com.pelrira.wallet.model.RedReceiverBean;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;

public class RedReceiverAdapter extends BaseQuickAdapter<RedReceiverBean, RedReceiverAdapter.ViewHolder> {

    
    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(ItemRedReceiverBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, RedReceiverBean item) {
        holder.binding.tvName.setText(DesECBUtil.DecryptName(item.getRecvUserName()));
        holder.binding.tvTime.setText(item.getRecvTime());
        // Concatenating with an empty string turns the amount into text before setText receives
        // it.
        holder.binding.tvMoney.setText("" + item.getRecvAmount());
        // Only an isLucky value of 1 shows the lucky label and icon. Any other value hides both
        // with GONE, so they take up no space in the row.
        holder.binding.tvLucky.setVisibility(item.getIsLucky() == 1 ? View.VISIBLE : View.GONE);
        holder.binding.ivLucky.setVisibility(item.getIsLucky() == 1 ? View.VISIBLE : View.GONE);
        GlideEngine.loadUserIcon(holder.binding.ivIcon,item.getRecvUserHeadImg(),10);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemRedReceiverBinding binding;

        public ViewHolder(ItemRedReceiverBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
