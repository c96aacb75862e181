package com.tencent.wecarnavi.navisdk.utils.common;

import android.location.Location;

/** Straight-line distances between coordinates. */
public class DistanceUtil {

    /** Distance in metres between two points given as latitude and longitude. */
    public static float getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
