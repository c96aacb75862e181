/*
 * Starts and stops the map's scan animation through the map settings and manages its status
 * listener through the animation manager, both reached through a weakly referenced
 * MapEngineController. Without the controller, the start methods report false and the other
 * methods do nothing.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.layers.ScanController;
import com.tencent.mapsdk2.api.listeners.status.IScanStatusListener;
import com.tencent.mapsdk2.api.models.data.ScanOptions;

import java.lang.ref.WeakReference;

public class ScanControllerImpl implements ScanController {
    public WeakReference<MapEngineController> mapRef;

    public ScanControllerImpl(MapEngineController mapRef) {
        this.mapRef = new WeakReference<>(mapRef);
    }

    @Override
    public boolean setScanAnimation(ScanOptions options) {
        // Short-circuits to false when the engine controller is gone; otherwise the settings'
        // result is returned.
        return mapRef.get() != null && mapRef.get().getMapSettings().setScanAnimation(options);
    }

    @Override
    public void stopScanAnimation() {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMapSettings().stopScanAnimation();
    }

    @Override
    public boolean setScanAnimation(ScanOptions scanOptions, IScanStatusListener listener) {
        // The listener is registered even when setScanAnimation reports failure, and that result
        // is returned unchanged.
        boolean isSucc = false;
        if (mapRef.get() != null) {
            isSucc = mapRef.get().getMapSettings().setScanAnimation(scanOptions);
            mapRef.get().getAnimationManager().setScanStatusListener(listener);
        }
        return isSucc;
    }

    @Override
    public void removeScanListener() {
        if (mapRef.get() == null) {
            return;
        }

        // Only clears the listener that was set above; stopScanAnimation is a separate call.
        mapRef.get().getAnimationManager().clearScanListener();
    }
}
