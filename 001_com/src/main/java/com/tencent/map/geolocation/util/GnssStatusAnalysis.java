/*
 * Counts the satellites in view and those used in the fix from either status type, and wraps both
 * counts with the current wall-clock time. A null status is not an instance of either type, so it
 * also counts zero.
 */
package com.tencent.map.geolocation.util;

import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;

import com.tencent.map.fusionlocation.model.TencentGnssInfo;

/**
 * Reads satellite counts from the GNSS status that the location core reports, which is a
 * GnssStatus or, on old platforms, a GpsStatus. Anything else counts no satellites.
 */
public class GnssStatusAnalysis {
    /**
     * Walks the status twice, once for each count; the timestamp is taken after both counts are
     * done.
     */
    public static TencentGnssInfo processGnssStatus(Object gnssStatus) {
        return new TencentGnssInfo(getSatelliteNum(gnssStatus), getUsedSatelliteNum(gnssStatus),
                System.currentTimeMillis());
    }

    public static int getUsedSatelliteNum(Object gnssStatus) {
        int used = 0;
        if (gnssStatus instanceof GnssStatus) {
            GnssStatus status = (GnssStatus) gnssStatus;
            // GnssStatus is indexed from 0 to getSatelliteCount() minus 1, and usedInFix is asked
            // once for each index.
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    used++;
                }
            }
        } else if (gnssStatus instanceof GpsStatus) {
            for (GpsSatellite satellite : ((GpsStatus) gnssStatus).getSatellites()) {
                if (satellite.usedInFix()) {
                    used++;
                }
            }
        }
        return used;
    }

    private static int getSatelliteNum(Object gnssStatus) {
        int count = 0;
        if (gnssStatus instanceof GnssStatus) {
            count = ((GnssStatus) gnssStatus).getSatelliteCount();
        } else if (gnssStatus instanceof GpsStatus) {
            // GpsStatus exposes no count, so satellites are counted by iterating; for example, 12
            // satellites with 8 used in the fix gives 12 in view and 8 used.
            for (GpsSatellite ignored : ((GpsStatus) gnssStatus).getSatellites()) {
                count++;
            }
        }
        return count;
    }
}
