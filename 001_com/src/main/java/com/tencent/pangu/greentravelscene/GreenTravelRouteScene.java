/*
 * Route planning scene whose routing, route selection and environment settings are native calls.
 * Event listeners are kept in a Java set and mirrored to native registration. Each add, remove or
 * clear updates the set and the native side together under the set's lock, so the two stay in
 * step. The private constructor keeps other Java code from creating instances with new.
 */
package com.tencent.pangu.greentravelscene;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.routebiz.GreenTravelRouteCalculationParam;

import java.util.HashSet;

public class GreenTravelRouteScene extends NativeClassBase {
    /**
     * Tracks which listeners native code already holds, so none is registered twice. Membership
     * follows the listener's equals and hashCode.
     */
    private final HashSet<GreenTravelRouteSceneEventListener> mRouteSceneEventListeners = new HashSet<>();

    private GreenTravelRouteScene() {
    }

    public native void asyncGetResource(AsyncGetGreenTravelResourceCallback callback);
    public native ReturnMessage calcRoute(GreenTravelRouteCalculationParam param);
    public native void cancelCurrentRouting();
    public native void selectRoute(String routeId);
    public native void setNetworkTimeout(int timeout);
    public native void setTestEnvironment(boolean mIsTestRoad, String testDate, String testTime);

    public void addRouteSceneEventListener(GreenTravelRouteSceneEventListener listener) {
        synchronized (this.mRouteSceneEventListeners) {
            // Null and already present listeners are ignored, so native add runs at most once per
            // listener until it is removed.
            if (listener != null && !this.mRouteSceneEventListeners.contains(listener)) {
                this.mRouteSceneEventListeners.add(listener);
                addNativeRouteSceneEventListener(listener);
            }
        }
    }

    /**
     * Empties the set and asks native code to drop all listeners, even when the set was already
     * empty.
     */
    public void removeAllRouteSceneEventListener() {
        synchronized (this.mRouteSceneEventListeners) {
            this.mRouteSceneEventListeners.clear();
            removeNativeAllRouteSceneEventListener();
        }
    }

    public void removeRouteSceneEventListener(GreenTravelRouteSceneEventListener listener) {
        synchronized (this.mRouteSceneEventListeners) {
            // Null or unknown listeners are skipped, so native remove is only called for listeners
            // this scene registered.
            if (listener != null && this.mRouteSceneEventListeners.contains(listener)) {
                this.mRouteSceneEventListeners.remove(listener);
                removeNativeRouteSceneEventListener(listener);
            }
        }
    }

    private native void addNativeRouteSceneEventListener(GreenTravelRouteSceneEventListener listener);

    private native void removeNativeAllRouteSceneEventListener();

    private native void removeNativeRouteSceneEventListener(GreenTravelRouteSceneEventListener listener);

}
