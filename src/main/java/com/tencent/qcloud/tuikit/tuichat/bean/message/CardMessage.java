/*
 * Plain data carried as JSON in a card custom message; Gson fills the instance fields and skips
 * the static businessID.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import java.io.Serializable;

public class CardMessage implements Serializable {
    public static final int CARD_ACTION_ID = 0x10;
    public static String businessID = "card";
    public String headUrl = "";
    public String name = "";
    public String userId = "";
    public String uniqueId = "";
    /**
     * Defaults to "16", the decimal string of CARD_ACTION_ID.
     */
    public String type = String.valueOf(CARD_ACTION_ID);
}
