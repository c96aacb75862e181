/*
 * Lane overlay that sends lane data to the bridge by the overlay handle given at construction, and
 * skips the call when no bridge is set.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

import java.util.List;

public class Lane extends BaseOverlay {
    public Lane(int id, long overlayHandle, MarkerBridge jniWrapper) {
        super(id, overlayHandle, jniWrapper);
        this.mOverlayType = 6;
    }

    public void setLanes(List<LaneData> lanes) {
        if (this.mJniWrapper != null) {
            this.mJniWrapper.setLaneLanes(this.mOverlayHandle, lanes);
        }

    }
}
