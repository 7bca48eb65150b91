/*
 * Shows each PayType constant as a list row with its display name and icon. onCreateViewHolder
 * inflates an ItemPayTypeBinding for each row, and onBindViewHolder reads the enum's public name
 * and iconId fields.
 */
package com.pelrira.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrira.wallet.common.emun.PayType;
import com.pelrira.wallet.databinding.ItemPayTypeBinding;

public class PayTypeAdapter extends BaseQuickAdapter<PayType, PayTypeAdapter.ViewHolder> {

    
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    private int selectedIndex = 0;
    
    @Override
    protected ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPayTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, int position, PayType item) {
        // Reads the enum's name field, not Enum.name(), so the ali constant shows its display
        // label rather than "ali".
        holder.binding.tvName.setText(item.name);
        holder.binding.ivIcon.setImageResource(item.iconId);
        
    }
    
    /**
     * Keeps the row binding so that binding calls reach the views without lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemPayTypeBinding binding;

        public ViewHolder(ItemPayTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
