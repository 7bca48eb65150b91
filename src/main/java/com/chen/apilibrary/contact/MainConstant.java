/*
 * Holds app-wide constants: a shared folder name, a download directory built from it, a
 * payment-callback key and app identifiers.
 */
package com.chen.apilibrary.contact;

import android.os.Environment;

public class MainConstant {

    /**
     * 公共文件路径
     */
    public static final String COMMON_FILE_PATH ="/calviroIm"; // 公共文件路径

    public static final String URL_SECRET_KEY="YOUR_URL_SECRET_KEY";

    /**
     * 下载保存文件路径
     */
    public static final String DOWNLOAD_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath() + COMMON_FILE_PATH+"/download/";


    /**
     * 支付成功回调
     */
    public static final String PAY_SUCCESS_WX = "PAY_SUCCESS_WX";

    /**
     * Not final, unlike its neighbours, so code anywhere can reassign it at runtime.
     */
    public static  String NAME_SECRET_KEY="";
    /**
     * 微信APPID
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";


}
