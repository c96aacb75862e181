/*
 * A point of interest used as the start or end of a mileage report: id, name, coordinates,
 * address, remark and city, exposed through plain getters and setters with no validation.
 */
package com.tencent.pangu.userreport;

public class NavPoiParam {

    private String poiId;
    private String poiName;
    /**
     * Coordinates are doubles in separate lat and lng fields and default to 0.0 when unset, which
     * is also a real position, so 0 cannot mark a missing value.
     */
    private double lat;
    private double lng;
    private String address;
    private String remark;
    private String cityName;

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getRemark() {
        return remark;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Prints every field, with unset strings shown as the text null.
     */
    @Override
    public String toString() {
        return "NavPoiParam{" +
                "poiId='" + poiId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", address='" + address + '\'' +
                ", remark='" + remark + '\'' +
                ", cityName='" + cityName + '\'' +
                '}';
    }
}
