/*
 * Describes one receiver's claim on a red packet: who claimed it, when, how much, the order
 * number, and whether it was the luckiest claim. Each field has a plain getter/setter pair and no
 * validation, and RedDetailBean holds a list of these.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

public class RedReceiverBean extends BaseBean {

    private String recvUserAccid; //红包接收者Accid
    private String recvUserName; //接收者昵称
    private String recvUserHeadImg; //接收者头像
    private String recvPacketOrderNo; //订单编号
    private String recvTime; //红包领取时间
    /**
     * A primitive double, so an unset amount reads 0.0.
     */
    private double recvAmount; //红包领取金额
    /**
     * Held as an int, not a boolean, so callers compare it as a number; it defaults to 0 when
     * never set.
     */
    private int isLucky; //是否为手气最佳

    public String getRecvUserAccid() {
        return recvUserAccid;
    }

    public void setRecvUserAccid(String recvUserAccid) {
        this.recvUserAccid = recvUserAccid;
    }

    public String getRecvUserName() {
        return recvUserName;
    }

    public void setRecvUserName(String recvUserName) {
        this.recvUserName = recvUserName;
    }

    public String getRecvUserHeadImg() {
        return recvUserHeadImg;
    }

    public void setRecvUserHeadImg(String recvUserHeadImg) {
        this.recvUserHeadImg = recvUserHeadImg;
    }

    public String getRecvPacketOrderNo() {
        return recvPacketOrderNo;
    }

    public void setRecvPacketOrderNo(String recvPacketOrderNo) {
        this.recvPacketOrderNo = recvPacketOrderNo;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }

    public double getRecvAmount() {
        return recvAmount;
    }

    public void setRecvAmount(double recvAmount) {
        this.recvAmount = recvAmount;
    }

    public int getIsLucky() {
        return isLucky;
    }

    public void setIsLucky(int isLucky) {
        this.isLucky = isLucky;
    }
}
