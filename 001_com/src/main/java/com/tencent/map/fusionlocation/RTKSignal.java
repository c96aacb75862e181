/*
 * Read-only view of an RTK fix, adding to every LocationSignal field the RTK status and source,
 * north, east and up velocity, roll, pitch and azimuth, their Std values, GPS week time and
 * satellite counts.
 */
package com.tencent.map.fusionlocation;

public interface RTKSignal extends LocationSignal {
    int getRtkStatus();

    int getRtkSource();

    float getVelNorth();

    float getVelEast();

    float getVelUp();

    float getRoll();

    float getPitch();

    float getAzimuth();

    float getStdLatitude();

    float getStdLongitude();

    float getStdPosHori();

    float getStdHeight();

    float getStdVelNorth();

    float getStdVelEast();

    float getStdVelHori();

    float getStdVelUp();

    float getStdRoll();

    float getStdPitch();

    float getStdAzimuth();

    /**
     * Read together with getGpsWeek, which gives the week this time falls in.
     */
    double getTimeOfWeek();

    int getGpsWeek();

    float getTdop();

    float getGnssElipsoid();

    float getUndulation();

    int getSatelliteNumTracking();

    int getSatelliteNumDfrg();
}
