/*
 * Overlay that keeps a SpecialLaneOptions; setOptions stores the new options and passes them with
 * the overlay handle to the native wrapper when one is present.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

public final class SpecialLane extends BaseOverlay {

    private SpecialLaneOptions mOptions;

    public SpecialLane(int id, long handle, SpecialLaneOptions o, MarkerBridge bridge) {
        super(id, handle, bridge);
        this.mOverlayType = 11;
        mOptions = o;
    }

    public SpecialLaneOptions getOptions() {
        return mOptions;
    }


    public void setOptions(SpecialLaneOptions o) {
        mOptions = o;

        // Without a wrapper the new options are only stored, and the native overlay is not
        // modified.
        if (null != mJniWrapper) {
            mJniWrapper.modifySpecialLane(mOverlayHandle, o);
        }
    }
}
