package com.tencent.txmapsdk;

import java.lang.ref.WeakReference;

/**
 * The engine asks for a redraw; the request goes to the weakly held controller's engine.
 */
public class EngineCallbackAdapter implements EngineCallback {
    public WeakReference<MapEngineController> mapRef;

    public EngineCallbackAdapter(MapEngineController controller) {
        mapRef = new WeakReference<>(controller);
    }

    @Override
    public Object onEngineCallback(int type, int param1, int param2, int param3, byte[] data, byte[] reserved) {
        MapEngineController controller = mapRef.get();
        if (controller != null) {
            controller.getEngine().setNeedDisplay(true);
        }
        return null;
    }
}
