package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

import java.util.List;

/**
 * One page of bills and the number of bills that match the query on all pages.
 */
public class BillTotalBean extends BaseBean {

    private int total;//总笔数
    private List<BillBean> list;//本页账单

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<BillBean> getList() {
        return list;
    }

    public void setList(List<BillBean> list) {
        this.list = list;
    }
}
