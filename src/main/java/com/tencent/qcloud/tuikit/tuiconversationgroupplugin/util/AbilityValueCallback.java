/*
 * Adapts a V2TIMValueCallback to AbilityCallback. onSuccess hands the raw data to onAbility, where
 * only Boolean.TRUE counts as enabled, and onError passes code and description through unchanged.
 */
package com.tencent.qcloud.tuikit.tuiconversationgroupplugin.util;

import com.tencent.imsdk.v2.V2TIMValueCallback;

public class AbilityValueCallback implements V2TIMValueCallback<Object> {

    public final AbilityCallback abilityCallback;

    public AbilityValueCallback(AbilityCallback callback) {
        this.abilityCallback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        abilityCallback.onAbility(data);
    }

    @Override
    public void onError(int code, String desc) {
        abilityCallback.onError(code, desc);
    }
}
