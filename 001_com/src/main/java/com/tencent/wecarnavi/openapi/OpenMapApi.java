/*
 * Thin facade forwarding zoom in and zoom out to the MapZoomController singleton and low-frequency
 * mode to the static MapController call.
 */
package com.tencent.wecarnavi.openapi;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapController;
import com.tencent.wecarnavi.mainui.map.MapZoomController;

public class OpenMapApi {

    public void zoomIn() {
        MapZoomController.getInstance().zoomIn();
    }

    public void zoomOut() {
        MapZoomController.getInstance().zoomOut();
    }

    public void setLowFrequencyMode() {
        MapController.setLowFrequencyMode();
    }
}
