/*
 * Holds the parameters of a suggestion request and flattens them into string-keyed maps.
 * toMapForSign builds the base map of signing, device, user-position and POI fields. toMap starts
 * from that same map and adds from_source, extra_param and, when non-empty, filter_query_list.
 * Nothing is validated; fields come from setters, and openId, poiId, poiName and the filter list
 * start non-null.
 */
package com.tencent.tsdm.ai.bean.inner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiSugRequestParam {
    private String appId;
    private int cityCode;
    private String extraParam;
    private String fromSource;
    private String platform;
    private double poiLat;
    private double poiLng;
    private String qimei;
    private String qimei36;
    private String reqId;
    private String requestType;
    private String sign;
    private String signSource;
    private int signVersion;
    private String source;
    private long timestamp;
    private double userLat;
    private double userLng;
    private String version;
    /**
     * These start as empty strings and the filter list as an empty ArrayList, so poi_id and
     * poi_name are written with non-null values unless a setter passes null.
     */
    private String openId = "";
    private String poiId = "";
    private String poiName = "";
    private List<String> filterQueryList = new ArrayList();

    public String getAppId() {
        return this.appId;
    }

    public int getCityCode() {
        return this.cityCode;
    }

    public String getExtraParam() {
        return this.extraParam;
    }

    public List<String> getFilterQueryList() {
        return this.filterQueryList;
    }

    public String getFromSource() {
        return this.fromSource;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getPoiId() {
        return this.poiId;
    }

    public double getPoiLat() {
        return this.poiLat;
    }

    public double getPoiLng() {
        return this.poiLng;
    }

    public String getPoiName() {
        return this.poiName;
    }

    public String getQimei() {
        return this.qimei;
    }

    public String getQimei36() {
        return this.qimei36;
    }

    public String getReqId() {
        return this.reqId;
    }

    public String getRequestType() {
        return this.requestType;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSignSource() {
        return this.signSource;
    }

    public int getSignVersion() {
        return this.signVersion;
    }

    public String getSource() {
        return this.source;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public double getUserLat() {
        return this.userLat;
    }

    public double getUserLng() {
        return this.userLng;
    }

    public String getVersion() {
        return this.version;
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

    /**
     * Accepts null; toMap then skips filter_query_list instead of failing.
     */
    public void setFilterQueryList(List<String> filterQueryList) {
        this.filterQueryList = filterQueryList;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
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

    public void setUserLat(double userLat) {
        this.userLat = userLat;
    }

    public void setUserLng(double userLng) {
        this.userLng = userLng;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Adds entries to the very map toMapForSign returned rather than to a copy. Example: a null
     * sign and an empty filter list give 20 base entries plus from_source and extra_param, 22 in
     * all; a non-null sign and a one-query list give 21 plus 3, 24 in all.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> mapForSign = toMapForSign();
        List<String> list = this.filterQueryList;
        // A null or empty list leaves the key out entirely; a non-empty list is put as the same
        // List object, so later changes to it show through the map.
        if (list != null && !list.isEmpty()) {
            mapForSign.put("filter_query_list", this.filterQueryList);
        }
        mapForSign.put("from_source", this.fromSource);
        mapForSign.put("extra_param", this.extraParam);
        return mapForSign;
    }

    /**
     * Every entry other than sign is always present, even with a null value, because HashMap keeps
     * nulls; sign is written only when non-null, so an unsigned instance yields 20 entries and a
     * signed one 21.
     */
    public Map<String, Object> toMapForSign() {
        HashMap hashMap = new HashMap();
        if (this.sign != null) {
            hashMap.put("sign", this.sign);
        }
        hashMap.put("sign_source", this.signSource);
        hashMap.put("sign_version", Integer.valueOf(this.signVersion));
        hashMap.put("timestamp", Long.valueOf(this.timestamp));
        hashMap.put("req_id", this.reqId);
        hashMap.put("app_id", this.appId);
        hashMap.put("source", this.source);
        hashMap.put("platform", this.platform);
        hashMap.put("version", this.version);
        hashMap.put("city_code", Integer.valueOf(this.cityCode));
        hashMap.put("user_lat", Double.valueOf(this.userLat));
        hashMap.put("user_lng", Double.valueOf(this.userLng));
        // user_id and open_id are written as fixed values on every call, the Integer 0 and an
        // empty string, not taken from any field.
        hashMap.put("user_id", 0);
        hashMap.put("open_id", "");
        // poi_lat and poi_lng follow as boxed doubles, so they default to 0.0 when never set.
        hashMap.put("poi_id", this.poiId);
        hashMap.put("poi_name", this.poiName);
        hashMap.put("poi_lat", Double.valueOf(this.poiLat));
        hashMap.put("poi_lng", Double.valueOf(this.poiLng));
        hashMap.put("qimei", this.qimei);
        hashMap.put("qimei36", this.qimei36);
        hashMap.put("request_type", this.requestType);
        return hashMap;
    }
}
