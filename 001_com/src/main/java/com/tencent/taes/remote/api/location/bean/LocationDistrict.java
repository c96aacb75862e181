/*
 * Holds one administrative district as public int ids and names; every field is mutable and
 * unchecked.
 */
package com.tencent.taes.remote.api.location.bean;

/**
 * 行政区划信息
 */
public class LocationDistrict {
    public int type;

    public int districtID;

    public int provinceID;

    public int cityID;

    public String name;

    public String provinceName;

    public String cityName;

    public String districtName;
}
