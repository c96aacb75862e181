/*
 * Pairs one line overlay with the options it was created from, a stored z-index and a visibility
 * flag. Each constructor fills either the polyline pair or the routeline pair and leaves the other
 * null. Removal and visibility calls act only on whichever overlay is present.
 */
package com.tencent.tsdm.map.layer;

import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.models.overlays.Polyline;
import com.tencent.mapsdk2.api.models.overlays.PolylineOptions;
import com.tencent.mapsdk2.api.models.overlays.Routeline;
import com.tencent.mapsdk2.api.models.overlays.RoutelineOptions;

public class OverlayWrapper {
    public Polyline polyline;
    public Routeline routeline;
    public PolylineOptions polylineOptions;
    public RoutelineOptions routelineOptions;
    /**
     * Set at construction and not changed here; the line layer's reload writes it back onto the
     * overlay.
     */
    public int zIndex;
    public boolean visible = true;

    public OverlayWrapper(Polyline polyline, PolylineOptions polylineOptions, int zIndex) {
        this.polyline = polyline;
        this.polylineOptions = polylineOptions;
        this.zIndex = zIndex;
    }

    public OverlayWrapper(Routeline routeline, RoutelineOptions routelineOptions, int zIndex) {
        this.routeline = routeline;
        this.routelineOptions = routelineOptions;
        this.zIndex = zIndex;
    }

    public Polyline getPolyline() {
        return polyline;
    }

    /**
     * Dereferences the polyline directly, so call it only after getPolyline returned non-null;
     * getRoutelineId has the same precondition.
     */
    public int getPolylineId() {
        return polyline.getId();
    }

    /**
     * Does nothing when the controller or the polyline is null, and keeps the reference
     * afterwards.
     */
    public void removePolyline(OverlayController overlayController) {
        if (overlayController == null) {
            return;
        }
        if (null != polyline) {
            overlayController.remove(polyline);
        }
    }

    public Routeline getRouteline() {
        return routeline;
    }

    public int getRoutelineId() {
        return routeline.getId();
    }

    public void removeRouteline(OverlayController overlayController) {
        if (overlayController == null) {
            return;
        }
        if (null != routeline) {
            overlayController.remove(routeline);
        }
    }

    /**
     * Records the flag even when neither overlay is set.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (polyline != null) {
            polyline.setVisible(visible);
        }

        if (routeline != null) {
            routeline.setVisible(visible);
        }
    }
}
