/*
 * Read-only contract for one fused position with lane-matching data. Implementers supply each
 * value through a getter; altitude alone comes as an array.
 */
package com.tencent.map.fusionlocation;

/**
 * Read-only view of one fused position and lane-matching sample.
 */
public interface ADFusionSignal {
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
