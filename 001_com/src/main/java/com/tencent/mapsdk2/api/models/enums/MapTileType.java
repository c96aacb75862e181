/*
 * Map tile type codes used by map switches, base map 2 and building 6.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MapTileType {
//地图开关的map_tile_type枚举值
    public static final int MapTileType_BaseMap = 2; //底图tile
    public static final int MapTileType_Building = 6; //楼块tile
}
