/*
 * Process-wide activity recognition gate: startup succeeds only when an accelerometer is present,
 * and while started each event passed to onActivity goes to every registered listener. The last
 * event is remembered, so a change of main type, or the first event after startup, also triggers
 * onActivityChanged; shutdown forgets it.
 */
package c.t.m.location;

import android.content.Context;
import android.hardware.Sensor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity recognition: keeps its options and listeners, and while started hands each recognised
 * activity to the listeners, telling them when the main activity changes.
 */
public class ArDetector {
    private static volatile ArDetector sInstance;

    private final Context context;
    private final CopyOnWriteArrayList<DirectionSource> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> options = new HashMap<>();
    private volatile boolean started;
    private volatile ActivityEvent lastEvent;

    private ArDetector(Context context) {
        this.context = context;
    }

    public static ArDetector getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ArDetector.class) {
                if (sInstance == null) {
                    // Only the first caller's context is used, reduced to its application context;
                    // contexts passed in later calls are ignored.
                    sInstance = new ArDetector(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 0 when the device can recognise activities (it has an accelerometer), 1 otherwise.
     */
    public static int checkSupport(Context context) {
        return SensorUtil.isSensorAvailable(Sensor.TYPE_ACCELEROMETER) ? 0 : 1;
    }

    public static String getVersion() {
        return "1.0";
    }

    public synchronized void setOption(String key, String value) {
        options.put(key, value);
    }

    public synchronized String getOption(String key) {
        return options.get(key);
    }

    /**
     * 0 when started, 1 when the device does not support it.
     */
    public synchronized int startup() {
        // An unsupported device leaves started unchanged, so onActivity keeps dropping events.
        if (checkSupport(context) != 0) {
            return 1;
        }
        started = true;
        return 0;
    }

    public synchronized void shutdown() {
        started = false;
        // Clearing the last event makes the first event after a restart count as a change.
        lastEvent = null;
    }

    public boolean isStarted() {
        return started;
    }

    public void addListener(DirectionSource listener) {
        // addIfAbsent keeps a listener from being called twice per event, and the copy-on-write
        // list lets listeners be added or removed while an event is being delivered.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(DirectionSource listener) {
        listeners.remove(listener);
    }

    public void onActivity(ActivityEvent event) {
        if (!started || event == null) {
            return;
        }
        ActivityEvent last = lastEvent;
        lastEvent = event;
        boolean changed = last == null || last.getMainType() != event.getMainType();
        for (DirectionSource listener : listeners) {
            listener.onActivityUpdate(event);
            // The change flag is computed once for all listeners, and each listener gets the
            // update before the change.
            if (changed) {
                listener.onActivityChanged(event);
            }
        }
    }
}
