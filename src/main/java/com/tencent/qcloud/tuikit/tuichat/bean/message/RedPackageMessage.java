/*
 * Plain data for a red-package custom message, filled from JSON by Gson. Fields missing from the
 * JSON keep the defaults declared here, and all values are held as strings.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import java.io.Serializable;

public class RedPackageMessage implements Serializable {
    public static final int RED_PACKAGE_ACTION_ID = 0x11;
    public static String businessID = "red_package";
    public String packetAmount = "";
    public String packetCount = "16";
    public String packetOrderNo = "16";
    public String orderNumber = "16";
    public String fromUserAccid = "16";
    /**
     * Defaults to "17", the decimal string of RED_PACKAGE_ACTION_ID.
     */
    public String type = String.valueOf(RED_PACKAGE_ACTION_ID);
    public String msg = "";
    public String packetType = "";
    public String targetAccid = "";
    public String fromeUserName = "";

}
