/*
 * Integer codes for 3D model file formats. The values 0 and 1 match the 3DS and Skeleton codes in
 * LocatorModel3DType.
 */
package com.tencent.mapsdk2.api.models.enums;

public class Model3DFormat {
    public static int Model3D_3DS = 0;
    public static int Model3D_Skeleton = 1;
    public static int Model3D_Obj = 2;
    public static int Model3D_StdObj = 3; //三维默认Obj
}
