/*
 * Holds one amount string, set once by the constructor and never changed after.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/**
 * One amount of the recharge grid.
 */
public class RechargeMoneyBean extends BaseBean {

    private String money;

    public RechargeMoneyBean(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
