/*
 * Holds one candidate position: latitude, longitude, a confidence value, a road id string and a
 * free-form info string, with a copy method and a coordinate-range check.
 */
package com.tencent.map.geolocation.routematch.jni;

import c.t.m.location.NumberFormatter;

/**
 * Function : 会返回候选信息
 */
public class CandidateLoc {
    //候选位置经纬度
    private double lat;
    /**
     * Degrees, checked against the open range (-180, 180) by isValid.
     */
    private double lng;
    /**
     * Confidence of this candidate; copy passes it through sanitizeDouble like the coordinates.
     */
    private double conf;

    //到选择的道路id
    private String cid;
    //具体信息
    private String info;

    /**
     * Passes each double through sanitizeDouble with 0.0 as the fallback. The two strings are
     * shared by reference, which is harmless because String is immutable.
     */
    public CandidateLoc copy(){
        CandidateLoc loc = new CandidateLoc();
        loc.setLat(NumberFormatter.sanitizeDouble(lat, 0.0));
        loc.setLng(NumberFormatter.sanitizeDouble(lng, 0.0));
        loc.setConf(NumberFormatter.sanitizeDouble(conf, 0.0));

        loc.setCid(cid);
        loc.setInfo(info);
        return loc;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getConf() {
        return conf;
    }

    public void setConf(double conf) {
        this.conf = conf;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Bounds are strict: lat 90 or lng -180 fails, while a fresh instance at 0,0 passes.
     */
    public boolean isValid() {
        return lat > -90 && lat < 90 && lng > -180 && lng < 180;
    }
}
