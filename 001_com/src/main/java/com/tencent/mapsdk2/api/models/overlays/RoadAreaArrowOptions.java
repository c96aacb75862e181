/*
 * Only carries a public overlay handle, which starts at zero.
 */
package com.tencent.mapsdk2.api.models.overlays;

public class RoadAreaArrowOptions {

    public RoadAreaArrowOptions() {
    }

    public long mOverlayHandle;
}
