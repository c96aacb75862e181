/*
 * Turns platform GPS fixes and GNSS satellite status into calls on registered observers. start
 * registers a location listener and a GnssStatus callback on the looper of the given handler, and
 * stop unregisters both and clears state. Each returns -1 when the dispatcher is already in the
 * requested state. lastLocation is shared between the two callbacks and dispatchLocation:
 * satellite updates are paired with it in a bounded sample queue only while the fix is recent.
 * Fixes handed in through dispatchLocation reach observers only when the last fix did not come
 * from GPS.
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationDispatcher2 {

    /**
     * Used by both requestUpdates and releaseLocationManager to look up the LocationManager again
     * on each call.
     */
    public final Context context;

    /**
     * Add, remove and dispatch all synchronize on this list, so a notification pass never
     * interleaves with a change to the observers.
     */
    public final List<LocationObserver> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null before the first fix and after stop. It is written under the listeners lock and read
     * without it by the satellite callback.
     */
    public Location lastLocation;
    public boolean started = false;

    /**
     * Holds the newest location/status pairs, at most MAX_SAMPLE_COUNT, with the oldest first;
     * stop clears it.
     */
    public ConcurrentLinkedQueue<LocationGnssPair> samples = new ConcurrentLinkedQueue<>();
    private static final int MAX_SAMPLE_COUNT = 10;

    public interface LocationObserver {
        void onLocation(Location location);
        void onSatelliteStatus(GnssStatus status);
    }

    public LocationManager locationManager;

    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            // The fix is stored before observers run, so a satellite update that follows can
            // already pair with it.
            synchronized (listeners) {
                lastLocation = location;
                if (!listeners.isEmpty()) {
                    for (LocationObserver listener : listeners) {
                        listener.onLocation(location);
                    }
                }
            }
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Holds the GnssStatus.Callback made by requestUpdates and is cast back on register and
     * unregister. It stays null until the first start.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Object gnssCallback;


    public LocationDispatcher2(Context context) {
        if(context == null){
            throw new NullPointerException("context should not be null!");
        }
        this.context = context;
    }

    /**
     * Needs a non-null handler, because its looper receives the location updates. Returns 0 on
     * success.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public int start(Handler handler) {
        if (started) {
            return -1;
        }
        // started is set only after registration returns, so a throw here leaves the dispatcher
        // stopped.
        requestUpdates(handler);
        started = true;
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public int stop() {
        if (!started) {
            return -1;
        }
        // After lastLocation is reset, a later start cannot pair satellite data with a fix from
        // the previous run.
        samples.clear();
        lastLocation = null;
        releaseLocationManager();
        started = false;
        return 0;
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void releaseLocationManager() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            // The null check covers a release before requestUpdates ever created the callback.
            if (gnssCallback != null) {
                locationManager.unregisterGnssStatusCallback((GnssStatus.Callback) gnssCallback);
            }
        }
    }

    /**
     * 添加监听器
     */
    public void addListener(LocationObserver listener) {
        synchronized (listeners) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 移除监听器
     */
    public void removeListener(LocationObserver listener) {
        synchronized (listeners) {
            if (listener != null) {
                listeners.remove(listener);
            } else {
                // Passing null removes every observer at once.
                listeners.clear();
            }
        }
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void requestUpdates(Handler handler) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // A minimum time of 0 and a distance of 0 ask for every GPS update the provider
            // produces.
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0L,
                    0f,
                    locationListener,
                    handler.getLooper()
            );
            gnssCallback = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
                    // Only pair satellite status with a location fix that is still fresh
                    if (lastLocation != null && System.currentTimeMillis() - lastLocation.getTime() < 5050L) {
                        // For example, a fix stamped 10,000 ms is paired when the clock reads
                        // 15,000 (a 5,000 ms gap is under 5,050) and skipped at 15,100.
                        recordSample(lastLocation, status);
                    }

                    // Observers get every status update, whether or not a sample was recorded.
                    synchronized (listeners) {
                        if (!listeners.isEmpty()) {
                            for (LocationObserver listener : listeners) {
                                listener.onSatelliteStatus(status);
                            }
                        }
                    }
                }
            };

            locationManager.registerGnssStatusCallback((GnssStatus.Callback) gnssCallback, handler);
        }
    }


    public void recordSample(Location location , GnssStatus status ){
        // Dropping oldest entries until fewer than 10 remain keeps the queue at 10 or fewer after
        // the add: with 10 stored, one is polled and one added.
        while (samples.size() >= MAX_SAMPLE_COUNT){
            samples.poll();
        }
        samples.add(new LocationGnssPair(location,status));
    }


    public void dispatchLocation(Location location) {
        //优先使用gps定位
        if(lastLocation != null && lastLocation.getProvider() != null && lastLocation.getProvider().equals(LocationManager.GPS_PROVIDER)){
            return;
        }

        synchronized (listeners) {
            if (!listeners.isEmpty()) {
                for (LocationObserver listener : listeners) {
                    listener.onLocation(location);
                }
            }
            // Unlike the GPS listener, this stores the fix after observers have been notified.
            lastLocation = location;
        }
    }
}
