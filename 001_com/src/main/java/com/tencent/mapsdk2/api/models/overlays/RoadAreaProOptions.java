/*
 * Only carries a public overlay handle, which starts at zero.
 */
package com.tencent.mapsdk2.api.models.overlays;

public class RoadAreaProOptions {

    public RoadAreaProOptions() {
    }

    public long mOverlayHandle;
}
