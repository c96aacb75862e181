/*
 * Keeps a duplicate-free list of permission observers in a copy-on-write list and passes each
 * status to all of them in registration order.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.model.TencentLocationPermission;
import com.tencent.map.fusionlocation.observer.TencentLocationPermissionObserver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each provider/permission status to every registered observer.
 */
public class PermissionSubject {
    /**
     * Copy-on-write lets dispatch iterate over a snapshot while other threads add or remove
     * observers.
     */
    private final CopyOnWriteArrayList<TencentLocationPermissionObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(TencentLocationPermissionObserver observer) {
        // Null is ignored here, so dispatch never meets a null entry.
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    public void deleteObserver(TencentLocationPermissionObserver observer) {
        observers.remove(observer);
    }

    public void deleteObservers() {
        observers.clear();
    }

    public void dispatch(TencentLocationPermission permission) {
        for (TencentLocationPermissionObserver observer : observers) {
            observer.onPermissionChanged(permission);
        }
    }
}
