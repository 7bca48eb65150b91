package com.calviro.im;

import com.calviro.im.config.AppConfig;
import com.calviro.im.utils.DemoLog;
import com.calviro.im.utils.MyDeviceUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.qcloud.tuicore.TUIConfig;

/**
 * The app's side of the IM service: readies it before a sign-in and registers the device for offline
 * push after one.
 */
public class TIMAppService {
    private static final String TAG = TIMAppService.class.getSimpleName();
    /** The push certificate's business id in the IM console; 0 while the app has none. */
    private static final long PUSH_BUSINESS_ID = 0;
    private static final TIMAppService INSTANCE = new TIMAppService();

    private int sdkAppId = AppConfig.DEMO_SDK_APPID;

    public static TIMAppService getInstance() {
        return INSTANCE;
    }

    /**
     * imsdkAppId 0 keeps AppConfig's app id; any other value is used instead.
     */
    public void initBeforeLogin(int imsdkAppId) {
        sdkAppId = imsdkAppId != 0 ? imsdkAppId : AppConfig.DEMO_SDK_APPID;
        if (TUIConfig.getAppContext() == null) {
            TUIConfig.init(DemoApplication.instance());
        }
        DemoLog.i(TAG, "initBeforeLogin sdkAppId = " + sdkAppId);
    }

    /**
     * Registers this install (its device id is the push token) with the IM service for offline push.
     */
    public void registerPushManually() {
        String token = MyDeviceUtils.getDeviceId(DemoApplication.instance());
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(new V2TIMOfflinePushConfig(PUSH_BUSINESS_ID, token), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DemoLog.i(TAG, "offline push registered for sdkAppId " + sdkAppId);
            }

            @Override
            public void onError(int code, String desc) {
                DemoLog.i(TAG, "offline push registration failed: " + code + ", " + desc);
            }
        });
    }
}
