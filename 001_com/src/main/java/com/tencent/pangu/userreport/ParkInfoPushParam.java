/*
 * Carries a parking report to UserInfoReportService.reportParkingInfo: the device, the POI's id,
 * name and address, two positions, and source and status strings. All fields are listed as
 * required, but the setters store whatever they get, including null, without checks.
 */
package com.tencent.pangu.userreport;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class ParkInfoPushParam {

    // 必须
    private String deviceId;
    private String poiId;
    private String poiName;
    private String poiAddress;
    /**
     * The two GeoCoordinate fields, pos and userPos, are stored by reference, so changing the
     * passed object later changes this parameter.
     */
    private GeoCoordinate pos;
    private GeoCoordinate userPos;
    private String source;
    private String statusCode;

    public String getDeviceId() {
        return deviceId;
    }

    public String getPoiAddress() {
        return poiAddress;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public GeoCoordinate getPos() {
        return pos;
    }

    public String getSource() {
        return source;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public GeoCoordinate getUserPos() {
        return userPos;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPoiAddress(String poiAddress) {
        this.poiAddress = poiAddress;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPos(GeoCoordinate pos) {
        this.pos = pos;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setUserPos(GeoCoordinate userPos) {
        this.userPos = userPos;
    }

    /**
     * Appends pos and userPos by string concatenation, so unset positions print as null instead of
     * throwing.
     */
    @Override
    public String toString() {
        return "ParkInfoPushParam{" +
                "deviceId='" + deviceId + '\'' +
                ", poiId='" + poiId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", poiAddress='" + poiAddress + '\'' +
                ", pos=" + pos +
                ", userPos=" + userPos +
                ", source='" + source + '\'' +
                ", statusCode='" + statusCode + '\'' +
                '}';
    }
}
