/*
 * Integer codes for 3D object kinds. GeneralModel is 4 and OverlayModel is 3, so the declaration
 * order does not follow the values.
 */
package com.tencent.mapsdk2.api.models.enums;

public class Object3DType {
    public static final int None = 0;
    public static final int L1 = 1;
    public static final int L4 = 2;
    public static final int GeneralModel = 4;
    public static final int OverlayModel = 3;
    public static final int ComponentModel = 5;
}
