/*
 * Keeps one GNSS location request alive for a set time, then drops it. start registers a listener
 * on a worker-thread looper and posts a delayed stop on the same handler; stop, called by that
 * task or directly, cancels the pending task and removes the listener. Both methods are
 * synchronized on the single instance, and the running flag turns repeated calls into no-ops.
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

/**
 * Requests the GNSS again for a while when it stopped delivering: the fixes it gets then reach the
 * SDK through the normal GPS listeners.
 */
public class GpsRestarter {
    private static final GpsRestarter INSTANCE = new GpsRestarter();

    /**
     * Created on the first start and reused afterwards; it is non-null whenever running is true,
     * which stop relies on.
     */
    private Handler handler;
    private boolean running;

    /**
     * The same instance must be passed to requestLocationUpdates and to removeUpdates, so it is
     * held as a field.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Posted by start and removed by stop, so a manual stop also cancels the timed one.
     */
    private final Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    public static GpsRestarter getInstance() {
        return INSTANCE;
    }

    /**
     * Requests GNSS fixes for the given time.
     */
    @SuppressLint("MissingPermission")
    public synchronized void start(long durationMs) {
        // A second start while active neither restarts nor extends the timer: start(5000) after
        // start(60000) keeps the first deadline.
        if (running) {
            return;
        }
        LocationManager locationManager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        if (handler == null) {
            handler = new Handler(WorkerThreads.getThread("tx_loc_gps_restart").getLooper());
        }
        try {
            // Asks for at most one fix per 1000 ms with no minimum distance; callbacks run on the
            // worker looper.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, listener, handler.getLooper());
        } catch (SecurityException e) {
            Logger2.error("GpsRestarter", "no permission.", e);
            // running stays false, so no stop task is posted and a later start can try again.
            return;
        }
        running = true;
        handler.postDelayed(stopTask, durationMs);
        Logger2.coreLog("GpsRestarter", "start," + durationMs);
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(stopTask);
        LocationManager locationManager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        Logger2.coreLog("GpsRestarter", "stop");
    }
}
