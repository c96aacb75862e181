/*
 * Forwards custom tile point events from the engine to one replaceable listener. It decodes the
 * tile name from UTF-8 bytes and, for load events, the query results from the data bytes. The
 * listener is read and invoked under one lock, so setCustomTileCallback on another thread waits
 * until a dispatch in progress returns.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.layers.ICustomTilePointCallback;
import com.tencent.mapsdk2.api.models.layers.CustomTilePointQueryResult;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class CustomTilePointDispatcher implements EngineCallback {
    public enum TilePointEvent {
        Loaded,
        Released
    }
    public ReentrantLock lock = new ReentrantLock();
    public ICustomTilePointCallback customTileCallback = null;

    public void setCustomTileCallback(ICustomTilePointCallback callback) {
        lock.lock();
        customTileCallback = callback;
        lock.unlock();
    }

    @Override
    public Object onEngineCallback(int type0, int type1, int hc, int hc1, byte[] data, byte[] nameByte) {
        lock.lock();
        if(customTileCallback == null) {
            lock.unlock();
            return null;
        }

        String tileName = ByteUtils.utf8BytesToString(nameByte);
        try {
            // hc1 carries the event as an ordinal: 0 is Loaded, 1 is Released, and any other value
            // dispatches nothing.
            if(hc1 == TilePointEvent.Loaded.ordinal()) {
                if(data == null || data.length == 0) {
                    // A load with no payload is dropped without notifying; the finally block still
                    // releases the lock.
                    return null;
                }
                ArrayList<CustomTilePointQueryResult> results = CustomTilePointQueryResult.decodeQueryResult(data);
                customTileCallback.onCustomTilePointLoaded(hc, tileName, results);
            } else if(hc1 == TilePointEvent.Released.ordinal()) {
                customTileCallback.onCustomTileReleased(hc, tileName);
            }
        } finally {
            lock.unlock();
        }

        // Every path returns null.
        return null;
    }
}
