/*
 * Keeps junction map options keyed by route id, together with a weak reference to the
 * MapEngineController and the MapSdkManager singleton that is captured at construction. Because
 * the table is a Hashtable, each single operation on it is synchronized on the table itself.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.models.overlays.JunctionMapOptions;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class JunctionMapRegistry {

    public WeakReference<MapEngineController> mapRef;
    public MapSdkManager manager;
    public Hashtable<Integer, JunctionMapOptions> junctionOptions;
    public boolean enabled = true;
    public ReadWriteLock lock = new ReentrantReadWriteLock();
    public Lock readLock = lock.readLock();
    public Lock writeLock = lock.writeLock();


    public JunctionMapRegistry(MapEngineController mapRef) {
        this.mapRef = new WeakReference<>(mapRef);
        this.manager = MapSdkManager.getInstance();
        this.junctionOptions = new Hashtable<>();
    }

    /**
     * Synchronized on the registry object. Removing a route id that is not present changes
     * nothing.
     */
    public synchronized void removeJunctionOptions(int routeId) {
        if (junctionOptions.containsKey(routeId)) {
            junctionOptions.remove(routeId);
        }
    }
}
