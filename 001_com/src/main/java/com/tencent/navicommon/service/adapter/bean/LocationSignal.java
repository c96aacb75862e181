/*
 * Read-only view of one location fix: position, motion, accuracy, the three dop values, satellite
 * data and several int status codes, exposed only through getters.
 */
package com.tencent.navicommon.service.adapter.bean;

public interface LocationSignal {
    public int getType();

    public long getTimestamp();

    public double getLongitude();

    public double getLatitude();

    public float getAccuracy();

    public float getSpeed();

    public float getBearing();

    public double getAltitude();

    public int getSatelliteNum();

    public float getDirection();

    public long getTickTime();

    public int getGpsAvailable();

    public float getHdop();

    public float getVdop();

    public float getPdop();

    public int getSourceForRoute();

    /**
     * The calendar date and time come as six separate ints beside the long timestamp and tick
     * time; the interface does not tie them together.
     */
    public int getYear();

    public int getMonth();

    public int getDay();

    public int getHour();

    public int getMinute();

    public int getSecond();

    public double getQuality();

    public int getIsEncrypted();

    public int getMotion();

    public double getMainConfidence();

    public float getDeltaSpeed();

    public float getDeltaAngle();

    public int getInOut();
}
