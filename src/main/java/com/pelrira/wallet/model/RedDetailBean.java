/*
 * Describes one red packet: the order number, type, amount, count, state, message and send time,
 * who sent it, and the group name. It also holds a list of RedReceiverBean entries that give the
 * details of each receiver. Every field has a plain getter/setter pair with no checks, so strings
 * and the list are stored and returned exactly as given, null included.
 */
package com.pelrira.wallet.model;

import com.chen.apilibrary.bean.BaseBean;

import java.util.List;

public class RedDetailBean extends BaseBean {
    private String packetOrderNo;//订单编号
    private String packetType;//红包类型
    /**
     * A primitive double, so an unset amount reads 0.0 rather than null; a caller cannot tell
     * "missing" apart from zero.
     */
    private double packetAmount;//红包金额
    /**
     * A primitive int, so it defaults to 0 when never set; no check ties it to the size of
     * receivers.
     */
    private int packetCount;//红包个数
    /**
     * Kept as a free string; no set of allowed states is defined or checked here.
     */
    private String packetState;//红包状态
    private String msg;//红包留言
    private String sendTime;//红包发送时间
    private String groupName;//群名称，私聊红包时为空
    private String sendUserAccid;//红包发送者云信ID
    private String sendUserName;//红包发送者昵称
    private String sendUserHeadImg;//红包发送者头像
    /**
     * setReceivers stores the caller's list reference and getReceivers hands back the same
     * reference, so a change made through either one shows in this bean.
     */
    private List<RedReceiverBean> receivers;//红包接收者详情

    public String getPacketOrderNo() {
        return packetOrderNo;
    }

    public void setPacketOrderNo(String packetOrderNo) {
        this.packetOrderNo = packetOrderNo;
    }

    public String getPacketType() {
        return packetType;
    }

    public void setPacketType(String packetType) {
        this.packetType = packetType;
    }

    public double getPacketAmount() {
        return packetAmount;
    }

    public void setPacketAmount(double packetAmount) {
        this.packetAmount = packetAmount;
    }

    public int getPacketCount() {
        return packetCount;
    }

    public void setPacketCount(int packetCount) {
        this.packetCount = packetCount;
    }

    public String getPacketState() {
        return packetState;
    }

    public void setPacketState(String packetState) {
        this.packetState = packetState;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSendUserAccid() {
        return sendUserAccid;
    }

    public void setSendUserAccid(String sendUserAccid) {
        this.sendUserAccid = sendUserAccid;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserHeadImg() {
        return sendUserHeadImg;
    }

    public void setSendUserHeadImg(String sendUserHeadImg) {
        this.sendUserHeadImg = sendUserHeadImg;
    }

    public List<RedReceiverBean> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<RedReceiverBean> receivers) {
        this.receivers = receivers;
    }
}
