package com.tencent.pangu.mapbase;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

/**
 * Query for the area an electric vehicle can reach from a position.
 */
public class RangeOnMapParam {
    public ElectricVehicleParam evParam;
    public GeoCoordinate pos;
}
