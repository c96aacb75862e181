/*
 * Read-only contract for one positioning and lane-matching sample, exposing position, speed,
 * accuracy, timing and lane values through getters. The two int constants are the values 1 and 0,
 * and the interface itself ties them to no getter.
 */
package com.tencent.navicommon.service.adapter.bean;

public interface ADFusionSignal {
    int RTKFUSION = 1;
    int RTKONLY = 0;

    double getLatitude();

    double getLongitude();

    float[] getAltitude();

    float getSpeed();

    int getGpsAvailable();

    float getHdop();

    float getVdop();

    long getTickTime();

    long getTimestamp();

    int getLaneID();

    int getLaneIndex();

    int getStatus();

    double getLaneDisL();

    double getLaneDisR();

    int getLaneNum();

    int getLaneCnt();

    int getPLaneline();

    int getChaneLane();

    long getLaneMatchTime();



}
