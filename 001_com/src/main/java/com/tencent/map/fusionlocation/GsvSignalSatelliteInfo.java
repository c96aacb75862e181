package com.tencent.map.fusionlocation;

/**
 * One satellite of a GsvSignal.
 */
public interface GsvSignalSatelliteInfo {
    int getAzimuth();

    int getConstellationType();

    int getElevation();

    int getPrn();

    int getSnrL1();

    boolean usedInFix();
}
