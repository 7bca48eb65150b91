package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

/**
 * Answer of the balance query (api/acct/balanceInfo). No screen reads it yet, so it maps no key.
 */
public class BalanceInfoBean extends BaseBean {
}
