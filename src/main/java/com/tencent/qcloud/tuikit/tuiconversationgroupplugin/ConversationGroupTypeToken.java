/*
 * Gson TypeToken that captures the generic type Map<String, ConversationGroupBean> so that type
 * survives for deserialization.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin;

import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationGroupBean;

import java.util.Map;

public class ConversationGroupTypeToken extends TypeToken<Map<String, ConversationGroupBean>> {

    public ConversationGroupTypeToken() {
    }
}
