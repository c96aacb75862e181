/*
 * Holds the fields of one SSE POST request as private state behind plain getters and setters:
 * signing values, request identity, user input and profile, agent settings, extra parameters,
 * scene data and salt. Nothing here serializes or signs the request. The setters accept any value,
 * including null, and null replaces the non-null defaults.
 */
package com.tencent.tsdm.ai.bean;

import org.json.JSONObject;

/**
 * SSE POST 请求参数类
 */
public class RequestParam {
    // 签名相关
    private String sign = "";
    /**
     * signSource, signVersion and source match the AiServiceConfig defaults. appId and salt equal
     * its default formal app id and formal sign salt, so a request that is never filled in carries
     * the formal-environment values.
     */
    private String signSource = "map_app";
    private int signVersion = 1;
    /**
     * timestamp is an int, so it holds at most 2147483647. That is enough for a count of seconds
     * but not for a count of milliseconds.
     */
    private int timestamp = 0;

    // 请求标识
    private String reqId = "";
    private String appId = "YOUR_FORMAL_APP_ID";
    private String source = "map_app";
    private String sessionId = "";

    // 用户输入
    private String userInput = "";

    // 用户信息
    private String userId = "";
    /**
     * The coordinates default to 0.0 and userType to 0, because primitive fields cannot be null.
     */
    private double userLat;
    private double userLng;
    private int userType;
    private String userCity = "";
    private String userDeviceId = "";

    // Agent 配置
    private String agentName = "";
    private boolean stream = true;
    /**
     * version has its own fixed default and does not depend on AiAppConfig.engineVersion.
     */
    private String version = "4.24.0";

    // 扩展参数
    private String extraParam = "";
    /**
     * sceneData starts as null and, unlike the string fields, has no empty default.
     */
    private JSONObject sceneData;

    // 盐值
    private String salt = "YOUR_FORMAL_SIGN_SALT";

    public String getAgentName() {
        return agentName;
    }

    public String getAppId() {
        return appId;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getReqId() {
        return reqId;
    }

    public String getSalt() {
        return salt;
    }

    /**
     * Returns the stored JSONObject itself, so changes made through the returned object also
     * change this request.
     */
    public JSONObject getSceneData() {
        return sceneData;
    }

    public String getSessionId() {
        return sessionId;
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

    public int getTimestamp() {
        return timestamp;
    }

    public String getUserCity() {
        return userCity;
    }

    public String getUserDeviceId() {
        return userDeviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserInput() {
        return userInput;
    }

    public double getUserLat() {
        return userLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public int getUserType() {
        return userType;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Streaming defaults to true, as AiChatParam.isStream does.
     */
    public boolean isStream() {
        return stream;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setSceneData(JSONObject sceneData) {
        this.sceneData = sceneData;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Only stores the value; the sign is not recomputed when other fields change afterwards.
     */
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

    public void setStream(boolean stream) {
        this.stream = stream;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }

    public void setUserLat(double userLat) {
        this.userLat = userLat;
    }

    public void setUserLng(double userLng) {
        this.userLng = userLng;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
