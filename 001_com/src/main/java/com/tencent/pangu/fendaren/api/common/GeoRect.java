package com.tencent.pangu.fendaren.api.common;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * Geographic rectangle given by its south-west and north-east corners.
 */
public class GeoRect {
    public GeoCoordinate left_bottom;
    public GeoCoordinate right_top;
}
