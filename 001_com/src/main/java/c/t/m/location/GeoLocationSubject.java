/*
 * Keeps a copy-on-write list of location observers and fans out three kinds of update to it. Each
 * dispatch overload calls one observer method (location, NMEA sentence or GNSS summary) on every
 * observer, in registration order.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.fusionlocation.observer.TencentGeoLocationObserver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands locations, NMEA sentences and GNSS summaries to every registered observer.
 */
public class GeoLocationSubject {
    private final CopyOnWriteArrayList<TencentGeoLocationObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(TencentGeoLocationObserver observer) {
        // Null observers are ignored and addIfAbsent drops duplicates, so each observer gets each
        // update once.
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    public void deleteObserver(TencentGeoLocationObserver observer) {
        observers.remove(observer);
    }

    public void deleteObservers() {
        observers.clear();
    }

    public void dispatch(TencentGeoLocation location) {
        // Iterating a snapshot of the copy-on-write list lets an observer unregister inside its
        // callback without a ConcurrentModificationException.
        for (TencentGeoLocationObserver observer : observers) {
            observer.onGeoLocationChanged(location);
        }
    }

    public void dispatch(String nmea) {
        for (TencentGeoLocationObserver observer : observers) {
            observer.onNmeaMsgChanged(nmea);
        }
    }

    public void dispatch(TencentGnssInfo gnssInfo) {
        for (TencentGeoLocationObserver observer : observers) {
            observer.onGNSSInfoChanged(gnssInfo);
        }
    }
}
