/*
 * Holds a user's settings as int fields plus a string uniqueId, each with a getter and setter. The
 * int fields default to 0 when never set. getUniqueId is the only accessor that substitutes a
 * value.
 */
package com.chen.apilibrary.bean;

public class UserExtensionBean extends BaseBean {

    /**
     * Int flags with no range check; a setter stores any int, including negatives.
     */
    private int appSearch;
    private int identitySearch;
    private int msgNotice;
    private int userId;
    private int qunfaAuth;
    /**
     * May hold null even though the getter never returns null.
     */
    private String uniqueId;
    private int phoneSearch;
    private int needCheck;
    private int lockDevice;

    public int getNeedCheck() {
        return needCheck;
    }

    public void setNeedCheck(int needCheck) {
        this.needCheck = needCheck;
    }

    public int getPhoneSearch() {
        return phoneSearch;
    }

    public void setPhoneSearch(int phoneSearch) {
        this.phoneSearch = phoneSearch;
    }

    public int getAppSearch() {
        return appSearch;
    }

    public void setAppSearch(int appSearch) {
        this.appSearch = appSearch;
    }

    public int getIdentitySearch() {
        return identitySearch;
    }

    public void setIdentitySearch(int identitySearch) {
        this.identitySearch = identitySearch;
    }

    public int getMsgNotice() {
        return msgNotice;
    }

    public void setMsgNotice(int msgNotice) {
        this.msgNotice = msgNotice;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getQunfaAuth() {
        return qunfaAuth;
    }

    public void setQunfaAuth(int qunfaAuth) {
        this.qunfaAuth = qunfaAuth;
    }

    /**
     * Returns an empty string for null, so callers need no null check. Checking the field directly
     * can still find null.
     */
    public String getUniqueId() {
        return uniqueId==null?"":uniqueId;
    }

    /**
     * Stores null as given; the getter maps it on read.
     */
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
        /**
         * Defaults to 0, like the other int fields.
         */
        public int getLockDevice() {
        return lockDevice;
    }

    public void setLockDevice(int lockDevice) {
        this.lockDevice = lockDevice;
    }
}
