/*
 * Keeps a process-wide list of road-match listeners and forwards each location update to all of
 * them. Forwarding happens only between register() and unregister(); updates that arrive while
 * unregistered are dropped.
 */
package app.torralor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the road-matched ODD state to its listeners while registered.
 */
public class OddInfoManager {
    public static final OddInfoManager INSTANCE = new OddInfoManager();

    /**
     * Copy-on-write, so listeners can be added or removed while an update is being delivered.
     */
    public final CopyOnWriteArrayList<RoadMatchListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean registered;

    public static OddInfoManager getInstance() {
        return INSTANCE;
    }

    public void register() {
        registered = true;
    }

    public void unregister() {
        registered = false;
    }

    public void addListener(RoadMatchListener listener) {
        // Null and already-added listeners are ignored, so each listener receives a given update
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RoadMatchListener listener) {
        listeners.remove(listener);
    }

    public void onLocationUpdate(long timestamp, int roadClass, int oddState) {
        if (!registered) {
            return;
        }
        for (RoadMatchListener listener : listeners) {
            listener.onLocationUpdate(timestamp, roadClass, oddState);
        }
    }
}
