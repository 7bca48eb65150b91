/*
 * Wraps a red-package custom message. onProcessMessage parses the JSON payload into a
 * RedPackageMessage, and the dialog reads it back through getRedPackageMessage. The greeting text
 * is stored as the bean's extra; the unsupported-message string is used instead when parsing gives
 * nothing. A separate played flag is kept in the underlying message's local custom int.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class RedPackageMessageBean extends TUIMessageBean {

    private RedPackageMessage redPackageMessage;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        System.out.println("TUIMessageBean--2-onProcessMessage RedPackageMessageBean");
        String json = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                // On failure the exception is only logged, so redPackageMessage stays null and the
                // fallback extra is set below.
                redPackageMessage = gson.fromJson(json, RedPackageMessage.class);
            } catch (Exception e) {
                TUIChatLog.e("CardMessage", "exception e = " + e);
            }
        }
        if (redPackageMessage != null) {
            setExtra(redPackageMessage.msg);
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    @Override
    public String onGetDisplayString() {
        return "[红包消息]";
    }

    public String getMessage() {
        if (redPackageMessage != null) {
            return redPackageMessage.msg;
        } else {
            return getExtra();
        }
    }

    /**
     * Null when the payload was empty or failed to parse, so callers must check for null before
     * reading fields.
     */
    public RedPackageMessage getRedPackageMessage() {
        return redPackageMessage;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLinkReplyQuoteBean.class;
    }

    /**
     * Marker stored in the message's local custom int; any other value, including the initial one,
     * reads as not played.
     */
    private static final int SOUND_PLAYED = 1;

    /**
     * Set it to has been played.
     */
    public void setPlayed() {
        // Without an underlying message there is nowhere to store the flag, so the call does
        // nothing.
        if (getV2TIMMessage() != null) {
            getV2TIMMessage().setLocalCustomInt(SOUND_PLAYED);
        }
    }

    /**
     * Return whether it has been played.
     */
    public boolean hasPlayed() {
        return getV2TIMMessage() != null && getV2TIMMessage().getLocalCustomInt() == SOUND_PLAYED;
    }
}
