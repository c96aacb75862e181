/*
 * Forwards a rectangle, radius, segment, flag and window size to a native marker routine and
 * returns its point array as given.
 */
package com.tencent.mapsdk2.api.utils;

import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.mapsdk2.jni.TXMarkerJni;

public class RoundedPointUtil {

    public static PointF[] getRoundedPoints(Rect rect, int radius, int segment,
                                            int flag, int windowWidth, int windowHeight) {
        PointF[] points = TXMarkerJni.nativeGetRoundedPoints(rect, radius, segment, flag,
                windowWidth, windowHeight);
        return points;

    }

}
