/*
 * Region lane overlay that keeps its RegionLaneOptions; setOptions stores the new options and
 * passes them to the MarkerBridge by overlay handle rather than id, and with no bridge the change
 * stays local.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

public final class RegionLane extends BaseOverlay {
    private RegionLaneOptions mOptions;

    public RegionLane(int id, long overlayHandle, RegionLaneOptions options, MarkerBridge jniWrapper) {
        super(id, overlayHandle, jniWrapper);
        this.mOverlayType = 13;
        this.mOptions = options;
    }

    public RegionLaneOptions getOptions() {
        return this.mOptions;
    }

    public void setOptions(RegionLaneOptions options) {
        this.mOptions = options;
        if (this.mJniWrapper != null) {
            this.mJniWrapper.modifyRegionLane(this.mOverlayHandle, options);
        }
    }
}
