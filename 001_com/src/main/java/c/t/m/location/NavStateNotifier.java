/*
 * Bridges NavStateRegistry events to registered NavStateListener callbacks, reading the registry's
 * static status, startStatus, mode and routeList at delivery time. startNotifier registers with
 * the registry; stopNotifier unregisters, clears the listeners and resets navActive. Through
 * tryNotifyNavStart, navActive lets onNavUpdate go out once per navigation until a stop event or
 * stopNotifier clears it.
 */
package c.t.m.location;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 导航状态通知器
 */
public class NavStateNotifier implements NavStateRegistry.RegistryListener {

    public static final String TAG = "jc";
    public boolean navActive = false;
    public boolean started = false;
    /**
     * Copy-on-write set: each notify loop iterates a snapshot, so listeners may add or remove
     * themselves during a callback, and adding the same listener twice keeps one entry.
     */
    public CopyOnWriteArraySet<NavStateListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(NavStateListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Passing null clears every listener instead of removing one.
     */
    public void removeListener(NavStateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        } else {
            listeners.clear();
        }
    }

    public final void notifyNavStart() {
        for (NavStateListener listener : listeners) {
            try {
                // Each listener receives its own clone of routeList, and each call is wrapped so
                // that one throwing listener does not stop the rest.
                listener.onNavStart(NavStateRegistry.startStatus, (ArrayList<LatLng2>) NavStateRegistry.routeList.clone());
            } catch (Throwable e) {
                Logger2.error(TAG, "callback nav start err", e);
            }
        }
    }

    public final void notifyRouteUpdate() {
        for (NavStateListener listener : listeners) {
            try {
                listener.onNavUpdate(NavStateRegistry.status, (ArrayList<LatLng2>) NavStateRegistry.routeList.clone());
            } catch (Throwable e) {
                Logger2.error(TAG, "callback nav start err", e);
            }
        }
    }

    public final void notifyNavStop() {
        for (NavStateListener listener : listeners) {
            try {
                listener.onNavStop();
            } catch (Throwable e) {
                Logger2.error(TAG, "callback nav stop err", e);
            }
        }
    }

    public final void notifyStatusChange() {
        for (NavStateListener listener : listeners) {
            try {
                listener.onStatus(NavStateRegistry.status);
            } catch (Throwable e) {
                Logger2.error(TAG, "callback nav start err", e);
            }
        }
    }

    public final void resetNavActive() {
        navActive = false;
    }

    /**
     * Because the listeners are cleared here, they must be added again after a later
     * startNotifier.
     */
    public void stopNotifier() {
        if (!started) {
            return;
        }

        try {
            NavStateRegistry.unregister(this);
            listeners.clear();
            started = false;
            resetNavActive();
        } catch (Throwable e) {
            Logger2.warn(TAG, "");
        }
    }

    public void startNotifier() {
        if (started) {
            return;
        }

        try {
            NavStateRegistry.register(this);
            // started is set only after register returns without throwing, so a failed start can
            // be retried.
            started = true;
        } catch (Throwable e) {
            Logger2.warn(TAG, "");
        }
    }

    @Override
    public void onEvent(int eventType, Object data) {
        // For event type 1 the data must be an Integer: 1 sends the route update once; 2 sends
        // stop and clears navActive; 3 sends the route update once and then onNavStart. Other
        // values and other event types are ignored, except type 3, which runs the same one-time
        // check and then reports the status.
        if (eventType == 1) {
            int type = (int) data;
            switch (type) {
                case 1:
                    tryNotifyNavStart();
                    break;
                case 2:
                    notifyNavStop();
                    navActive = false;
                    break;
                case 3:
                    tryNotifyNavStart();
                    notifyNavStart();
                    break;
            }
        } else if (eventType == 3) {
            tryNotifyNavStart();
            notifyStatusChange();
        }
    }

    public final boolean isNavReady() {
        // Ready only with a non-zero status, mode 1 and a non-null routeList.
        boolean isReady = NavStateRegistry.status != 0 && NavStateRegistry.mode == 1;
        if (isReady) {
            isReady = NavStateRegistry.routeList != null;
        }
        return isReady;
    }

    public final boolean tryNotifyNavStart() {
        // Returns true only on the first ready check after navActive was cleared.
        if (isNavReady() && !navActive) {
            notifyRouteUpdate();
            navActive = true;
            return true;
        }
        return false;
    }


    public interface NavStateListener {

        void onStatus(int status);

        void onNavStart(int status, ArrayList<LatLng2> routeList);

        void onNavUpdate(int status, ArrayList<LatLng2> routeList);

        void onNavStop();
    }

}
