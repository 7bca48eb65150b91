package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/**
 * One bill of the bill list, parsed with fastjson, so the getter and setter names are the JSON keys.
 */
public class BillBean extends BaseBean {

    private String trxType;//交易类型 RECHARGE WITHDRAW PACKET PACKET_REFUND
    private String gmtCreate;//创建时间
    private String fundDirection;//资金方向，ADD 为收入
    private String amount;//金额

    public String getTrxType() {
        return trxType;
    }

    public void setTrxType(String trxType) {
        this.trxType = trxType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getFundDirection() {
        return fundDirection;
    }

    public void setFundDirection(String fundDirection) {
        this.fundDirection = fundDirection;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
