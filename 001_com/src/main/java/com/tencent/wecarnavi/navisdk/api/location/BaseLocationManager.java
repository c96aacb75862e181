/*
 * Base for location sources. Subclasses implement init, unInit and the two GPS checks, and push
 * results through notifyLocationChanged and notifyGpsStatusChanged, which call every registered
 * GeoLocationListener directly on the caller's thread. The latest location is kept for polling
 * through getCurLocation. A separate synchronized flag records whether navigation locating has
 * been started.
 */
package com.tencent.wecarnavi.navisdk.api.location;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位管理基类：保存最近一次定位，并通知定位与 GPS 状态监听
 */
public abstract class BaseLocationManager {
    /**
     * Copy-on-write, so notify loops can run while listeners are added or removed, even by a
     * listener during its own callback.
     */
    private final List<GeoLocationListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that getCurLocation sees the latest fix without taking a lock.
     */
    private volatile GeoLocation mCurLocation;
    private boolean mNaviLocating;

    public abstract void init(Context context);

    public abstract void unInit();

    public abstract boolean isGpsAvailable();

    public abstract boolean isGpsEnabled();

    public GeoLocation getCurLocation() {
        return mCurLocation;
    }

    /**
     * The base version ignores the context and only sets the flag.
     */
    public synchronized void startNaviLocate(Context context) {
        mNaviLocating = true;
    }

    public synchronized void stopNaviLocate() {
        mNaviLocating = false;
    }

    public synchronized boolean isNaviLocating() {
        return mNaviLocating;
    }

    /**
     * Null and duplicate listeners are ignored, so each listener is called at most once per event.
     */
    public void addLocationListener(GeoLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeLocationListener(GeoLocationListener listener) {
        mListeners.remove(listener);
    }

    protected void notifyLocationChanged(GeoLocation location) {
        // Stored before the loop, so a listener that calls getCurLocation already sees the new
        // fix.
        mCurLocation = location;
        for (GeoLocationListener listener : mListeners) {
            listener.onLocationChanged(location);
        }
    }

    /**
     * Changes no stored state and only forwards the two flags.
     */
    protected void notifyGpsStatusChanged(boolean enabled, boolean available) {
        for (GeoLocationListener listener : mListeners) {
            listener.onGpsStatusChanged(enabled, available);
        }
    }
}
