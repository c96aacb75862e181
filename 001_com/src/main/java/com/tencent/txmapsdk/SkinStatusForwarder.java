/*
 * Engine callback that forwards skin-load results to an ISkinLoadCallback. While the watchdog is
 * still reachable, each delivery is wrapped in startListenerMonitor and stopListenerMonitor calls.
 * Those calls are keyed by the callback's toString and the current thread id.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.listeners.callbacks.ISkinLoadCallback;

import java.lang.ref.WeakReference;

public class SkinStatusForwarder implements EngineCallback {
    /**
     * Held weakly so this forwarder does not keep the watchdog alive.
     */
    public WeakReference<MapEngineManager.CallbackWatchDog> callbackRef;
    public ISkinLoadCallback skinLoadCallback;

    public SkinStatusForwarder(final MapEngineManager.CallbackWatchDog callback) {
        callbackRef = new WeakReference<>(callback);
    }

    public void setSkinLoadCallback(ISkinLoadCallback skinCb) {
        this.skinLoadCallback = skinCb;
    }

    @Override
    public Object onEngineCallback(int callbackType, int int1, int int2, int int3, byte[] param, byte[] home) {
        // Events with a negative int1, or with no callback set, are dropped. Otherwise int1 and
        // int3 are passed on with param decoded as a UTF-8 skin id; int2 and home are unused. The
        // method always returns null.
        if (int1 > -1 && skinLoadCallback != null) {
            String skinId = ByteUtils.utf8BytesToString(param);
            MapEngineManager.CallbackWatchDog callbackWatchDog = callbackRef.get();
            String key = "";
            long threadId = 0;
            if (callbackWatchDog != null) {
                key = skinLoadCallback.toString();
                threadId = Thread.currentThread().getId();
                callbackWatchDog.startListenerMonitor(key, "onSkinLoadStatus", threadId);
            }
            skinLoadCallback.onSkinLoadStatus(int1, int3, skinId);
            if (callbackWatchDog != null) {
                callbackWatchDog.stopListenerMonitor(key, "onSkinLoadStatus", threadId);
            }
        }
        return null;
    }
}
