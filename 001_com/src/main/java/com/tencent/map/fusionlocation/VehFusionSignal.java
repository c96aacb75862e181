/*
 * Read-only vehicle position sample: longitude, latitude, altitude, heading, a timestamp and a
 * tick time.
 */
package com.tencent.map.fusionlocation;

public interface VehFusionSignal {
    public double getLongitude();

    public double getLatitude();

    public float getAltitude();

    public float getHeading();

    public long getTimestamp();

    public long getTickTime();
}
