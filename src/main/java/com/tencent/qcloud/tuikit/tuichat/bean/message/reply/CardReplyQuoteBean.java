/*
 * Supplies the quoted text shown when replying to a card message. A card bean gets the same fixed
 * label as its display string; any other bean leaves the text untouched.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CardMessageBean;

public class CardReplyQuoteBean extends TextReplyQuoteBean {

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        if (messageBean instanceof CardMessageBean) {
            setText("[名片消息]");
        }
    }
}
