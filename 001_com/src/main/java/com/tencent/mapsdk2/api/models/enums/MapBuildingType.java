/*
 * Integer codes for a building's kind, indoor floor plan 0 or scenic area 1.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MapBuildingType {
    //建筑类型
    //室内面图
    public static final int MapBuildingType_Indoor = 0;
    //景区图
    public static final int MapBuildingType_ScenicSpot = 1;
}
