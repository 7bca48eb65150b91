package com.tencent.qcloud.tuicore.util;

import com.tencent.imsdk.v2.V2TIMManager;

/**
 * Stand-in for the UI kit's error texts (ErrorMessageConverter), which no registry serves: a readable
 * text for the IM stand-in's error codes, the given message for any other code.
 */
public class ErrorMessageConverter {
    public static String convertIMError(int code, String msg) {
        switch (code) {
            case V2TIMManager.ERR_SDK_NOT_LOGGED_IN:
                return "未登录";
            case V2TIMManager.ERR_INVALID_PARAMETERS:
                return "参数无效";
            default:
                return msg;
        }
    }
}
