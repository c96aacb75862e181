/*
 * Integer codes for a spirit's constant type: none 0, Geo 1, Center 2.
 */
package com.tencent.mapsdk2.api.models.enums;

public class SpiritConstantType {
    public static final int ConstantType_NO = 0;
    public static final int ConstantType_Geo = 1;
    public static final int ConstantType_Center = 2;
}
