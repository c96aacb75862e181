package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * Outline of the area an electric vehicle can reach.
 */
public class RangeOnMapInfo {
    public ArrayList<GeoCoordinate> coors;
}
