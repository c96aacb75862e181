/*
 * Names the overlay categories that removeOverlays and showHiddenOverlay select by.
 */
package com.tencent.tsdm.map;

import androidx.annotation.Keep;

@Keep
public enum  OverlayType {
    MARKER,
    ROUTELINE,
    POLYLINE,
    OVERLAY,
    CIRCLE,
    JUNCTION_MAP,
    LANE,
    GUIDE_LINE,
    TARGET_LANE,
    GUIDE_AREA,
    GUIDE_ARROW,
    TURN_WALL,
    SPECIAL_LANE,
    COMMON_LANE,
    REGION_LANE

}
