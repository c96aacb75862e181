/*
 * Plain holder for a place's city: three public string fields, read and written directly, with a
 * setter, two getters and a single-line string form.
 */
package com.tencent.tsdm.ai.bean.commonData;

/**
 * POI 所在城市信息
 */
public class CommonCityInfo {
    public String cityCode;
    public String cityName;
    public String city;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        // Wraps each string value in single quotes, so null fields print as 'null'.
        return "CommonCityInfo{cityCode='" + cityCode + "', cityName='" + cityName + "', city='" + city + "'}";
    }
}
