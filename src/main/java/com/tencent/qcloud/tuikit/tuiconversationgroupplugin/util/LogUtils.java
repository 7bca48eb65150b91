/*
 * Prefixes a tag, so "AbilityCallback" becomes "TUIConversationGroup-AbilityCallback".
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util;

public class LogUtils {

    public static String getLogTag(String tag) {
        return "TUIConversationGroup-" + tag;
    }
}
