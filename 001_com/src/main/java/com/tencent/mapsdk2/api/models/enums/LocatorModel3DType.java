/*
 * Integer codes for the locator's 3D model format, using the same 0 and 1 as Model3DFormat.
 */
package com.tencent.mapsdk2.api.models.enums;

public class LocatorModel3DType {
    public static int Model3D_Skeleton = 1;
    public static int Model3D_3DS = 0;
}
