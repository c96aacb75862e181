/**
 * Stand-in for the NIO vehicle API (a device service of the car): the vehicle property store.
 * No vehicle bus exists here: values are the ones last set with setProperty (0 when never set),
 * and setProperty notifies the callbacks registered for that property.
 */
package nio.car.property;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarPropertyManager {

    public interface CarPropertyEventCallback {
        void onChangeEvent(CarPropertyValue value);

        void onErrorEvent(int propertyId, int area);
    }

    private final Map<Long, Object> mValues = new HashMap<>();
    private final Map<Integer, List<CarPropertyEventCallback>> mCallbacks = new HashMap<>();

    private static long key(int propertyId, int area) {
        return ((long) propertyId << 32) | (area & 0xffffffffL);
    }

    public synchronized int getIntProperty(int propertyId, int area) {
        Object value = mValues.get(key(propertyId, area));
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public synchronized float getFloatProperty(int propertyId, int area) {
        Object value = mValues.get(key(propertyId, area));
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    public <T> void setProperty(int propertyId, int area, T value) {
        List<CarPropertyEventCallback> callbacks;
        synchronized (this) {
            mValues.put(key(propertyId, area), value);
            callbacks = mCallbacks.get(propertyId);
        }
        if (callbacks != null) {
            for (CarPropertyEventCallback callback : callbacks) {
                callback.onChangeEvent(new CarPropertyValue<>(propertyId, area, value));
            }
        }
    }

    public synchronized boolean registerCallback(CarPropertyEventCallback callback, int propertyId) {
        List<CarPropertyEventCallback> callbacks = mCallbacks.get(propertyId);
        if (callbacks == null) {
            callbacks = new CopyOnWriteArrayList<>();
            mCallbacks.put(propertyId, callbacks);
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        return true;
    }

    public synchronized void unregisterCallback(CarPropertyEventCallback callback, int propertyId) {
        List<CarPropertyEventCallback> callbacks = mCallbacks.get(propertyId);
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }
}
