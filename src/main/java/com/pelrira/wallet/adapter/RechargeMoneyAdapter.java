/*
 * Lists RechargeMoneyBean amounts as rows and marks one of them as selected. The chosen position
 * is kept in selectedIndex and changed through setSelectedIndex. onBindViewHolder compares each
 * row's position with it to set the row's selected state.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrira.wallet.databinding.ItemRechargeMoneyBinding;
import com.pelrira.wallet.model.RechargeMoneyBean;

public class RechargeMoneyAdapter extends BaseQuickAdapter<RechargeMoneyBean, RechargeMoneyAdapter.ViewHolder> {

    /**
     * Only stores the index. Rows already on screen keep their old selected state until the
     * adapter rebinds them, for example after a notify call.
     */
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    /**
     * Starts at 0, so the first row shows as selected before any choice is made. An index outside
     * the list selects no row.
     */
    private int selectedIndex = 0;
    
    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(ItemRechargeMoneyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, RechargeMoneyBean item) {
        holder.binding.tvMoney.setText(item.getMoney());
        holder.binding.getRoot().setSelected(selectedIndex==position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemRechargeMoneyBinding binding;

        public ViewHolder(ItemRechargeMoneyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
