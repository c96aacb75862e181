/*
 * Wraps a native road area arrow overlay, type 17, and forwards arrow geometry and head rotation
 * flags to MarkerBridge by overlay handle; both setters do nothing without a bridge.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

import java.util.List;

public class RoadAreaArrow extends BaseOverlay {

    /**
     * One arrow: a center line plus turn_range_start and turn_range_end, which are passed to
     * native code as set.
     */
    public static class RoadAreaArrowGeometry {
        public List<Point3D> center_line;
        public int turn_range_start;
        public int turn_range_end;
    }

    private RoadAreaArrowOptions mOptions;

    public RoadAreaArrow(int overId, long overHandler, RoadAreaArrowOptions options, MarkerBridge mJniWrapper) {
        super(overId, overHandler, mJniWrapper);
        mOverlayType = 17;
        mOptions = options;
    }

    public void setGeometryData(List<RoadAreaArrowGeometry> roadAreaArrowGeometryList) {
        if (mJniWrapper != null) {
            mJniWrapper.setRoadAreaArrowGeometry(mOverlayHandle, roadAreaArrowGeometryList);
        }
    }

    public void setRotateHead(List<Boolean> booleans) {
        if (mJniWrapper != null) {
            mJniWrapper.setRotateHead(mOverlayHandle, booleans);
        }
    }

}
