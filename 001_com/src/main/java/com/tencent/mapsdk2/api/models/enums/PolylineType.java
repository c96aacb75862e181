package com.tencent.mapsdk2.api.models.enums;

/**
 * Only 2 and 4 are defined; the values are not contiguous.
 */
public class PolylineType {
    public static final int TYPE_LINE_LOOP = 2;
    public static final int TYPE_LINE = 4;
}
