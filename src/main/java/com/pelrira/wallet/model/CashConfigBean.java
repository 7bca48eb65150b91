/*
 * Holds the wallet's cash settings and balances. MyWalletActivity turns it to and from JSON with
 * fastjson through the getter/setter pairs, caches that JSON in preferences, and shows
 * frozenBalance and balance on screen. minCharge, minCash and cashFee stay as strings, so nothing
 * here parses or checks them.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

public class CashConfigBean extends BaseBean {

    private String minCharge;// 充值

    public String getMinCharge() {
        return minCharge;
    }

    public void setMinCharge(String minCharge) {
        this.minCharge = minCharge;
    }

    /**
     * A primitive double, so it reads 0.0 when the source JSON has no value for it.
     */
    private double frozenBalance;
    private MainnetBean mainnet;
    //最低提现数量
    private String minCash;
    private String cashFee;

    /**
     * This is a float while frozenBalance is a double; showData renders both by string
     * concatenation, so a balance of 12.5f shows as "12.5".
     */
    private float balance;

    public double getFrozenBalance() {
        return frozenBalance;
    }

    public void setFrozenBalance(double frozenBalance) {
        this.frozenBalance = frozenBalance;
    }
    public MainnetBean getMainnet() {
        return mainnet;
    }

    public void setMainnet(MainnetBean mainnet) {
        this.mainnet = mainnet;
    }

    public String getMinCash() {
        return minCash;
    }

    public void setMinCash(String minCash) {
        this.minCash = minCash;
    }

    public String getCashFee() {
        return cashFee;
    }

    public void setCashFee(String cashFee) {
        this.cashFee = cashFee;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }


    /**
     * MainnetBean is a non-static inner class, so each instance is tied to an enclosing
     * CashConfigBean instance.
     */
    public class MainnetBean extends BaseBean{
        private String blockCount;

        public String getBlockCount() {
            return blockCount;
        }

        public void setBlockCount(String blockCount) {
            this.blockCount = blockCount;
        }

        private String address;
        private String name;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
