/*
 * Codes for the parent view's range, low-precision wide 0 or high-precision narrow 1.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MapFrustumScopeType {
    //父视图范围类型
    public static final int MapFrustumScope_Low  = 0;//父视图为低精度大视图范围
    public static final int MapFrustumScope_High  = 1;//父视图为高精度小视图范围
}
