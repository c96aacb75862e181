/*
 * Collects lanes in call order into a list that starts empty; mOverlayHandle is public and never
 * written here.
 */
package com.tencent.mapsdk2.api.models.overlays;

import java.util.ArrayList;
import java.util.List;

public class LaneOptions {
    private List<LaneData> mLanes = new ArrayList();
    public long mOverlayHandle;

    public LaneOptions addLane(LaneData lane) {
        this.mLanes.add(lane);
        return this;
    }

    public LaneOptions addLanes(List<LaneData> lanes) {
        this.mLanes.addAll(lanes);
        return this;
    }
}
