/*
 * Contract for one location result, read entirely through getters and holding no call order.
 * Implementations may leave out details they lack: the fix wrapper in TencentGeoLocation returns
 * null or 0 for address, indoor and motion data.
 */
package com.tencent.map.geolocation;

import android.os.Bundle;

import java.util.List;

/**
 * One location result of the location SDK: position, motion, address and indoor details.
 */
public interface TencentLocation {
    int ERROR_OK = 0;

    /**
     * Consumers compare providers with equals: TencentGeoLocation maps "network" to signal type 1
     * and any other provider to 0.
     */
    String PROVIDER_GPS = "gps";
    String PROVIDER_NETWORK = "network";

    String getProvider();

    String getFusionProvider();

    String getSourceProvider();

    int getFakeReason();

    String getCityPhoneCode();

    String getName();

    String getAddress();

    String getNation();

    String getProvince();

    String getCity();

    String getDistrict();

    String getTown();

    String getVillage();

    String getStreet();

    String getStreetNo();

    List<TencentPoi> getPoiList();

    String getCityCode();

    int getGpsQuality();

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getSpeed();

    float getDeltaSpeed();

    float getBearing();

    float getDeltaAngle();

    double getDirection();

    long getTime();

    long getElapsedRealtime();

    Integer getAreaStat();

    int getGPSRssi();

    int getInOutStatus();

    int getCoordinateType();

    String getIndoorBuildingId();

    String getIndoorBuildingFloor();

    String getIndoorBuildingName();

    int getIndoorLocationType();

    TencentMotion getMotion();

    Bundle getExtra();

    int isMockGps();
}
