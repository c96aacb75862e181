/*
 * Global callback registered through Nerd.setNerdGlobalEventListener; onPreservedDataCenterPos
 * returns null unless a subclass overrides it.
 */
package com.tencent.map.nerdapi.api;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

public class NerdGlobalEventListener extends NativeClassBase {
    public native void nativeDetach();

    @Override
    public native void nativeNew();

    public GeoCoordinate onPreservedDataCenterPos() {
        return null;
    }
}
