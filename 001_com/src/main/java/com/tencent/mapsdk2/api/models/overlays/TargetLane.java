/*
 * Overlay that keeps a TargetLaneOptions; setOptions stores the new options and passes them with
 * the overlay handle to the native wrapper when one is present.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

public final class TargetLane extends BaseOverlay {

    private TargetLaneOptions mOptions;

    public TargetLane(int id, long handle, TargetLaneOptions o, MarkerBridge bridge) {
        super(id, handle, bridge);
        this.mOverlayType = 9;
        mOptions = o;
    }

    public TargetLaneOptions getOptions() {
        return mOptions;
    }

    public void setOptions(TargetLaneOptions o) {
        mOptions = o;

        // Without a wrapper the new options are only stored locally.
        if (null != mJniWrapper) {
            mJniWrapper.modifyTargetLane(mOverlayHandle, o);
        }
    }
}
