/*
 * Turns a card custom message into a bean. onProcessMessage decodes the custom element's JSON
 * bytes into a CardMessage, and the getters then read from it. When parsing yields nothing, the
 * extra text becomes the unsupported-message string. In that case getName falls back to the extra,
 * and the other getters return empty strings. onProcessMessage must run before the getters return
 * card data.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CardReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

public class CardMessageBean extends TUIMessageBean {
    /**
     * Null until onProcessMessage parses a payload, and it stays null if the payload is empty or
     * is not valid JSON.
     */
    private CardMessage cardMessage;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The bytes are decoded with the platform default charset.
        String json = new String(v2TIMMessage.getCustomElem().getData());
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                // A parse error is logged and swallowed, which leaves cardMessage null so the
                // fallback branch below runs.
                cardMessage = gson.fromJson(json, CardMessage.class);
            } catch (Exception e) {
                TUIChatLog.e("CardMessage", "exception e = " + e);
            }
        }
        if (cardMessage != null) {
            // The extra text is also what getName returns when cardMessage is null.
            setExtra(cardMessage.name);
        } else {
            setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
        }
    }

    @Override
    public String onGetDisplayString() {
        // The same fixed bracketed label is returned for every card, whatever its content.
        return "[名片消息]";
    }

    public String getName() {
        if (cardMessage != null) {
            return cardMessage.name;
        } else {
            return getExtra();
        }
    }

    /**
     * Returns an empty string rather than null when no card was parsed, so callers can pass the
     * result on directly.
     */
    public String getHeadUrl() {
        if (cardMessage != null) {
            return cardMessage.headUrl;
        } else {
            return "";
        }
    }

    @Override
    public String getUserId() {
        if (cardMessage != null) {
            return cardMessage.userId;
        } else {
            return "";
        }
    }

    public String getUniqueId() {
        if (cardMessage != null) {
            return cardMessage.uniqueId;
        } else {
            return "";
        }
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CardReplyQuoteBean.class;
    }
}
