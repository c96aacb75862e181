/*
 * Routes fixes, NMEA sentences and satellite data to the app's location listeners.
 * LocationDispatcher2 reports Android fixes, GNSS status and provider fixes to this object,
 * DeviceState calls onFix directly, and setLocationSignal hands car signals to that same provider.
 * onLocation converts and mock-checks each fix, and onFix then throttles it per listener, posts it
 * on that listener's handler and records it as the last fix. All these paths share the listener
 * map: registering starts the provider if it is not running, and removing the last listener stops
 * it. Direction, long-connection and status calls are passed on to their own managers or to
 * DataBusUtil.
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.geolocation.LongConnUpstreamListener;
import com.tencent.map.geolocation.TencentDirectionListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentNaviDirectionListener;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.geolocation.util.DataBusUtil;
import com.tencent.map.geolocation.util.NmeaAnalysis;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands the device's fixes to the app's location listeners. The fixes come from Android's
 * LocationManager (through LocationDispatcher2) or from the car's own location signal; each one
 * is converted to the coordinate type asked for, fed to the route matcher and delivered on the
 * looper each listener gave, no more often than its request's interval. NMEA sentences go to the
 * NMEA analysis and to the listeners.
 */
public class LocationDispatcher implements LocationDispatcher2.LocationObserver, DeviceState.FixListener {
    private static final String TAG = "LocationDispatcher";

    public enum ProviderMode {
        Normal
    }

    /**
     * Static, so all dispatcher instances share one upstream listener.
     */
    private static volatile LongConnUpstreamListener longConnUpstreamListener;
    private static volatile ProviderMode providerMode = ProviderMode.Normal;
    /**
     * Static; set together with lastKnownLocation in onFix, and only for non-error fixes.
     */
    private static volatile LocationData lastFix;

    public final LocationContext core;
    public final LocationDispatcher2 provider;
    public final MockLocationChecker mockChecker;
    /**
     * A concurrent map, so the work thread can iterate it while listeners are added or removed
     * from other threads; registering the same listener again replaces its entry and request.
     */
    private final Map<TencentLocationListener, ListenerEntry> listeners = new ConcurrentHashMap<>();
    /**
     * Created on the first start and kept across stops, so later starts reuse the same worker
     * thread.
     */
    private Handler workHandler;
    /**
     * Held as Object and cast back on removal; non-null only while an NMEA listener is registered.
     */
    private Object nmeaListener;
    /**
     * 1 by default, so onLocation converts fixes unless another type is set.
     */
    private volatile int coordinateType = 1;
    private volatile LocationData lastKnownLocation;
    private volatile GsvSignal lastGsvSignal;
    private volatile boolean wifiScanIntervalLowered;
    private volatile boolean adapterInited;
    private volatile boolean indoorStarted;
    private volatile int naviType;
    private volatile String mockData;

    /**
     * A listener with its request, its looper's handler and the time of its last delivery.
     */
    private static final class ListenerEntry {
        final TencentLocationRequest request;
        final Handler handler;
        final boolean single;
        /**
         * 0 at first, so the elapsed time is the full epoch time and the first fix passes the
         * interval check.
         */
        long lastDeliveryTime;

        ListenerEntry(TencentLocationRequest request, Looper looper, boolean single) {
            this.request = request;
            // Each entry gets its own handler on the caller's looper, and its callbacks run there.
            this.handler = new Handler(looper);
            this.single = single;
        }
    }

    public LocationDispatcher(LocationContext core) {
        this.core = core;
        this.provider = new LocationDispatcher2(core.context);
        this.mockChecker = new MockLocationChecker(core);
        this.provider.addListener(this);
        DeviceState.getInstance().setFixListener(this);
    }

    public static LongConnUpstreamListener getLongLinkListener() {
        return longConnUpstreamListener;
    }

    public static LocationData getLastFix() {
        return lastFix;
    }

    public static ProviderMode getProviderMode() {
        return providerMode;
    }

    public int getCoordinateType() {
        return coordinateType;
    }

    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public TencentLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper, int userPid) {
        listeners.put(listener, new ListenerEntry(request, looper, false));
        Logger2.coreLog(TAG, "requestLocationUpdates," + request.getInterval() + "," + userPid + "," + listeners.size());
        // Returns startProvider's code, which is 0 also when the provider was already running.
        return startProvider();
    }

    /**
     * The listener gets the next fix once and is then removed.
     */
    public int requestSingleLocationFresh(TencentLocationListener listener, Looper looper) {
        // An interval of 0 lets every fix through the throttle in onFix, so the very next fix is
        // delivered.
        listeners.put(listener, new ListenerEntry(TencentLocationRequest.create().setInterval(0L), looper, true));
        return startProvider();
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
        // Runs even for a null listener, so removeUpdates(null) stops the provider when no
        // listeners are left.
        if (listeners.isEmpty()) {
            stopProvider();
        }
    }

    /**
     * 0 when the device source runs, 1 when there is no location service.
     */
    @SuppressLint("MissingPermission")
    private synchronized int startProvider() {
        // A running provider returns 0 at once, so repeated registrations do not restart it.
        if (provider.started) {
            return 0;
        }
        if (workHandler == null) {
            HandlerThread thread = WorkerThreads.getThread("tx_loc_dispatch");
            workHandler = new Handler(thread.getLooper());
        }
        LocationManager locationManager = (LocationManager) core.context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return 1;
        }
        try {
            // NMEA listening needs API 24 (N), and the null check prevents a second registration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && nmeaListener == null) {
                OnNmeaMessageListener nmea = new OnNmeaMessageListener() {
                    @Override
                    public void onNmeaMessage(String message, long timestamp) {
                        onNmea(message);
                    }
                };
                locationManager.addNmeaListener(nmea, workHandler);
                nmeaListener = nmea;
            }
            provider.start(workHandler);
        } catch (SecurityException e) {
            // A SecurityException from the calls above is logged and gives 1, the same code as a
            // missing location service.
            Logger2.error(TAG, "no location permission.", e);
            return 1;
        }
        return 0;
    }

    private synchronized void stopProvider() {
        if (nmeaListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocationManager locationManager = (LocationManager) core.context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.removeNmeaListener((OnNmeaMessageListener) nmeaListener);
            }
        }
        // Cleared even when the manager could not be reached, so the next start registers a fresh
        // listener.
        nmeaListener = null;
        provider.stop();
    }

    /**
     * Stops and starts the device source again; false when it was not running.
     */
    public boolean reStartGpsLocationManager(String reason) {
        Logger2.coreLog(TAG, "restartGps," + reason);
        // The check and the stop share the lock, but startProvider takes it again on its own, so
        // another thread may start the provider in between; startProvider then returns 0 because
        // it is already started.
        synchronized (this) {
            if (!provider.started) {
                return false;
            }
            stopProvider();
        }
        return startProvider() == 0;
    }

    @Override
    public void onLocation(Location location) {
        // Starts with coordinate type 0; the branches below switch it to 1 when the source is
        // marked encrypted or when its position is converted.
        LocationData data = new LocationData(location, 0);
        Bundle extras = location.getExtras();
        // An "isEncrypted" extra of 1, which setLocationSignal copies from the signal, means the
        // position is already type 1 and is taken without conversion.
        boolean encrypted = extras != null && extras.getInt("isEncrypted", 0) == 1;
        if (encrypted) {
            data.setCoordinateType(1);
        } else if (coordinateType == 1 && ChinaBounds.isInChina(location.getLatitude(), location.getLongitude())) {
            double[] gcj02 = new double[2];
            // Conversion happens only when the dispatcher wants type 1 and ChinaBounds places the
            // point inside; otherwise the fix keeps type 0 and its raw coordinates.
            CoordTransform.convert(new double[]{location.getLatitude(), location.getLongitude()}, gcj02);
            data.setLatLng(gcj02[0], gcj02[1]);
            data.setCoordinateType(1);
        }
        // The mock filter config is applied before every check, and the code is read back through
        // the static getLastCode right after the check.
        mockChecker.applyMockCheckConfig(TencentExtraKeys.MOCK_LOCATION_FILTER);
        mockChecker.checkMockLocation(location);
        data.setMockCode(MockLocationChecker.getLastCode());
        onFix(data);
    }

    @Override
    public void onSatelliteStatus(final GnssStatus status) {
        DataBusUtil.notifyGnssStatus(status);
        // Each listener gets the status on its own handler, and GNSS status is not throttled by
        // the request interval.
        for (Map.Entry<TencentLocationListener, ListenerEntry> entry : listeners.entrySet()) {
            final TencentLocationListener listener = entry.getKey();
            entry.getValue().handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onGnssInfoChanged(status);
                }
            });
        }
    }

    public void onNmea(final String nmea) {
        // Parsed for the NMEA analysis and for the mock checker's RMC check before it is fanned
        // out to every listener.
        NmeaAnalysis.getInstance().parse(nmea);
        mockChecker.parseRmcSentence(0L, nmea);
        for (Map.Entry<TencentLocationListener, ListenerEntry> entry : listeners.entrySet()) {
            final TencentLocationListener listener = entry.getKey();
            entry.getValue().handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onNmeaMsgChanged(nmea);
                }
            });
        }
    }

    @Override
    public void onProviderLocation(ProviderLocation location) {
        onLocation(location.location);
    }

    /**
     * Delivers a fix to every listener whose interval has passed.
     */
    @Override
    public void onFix(final LocationData data) {
        // An identity comparison: only the ERROR constant counts as an error, not another fix
        // whose provider is "error".
        final int error = data == LocationData.ERROR ? 1 : 0;
        if (error == 0) {
            // Error fixes are still delivered, but they never replace the last known fix.
            lastKnownLocation = data;
            lastFix = data;
        }
        long now = System.currentTimeMillis();
        for (Map.Entry<TencentLocationListener, ListenerEntry> entry : listeners.entrySet()) {
            final TencentLocationListener listener = entry.getKey();
            ListenerEntry listenerEntry = entry.getValue();
            // A per-listener throttle. For example, with an interval of 5000 and the last delivery
            // at 10,000 ms, a fix at 13,000 is skipped and one at 15,000 goes out.
            if (now - listenerEntry.lastDeliveryTime < listenerEntry.request.getInterval()) {
                continue;
            }
            listenerEntry.lastDeliveryTime = now;
            if (error == 0) {
                // Only successful fixes reach the data bus.
                DataBusUtil.notifyCallbackLocation(0, data, null, listenerEntry.request);
            }
            if (listenerEntry.single) {
                // A single-shot listener is removed before its callback is posted, and removing
                // the last listener also stops the provider; the local entry is still used below.
                removeUpdates(listener);
            }
            listenerEntry.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs later on the listener's looper; every listener receives the same data
                    // object.
                    listener.onLocationChanged(data, error, error == 0 ? "OK" : "ERROR");
                }
            });
        }
    }

    /**
     * A fix of the car's own positioning; Android's GPS fixes take precedence over it.
     */
    public void setLocationSignal(LocationSignal signal) {
        if (signal == null) {
            return;
        }
        // Wrapped as an Android Location with provider "outer" and handed to the same provider
        // object that serves device fixes.
        Location location = new Location("outer");
        location.setLatitude(signal.getLatitude());
        location.setLongitude(signal.getLongitude());
        location.setAltitude(signal.getAltitude());
        location.setAccuracy(signal.getAccuracy());
        location.setBearing(signal.getBearing());
        // Speed is scaled by 1/3.6, so a signal speed of 36 becomes 10.
        location.setSpeed(signal.getSpeed() / 3.6f);
        // A timestamp of 0 or below is replaced by the current time.
        location.setTime(signal.getTimestamp() > 0 ? signal.getTimestamp() : System.currentTimeMillis());
        Bundle extras = new Bundle();
        // Carries the signal's encrypted flag under "isEncrypted", the key onLocation reads.
        extras.putInt("isEncrypted", signal.getIsEncrypted());
        location.setExtras(extras);
        provider.dispatchLocation(location);
    }

    public void setGSVSignal(GsvSignal gsvSignal) {
        lastGsvSignal = gsvSignal;
    }

    public GsvSignal getLastGsvSignal() {
        return lastGsvSignal;
    }

    public void requestDirectionUpdate(TencentDirectionListener listener) {
        OrientationProvider orientation = OrientationProvider.getInstance();
        orientation.addListener(listener);
        // start is called on every request, each time with a new handler.
        orientation.start(directionHandler());
    }

    public void removeDirectionUpdate(TencentDirectionListener listener) {
        OrientationProvider orientation = OrientationProvider.getInstance();
        orientation.removeListener(listener);
        // The orientation source stops only once its last listener is gone.
        if (orientation.listeners.isEmpty()) {
            orientation.stop();
        }
    }

    public void requestNaviDirectionUpdate(TencentNaviDirectionListener listener) {
        NaviDirectionManager manager = NaviDirectionManager.getInstance(core.context);
        manager.addNaviListener(listener);
        manager.startHandler(directionHandler());
    }

    public void removeNaviDirectionUpdate(TencentNaviDirectionListener listener) {
        NaviDirectionManager manager = NaviDirectionManager.getInstance(core.context);
        manager.removeNaviListener(listener);
        if (manager.naviListeners.isEmpty()) {
            // Likewise, the navi manager shuts down only when no navi listener remains.
            manager.shutdown();
        }
    }

    private synchronized Handler directionHandler() {
        // Every call makes a new Handler on the named worker thread's looper.
        return new Handler(WorkerThreads.getThread("tx_loc_direction").getLooper());
    }

    public void setLongConnUpstreamListener(LongConnUpstreamListener listener) {
        longConnUpstreamListener = listener;
    }

    public void removeLongConnUpstreamListener(LongConnUpstreamListener listener) {
        // Clears only when the given listener is the current one, so a stale remove does not drop
        // a newer listener.
        if (longConnUpstreamListener == listener) {
            longConnUpstreamListener = null;
        }
    }

    /**
     * Data the long connection brings down for the SDK, handed to the native side.
     */
    public void sendDownstreamData(int type, int subType, byte[] bytes) {
        // The type is sent as its decimal string.
        DataBusUtil.notifyBinaryMessage(subType, String.valueOf(type), bytes);
    }

    /**
     * False when the interval already was in the state asked for.
     */
    public boolean setWifiScanIntervalLowered(boolean lowered) {
        // Computed before the write, so the result compares against the old value; the event is
        // sent even when nothing changed.
        boolean changed = wifiScanIntervalLowered != lowered;
        wifiScanIntervalLowered = lowered;
        DataBusUtil.notifyEvent(System.currentTimeMillis(), "wifi_scan_lowered", String.valueOf(lowered));
        return changed;
    }

    public void onLocationAdapterInited() {
        adapterInited = true;
        Logger2.coreLog(TAG, "adapterInited");
    }

    public void onLocationAdapterInitedDirect() {
        adapterInited = true;
        Logger2.coreLog(TAG, "adapterInitedDirect");
    }

    public void onLocationAdapterDestroyed() {
        adapterInited = false;
        Logger2.coreLog(TAG, "adapterDestroyed");
    }

    public void onLocationAdapterDestroyedDirect() {
        adapterInited = false;
        Logger2.coreLog(TAG, "adapterDestroyedDirect");
    }

    public boolean isAdapterInited() {
        return adapterInited;
    }

    public void setMockData(String mockLocString) {
        mockData = mockLocString;
        // A null string is sent as empty, while the field keeps the null.
        DataBusUtil.notifyStringMessage(0, "mock_data", mockLocString == null ? "" : mockLocString);
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public void setStatusData(String key, String value) {
        DataBusUtil.notifyEvent(System.currentTimeMillis(), key, value);
    }

    public void setUserPhoneNumber(String phoneNumber) {
        // The phone number becomes the identity's user id, where null turns into empty.
        core.getDeviceIdentity().setUserId(phoneNumber);
    }

    public boolean startIndoorLocation() {
        // True only when indoor location was not already started.
        boolean changed = !indoorStarted;
        indoorStarted = true;
        return changed;
    }

    public boolean stopIndoorLocation() {
        // True only when it was running.
        boolean changed = indoorStarted;
        indoorStarted = false;
        return changed;
    }
}
