package com.tencent.map.fusionlocation;

import java.util.List;

/**
 * Satellites in view of one GNSS system, as reported by a GSV sentence.
 */
public interface GsvSignal {
    int getGnssType();

    List<GsvSignalSatelliteInfo> getSatelliteInfos();

    /**
     * The unit is seconds, unlike millisecond timestamps elsewhere.
     */
    long getTickTime();

    int getUsedNum();
}
