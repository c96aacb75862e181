/*
 * Wraps the location SDK's TencentLocationManager in a process-wide singleton that requests
 * one-second updates, converts each fix into LocData and pushes it to the base provider's location
 * and navi listeners. Setup runs in stages: initWithContext stores the application context and
 * registers for the fine-location permission, and that permission's success callback calls
 * initLocation. initLocation builds the manager and starts updates on a private HandlerThread,
 * while the LocationCache is created on the caller's thread. Fixes and satellite status arrive
 * through TencentLocationAdapter2 and update shared state (gpsAvailable, satelliteCount,
 * lastGpsTime) that the getters read. uninit and restart remove updates and clear the manager so
 * the next init builds a new one, and a second listener feeds locations from
 * SimulateLocationManager through the same notifications.
 */
package com.tencent.taes.location.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.tencent.map.geolocation.tai.TencentLocation;
import com.tencent.map.geolocation.tai.TencentLocationListener;
import com.tencent.map.geolocation.tai.TencentLocationLog;
import com.tencent.map.geolocation.tai.TencentLocationManager;
import com.tencent.map.geolocation.tai.TencentLocationRequest;
import com.tencent.map.geolocation.tai.internal.TencentExtraKeys;
import com.tencent.taes.location.LocationLog;
import com.tencent.taes.location.impl.struct.District;
import com.tencent.taes.report.EventHelper;
import com.tencent.taes.util.PermissionUtils;
import com.tencent.taes.util.config.TaesServiceParamsHelper;

import location.listener.DistrictListener;
import location.listener.ResultCodeListener;
import location3.LocData;
import com.tencent.taes.location.impl.struct.LatLng;
import app.util3.MainHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton location provider; all public entry points act on the one instance returned by
 * getInstance, and most state is shared between the SDK callback thread, the main thread and
 * callers.
 */
public class LocationClient extends BaseLocationProvider {

    private static final String TAG = "TAES.TNGeoLocation";

    /**
     * Holds only the application context (see initWithContext), which is why the static-field leak
     * warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile LocationClient instance;

    /**
     * Created once on the first initLocation and reused across restarts, because uninit does not
     * stop it.
     */
    private HandlerThread handlerThread = null;

    /**
     * Null means "not initialised"; initLocation only builds a new manager when this is null, so
     * uninit and restartWithWeCarId null it to force re-creation. Volatile because it is written
     * on the handler thread and read from callers.
     */
    private volatile TencentLocationManager locationManager = null;

    /**
     * Guards manager creation and startLocate; a separate monitor from the synchronized methods,
     * which lock on this.
     */
    private final Object lock = new Object();
    /**
     * One listener instance is used for both requestLocationUpdates and removeUpdates, so removal
     * matches the registration.
     */
    private final TencentLocationAdapter2 gpsLocationListener = new TencentLocationAdapter2();

    /**
     * Created lazily in initLocation and never cleared, so district and last-valid queries return
     * nothing until the first init.
     */
    private LocationCache locationCache;

    private Context context;
    
    private int satelliteCount = 0;//当前可用卫星数

    private GpsStatus gpsStatus;//当前GPS状态

    /**
     * Copy-on-write lists let notification loops iterate a snapshot, so callbacks added or removed
     * during a notification do not break the loop.
     */
    private final List<ResultCodeListener> locationCallbacks = new CopyOnWriteArrayList<>();
    private final List<GpsStatus.Listener> gpsStatusListeners = new CopyOnWriteArrayList<>();

    /**
     * Time of the latest accepted GPS fix, reset to 0 whenever a fix is not a fresh GPS fix;
     * getEffectiveGpsTime treats 0 as "use now".
     */
    private long lastGpsTime;
    private boolean gpsAvailable = false;

    /**
     * Unlike lastGpsTime this is not cleared by network fixes, so it drives the five-second grace
     * period in updateGpsAvailability.
     */
    private long lastGpsFixTime = 0; //上次GPS定位到的时间

    private float lastBearing = 0.0f;

    /**
     * Measured from construction of the singleton, not from initialisation, so the reported
     * time-to-first-fix includes any wait before init.
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * Makes reportLocationSuccess fire once per cycle; reset by uninit and by an SDK error while
     * GPS was available.
     */
    private boolean locationReported = false;

    private boolean mockMode = false; // 是否模拟模式

    private boolean wifiScanStopped = false;//是否停止wifi扫描

    private boolean allowDeflectGps = true;//是否允许开启gps偏转

    /**
     * Bridges the permission check to initialisation; it unregisters itself on either outcome, so
     * a later restart must register again through initWithContext.
     */
    private PermissionUtils.PermissionChangeListener permissionListener = new PermissionUtils.PermissionChangeListener() {
        @Override
        public void onFailed(String permission) {
            PermissionUtils.unregisterPermission(this);
            LocationLog.errorWithFlag(TAG, "ACCESS_FINE_LOCATION OK onFailed:" +permission,
                    "TAES_LOCATION", true);
        }

        // Uses the context field, which initWithContext sets before registering this listener, so
        // it is already the application context here.
        @Override
        public void onSuccess() {
            LocationLog.errorWithFlag(TAG, "ACCESS_FINE_LOCATION OK initTencentLocation",
                    "TAES_LOCATION", true);
            PermissionUtils.unregisterPermission(this);
            initLocation(context);
        }
    };

    private LocationClient() {
    }

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully constructed
     * instance.
     */
    public static LocationClient getInstance() {
        if (instance == null) {
            synchronized (LocationClient.class) {
                if (instance == null) {
                    instance = new LocationClient();
                }
            }
        }
        return instance;
    }

    public void setMockModeEnabled(boolean enabled) {
    }

    public int getSatelliteCount() {
        return satelliteCount;
    }

    /**
     * Returns the wall clock when no fresh GPS fix is recorded, e.g. after a network fix sets
     * lastGpsTime to 0.
     */
    public long getEffectiveGpsTime() {
        return lastGpsTime == 0 ? System.currentTimeMillis() : lastGpsTime;
    }

    public District getLastValidDistrict() {
        return locationCache != null ? locationCache.getLastValidDistrict() : null;
    }

    /**
     * Copies only latitude and longitude from the cached LocData into a new LatLng; null when
     * there is no cache or no cached location.
     */
    public LatLng getLastValidLocation() {
        LocData location = locationCache != null ? locationCache.getLastValidLocation() : null;
        return location != null ? new LatLng(location.latitude, location.longitude) : null;
    }

    /**
     * Registration is posted to the main thread, and the new callback immediately receives the
     * current satellite count so it need not wait for the next status change.
     */
    public void addLocationCallback(final ResultCodeListener callback) {
        if (callback == null) return;
        MainHandler mainHandler = new MainHandler();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Duplicate registrations are ignored, so a callback never gets each count twice.
                if(!locationCallbacks.contains(callback)){
                    locationCallbacks.add(callback);
                    callback.onCode(satelliteCount);
                }
            }
        });
    }

    public void setAllowNetworkLocation(boolean isEnabled) {
        if (locationManager != null) {
            locationManager.setAllowNetworkLocation(isEnabled);
        }
    }

    public void setAllowUploadCoreLog(boolean isEnabled) {
        if (locationManager != null) {
            locationManager.setAllowUploadCoreLog(isEnabled);
        }
    }

    public void addDistrictListener(DistrictListener listener) {
        if (locationCache != null) {
            locationCache.addOnDistrictChangedListener(listener);
        }
    }

    public void removeDistrictListener(DistrictListener listener) {
        if (locationCache != null) {
            locationCache.removeOnDistrictChangedListener(listener);
        }
    }

    public void removeLocationCallback(ResultCodeListener callback) {
        locationCallbacks.remove(callback);
    }

    /**
     * True in mock mode; otherwise reports whether the system GPS provider is enabled, and false
     * if there is no context yet or the query throws.
     */
    @Override
    public boolean isGpsAvailable() {
        final boolean enable;

        if (context != null) {
            if (mockMode) {
                enable = true;
            } else {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // 判断GPS是否正常启动
                try {
                    // Returns straight away, so the debug log below is written only for the mock,
                    // failure and no-context paths.
                    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                } catch (Exception e) {
                    LocationLog.error(TAG, e.toString());
                }

                enable = false;
            }
        } else {
            enable = false;
        }
        LocationLog.debug(TAG, "isGpsEnable:" + enable + ",isInMockMode:" + mockMode);
        return enable;
    }

    @Override
    public boolean isNaviAvailable() {
        // Any of real GPS availability, an active simulation or mock mode is enough for
        // navigation.
        return gpsAvailable || SimulateLocationManager.getInstance().isSimulating() || mockMode;

    }

    @Override
    @Deprecated
    public synchronized void stopNaviLocate() {
        LocationLog.info(TAG, "[navi] stopLocate");
        super.stopNaviLocate();
        removeLocationUpdates();
    }

    /**
     * Falls back to the cache's last valid location when the base provider has no current one,
     * e.g. right after start before the first fix.
     */
    @Override
    public LocData getCurrentLocation() {
        LocData location = super.getCurrentLocation();
        if (location == null && locationCache != null) {
            location = locationCache.getLastValidLocation();
        }
        return location;
    }

    public synchronized boolean hasWeCarId() {
        return !TextUtils.isEmpty(weCarId);
    }

    /**
     * Skips the restart only when the new id is non-empty and equal to the current one; an empty
     * id always restarts.
     */
    public synchronized void restartWithWeCarId(String weCarId) {
        if (!TextUtils.isEmpty(weCarId) && weCarId.equals(this.weCarId)) {
            LocationLog.info(TAG, "restartWithWeCarId return");
            return;
        }
        // Updates are removed before the manager reference is dropped, because afterwards the
        // listener could not be unregistered from it.
        this.removeLocationUpdates();
        locationManager = null;
        // ignoreCheck is true, so an empty id is accepted here, unlike a normal initWithWeCarId
        // call.
        initWithWeCarId(context, weCarId, true);
    }

    /**
     * 设置是否允许开启gps偏转，并重新开始定位
     */
    public void setDeflectGps(boolean allowDeflectGps) {
        // The flag is only read in startLocate, so without a context it takes effect at the next
        // init rather than immediately.
        LocationLog.debug(TAG, "set allow deflectGPS to: "+allowDeflectGps+", restart locate!");
        this.allowDeflectGps = allowDeflectGps;
        if(context != null){
            this.restart(context);
        }
    }

    /**
     * Full cycle: remove updates, drop the manager, then wait for the permission callback again
     * before a new manager is built.
     */
    public synchronized void restart(Context context) {
        uninit();
        initWithContext(context);
    }

    // web端qq，车机uuid
    private String weCarId;

    /**
     * Storing the application context, not the caller's, keeps the static singleton from holding
     * an Activity.
     */
    public synchronized void initWithContext(Context context) {

        LocationLog.info(TAG, "[LocationClient] init");

        this.context = context.getApplicationContext();

        WifiScanController.getInstance().register(this.context);

        // initLocation runs from the permission callback, not directly, so nothing is created
        // until the fine-location permission is granted.
        PermissionUtils.registerPermission(Manifest.permission.ACCESS_FINE_LOCATION ,permissionListener);

    }

    /**
     * Rejects a null context always, and an empty id unless ignoreCheck is set; the id is stored
     * before init so startLocate can pass it to the request.
     */
    public synchronized void initWithWeCarId(Context context, String weCarId, boolean ignoreCheck) {

        if (context == null || !ignoreCheck && TextUtils.isEmpty(weCarId)) {
            LocationLog.error(TAG, "[LocationClient] init failed context :" + context + " -wecarid:" + weCarId);
            return;
        }
        this.weCarId = weCarId;
        initWithContext(context);
    }

    /**
     * The cache, handler thread and listener lists survive uninit; only the SDK registration and
     * manager are released.
     */
    public synchronized void uninit() {
        LocationLog.info(TAG, "[LocationClient] unInit, success = " + removeLocationUpdates());
        locationManager = null;
        // Cleared so the next successful fix after re-init reports time-to-first-fix again.
        locationReported = false;
    }

    /**
     * Two independent parts: asynchronous manager setup when there is no manager, and one-time
     * cache creation that runs on the calling thread every call until a cache exists.
     */
    private void initLocation(final Context context) {
        if (locationManager == null) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread("TAES.TNGeoLocation");
                handlerThread.start();
            }

            // Manager construction and startLocate run on the handler thread, so SDK callbacks are
            // tied to that thread's looper rather than the caller's.
            new Handler(handlerThread.getLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (lock) {
                            // Checked again under the lock because several posted runnables can be
                            // queued before the first one assigns the manager.
                            if (locationManager == null) {
                                locationManager = TencentLocationManager.getInstance(LocationClient.this.context);
                                locationManager.setCoordinateType(1);
                                locationManager.setTencentLocationLog(new TencentLocationLog() {
                                    @Override
                                    public void onTencentLocationLogCallback(String Key, String value) {
                                        LocationLog.debug(TAG, Key + " :" + value);
                                    }
                                });

                                WifiScanController.getInstance().enable();
                                WifiScanController.getInstance().setListener(wifiScanListener);
                                // Runs while holding lock; startLocate takes the same lock again,
                                // which is allowed because Java monitors are re-entrant.
                                startLocate(weCarId);
                                LocationLog.errorWithFlag(TAG, "geo init done:"+locationManager.getVersion(),
                                        "TAES_LOCATION", true);
                            }
                        }
                    } catch (Throwable e) {
                        LocationLog.error(TAG, "geo init fail:" + e.toString());
                    }
                }
            });

        }

        // The cache is registered as a location listener and then replays its stored valid
        // location, so consumers get a position before the first live fix.
        if (locationCache == null) {
            locationCache = new LocationCache(context);
            addLocationListener(locationCache);

            LocData lastLocation = locationCache.getLastValidLocation();
            if (lastLocation != null && lastLocation.isValid()) {
                notifyLocationChanged(lastLocation);
            }
        }
    }

    /**
     * Grades signal quality from the last GpsStatus received in handleGpsStatus; with no status
     * yet it returns the worst level, 5.
     */
    @Deprecated
    public int getGpsSignalLevel() {
        if (gpsStatus == null) {
            return 5;
        }

        // Each satellite is counted in every threshold it reaches, so a satellite at SNR 47 adds
        // to all four counters.
        int iCountSnrOver45 = 0;
        int iCountSnrOver40 = 0;
        int iCountSnrOver35 = 0;
        int iCountSnrOver30 = 0;

        Iterator<GpsSatellite> iterator;
        // A NoSuchElementException while iterating is caught and the counts gathered so far are
        // still graded.
        iterator = gpsStatus.getSatellites().iterator();

        try {
            while (iterator.hasNext()) {
                GpsSatellite iSat = iterator.next();
                float iSnr = iSat.getSnr();

                if (iSnr >= 45) {
                    iCountSnrOver45++;
                }

                if (iSnr >= 40) {
                    iCountSnrOver40++;
                }

                if (iSnr >= 35) {
                    iCountSnrOver35++;
                }

                if (iSnr >= 30) {
                    iCountSnrOver30++;
                }
            }
        } catch (NoSuchElementException e) {
            LocationLog.error(TAG, "getGpsSignalLevel:iterate the satellite list get exception");
            e.printStackTrace();
        }

        return calcGpsSignalLevel(iCountSnrOver45, iCountSnrOver40, iCountSnrOver35, iCountSnrOver30);
    }

    /**
     * @param iCountSnrOver45 沁噪比大于45dB的卫星数
     * @param iCountSnrOver40 沁噪比大于40dB的卫星数
     * @param iCountSnrOver35 沁噪比大于35dB的卫星数
     * @param iCountSnrOver30 沁噪比大于30dB的卫星数
     * @return 信号等级，1最好，5最差
     */
    private int calcGpsSignalLevel(int iCountSnrOver45, int iCountSnrOver40, int iCountSnrOver35, int iCountSnrOver30) {
        // Thresholds are checked from best to worst and the first match wins. Example: SNRs 46,
        // 47, 48 give three at 45 or more, so level 1; SNRs 41, 42, 33 give none at 45 but two at
        // 40, so level 2; a single satellite at 50 matches no rule and gives 5.
        int level = 5;

        if (iCountSnrOver45 >= 3) {
            level = 1;
        } else if (iCountSnrOver40 >= 2) {
            level = 2;
        } else if (iCountSnrOver35 >= 2) {
            level = 3;
        } else if (iCountSnrOver30 >= 2) {
            level = 4;
        } else {
            level = 5;
        }

        return level;
    }

    /**
     * Returns whether there was a manager to unregister from; uninit only logs this value.
     */
    private boolean removeLocationUpdates() {
        synchronized (this) {
            if (locationManager != null) {
                locationManager.removeUpdates(gpsLocationListener);
                return true;
            }
            return false;
        }
    }

    /**
     * Builds a request for one-second updates with the direction and deflection settings,
     * registers the shared listener and then applies the Wi-Fi scan policy. Returns true whenever
     * a manager exists, regardless of the SDK's result code, which is only logged.
     */
    private boolean startLocate(String weCarId) {
        synchronized (lock) {
            if (locationManager != null) {
                LocationLog.debug(TAG, "startLocate begin ");
                TencentLocationRequest request = TencentLocationRequest.create();
                // Interval in milliseconds, so the SDK is asked for about one fix per second.
                request.setInterval(1000L);
                request.setRequestLevel(3);
                //车机获取gps级别为TencentLocationRequest.ALLOW_DIRECTION 以上的级别
                request.setAllowCache(false);//不允许将gps缓存返回给客户
                request.setAllowDirection(true);//是否返回gps朝向
                LocationLog.debug(TAG, "wecarId:" + weCarId);
                if(!TextUtils.isEmpty(weCarId)){
                    request.setQQ(weCarId);//如果不设置默认使用当前登录的qq账号
                }
                request.setAllowGpsExtraType(1);//设置是获取正偏来还是原始gps信号
                // Read at each start, which is why setDeflectGps restarts location to apply a
                // change.
                request.setAllowDeflectGPS(allowDeflectGps);
                TencentExtraKeys.allowListenGpsInMainLooper(false);
                int result = locationManager.requestLocationUpdates(request, gpsLocationListener);

                // A "stopScanWifi" value in the Location service parameters overrides the current
                // flag; without it, a flag set earlier by stopWifiScan or the scan listener
                // carries over into this start.
                Map<String, String> paramsMap = TaesServiceParamsHelper.readTaesServiceParams("Location");
                if (paramsMap.size() != 0) {
                    String result1 = paramsMap.get("stopScanWifi");
                    if (!TextUtils.isEmpty(result1)) {
                        wifiScanStopped = Boolean.parseBoolean(result1);
                    }
                }

                LocationLog.errorWithFlag(TAG, "[LocationClient] startLocate " + result + ", stopWifiScan:" + wifiScanStopped,
                        "TAES_LOCATION", true);
                // The chosen interval follows the flag after any override, so a stopped scan
                // starts with the lowered interval.
                if (!wifiScanStopped) {
                    locationManager.recoverWifiScanInterval();
                } else {
                    locationManager.lowerWifiScanInterval();
                }
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * A GPS fix counts as available only if it is under 5000 ms old and satellites are in use.
     * Example: a GPS fix 3000 ms old with 4 satellites sets both timestamps and makes GPS
     * available; a network fix 2000 ms after the last GPS fix keeps the current state, but 6000 ms
     * after it marks GPS unavailable.
     */
    private void updateGpsAvailability(TencentLocation tencentLocation) {
        long timeDiff = 0;
        boolean newAvailable;

        if ("gps".equals(tencentLocation.getProvider())) {
            timeDiff = System.currentTimeMillis() - tencentLocation.getTime();

            // satelliteCount comes from handleGpsStatus, so a GPS fix that arrives before any
            // satellite status is treated as unavailable.
            if (timeDiff < 5000L && satelliteCount > 0) {
                lastGpsTime = tencentLocation.getTime();//gps上次定位成功的时间
                lastGpsFixTime = tencentLocation.getTime();
                newAvailable = true;

            } else {
                lastGpsTime = 0;
                newAvailable = false;
            }

        } else {
            if (System.currentTimeMillis() - lastGpsFixTime < 5000L) {
                newAvailable = LocationClient.this.gpsAvailable;
            } else {
                newAvailable = false;
            }

            // A non-GPS fix always clears lastGpsTime, even while availability is kept during the
            // grace period.
            lastGpsTime = 0;
        }

        // Listeners are notified only on a change, not on every fix.
        if (newAvailable != gpsAvailable) {
            gpsAvailable = newAvailable;
            notifyGpsStatus(true, gpsAvailable);
            LocationLog.debug(TAG, "gpsAvailable Change ==> available: + " + newAvailable + ", timeDifference:" + timeDiff + ", locSdkTime:" + tencentLocation.getTime()
                    + ", mSatellitesNum:" + satelliteCount + ", provider:" + tencentLocation.getProvider());
        }

    }

    /**
     * Stores the status for getGpsSignalLevel, counts satellites used in the fix, and then updates
     * availability, the satellite count and the raw status listeners in that order.
     */
    private void handleGpsStatus(GpsStatus status) {
        gpsStatus = status;
        LocationLog.debug(TAG, "onGpsStatusChanged mGpsStatus = " + gpsStatus);
        Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
        int count = 0;
        try {
            while (it.hasNext()) {
                GpsSatellite satellite = it.next();
                if (satellite.usedInFix()) {//方法在有可用卫星才返回true
                    count++;
                }
            }
        } catch (NoSuchElementException e) {
            LocationLog.error(TAG, "onGpsStatusChanged:iterate the satellite list get exception");
            e.printStackTrace();
        }

        // 有卫星参与定位时保持当前状态，否则置为不可用
        boolean newAvailable = gpsAvailable;
        // Satellites alone never make GPS available; that only happens through a fresh GPS fix in
        // updateGpsAvailability, while losing all satellites forces it off here.
        if (count > 0) {
            newAvailable = gpsAvailable;
        } else {
            newAvailable = false;
        }
        if (newAvailable != gpsAvailable) {
            gpsAvailable = newAvailable;
            notifyGpsStatus(true, gpsAvailable);
            LocationLog.debug(TAG, "gpsAvailableChanged ==> satellitesNum:" + count);
        }
        // Satellite callbacks fire only when the count changes, whereas the raw status listeners
        // below are called on every status update.
        if (count != satelliteCount) {
            satelliteCount = count;
            LocationLog.debug(TAG, "onGpsStatusChanged sys SatellitesNum=" + satelliteCount);
            notifySatelliteCount(count);
        }
        // Each listener receives only the satellite-status event constant, not the GpsStatus
        // object; they can read it through other means such as getGpsSignalLevel.
        for (GpsStatus.Listener listener : gpsStatusListeners) {
            listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    }

    /**
     * Counts successful fixes so the type and provider are logged on every tenth one only.
     */
    private int locationCounter = 0;

    /**
     * Converts again, so navi listeners get a LocData instance separate from the one sent to
     * location listeners.
     */
    private void dispatchLocation(TencentLocation tencentLocation, int error, String reason) {
        LocData location = convertLocation(tencentLocation);

        notifyNaviEvent(location, error, reason);
    }

    /**
     * Availability is updated before conversion and notification, so listeners that query
     * isNaviAvailable see the state for this fix.
     */
    private void handleLocation(TencentLocation tencentLocation, int error, String reason) {

        updateGpsAvailability(tencentLocation);

        LocData location = convertLocation(tencentLocation);

        locationCounter ++;
        if (locationCounter == 10) {
            LocationLog.debug(TAG, "location.type:" + ",type:" + location.coordinateType + ",prov:" + location.provider);
            locationCounter = 0;
        }

        // Location listeners, including the cache, are notified before the navi event is sent.
        notifyLocationChanged(location);

        dispatchLocation(tencentLocation, error, reason);

    }

    /**
     * SDK callback receiver; it splits fixes by error code and routes satellite status to
     * handleGpsStatus.
     */
    private class TencentLocationAdapter2 implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            LocationLog.debug(TAG, "[locationStatus][onLocationChanged] " + tencentLocation.getLongitude()
                    + ", " + tencentLocation.getLatitude() + ", " + tencentLocation.getBearing()
                    + ", " + tencentLocation.getSpeed() + ", error:" + error + ", reason:"
                    + reason + ", provider:" + tencentLocation.getProvider());

            // Any non-zero error is treated as a GPS loss if GPS was available; the location is
            // still forwarded with the error so navi listeners learn of the failure.
            if (error != 0) {
                if (gpsAvailable) {
                    gpsAvailable = false;
                    notifyGpsStatus(true, gpsAvailable);
                    lastGpsTime = 0;
                    // Re-arms the time-to-first-fix report for the next successful fix.
                    locationReported = false;
                    LocationLog.error(TAG, "gpsNotAvailable ==> error:" + error + ", reason:" + reason);
                }
                dispatchLocation(tencentLocation, error, reason);
            } else {
                handleLocation(tencentLocation, error, reason);

                // Called after notification; it only records the first success in each cycle.
                reportLocationSuccess();
            }

        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            LocationLog.debug(TAG, "[onStatusUpdate] name=" + name + " status=" + status + " desc=" + desc);
        }

        @Override
        public void onGpsInfoUpdate(int type, Object value, long extra) {
            // A null value is dropped before the switch, so the cast below never gets null.
            if (value == null) {
                LocationLog.error(TAG, "onGpsInfoUpdate info is NULL");
                return;
            }
            // Only type 1 is handled, its value cast to GpsStatus; types 2 and 3 are accepted and
            // ignored, and anything else is only logged.
            switch (type) {
                case 1:
                    handleGpsStatus((GpsStatus) value);
                    break;
                case 2:
                case 3:
                    break;
                default:
                    LocationLog.debug(TAG, "onGpsInfoUpdate type not support");
            }
        }
    }

    /**
     * Scan pause and resume events from WifiScanController; they lock on this so they do not
     * interleave with the synchronized init and restart methods.
     */
    private WifiScanController.WifiScanListener wifiScanListener = new WifiScanController.WifiScanListener() {
        @Override
        public void onStopScan() {
            synchronized (LocationClient.this) {
                wifiScanStopped = true;
                if (locationManager != null) {
                    locationManager.lowerWifiScanInterval();
                }
            }
        }

        @Override
        public void onResumeScan() {
            synchronized (LocationClient.this) {
                wifiScanStopped = false;
                if (locationManager != null) {
                    locationManager.recoverWifiScanInterval();
                }
            }
        }
    };

    /**
     * 强制停止wifi扫描
     */
    public void stopWifiScan() {
        // The flag persists, so a later startLocate keeps the lowered interval unless the service
        // parameters set "stopScanWifi".
        wifiScanStopped = true;
        LocationLog.debug(TAG, "[locationStatus]stopWifiScan mLocationManager:" + LocationClient.this.locationManager);
        if (locationManager != null) {
            locationManager.lowerWifiScanInterval();
        }
    }

    public void recoverWifiScan() {
        wifiScanStopped = false;
        LocationLog.debug(TAG, "[locationStatus]recoverWifiScan mLocationManager:" + LocationClient.this.locationManager);
        if (locationManager != null) {
            locationManager.recoverWifiScanInterval();
        }
    }

    //辅助定位监听注册 , 不要轻易改动!!!
    private LocationListener networkLocationListener = new LocationListener() {
        // Converts a plain Android Location into LocData by hand instead of through
        // convertLocation, so it does not touch lastBearing, satelliteCount or
        // updateGpsAvailability. The result is labelled as GPS with source type 2 and marked
        // simulated unless its extras say otherwise.
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) return;
            LocData tempData = new LocData();

            tempData.latitude = location.getLatitude();
            tempData.longitude = location.getLongitude();
            tempData.speed = location.getSpeed();
            // Accuracy is capped at 2000, the same limit convertLocation applies; 3500 becomes
            // 2000.
            tempData.accuracy = Math.min(2000f, location.getAccuracy());
            tempData.bearing = location.getBearing();
            tempData.satelliteNum = 0;
            tempData.altitude = location.getAltitude();
            tempData.time = location.getTime();
            tempData.coordinateType = 1;
            tempData.provider = "gps";
            //gps质量
            tempData.gpsQuality = -1;
            //定位来源
            tempData.sourceType = 2;
            //是否是模拟定位
            tempData.simulated = true;
            //当前位置有效性
            tempData.status = 0;
            //定位请求Id
            tempData.requestId = 1;
            tempData.reserved1 = 0;
            tempData.reserved2 = 0;
            tempData.reserved3 = 0;
            tempData.reserved4 = 0;
            tempData.reserved5 = 0;
            tempData.reserved6 = 0;
            // Without extras, the defaults above stay in place: quality -1 and simulated true.
            if (location.getExtras() != null) {
                tempData.gpsQuality = location.getExtras().getInt("GPS_QUALITY", -1);

                boolean isSimulate = location.getExtras().getBoolean("IS_SIMULATE", false);

                tempData.simulated = isSimulate;
            }

            // Any location from this source marks GPS available, even without satellites or a
            // fresh GPS fix.
            if (!gpsAvailable) {
                gpsAvailable = true;
                notifyGpsStatus(true, true);
            }

            // Sent with error 0 and reason "ERROR_OK", the same shape as a successful SDK fix.
            notifyLocationChanged(tempData);
            notifyNaviEvent(tempData, 0, "ERROR_OK");
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Hands the listener to SimulateLocationManager; locations then arrive only while that manager
     * supplies them, until unregisterGpsListener clears it.
     */
    public void registerGpsListener() {
        SimulateLocationManager.getInstance().setLocationListener(networkLocationListener);
    }

    public void unregisterGpsListener() {
        SimulateLocationManager.getInstance().clearLocationListener();
    }

    /**
     * Runs on whatever thread delivered the satellite status, which for SDK callbacks is not the
     * main thread used for registration.
     */
    private void notifySatelliteCount(int count) {
        for (ResultCodeListener callback : locationCallbacks) {
            callback.onCode(count);
        }
    }

    /**
     * Reports the time from singleton construction to the first successful fix once per cycle,
     * both as a user-action event and in the log.
     */
    private void reportLocationSuccess() {
        if (locationReported) return;

        //统计一下定位成功时间
        Map<String, String> paramsMap = new ArrayMap<>(8);
        // Example: a first fix 8000 ms after construction reports "8000" under "location_success".
        String cost = String.valueOf(System.currentTimeMillis() - startTime);
        paramsMap.put("location_success", cost);
        EventHelper.getInstance().userAction("navi_gps_0001", paramsMap);

        locationReported = true;
        LocationLog.errorWithFlag(TAG, "location_success:"+cost, "TAES_LOCATION", true);

    }

    /**
     * 腾讯定位转换成统一格式
     */
    public LocData convertLocation(TencentLocation tencentLocation) {

        // Returns null for a null input; otherwise a new LocData filled from the SDK fix and this
        // client's satellite count.
        LocData location = null;

        if (tencentLocation != null) {
            location = new LocData();
            location.gpsQuality = tencentLocation.getGpsQuality();
            location.latitude = tencentLocation.getLatitude();
            location.longitude = tencentLocation.getLongitude();
            location.speed = tencentLocation.getSpeed();
            //定位做了一个最大2000的限制
            location.accuracy = Math.min(2000f, tencentLocation.getAccuracy());

            // The SDK's zero bearing is replaced with the last non-zero one: after 90 degrees, a
            // reading of 0 is reported as 90. lastBearing starts at 0, so zeros before any
            // non-zero reading stay 0.
            float bearing = tencentLocation.getBearing();
            if (bearing == 0) {
                //0度时方向不正确，维持不变比较好
                bearing = lastBearing;
            }
            lastBearing = bearing;
            location.bearing = bearing;
            location.altitude = tencentLocation.getAltitude();
            location.coordinateType = tencentLocation.getCoordinateType();
            location.time = tencentLocation.getTime();
            // Only the exact provider "gps" maps to GPS with source type 2; every other provider
            // string becomes "network" with source type 1.
            if ("gps".equals(tencentLocation.getProvider())) {
                location.provider = "gps";
                location.sourceType = 2;
            } else {
                location.provider = "network";
                location.sourceType = 1;
            }

            // Satellite count from the last GpsStatus, not from the fix itself, so it can lag a
            // fix by one status update.
            location.satelliteNum = getSatelliteCount();

            // SDK fixes are always marked non-simulated; only the SimulateLocationManager path
            // sets this flag from extras.
            location.simulated = false;

            location.status = 0;
            location.requestId = 1;
            location.reserved1 = 0;
            location.reserved2 = 0;
            location.reserved3 = 0;
            location.reserved4 = 0;
            location.reserved5 = 0;
            location.reserved6 = 0;

            location.province = tencentLocation.getProvince();
            location.city = tencentLocation.getCity();
            location.district = tencentLocation.getDistrict();
            location.street = tencentLocation.getStreet();
        }

        return location;
    }

}
