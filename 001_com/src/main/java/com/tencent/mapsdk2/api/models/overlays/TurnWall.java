/*
 * Overlay that keeps a TurnWallOptions; setOptions stores the new options and passes them with the
 * overlay handle to the native wrapper when one is present.
 */
package com.tencent.mapsdk2.api.models.overlays;

import com.tencent.txmapsdk.MarkerBridge;

public final class TurnWall extends BaseOverlay {

    private TurnWallOptions mOptions;

    public TurnWall(int id, long handle, TurnWallOptions o, MarkerBridge bridge) {
        super(id, handle, bridge);
        this.mOverlayType = 10;
        mOptions = o;
    }

    public TurnWallOptions getOptions() {
        return mOptions;
    }

    public void setOptions(TurnWallOptions o) {
        mOptions = o;

        // Without a wrapper the new options are only stored locally.
        if (null != mJniWrapper) {
            mJniWrapper.modifyTurnWall(mOverlayHandle, o);
        }
    }
}
