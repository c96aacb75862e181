/*
 * An engine callback that holds the controller only weakly, so it does not keep the controller
 * alive. It turns the incoming coordinates from thousandths into floats and, when the tap helper
 * accepts a double tap there, asks the POI manager to zoom; it returns null in every case.
 */
package com.tencent.txmapsdk;

import java.lang.ref.WeakReference;

public class WeakEngineCallback implements EngineCallback {

    public WeakReference<MapEngineController> engineRef;

    public WeakEngineCallback(MapEngineController engine) {
        engineRef = new WeakReference<>(engine);
    }

    @Override
    public Object onEngineCallback(int state, int action, int x, int y, byte[] data, byte[] additional) {
        MapEngineController engine = engineRef.get();
        // After the controller has been collected, callbacks are ignored.
        if (engine == null) {
            return null;
        }
        // x of 12345 becomes 12.345; state, action and both byte arrays are not read.
        float screenX = x / 1000f;
        float screenY = y / 1000f;
        MapTapHelper binder = engine.getStatisticsManager();
        if (!binder.onDoubleTap(screenX, screenY, engine, false)) {
            return null;
        }
        engine.getPoiManager().onDoubleTapZoom(screenX, screenY);
        return null;
    }

}
