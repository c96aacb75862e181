package c.t.m.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shares the device sensors between the location modules: listeners register per sensor type,
 * events arrive on the SDK's sensor thread and the last event of each type is kept.
 */
public class SensorHub {
    /**
     * Receives the events of the sensors it registered for.
     */
    public interface SensorListener extends SensorEventListener {
    }

    /**
     * One registration of a listener for one sensor type.
     */
    private static final class Registration implements SensorEventListener {
        final int type;
        final SensorListener listener;

        Registration(int type, SensorListener listener) {
            this.type = type;
            this.listener = listener;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            LAST_EVENTS.put(type, event);
            listener.onSensorChanged(event);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            listener.onAccuracyChanged(sensor, accuracy);
        }
    }

    private static final Map<Integer, SensorEvent> LAST_EVENTS = new ConcurrentHashMap<>();
    private static final Map<SensorListener, List<Registration>> REGISTRATIONS = new HashMap<>();

    private static SensorManager getSensorManager() {
        Context context = AppContext.getContext();
        return context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * False when the device has no such sensor.
     */
    public static synchronized boolean register(int type, int samplingUs, SensorListener listener) {
        SensorManager sensorManager = getSensorManager();
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(type);
        if (sensor == null) {
            return false;
        }
        Registration registration = new Registration(type, listener);
        Handler handler = new Handler(WorkerThreads.getThread("tx_loc_sensor").getLooper());
        if (!sensorManager.registerListener(registration, sensor, samplingUs, handler)) {
            return false;
        }
        List<Registration> list = REGISTRATIONS.get(listener);
        if (list == null) {
            list = new ArrayList<>();
            REGISTRATIONS.put(listener, list);
        }
        list.add(registration);
        return true;
    }

    /**
     * Removes every registration of the listener.
     */
    public static synchronized void unregister(SensorListener listener) {
        List<Registration> list = REGISTRATIONS.remove(listener);
        SensorManager sensorManager = getSensorManager();
        if (list == null || sensorManager == null) {
            return;
        }
        for (Registration registration : list) {
            sensorManager.unregisterListener(registration);
        }
    }

    public static SensorEvent getEvent(int type) {
        return LAST_EVENTS.get(type);
    }

    /**
     * Some listener is registered for the sensor type.
     */
    public static synchronized boolean isEnabled(int type) {
        for (List<Registration> list : REGISTRATIONS.values()) {
            for (Registration registration : list) {
                if (registration.type == type) {
                    return true;
                }
            }
        }
        return false;
    }
}
