/**
 * Stand-in for the maker's car location SDK (tai build): TencentLocation, one fix as the SDK hands it over.
 */
package com.tencent.map.geolocation.tai;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getBearing();

    float getSpeed();

    long getTime();

    String getProvider();

    int getCoordinateType();

    int getGpsQuality();

    String getProvince();

    String getCity();

    String getDistrict();

    String getStreet();
}
