package com.tencent.taes.remote.api.location.bean;

public class LocationDistrict {
    public int type;

    public int districtID;

    public int provinceID;

    public int cityID;

    public int name;

    public int provinceName;

    public int cityName;

    public int districtName;
}
