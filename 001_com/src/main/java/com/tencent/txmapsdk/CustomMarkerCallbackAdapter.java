/*
 * Dispatches numbered engine events to a custom-marker callback, where the type code picks the
 * callback method. Types 2, 5 and 6 hand the callback's result back to the engine. Every other
 * type, any unknown code and an unset callback give null.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.listeners.callbacks.ICustomMarkerCallback;

public class CustomMarkerCallbackAdapter implements EngineCallback {

    public void setCallback(ICustomMarkerCallback callback) {
        this.callback = callback;
    }

    public ICustomMarkerCallback callback;

    @Override
    public Object onEngineCallback(int userData, int buffer, int type, int value, byte[] byte_data, byte[] json) {
        if (callback == null) return null;
        switch (type) {
            case 0:
                callback.onInit();
                break;

            case 1:
                callback.onDraw();
                break;

            case 2:
                // Tap coordinates are not taken from the event: onTap is always called with 0, 0.
                return callback.onTap(0, 0);
            case 3:
                callback.onCollisionResult(value);
                break;
            case 4:
                callback.onCollision3DResult(value);
                break;
            case 5:
                return callback.onUpdateFrame(value);
            case 6:
                return callback.onGetScreenAreas();
        }
        return null;
    }
}
