/*
 * Read-only view of one fused positioning sample: coordinates, altitude values, speed, quality
 * figures, timing and lane-matching fields, plus two int constants, RTKONLY 0 and RTKFUSION 1.
 */
package com.tencent.signal.base.adapter.bean;

public interface ADFusionSignal {
    int RTKONLY = 0;
    int RTKFUSION = 1;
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
