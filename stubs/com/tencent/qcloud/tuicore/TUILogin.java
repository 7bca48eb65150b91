package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * Stand-in for the UI kit's IM sign-in (TUILogin), which no registry serves: a host service signed in
 * in memory, with no network. Any non-empty user id and user sig sign in.
 */
public class TUILogin {
    /**
     * Answers on the main thread, later. On success the user is V2TIMManager's login user and the kit's
     * services have had the login event; an empty user id or user sig gives
     * V2TIMManager.ERR_INVALID_PARAMETERS.
     */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUILoginConfig config, TUICallback callback) {
        if (TUIConfig.getAppContext() == null) {
            TUIConfig.init(context);
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            mainHandler.post(() -> callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "userId or userSig is empty"));
            return;
        }
        mainHandler.post(() -> {
            V2TIMManager.getInstance().setLoginUser(userId);
            TUICore.notifyEvent("eventLoginStateChanged", "eventSubKeyUserLoginSuccess", null);
            callback.onSuccess();
        });
    }
}
