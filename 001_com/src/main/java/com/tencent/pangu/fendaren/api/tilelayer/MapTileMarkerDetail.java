/*
 * Plain holder of a tile marker's descriptive fields, all public and null until assigned.
 */
package com.tencent.pangu.fendaren.api.tilelayer;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

public class MapTileMarkerDetail {
    public String data_source;

    public String catalog;

    public String name;

    public GeoCoordinateZ coordinate;

    public String uid;

    public String detail;

}
