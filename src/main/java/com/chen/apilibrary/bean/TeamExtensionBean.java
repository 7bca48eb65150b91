/*
 * Carries a mix of int and string settings keyed by groupId, each with a plain getter and setter.
 * No accessor converts, validates or defaults a value. As a result, unset int fields read as 0 and
 * unset string fields read as null, so a caller cannot tell an absent int from an explicit 0.
 */
package com.chen.apilibrary.bean;

public class TeamExtensionBean extends BaseBean {

    /**
     * Defaults to 0 when never set.
     */
    private int groupId;
    /**
     * The mode fields here and below are kept as strings, unlike the int fields, so any comparison
     * must be against string values.
     */
    private String higherStatus;
    private String privateMode;
    private String substractMode;
    private int autoMute;
    private String noticeMode;
    /**
     * These three are ints, defaulting to 0.
     */
    private int uptinfomode;
    private int invitemode;
    private int beinvitemode;
    /**
     * Text stored alongside the int invitemode; the two are set independently and never kept in
     * step.
     */
    private String invitemodeDesc;
    private int forbidBack;
    /**
     * Stored as a raw string; nothing here parses or checks its format.
     */
    private String expireDate;
    /**
     * A string, so any arithmetic needs the caller to parse it first.
     */
    private String usdt;

    public String getHigherStatus() {
        return higherStatus;
    }

    public void setHigherStatus(String higherStatus) {
        this.higherStatus = higherStatus;
    }

    public String getSubstractMode() {
        return substractMode;
    }

    public void setSubstractMode(String substractMode) {
        this.substractMode = substractMode;
    }

    public int getAutoMute() {
        return autoMute;
    }

    public void setAutoMute(int autoMute) {
        this.autoMute = autoMute;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPrivateMode() {
        return privateMode;
    }

    public void setPrivateMode(String privateMode) {
        this.privateMode = privateMode;
    }

    public String getInvitemodeDesc() {
        return invitemodeDesc;
    }

    public void setInvitemodeDesc(String invitemodeDesc) {
        this.invitemodeDesc = invitemodeDesc;
    }

    public int getInvitemode() {
        return invitemode;
    }

    public void setInvitemode(int invitemode) {
        this.invitemode = invitemode;
    }

    public int getUptinfomode() {
        return uptinfomode;
    }

    public void setUptinfomode(int uptinfomode) {
        this.uptinfomode = uptinfomode;
    }

    public int getForbidBack() {
        return forbidBack;
    }

    public void setForbidBack(int forbidBack) {
        this.forbidBack = forbidBack;
    }

    public int getBeinvitemode() {
        return beinvitemode;
    }

    public void setBeinvitemode(int beinvitemode) {
        this.beinvitemode = beinvitemode;
    }

    public String getNoticeMode() {
        return noticeMode;
    }

    public void setNoticeMode(String noticeMode) {
        this.noticeMode = noticeMode;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getUsdt() {
        return usdt;
    }

    public void setUsdt(String usdt) {
        this.usdt = usdt;
    }
}
