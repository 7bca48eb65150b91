package com.tencent.qcloud.tuikit.timcommon.bean;

/**
 * Stand-in for the UI kit's quote of a replied-to message (TIMCommon's TUIReplyQuoteBean), which no
 * registry serves. A message bean names its quote class (getReplyQuoteBeanClass); the kit creates one
 * and lets it read the quoted bean.
 */
public class TUIReplyQuoteBean {
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
    }
}
