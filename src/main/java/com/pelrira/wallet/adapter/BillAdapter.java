/*
 * Turns BillBean records into list rows: onCreateViewHolder inflates an ItemBillBinding for each
 * row, and onBindViewHolder fills in its name, time and signed amount, taking the name from
 * getTypeLabel. clearData empties the adapter's item list and redraws every row at once.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrira.wallet.databinding.ItemBillBinding;
import com.pelrira.wallet.model.BillBean;

public class BillAdapter extends BaseQuickAdapter<BillBean, BillAdapter.ViewHolder> {


    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBillBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, BillBean item) {
        // getTypeLabel switches on the transaction type, so a null type throws a
        // NullPointerException here.
        holder.binding.tvName.setText(getTypeLabel(item.getTrxType()));
        holder.binding.tvTime.setText(item.getGmtCreate());
        // Only "ADD" gets a plus sign, and every other direction gets a minus, so ADD with amount
        // 10 shows "+ 10". A null fund direction throws on equals.
        holder.binding.tvMoney.setText((item.getFundDirection().equals("ADD") ? "+ " : "- ") + item.getAmount());
    }

    /**
     * Maps the four known type codes to their display labels and shows any other code as it came.
     */
    private String getTypeLabel(String type) {
        switch (type) {
            case "RECHARGE":
                return "充值";
            case "WITHDRAW":
                return "提现";
            case "PACKET_REFUND":
                return "红包退款";
            case "PACKET":
                return "红包";
            default:
                return type;
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemBillBinding binding;

        public ViewHolder(ItemBillBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void clearData() {
        getItems().clear();
        notifyDataSetChanged();
    }
}
