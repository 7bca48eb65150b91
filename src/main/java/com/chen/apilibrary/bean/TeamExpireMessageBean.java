/*
 * Holds four string fields: identity, forbid, expireStatus and groupStatus. They have plain
 * getters and setters with no checks or defaults, so a field that was never set reads back as
 * null.
 */
package com.chen.apilibrary.bean;

public class TeamExpireMessageBean extends BaseBean {

    private String identity;
    private String forbid;
    private String expireStatus;
    private String groupStatus;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getExpireStatus() {
        return expireStatus;
    }

    public void setExpireStatus(String expireStatus) {
        this.expireStatus = expireStatus;
    }

    public String getForbid() {
        return forbid;
    }

    public void setForbid(String forbid) {
        this.forbid = forbid;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }
}
