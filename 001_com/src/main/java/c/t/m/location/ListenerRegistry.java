package c.t.m.location;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App run mode and state shared by the location modules, and the listeners told when they change.
 * Event 1 carries a new mode, event 3 a new state; mode and state both 1 means the app runs in the
 * background.
 */
public class ListenerRegistry {
    /**
     * Told of mode (event 1) and state (event 3) changes.
     */
    public interface RegistryListener {
        void onStateChanged(int evtCode, Object value);
    }

    public static volatile int mode;
    public static volatile int state;
    public static volatile int currentScene;

    private static final CopyOnWriteArrayList<RegistryListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(RegistryListener listener) {
        LISTENERS.addIfAbsent(listener);
    }

    public static void unregister(RegistryListener listener) {
        LISTENERS.remove(listener);
    }

    public static void update(int evtCode, int value) {
        if (evtCode == 1) {
            mode = value;
        } else if (evtCode == 3) {
            state = value;
        }
        for (RegistryListener listener : LISTENERS) {
            listener.onStateChanged(evtCode, value);
        }
    }
}
