/*
 * Sets up a full-width dialog pinned to the bottom, with no decor padding and a transparent decor
 * background. It fills a list with each PayType whose enable flag is set, in enum order. A tap
 * marks that row selected in the adapter and passes the matching PayType to the listener.
 */
package com.pelrira.wallet.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelrira.wallet.R;
import com.pelrira.wallet.adapter.PayTypeAdapter;
import com.pelrira.wallet.common.emun.PayType;
import com.pelrira.wallet.databinding.ViewPayTypeBinding;
import com.pelrira.wallet.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog that lists the enabled pay types and hands the one tapped to the listener.
 */
public class PayTypeDialog extends Dialog {

    private final Context context;

    public PayTypeDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must be called before show.
     */
    public void init(boolean cancel, OnPayTypeSelectListener listener) {
        ViewPayTypeBinding binding = ViewPayTypeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(cancel);
        // cancel governs both touches outside the dialog and the back key.
        setCancelable(cancel);

        Window window = getWindow();
        // Zero decor padding, together with the MATCH_PARENT width below, lets the sheet span the
        // screen edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(context, R.color.transparent));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Filtering into a separate list keeps adapter positions and payTypes indexes the same,
        // and the click handler relies on that.
        List<PayType> payTypes = new ArrayList<>();
        for (PayType payType : PayType.values()) {
            if (payType.enable) {
                payTypes.add(payType);
            }
        }
        PayTypeAdapter adapter = new PayTypeAdapter();
        binding.rcvPayType.setLayoutManager(new LinearLayoutManager(context));
        binding.rcvPayType.setAdapter(adapter);
        adapter.addAll(payTypes);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            adapter.setSelectedIndex(position);
            // position indexes payTypes directly, so the adapter must hold exactly this list in
            // this order.
            listener.onSelect(payTypes.get(position));
        });
        binding.ivClose.setOnClickListener(view -> dismiss());
    }

    public interface OnPayTypeSelectListener {
        void onSelect(PayType payType);
    }
}
