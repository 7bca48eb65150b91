/*
 * Lists the payment methods, each with a request code, display name, icon resource and enabled
 * flag. Both constants are enabled.
 */
package com.pelrira.wallet.common.emun;

import com.pelrira.wallet.R;

public enum PayType {
    ali("ali", "支付宝", R.mipmap.ic_ali,true),
    wechat("wx", "微信支付", R.mipmap.ic_ali,true);

    public int iconId;
    public String code;
    public String name;
    public boolean enable;

    PayType(String code, String name,int iconId,boolean enable) {
        this.iconId = iconId;
        this.name = name;
        this.code = code;
        this.enable = enable;
    }
    
}
