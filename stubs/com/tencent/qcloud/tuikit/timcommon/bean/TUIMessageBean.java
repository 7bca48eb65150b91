package com.tencent.qcloud.tuikit.timcommon.bean;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Stand-in for the UI kit's message model (TIMCommon's TUIMessageBean), which no registry serves. The
 * kit makes a bean for an SDK message with processMessage: the bean keeps the message and parses it in
 * onProcessMessage.
 */
public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;
    private String extra;

    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);

    /**
     * The text that a conversation list shows for the message.
     */
    public abstract String onGetDisplayString();

    public void processMessage(V2TIMMessage message) {
        v2TIMMessage = message;
        onProcessMessage(message);
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Seconds since the epoch; 0 without a message.
     */
    public long getMessageTime() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getTimestamp();
    }

    /**
     * Whether the signed-in user sent the message.
     */
    public boolean isSelf() {
        return v2TIMMessage != null && TextUtils.equals(v2TIMMessage.getSender(), V2TIMManager.getInstance().getLoginUser());
    }

    /**
     * The sender's user id.
     */
    public String getUserId() {
        return v2TIMMessage == null ? "" : v2TIMMessage.getSender();
    }

    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TUIReplyQuoteBean.class;
    }
}
