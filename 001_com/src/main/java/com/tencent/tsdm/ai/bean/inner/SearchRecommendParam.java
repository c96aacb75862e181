/*
 * Holds the parameters of a search recommendation request and flattens them into a map keyed by
 * snake_case names for sending. Callers fill the fields through the setters, then call toMap,
 * which reads the fields without changing them and returns a new HashMap each time. Keys follow
 * three rules: sign is left out only when null; app_id, source, platform and version are left out
 * when null or empty; every other scalar key is always written. Numeric keys carry their default
 * of 0 or 0.0 when never set.
 */
package com.tencent.tsdm.ai.bean.inner;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//搜索推荐请求参数
public class SearchRecommendParam {
    private String appId;
    /**
     * Sent as city_code on every call, so an unset value goes out as 0 rather than being omitted.
     */
    private int cityCode;
    private String extraParam;
    /**
     * Stored by reference, so changes the caller makes to the list after setting it show up in the
     * next toMap, which also puts this same list object into the map.
     */
    private List<String> filterQueryList;
    private String fromSource;
    private String platform;
    private String poiId; //目的地id
    /**
     * poiLat and poiLng, like userLat and userLng, are primitives with no unset marker, so a
     * coordinate that was never set is sent as 0.0.
     */
    private double poiLat; //目的地纬度
    private double poiLng; //目的地经度
    private String poiName; //目的地名称
    private String qimei; //qimei
    private String qimei36; //qimei36
    private String reqId; //流水号
    private String requestType;
    private String sign;
    private String signSource;
    /**
     * Sent as sign_version on every call and reads as 0 unless set.
     */
    private int signVersion;
    private String source; //可选，为空时不传
    private long timestamp;
    private String userId;
    private double userLat; //当前位置纬度
    private double userLng; //当前位置经度
    private String version;

    public String getAppId() {
        return appId;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public List<String> getFilterQueryList() {
        return filterQueryList;
    }

    public String getFromSource() {
        return fromSource;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPoiId() {
        return poiId;
    }

    public double getPoiLat() {
        return poiLat;
    }

    public double getPoiLng() {
        return poiLng;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getQimei() {
        return qimei;
    }

    public String getQimei36() {
        return qimei36;
    }

    public String getReqId() {
        return reqId;
    }

    public String getRequestType() {
        return requestType;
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

    public String getUserId() {
        return userId;
    }

    public double getUserLat() {
        return userLat;
    }

    public double getUserLng() {
        return userLng;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setFilterQueryList(List<String> filterQuery) {
        this.filterQueryList = filterQuery;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiLat(double poiLat) {
        this.poiLat = poiLat;
    }

    public void setPoiLng(double poiLng) {
        this.poiLng = poiLng;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setQimei(String qimei) {
        this.qimei = qimei;
    }

    public void setQimei36(String qimei36) {
        this.qimei36 = qimei36;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLat(double userLat) {
        this.userLat = userLat;
    }

    public void setUserLng(double userLng) {
        this.userLng = userLng;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<String,Object> toMap() {
        Map<String,Object> map = new HashMap<>();
        // Only null drops sign; an empty string is still sent, unlike the TextUtils.isEmpty checks
        // below, which also drop "".
        if(this.sign != null) map.put("sign",this.sign);
        // sign_source, timestamp and req_id are written unconditionally, so a null sign_source or
        // req_id still appears as a key with a null value.
        map.put("sign_source", this.signSource);
        map.put("sign_version", this.signVersion);
        map.put("timestamp", this.timestamp);
        map.put("req_id", this.reqId);
        // TextUtils.isEmpty is true for null and for length 0, so for example version set to ""
        // leaves the version key out entirely.
        if(!TextUtils.isEmpty(this.appId)) map.put("app_id", this.appId);
        if(!TextUtils.isEmpty(this.source)) map.put("source", this.source);
        if(!TextUtils.isEmpty(this.platform)) map.put("platform", this.platform);
        if(!TextUtils.isEmpty(this.version)) map.put("version", this.version);
        // Numeric fields are boxed into Integer, Long or Double values; with nothing set,
        // city_code is 0 and both user coordinates are 0.0.
        map.put("city_code", this.cityCode);
        map.put("user_lat", this.userLat);
        map.put("user_lng", this.userLng);
        // user_id, poi_id, poi_name, qimei, qimei36, request_type, from_source and extra_param are
        // put even when null.
        map.put("user_id", this.userId);
        map.put("poi_lat", this.poiLat);
        map.put("poi_lng", this.poiLng);
        map.put("poi_id", this.poiId);
        map.put("poi_name", this.poiName);
        map.put("qimei", this.qimei);
        map.put("qimei36", this.qimei36);
        map.put("request_type", this.requestType);
        map.put("from_source", this.fromSource);
        // An empty or null filterQueryList leaves the key out instead of sending an empty array.
        if (this.filterQueryList != null && !this.filterQueryList.isEmpty()) {
            map.put("filter_query_list", this.filterQueryList);
        }
        map.put("extra_param", this.extraParam);
        return map;
    }
}
