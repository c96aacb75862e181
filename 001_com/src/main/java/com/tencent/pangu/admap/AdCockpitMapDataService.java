/*
 * Keeps a Java set of ad route data listeners that matches the native registrations, guarded by
 * the set's lock. Registering or removing a listener is passed to native code only when the set
 * actually changes, and clearing empties both sides together.
 */
package com.tencent.pangu.admap;

import com.tencent.pangu.plog.NativeClassBase;

import java.util.HashSet;

/**
 * 广告自车位服务类
 */
public class AdCockpitMapDataService extends NativeClassBase {

    private final HashSet<RouteAdMapDataListener> mRouteAdMapDataListeners = new HashSet<>();

    private AdCockpitMapDataService() {
    }

    /**
     * Unlike unregistering, this calls native code even when the set is already empty.
     */
    public void clearListeners() {
        synchronized (mRouteAdMapDataListeners) {
            mRouteAdMapDataListeners.clear();
            clearNativeListeners();
        }
    }

    public void registerListener(RouteAdMapDataListener listener) {
        synchronized (mRouteAdMapDataListeners) {
            // A null or already present listener is ignored, so native registration happens at
            // most once for each listener while it stays in the set.
            if (listener != null && !mRouteAdMapDataListeners.contains(listener)) {
                mRouteAdMapDataListeners.add(listener);
                registerNativeListener(listener);
            }
        }
    }

    public void unRegisterListener(RouteAdMapDataListener listener) {
        synchronized (mRouteAdMapDataListeners) {
            if (listener != null && mRouteAdMapDataListeners.contains(listener)) {
                mRouteAdMapDataListeners.remove(listener);
                unRegisterNativeListener(listener);
            }
        }
    }

    private native void clearNativeListeners();

    private native void registerNativeListener(RouteAdMapDataListener listener);

    private native void unRegisterNativeListener(RouteAdMapDataListener listener);
}
