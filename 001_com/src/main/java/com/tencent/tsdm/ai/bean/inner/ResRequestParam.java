/*
 * Holds the fields of a signed resource request and turns them into maps keyed by snake_case
 * names. toMap builds the full request body: it always writes seven core keys and adds ts,
 * user_data and resource_id only when they are set. toSignMap returns just those seven core keys
 * as input for the signature. Callers fill the fields through the setters first; neither method
 * changes the object, and each call returns a new HashMap.
 */
package com.tencent.tsdm.ai.bean.inner;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ResRequestParam {
    private String appId;
    private String reqId;
    private String resourceId;
    private String sign;
    private String signSource;
    private int signVersion;
    private String source;
    private long timestamp;
    /**
     * Kept apart from timestamp; toMap sends it only when positive, so the default 0 or any
     * negative value leaves the ts key out.
     */
    private long ts;
    private AiRequestParam.UserData userData;

    public String getAppId() {
        return appId;
    }

    public String getReqId() {
        return reqId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSign() {
        return sign;
    }

    public String getSignSource() {
        return signSource;
    }

    public int getSignVersion() {
        return signVersion;
    }

    public String getSource() {
        return source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTs() {
        return ts;
    }

    public AiRequestParam.UserData getUserData() {
        return userData;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignSource(String signSource) {
        this.signSource = signSource;
    }

    public void setSignVersion(int signVersion) {
        this.signVersion = signVersion;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUserData(AiRequestParam.UserData userData) {
        this.userData = userData;
    }

    /**
     * Null core fields are still written as null values, which HashMap accepts; the declared
     * JSONException can only come from userData.toJson().
     */
    public Map<String,Object> toMap() throws JSONException
    {
        Map<String,Object> map = new HashMap<>();
        map.put("app_id",this.appId);
        map.put("req_id",this.reqId);
        map.put("sign",this.sign);
        map.put("sign_source",this.signSource);
        map.put("sign_version",this.signVersion);
        map.put("source",this.source);
        map.put("timestamp",this.timestamp);
        if(this.ts > 0) map.put("ts",this.ts);
        // The value stored under user_data is whatever userData.toJson() returns, not the UserData
        // object itself.
        if(this.userData != null) map.put("user_data",this.userData.toJson());
        if(this.resourceId != null) map.put("resource_id",this.resourceId);
        return map;
    }

    //返回用于拼接生成sign的数据参数
    public Map<String,Object> toSignMap() throws JSONException
    {
        // Carries the same seven keys and values that toMap always writes, including sign, so ts,
        // user_data and resource_id never enter the signature input.
        Map<String,Object> map = new HashMap<>();
        map.put("app_id",this.appId);
        map.put("req_id",this.reqId);
        map.put("sign",this.sign);
        map.put("sign_source",this.signSource);
        map.put("sign_version",this.signVersion);
        map.put("source",this.source);
        map.put("timestamp",this.timestamp);
        return map;
    }
}
