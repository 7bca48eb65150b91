package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * Stand-in for the UI kit's message row (TIMCommon's MessageContentHolder), which no registry serves.
 * The item view (a ViewGroup) gets the message bubble, msgArea, holding msgContentFrame, into which
 * the subclass's getVariableLayout() is inflated; layoutVariableViews binds a message to it.
 */
public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    protected LinearLayout msgArea;
    protected FrameLayout msgContentFrame;

    public MessageContentHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        msgArea = new LinearLayout(context);
        msgArea.setPadding(padding, padding, padding, padding);
        msgArea.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        msgContentFrame = new FrameLayout(context);
        msgArea.addView(msgContentFrame);
        ((ViewGroup) itemView).addView(msgArea);
        LayoutInflater.from(context).inflate(getVariableLayout(), msgContentFrame);
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);
}
