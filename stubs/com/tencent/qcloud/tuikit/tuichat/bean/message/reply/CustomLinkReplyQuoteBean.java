package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

/**
 * Stand-in for the UI kit's quote of a custom message (TUIChat's CustomLinkReplyQuoteBean), which no
 * registry serves: like a text quote, it shows the custom message's display text.
 */
public class CustomLinkReplyQuoteBean extends TextReplyQuoteBean {
}
