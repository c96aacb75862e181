/*
 * Forwards outdoor parking settings and tap listener registration to a MapEngineController held
 * through a WeakReference, so this object does not keep the engine reachable. Each method resolves
 * the reference first and does nothing once it has been cleared. Rendering settings go through the
 * engine's gesture manager, while listener calls go through its statistics manager.
 */
package com.tencent.mapsdk2.api.controllers;

import com.tencent.txmapsdk.MapEngineController;

import java.lang.ref.WeakReference;

public class OutdoorParkingController {

    /**
     * Weak so that holding this controller does not stop the engine from being garbage collected;
     * every use must call get() and handle null.
     */
    private WeakReference<MapEngineController> mMapEngineRef;

    public OutdoorParkingController(MapEngineController mapEngineController) {
        mMapEngineRef = new WeakReference<>(mapEngineController);
    }

    public void setOutdoorParkingBorderEnabled(OutdoorParkingTarget target, boolean enabled) {
        // Reading the reference once into a local keeps the engine strongly reachable for the
        // whole call, so it cannot be cleared between the null check and the forwarded call.
        MapEngineController mapEngineController = mMapEngineRef.get();
        if (mapEngineController != null) {
            mapEngineController.getGestureManager().setOutdoorParkingBorderEnabled(target, enabled);
        }
    }

    /**
     * The line width and both color values are floats, passed through unchanged.
     */
    public void setOutdoorParkingRound(OutdoorParkingTarget target, float roundLineWidth,
                                       float roundLineColorRGBA, float roundGapColorRGBA) {
        MapEngineController mapEngineController = mMapEngineRef.get();
        if (mapEngineController != null) {
            mapEngineController.getGestureManager().setOutdoorParkingRound(target, roundLineWidth, roundLineColorRGBA, roundGapColorRGBA);
        }
    }

    /**
     * Forwards to setOutdoorParkingLightWallEnabled, keyed by a long space id.
     */
    public void setOutdoorParkingSpaceLightWallEnabled(long id, boolean enabled) {
        MapEngineController mapEngineController = mMapEngineRef.get();
        if (mapEngineController != null) {
            mapEngineController.getGestureManager().setOutdoorParkingLightWallEnabled(id, enabled);
        }
    }


    /**
     * Clears every space light wall in one call instead of disabling each id.
     */
    public void clearAllOutdoorParkingSpaceLightWalls() {
        MapEngineController mapEngineController = mMapEngineRef.get();
        if (mapEngineController != null) {
            mapEngineController.getGestureManager().clearAllOutdoorParkingLightWalls();
        }
    }

    /**
     * Zone-wide variant keyed by OutdoorParkingZoneType rather than a single space id.
     */
    public void setOutdoorParkingZoneLightWallEnabled(OutdoorParkingZoneType type, boolean enabled) {
        MapEngineController mapEngineController = mMapEngineRef.get();
        if (mapEngineController != null) {
            mapEngineController.getGestureManager().setOutdoorParkingZoneLightWallEnabled(type, enabled);
        }
    }

    public void setOutdoorParkingRenderOptions(OutdoorParkingRenderOptions options) {
        MapEngineController mapEngineController = mMapEngineRef.get();
        if (mapEngineController != null) {
            mapEngineController.getGestureManager().setOutdoorParkingRenderOptions(options);
        }
    }

    public void removeOnOutdoorParkingTapListener(IOutdoorParkingTapListener outdoorParkingTapListener) {
        MapEngineController mapEngineController = mMapEngineRef.get();
        // Listener methods also check that getStatisticsManager returns non-null; if either the
        // engine or the manager is null, the call is dropped.
        if (mapEngineController != null && mapEngineController.getStatisticsManager() != null) {
            mapEngineController.getStatisticsManager().removeOutdoorParkingTapListener(outdoorParkingTapListener);
        }
    }

    public void addOnOutdoorParkingTapListener(IOutdoorParkingTapListener outdoorParkingTapListener) {
        MapEngineController mapEngineController = mMapEngineRef.get();
        if (mapEngineController != null && mapEngineController.getStatisticsManager() != null) {
            mapEngineController.getStatisticsManager().addOutdoorParkingTapListener(outdoorParkingTapListener);
        }
    }
}
