/*
 * Holds a list of GnssSatellite entries; getSatellites returns the list itself, so callers read
 * and edit it in place.
 */
package com.tencent.taes.remote.api.location.nmea;

import java.util.ArrayList;
import java.util.List;

public class GnssStatus {
    private final List<GnssSatellite> satellites = new ArrayList<>();

    public List<GnssSatellite> getSatellites() {
        return satellites;
    }
}
