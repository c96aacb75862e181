/*
 * Codes for how an overlay avoids 3D objects: by default, by object id, or not at all.
 */
package com.tencent.mapsdk2.api.models.enums;

public class OverlayAvoid3DType {
    public static final int AVOID_3D_DEFAULT = 0;
    public static final int AVOID_3D_OBJ_ID = 1;
    public static final int AVOID_3D_NONE = 2;
}
