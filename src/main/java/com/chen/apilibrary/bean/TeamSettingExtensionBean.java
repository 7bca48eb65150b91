/*
 * Holds three settings, privateMode, forbidBack and noticeMode, with plain accessors. Unset
 * strings read as null and forbidBack reads as 0.
 */
package com.chen.apilibrary.bean;

public class TeamSettingExtensionBean extends BaseBean {
    private String privateMode;
    private int forbidBack;
    private String noticeMode;

    public String getPrivateMode() {
        return privateMode;
    }

    public void setPrivateMode(String privateMode) {
        this.privateMode = privateMode;
    }

    public int getForbidBack() {
        return forbidBack;
    }

    public void setForbidBack(int forbidBack) {
        this.forbidBack = forbidBack;
    }

    public String getNoticeMode() {
        return noticeMode;
    }

    public void setNoticeMode(String noticeMode) {
        this.noticeMode = noticeMode;
    }
}
