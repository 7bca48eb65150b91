package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util;

import com.tencent.imsdk.common.IMLog;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

// Turns the answer of "isCommercialAbilityEnabled" into whether the ability is on. A failed query means off.
public class AbilityCallback {

    public static final String TAG = "AbilityCallback";
    public final IUIKitCallback<Boolean> callback;

    public AbilityCallback(IUIKitCallback<Boolean> callback) {
        this.callback = callback;
    }

    public void onAbility(Object data) {
        callback.onSuccess(Boolean.TRUE.equals(data));
    }

    public void onError(int code, String desc) {
        IMLog.e(LogUtils.getLogTag(TAG), "isCommercialAbilityEnabled failed, code = " + code + " desc = " + desc);
        callback.onSuccess(false);
    }
}
