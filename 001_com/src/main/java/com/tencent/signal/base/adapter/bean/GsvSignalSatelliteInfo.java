/*
 * Describes one satellite in a GSV report, with its angles, PRN, L1 signal-to-noise and fix usage,
 * plus constellation codes 0 to 7. GsvSignalImpl appends each entry's toDataFormat text.
 */
package com.tencent.signal.base.adapter.bean;

public interface GsvSignalSatelliteInfo {
    int getAzimuth();

    int CONSTELLATION_UNKNOWN = 0;
    int CONSTELLATION_GPS = 1;
    int CONSTELLATION_SBAS = 2;
    int CONSTELLATION_GLONASS = 3;
    int CONSTELLATION_QZSS = 4;
    int CONSTELLATION_BEIDOU = 5;
    int CONSTELLATION_GALILEO = 6;
    int CONSTELLATION_IRNSS = 7;

    int getConstellationType();

    int getElevation();

    int getPrn();

    int getSnrL1();

    boolean usedInFix();

    String toDataFormat();
}
