/*
 * Copies administrative codes and names out of a search-layer district object into a standalone
 * model. The address is filled separately.
 */
package com.tencent.wecarnavi.sdk.bean.search;

import com.tencent.pangu.searchbiz.DistrictInfo;

/**
 * 行政区信息：省、市、区、行政区划码，以及附近POI的地址.
 */
public class DistrictInfoModel {
    private int adcode;
    private int cityId;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;

    public DistrictInfoModel(DistrictInfo info) {
        // A null info leaves both codes at 0 and all names null instead of throwing.
        if (info != null) {
            adcode = info.getAdcode();
            cityId = info.getCityId();
            provinceName = info.getProvinceName();
            cityName = info.getCityName();
            districtName = info.getDistrictName();
        }
    }

    public int getAdcode() {
        return adcode;
    }

    public int getCityId() {
        return cityId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The constructor never sets address, so it stays null unless this setter is called.
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
