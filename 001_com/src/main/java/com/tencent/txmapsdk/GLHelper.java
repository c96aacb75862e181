package com.tencent.txmapsdk;

/**
 * GL-side helper of a map host, told of the host's pause, resume and engine.
 */
public interface GLHelper {
    void onPause();

    void onResume();

    void setRenderListener(MapEngineManager renderListener);
}
