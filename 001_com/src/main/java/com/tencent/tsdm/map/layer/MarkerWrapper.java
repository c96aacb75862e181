/*
 * Pairs one map marker with the options it was built from, its base z-index and its highlight
 * flag, so the owning layer can find it by id, restore its z-index on reload and remove it from
 * the controller.
 */
package com.tencent.tsdm.map.layer;

import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;

public class MarkerWrapper {
    private final Marker marker;
    public MarkerOptions options;
    /**
     * The base z-index that is restored when the marker is reloaded without highlight.
     */
    public int zIndex;
    public boolean highlighted;
    public boolean visible = true;

    public MarkerWrapper(final Marker marker, final MarkerOptions options, final int zIndex,
                         final boolean highlighted) {
        this.marker = marker;
        this.options = options;
        this.zIndex = zIndex;
        this.highlighted = highlighted;
    }

    public int getMarkerId() {
        return marker.getId();
    }

    public Marker getMarker() {
        return marker;
    }

    public void removeFromController(final OverlayController overlayController) {
        if (overlayController != null) {
            overlayController.remove(marker);
        }
    }

    public void setVisible(final boolean visible) {
        // The flag and the marker itself both receive the requested visibility.
        this.visible = visible;
        marker.setVisible(visible);
    }
}
