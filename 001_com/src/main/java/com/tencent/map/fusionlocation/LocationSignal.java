package com.tencent.map.fusionlocation;

/**
 * Read-only view of one positioning fix fed into fusion location. Date and time come as separate
 * calendar fields alongside tickTime and timestamp.
 */
public interface LocationSignal {
    float getAccuracy();

    double getAltitude();

    float getBearing();

    int getDay();

    float getDeltaAngle();

    float getDeltaSpeed();

    float getDirection();

    int getGpsAvailable();

    float getHdop();

    int getHour();

    int getInOut();

    int getIsEncrypted();

    double getLatitude();

    double getLongitude();

    double getMainConfidence();

    int getMinute();

    int getMonth();

    int getMotion();

    float getPdop();

    double getQuality();

    int getSatelliteNum();

    int getSecond();

    int getSourceForRoute();

    float getSpeed();

    long getTickTime();

    long getTimestamp();

    int getType();

    float getVdop();

    int getYear();
}
