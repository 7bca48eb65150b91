/*
 * Collects request parameters in a map, encrypting string values through DesECBUtil unless told
 * not to. Object values are always stored as given.
 */
package com.chen.apilibrary.bean;

import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.util.DesECBUtil;

import java.util.HashMap;
import java.util.Map;

public class BaseRequestBean extends BaseBean{
    private Map<String,Object> body = new HashMap<>();
    public BaseRequestBean(){}

    /**
     * String values are encrypted by default; use the three-argument form to skip that.
     */
    public void addParams(String key,String value){addParams(key,value,true);}
    public void addParams(String key,Object value){
        // Recreates the map if setBody was given null.
        if(body==null)body = new HashMap<>();
        body.put(key,value);
    }
    public void addParams(String key,String value,boolean genCode){
        if(body==null)body = new HashMap<>();
        value = genCode?DesECBUtil.EncryptParam(value):value;
        body.put(key,value);
    }
    public Map<String,Object> getBody(){
        return body;
    }
    /**
     * Each call adds the stored token unencrypted, replacing any earlier "token" entry, whatever
     * isGuest is.
     */
    public Map<String,Object> getBody(boolean isGuest){
        addParams("token", ApiPreferences.getHttpToken(),false);
        return body;
    }
    public void setBody(Map<String,Object>body){
        this.body = body;
    }

}
