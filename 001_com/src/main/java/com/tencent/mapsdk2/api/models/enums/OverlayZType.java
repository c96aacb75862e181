/*
 * Codes for an overlay's draw layer. The locator uses -1, which sets it apart from the layer codes
 * 0 and 1.
 */
package com.tencent.mapsdk2.api.models.enums;

public class OverlayZType {
    public static final int ZTYPE_ABOVE_ANNOTATION = 0;
    public static final int ZTYPE_BETWEEN_BASEMAP_AND_BUILDING = 1;
    public static final int ZTYPE__LOCATOR = -1; /*车标在路况线、地图之上*/
}
