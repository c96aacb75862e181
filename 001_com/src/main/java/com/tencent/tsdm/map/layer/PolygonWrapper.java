/*
 * Pairs one map polygon with the options it was built from and the z-index it had at creation,
 * letting the polygon layer find it by id, restore that z-index on reload and remove it from a
 * controller.
 */
package com.tencent.tsdm.map.layer;

import com.tencent.mapsdk2.api.controllers.OverlayController;
import com.tencent.mapsdk2.api.models.overlays.Polygon;
import com.tencent.mapsdk2.api.models.overlays.PolygonOptions;

public class PolygonWrapper {
    private final Polygon polygon;
    public PolygonOptions options;
    public int zIndex;
    public boolean visible = true;

    public PolygonWrapper(final Polygon polygon, final PolygonOptions options, final int zIndex) {
        this.polygon = polygon;
        this.options = options;
        this.zIndex = zIndex;
    }

    public int getPolygonId() {
        return polygon.getId();
    }

    public Polygon getPolygon() {
        return polygon;
    }

    /**
     * A null controller leaves the polygon on the map.
     */
    public void removeFromController(final OverlayController overlayController) {
        if (overlayController != null) {
            overlayController.remove(polygon);
        }
    }

    public void setVisible(final boolean visible) {
        // The flag and the polygon itself are set together, so both hold the requested visibility.
        this.visible = visible;
        polygon.setVisible(visible);
    }
}
