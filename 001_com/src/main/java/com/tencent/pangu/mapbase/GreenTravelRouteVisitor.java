/*
 * Native reader for one walking or cycling route, giving its length, its first ETA in seconds and
 * its shape points.
 */
package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.plog.NativeClassBase;

import java.util.ArrayList;

/**
 * Reads one walking or cycling route.
 */
public class GreenTravelRouteVisitor extends NativeClassBase {
    public native int getLength();

    public native int getFirstEtaSeconds();

    public native ArrayList<GeoCoordinate> getShapePoints();
}
