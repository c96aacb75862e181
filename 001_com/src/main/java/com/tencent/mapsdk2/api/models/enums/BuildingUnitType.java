/*
 * Plain int codes 0 to 9 for building unit kinds, with 0 meaning none.
 */
package com.tencent.mapsdk2.api.models.enums;

public class BuildingUnitType {
    public static final int BuildingUnit_NONE = 0;
    public static final int BuildingUnit_PARAPET_ROOFSTRUCT = 1;
    public static final int BuildingUnit_ROOFLINE = 2;
    public static final int BuildingUnit_BILLBOARD = 3;
    public static final int BuildingUnit_WATERWAVE = 4;
    public static final int BuildingUnit_VIP_BILLBOARD = 5;
    public static final int BuildingUnit_SCREEN_SLIDER = 6;
    public static final int BuildingUnit_GenerativeModel = 7;
    public static final int BuildingUnit_HUNYUANGenModel = 8;
    public static final int BuildingUnit_SEMANTIC_NIGHT_WINDOW = 9;
    /**
     * This value is 10, one past the last unit code 9, so it can serve as the count of codes when
     * sizing arrays or checking bounds.
     */
    public static final int BuildingUnit_NUM = 10;

}
