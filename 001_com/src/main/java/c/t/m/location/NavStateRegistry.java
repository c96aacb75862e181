package c.t.m.location;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Navigation state shared by the location modules (status, mode, route), and the listeners told
 * when it changes: event 1 carries a start/stop/restart sub-type, event 3 a status change.
 */
public class NavStateRegistry {
    public interface RegistryListener {
        void onEvent(int eventType, Object data);
    }

    public static volatile int status;
    public static volatile int startStatus;
    public static volatile int mode;
    public static volatile ArrayList<LatLng2> routeList;

    private static final CopyOnWriteArrayList<RegistryListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(RegistryListener listener) {
        LISTENERS.addIfAbsent(listener);
    }

    public static void unregister(RegistryListener listener) {
        LISTENERS.remove(listener);
    }
}
