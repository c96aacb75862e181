/*
 * Callbacks a map surface sends for taps, scrolls, surface release and 2D/3D mode changes.
 */
package app.mapsurface;

import app.mapview.TxMapView;

public interface MapSurfaceListener {
    void onMapTap(TxMapView view);
    void onMapScroll(TxMapView view, float x, float y);
    void onSurfaceReleased(TxMapSurface surface);
    void onSurfaceModeChanged(TxMapSurface surface, int oldMode, boolean is3DMapMode);
}
