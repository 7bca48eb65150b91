/*
 * Holds each field of a login answer as a plain string with its own getter and setter. Nothing
 * here checks or converts the values, so any key missing from the answer leaves its field null.
 * Extending BaseBean makes it Serializable, so a whole session can travel in an Intent or Bundle.
 */
package com.chen.apilibrary.bean;

/**
 * The session that a login answers, parsed with fastjson (the getter names are the JSON keys).
 */
public class LoginBean extends BaseBean {
    private String uniqueId;
    private String accid;
    private String userSig;
    private String token;
    private String phonenumber;
    private String email;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
