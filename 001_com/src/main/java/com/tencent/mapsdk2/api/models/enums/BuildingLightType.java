/*
 * Plain int codes 0, 1 and 2 that select a building lighting or pick mode.
 */
package com.tencent.mapsdk2.api.models.enums;

public class BuildingLightType {
    /**
     * 聚光灯
     */
    public static final int BUILDING_SPOT_LIGHT = 0;
    /**
     * 高亮
     */
    public static final int BUILDING_HIGH_LIGHT = 1;
    /**
     * 立即追随
     */
    public static final int BUILDING_PICK_NOW = 2;
}
