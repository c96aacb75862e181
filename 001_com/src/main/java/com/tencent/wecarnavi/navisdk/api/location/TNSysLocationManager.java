/*
 * Keeps one shared GPS source that takes fixes either from the platform LocationManager (SYS mode)
 * or from an NmeaReceiver (NMEA mode). In NMEA mode it falls back to the platform provider if no
 * NMEA sentence has arrived 3 seconds after start. Every fix passes through locationListener:
 * while GPS is marked unavailable, fixes are held back by handleLocationWhenGpsLost until enough
 * of them arrive close together, and timeoutChecker marks GPS unavailable again after 5 seconds
 * without an accepted fix. Satellite counts from GpsStatus or GnssSnapshot feed
 * onSatellitesChanged, which restarts the fixCheckTask then stableCheckTask chain that suspends
 * the NMEA receiver until strong satellites are seen. init must run with location permission
 * before startLocate can register anything, and much of the work is posted to a BaseHandler rather
 * than run inline.
 */
package com.tencent.wecarnavi.navisdk.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.location.gnss.GeoPoint;
import com.tencent.wecarnavi.navisdk.api.location.gnss.GnssSnapshot;
import com.tencent.wecarnavi.navisdk.api.location.gnss.NmeaReceiver;
import com.tencent.wecarnavi.navisdk.jni.utils.JNIToolIF;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;
import com.tencent.wecarnavi.navisdk.utils.task.WorkerHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TNSysLocationManager extends AbstractLocationManager {
    private static final String TAG = TNSysLocationManager.class.getSimpleName();
    private Context context;
    private static volatile TNSysLocationManager instance = null;
    /**
     * Both status codes stay -1 until the first event arrives, and the add*StatusListener methods
     * replay the last event only when it is not -1.
     */
    private int gpsStatusCode = -1;
    private int gnssStatusCode = -1;
    private LocationManager locationManager = null;// 定位服务
    private GpsStatus gpsStatus;
    private GnssSnapshot lastGnssSnapshot;
    /**
     * Written by both the system and the GNSS status listeners, so it holds whichever source
     * reported last.
     */
    private int satelliteCount = 0;// 卫星数量
    private boolean gpsAvailable = false;// GPS是否可用
    private boolean locating = false;
    /**
     * The static threshold is already 2 when the first instance is built, so this is only a
     * starting capacity; the list grows as needed.
     */
    private List<Long> recentLocationTimes = new ArrayList<>(lostLocationThreshold);
    private boolean suspended = false;// 停止与未停止定位可用
    /**
     * Static, so it outlives restarts: the first recovery needs 2 close fixes, and every later
     * recovery needs 3 once handleLocationWhenGpsLost raises it.
     */
    private static int lostLocationThreshold = 2;
    private boolean gpsEverAvailable = false;
    private WorkerHandler handler = new WorkerHandler();
    /**
     * Wall-clock time of the last accepted fix, read by timeoutChecker; -1 until the first fix is
     * accepted.
     */
    private long lastFixTime = -1;
    /**
     * Fix time taken from the platform Location; timeoutChecker resets it to 0, which
     * getLastLocationTime treats as unknown.
     */
    private long lastLocationTime;
    private List<LocationCallback> locationListeners = new ArrayList<>();
    private List<GpsStatus.NmeaListener> nmeaListeners = new ArrayList<>();

    private NmeaReceiver nmeaReceiver;
    private boolean usable = true;

    public enum GeoMode {
        SYS, NMEA
    }

    private float lastSpeed = 0.0f;
    private GeoMode geoMode = GeoMode.SYS;
    /**
     * True while platform location updates and the GpsStatus listener are registered, so
     * nmeaListener knows whether there is anything to remove.
     */
    private boolean sysListening = false;
    /**
     * Never reset here, so onFirstLocation fires once for the life of the singleton.
     */
    private boolean firstFixReported = false;
    /**
     * Set by the first non-null system NMEA sentence and not cleared in this class.
     */
    private boolean nmeaReceived = false;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static TNSysLocationManager getInstance() {
        if (instance == null) {
            synchronized (TNSysLocationManager.class) {
                if (instance == null) {
                    instance = new TNSysLocationManager();
                }
            }
        }
        return instance;
    }

    /**
     * 私有构造方法.
     */
    private TNSysLocationManager() {
        // Do nothing.
    }

    /**
     * The LocationManager and NmeaReceiver are created only once. startLocate is called on every
     * init, and its locating check stops a second registration.
     */
    public synchronized void init(Context context) {
        Logger2.debug(TAG, "init");
        if (null == locationManager) {
            // Without permission locationManager stays null, so the posted start task does
            // nothing; a later init call can try again.
            if (null != context && hasLocationPermission(context)) {
                this.context = context.getApplicationContext();
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                nmeaReceiver = new NmeaReceiver(context);
            }
        }
        startLocate();
    }

    /**
     * 验证应用是否有定位权限
     */
    public boolean hasLocationPermission(Context context) {
        // Returns false only on an explicit PERMISSION_DENIED. A null context, a null
        // PackageManager or a thrown exception all fall through to true.
        if (null != context) {
            PackageManager pm = context.getPackageManager();
            if (null != pm) {
                try {
                    int checkCode = pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                            context.getPackageName());
                    if (PackageManager.PERMISSION_DENIED == checkCode) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 设置系统GPS定位是否暂停
     */
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * @return true:GPS可用, false:GPS不可用.
     */
    @Override
    public boolean isGpsProviderEnabled() {
        // Stays false when the manager was never created or when the provider query throws.
        boolean isEnable = false;
        try {
            if (null != locationManager) {
                isEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } catch (IllegalArgumentException e) {
            Logger2.debug(TAG, e.toString());
        } catch (SecurityException e) {
            Logger2.debug(TAG, e.toString());
        }
        return isEnable;
    }

    /**
     * @return true:GPS可用, false:GPS不可用.
     */
    public boolean isLocationReady() {
        // Needs an active registration, accepted-fix availability and a stored location;
        // getLocation also runs the coordinate conversion on every call.
        if (locating && gpsAvailable && null != getLocation()) {
            return true;
        }
        return false;
    }

    @Override
    public synchronized void attachContext(Context context) {
        super.attachContext(context);
        startLocate();
    }

    @Override
    public synchronized void stop() {
        super.stop();
        stopLocate();
    }

    public synchronized void registerLocationListener() {
        // The dispatcher receives the same locationListener, so locations it delivers go through
        // the same availability gating as platform fixes.
        LocationDispatcher.getInstance().register(locationListener);
    }

    public synchronized void unregisterLocationListener() {
        LocationDispatcher.getInstance().unregister();
    }

    /**
     * 开启定位.
     *
     * @return 始终为true.
     */
    private synchronized boolean startLocate() {
        Logger2.debug(TAG, "startLocate");
        // Registration runs later on a BaseHandler, so the returned true says nothing about
        // whether it succeeded.
        new BaseHandler().post(new Runnable() {
            @Override
            public void run() {
                // The locating check stops listeners from being registered twice when init,
                // attachContext or restart overlap.
                if (locationManager != null && !locating && hasLocationPermission(context)) {
                    try {
                        Logger2.info(TAG, "startLocate >>>>>>>>>>", new Object[] {});
                        // The system NMEA listener is added in both modes because it is the only
                        // thing that sets nmeaReceived.
                        locationManager.addNmeaListener(nmeaListener);
                        if (geoMode == GeoMode.NMEA) {
                            if (nmeaReceiver != null) {
                                nmeaReceiver.addLocationListener(locationListener);
                                nmeaReceiver.addGnssStatusListener(gnssStatusListener);
                                nmeaReceiver.start();
                                // Starts the satellite polling chain on the worker handler, which
                                // suspends the receiver until fixes look stable.
                                handler.post(fixCheckTask);
                            }
                            // Fallback: if 3000 ms pass with no system NMEA sentence while still
                            // locating, the platform GPS provider and status listener are
                            // registered instead.
                            new BaseHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (!nmeaReceived && locating) {
                                            locationManager.requestLocationUpdates(
                                                    LocationManager.GPS_PROVIDER,
                                                    0, 0, locationListener);
                                            locationManager.addGpsStatusListener(gpsStatusListener);
                                            sysListening = true;
                                            Logger2.info("SYSGEO", "no nmea");
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 3000);

                        } else {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                    0, 0, locationListener);
                            locationManager.addGpsStatusListener(gpsStatusListener);
                            sysListening = true;
                        }
                        // Reached only when no call above throws; after a Throwable, locating
                        // stays false so a later start can try again.
                        locating = true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return true;
    }

    /**
     * 停止定位.
     *
     * @return 始终为false.
     */
    private synchronized boolean stopLocate() {
        Logger2.debug(TAG, "stopLocate");
        // System and receiver registrations are removed only when locating is true, so repeated
        // stops are harmless.
        if (null != locationManager && locating) {
            Logger2.info(TAG, "sys gps stopLocate >>>>>>>>>>>>>>>");
            locationManager.removeUpdates(locationListener);
            locationManager.removeGpsStatusListener(gpsStatusListener);
            locationManager.removeNmeaListener(nmeaListener);
        }
        if (null != nmeaReceiver && locating) {
            Logger2.info(TAG, "nmea gps stopLocate >>>>>>>>>>>>>>>");
            nmeaReceiver.stop();
        }
        // Both polling tasks are cancelled so a stopped session does not keep toggling the
        // receiver's suspended state.
        handler.removeCallbacks(fixCheckTask);
        handler.removeCallbacks(stableCheckTask);
        locating = false;
        return false;
    }

    public void setGeoMode(GeoMode mode) {
        // A null mode is ignored. The new mode takes effect on the next startLocate, for example
        // through restart.
        if (mode != null) {
            this.geoMode = mode;
        }
    }

    public void restart() {
        // stopLocate clears locating synchronously before startLocate posts its task, so the
        // posted guard lets registration run again.
        stopLocate();
        startLocate();
    }

    public void addNmeaListener(final GpsStatus.NmeaListener listener) {
        // Added on the BaseHandler; null and duplicate listeners are skipped there.
        new BaseHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !nmeaListeners.contains(listener)) {
                    nmeaListeners.add(listener);
                }
            }
        });

    }


    public GpsStatus getGpsStatus() {
        // Null until a status callback or a satellite count first fills it in.
        return gpsStatus;
    }

    /**
     * 系统GPS状态监听器.
     */
    private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            gpsStatusCode = event;
            int sateNum = 0;
            if (locationManager != null) {
                // The first call lets the manager allocate a GpsStatus; later calls refill that
                // same object.
                if (gpsStatus == null) {
                    gpsStatus = locationManager.getGpsStatus(null);
                } else {
                    locationManager.getGpsStatus(gpsStatus);
                }
                // Only satellites used in the fix are counted, for example 9 visible with 5 used
                // gives 5.
                Iterable<GpsSatellite> list = gpsStatus.getSatellites();
                for (GpsSatellite satellite : list) {
                    if (satellite.usedInFix()) {
                        sateNum++;
                    }
                }
            }
            // onSatellitesChanged runs only when the count changes, but every event is still
            // forwarded to the registered listeners below.
            if (sateNum != satelliteCount) {
                satelliteCount = sateNum;
                Logger2.debug(TAG,
                        "onGpsStatusChanged sys SatellitesNum=" + satelliteCount);
                onSatellitesChanged(satelliteCount);
            }
            for (GpsStatus.Listener l : gpsStatusListeners) {
                l.onGpsStatusChanged(event);
            }
        }
    };

    /**
     * Copy-on-write lists let callbacks iterate while other threads add or remove listeners.
     */
    private List<GpsStatus.Listener> gpsStatusListeners = new CopyOnWriteArrayList<>();
    private List<GnssSnapshot.GnssStatusListener> gnssStatusListeners = new CopyOnWriteArrayList<>();

    private GnssSnapshot.GnssStatusListener gnssStatusListener = new GnssSnapshot.GnssStatusListener() {
        @Override
        public void onGnssStatusChanged(int event, GnssSnapshot snapshot) {
            gnssStatusCode = event;
            // Kept so that addGnssStatusListener can replay the latest snapshot to a late
            // subscriber.
            lastGnssSnapshot = snapshot;
            // Uses the snapshot's own count, unlike the system path, which counts usedInFix
            // satellites itself.
            int num = snapshot.getSatelliteCount();
            if (num != satelliteCount) {
                satelliteCount = num;
                Logger2.debug(TAG,
                        "onGpsStatusChanged  gnss SatellitesNum=" + satelliteCount);
                onSatellitesChanged(satelliteCount);
            }
            for (GnssSnapshot.GnssStatusListener l : gnssStatusListeners) {
                l.onGnssStatusChanged(event, snapshot);
            }
        }
    };

    private GpsStatus.NmeaListener nmeaListener = new GpsStatus.NmeaListener() {

        @Override
        public void onNmeaReceived(long timestamp, String nmea) {
            if (null != nmea) {
                nmeaReceived = true;
                // In NMEA mode, a sentence that arrives after the 3 s fallback has registered
                // platform updates removes them again, so only the receiver feeds fixes.
                if (geoMode == GeoMode.NMEA && sysListening) {
                    sysListening = false;
                    locationManager.removeGpsStatusListener(gpsStatusListener);
                    locationManager.removeUpdates(locationListener);
                }
                // Iterates a plain ArrayList that addNmeaListener changes only from BaseHandler
                // posts.
                for (int index = 0; index < nmeaListeners.size(); ++index) {
                    nmeaListeners.get(index).onNmeaReceived(timestamp, nmea);
                }
            }
        }

    };

    /**
     * 定位监听器.
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                lastLocationTime = location.getTime();
                if (!firstFixReported) {
                    firstFixReported = true;
                    NaviSdk.getLocationTracker().onFirstLocation();
                }
                // Once GPS is available every fix passes. Otherwise only the fix that reaches the
                // threshold is published: with threshold 2, a fix at t=0 is stored and dropped,
                // and a fix at t=1000 ms (gap under 2500) makes two entries, sets availability and
                // is published.
                if (gpsAvailable || !handleLocationWhenGpsLost(location)) {
                    // Refreshes the wall-clock timestamp that timeoutChecker compares against its
                    // 5000 ms limit.
                    lastFixTime = System.currentTimeMillis();
                    LocationInfo gpsLocation = new LocationInfo();
                    gpsLocation.latitude = location.getLatitude();
                    gpsLocation.longitude = location.getLongitude();
                    gpsLocation.speed = location.getSpeed();
                    // A zero or negative reported speed is replaced by lastSpeed scaled by
                    // 0.5144445; for example 10 becomes about 5.144.
                    if (gpsLocation.speed <= 0) {
                        gpsLocation.speed = 0.5144445f * lastSpeed;
                    }
                    // Accuracy is capped, so a reported 3500 becomes 2000 while 12 stays 12.
                    gpsLocation.accuracy = Math.min(2000, location.getAccuracy());
                    gpsLocation.bearing = location.getBearing();
                    gpsLocation.satellites = satelliteCount;
                    gpsLocation.altitude = location.getAltitude();
                    gpsLocation.time = location.getTime();
                    gpsLocation.status = 0;
                    gpsLocation.provider = "gps";
                    updateLocation(gpsLocation);
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger2.debug(TAG, "onProviderDisabled: " + provider);
            // Disabling the provider drops availability at once, so the next fixes must pass the
            // threshold again.
            gpsAvailable = false;
            onGpsStateChanged(false, false);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger2.debug(TAG, "onProviderEnabled: " + provider);
            // Enabling does not set gpsAvailable; availability comes back only through
            // handleLocationWhenGpsLost.
            onGpsStateChanged(true, false);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Do nothing.
        }

    };

    /**
     * Started when availability is gained, then re-posts itself every 5000 ms. On timeout it stops
     * re-posting until the next recovery starts it again.
     */
    private Runnable timeoutChecker = new Runnable() {
        @Override
        public void run() {
            long curr = System.currentTimeMillis();
            // Example: lastFixTime 10000 and curr 15001 give 5001 > 5000, so GPS is marked
            // unavailable and the timeout is reported.
            if (curr - lastFixTime > 5000) {
                gpsAvailable = false;
                lastSpeed = 0;
                lastLocationTime = 0;
                Logger2.info(TAG, "GPS  NOT mGpsAvailable for timeout");
                new BaseHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onGpsStateChanged(true, false);
                    }
                });
                reportGpsTimeout();
            } else {
                handler.postDelayed(this, 5000);
            }

        }
    };

    /**
     * Keeps the receiver suspended and polls every second until at least one satellite is counted,
     * then reports and hands over to stableCheckTask.
     */
    private Runnable fixCheckTask = new Runnable() {
        @Override
        public void run() {
            nmeaReceiver.setSuspended(true);
            if (getSatelliteCount() >= 1) {
                NaviSdk.getStatReporter().report("nav", "gps", "1137");
                handler.post(stableCheckTask);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Counts satellites that are used in the fix with SNR of at least 35, from GpsStatus in SYS
     * mode or from the receiver snapshot in NMEA mode.
     */
    private Runnable stableCheckTask = new Runnable() {
        @Override
        public void run() {
            int num = 0;
            if (geoMode == GeoMode.SYS) {
                // Any exception while reading GpsStatus leaves num at 0, so the check simply
                // retries a second later.
                try {
                    if (locationManager != null) {
                        if (gpsStatus == null) {
                            gpsStatus = locationManager.getGpsStatus(null);
                        } else {
                            locationManager.getGpsStatus(gpsStatus);
                        }
                        Iterable<GpsSatellite> list = gpsStatus.getSatellites();
                        for (GpsSatellite satellite : list) {
                            if (satellite.usedInFix() && satellite.getSnr() >= 35) {
                                num++;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            } else if (geoMode == GeoMode.NMEA) {
                GnssSnapshot snapshot = nmeaReceiver.getSnapshot();
                if (snapshot != null) {
                    List<GeoPoint> coms = snapshot.getSatellites();
                    for (GeoPoint satellite : coms) {
                        if (satellite.isUsedInFix() && satellite.getSnr() >= 35) {
                            num++;
                        }
                    }
                }
            }
            // Needs four strong satellites: with 3 the task retries after 1000 ms, and with 4 it
            // resumes the receiver and reports.
            if (num >= 4) {
                nmeaReceiver.setSuspended(false);
                NaviSdk.getStatReporter().report("nav", "gps", "1138");
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 星数发生改变
     *
     * @param sateNum 星数
     */
    private void onSatellitesChanged(int sateNum) {
        if (gpsAvailable && sateNum == 0) {
            Logger2.info(TAG, "gps not available for satellites ==0");
        } else if (!gpsAvailable && sateNum > 0) {
        }
        // Losing every satellite restarts the check chain; removing first keeps only one pending
        // fixCheckTask.
        if (sateNum == 0) {
            handler.removeCallbacks(fixCheckTask);
            handler.post(fixCheckTask);
        }
        // Callbacks run on whatever thread delivered the status event.
        for (LocationCallback l : locationListeners) {
            l.onSatellitesChanged(sateNum);
        }
    }

    /**
     * Recounts on demand for new listeners. NMEA mode uses the snapshot only after a sentence has
     * been seen, and otherwise counts from GpsStatus.
     */
    private int getUsedSatelliteCount() {
        if (geoMode == GeoMode.NMEA && nmeaReceived) {
            GnssSnapshot snapshot = nmeaReceiver.getSnapshot();
            if (snapshot != null) {
                return snapshot.getSatelliteCount();
            }
        } else {
            try {
                if (locationManager != null) {
                    if (gpsStatus == null) {
                        gpsStatus = locationManager.getGpsStatus(null);
                    } else {
                        locationManager.getGpsStatus(gpsStatus);
                    }
                    Iterable<GpsSatellite> list = gpsStatus.getSatellites();
                    int count = 0;
                    for (GpsSatellite satellite : list) {
                        if (satellite.usedInFix()) {
                            ++count;
                        }
                    }
                    return count;
                }
            } catch (Exception ignored) {
            }
        }
        // Zero when no snapshot or manager exists, or when reading GpsStatus throws.
        return 0;
    }

    @Override
    public LocationInfo getLocation() {
        // Conversion runs on the object returned by copy(), with wgs84 as input and gcj02 as
        // output passed through a Bundle.
        LocationInfo info = super.getLocation();
        if (info != null) {
            info = info.copy();
            Bundle bundle = new Bundle();
            bundle.putString("src_coor_type", "wgs84");
            bundle.putString("dst_coor_type", "gcj02");
            bundle.putDouble("src_coor_lat", info.latitude);
            bundle.putDouble("src_coor_lng", info.longitude);
            // A result of 0 means the converted values can be read back; otherwise the copy keeps
            // its unconverted coordinates and a warning is logged.
            if (JNIToolIF.coordtrans(bundle) == 0) {
                double lat = bundle.getDouble("dst_coor_lat");
                double lng = bundle.getDouble("dst_coor_lng");
                info.latitude = lat;
                info.longitude = lng;
            } else {
                Logger2.warn("RGLOG", "coordtrans fail");
            }
        }
        return info;
    }

    /**
     * @return true:GPS可用, false:GPS不可用.
     */
    @Override
    public boolean isGpsAvailable() {
        return gpsAvailable;
    }

    public int getSatelliteCount() {
        return satelliteCount;
    }

    /**
     * 解决GPS尚可用，但定位不到数据时
     */
    private boolean handleLocationWhenGpsLost(Location curLoc) {
        // A null fix counts as not usable.
        if (null == curLoc) {
            return true;
        }

        Logger2.debug(TAG, "handleLocationWhenGpsLost");
        long now = System.currentTimeMillis();
        // With an empty list lastTime equals now, so the gap is 0 and the first fix is always
        // recorded.
        long lastTime = (!recentLocationTimes.isEmpty()) ? recentLocationTimes
                .get(recentLocationTimes.size() - 1) : now;
        // A gap of more than 2500 ms since the last recorded fix clears the list, and the current
        // fix is not counted; the next fix starts a new run.
        if (now - lastTime <= 2500) {
            // 时间间隔不超过2.5s则记录
            recentLocationTimes.add(now);
            Logger2.debug(TAG, "GpsLost: add new location, size "
                    + recentLocationTimes.size());
            if (recentLocationTimes.size() >= lostLocationThreshold) {
                // 变成可用
                gpsAvailable = true;
                reportGpsOk(curLoc);
                gpsEverAvailable = true;
                Logger2.info(TAG, "GPS mGpsAvailable");
                // Raising the static threshold makes every later recovery stricter, for example
                // three fixes each within 2.5 s.
                lostLocationThreshold = 3;
                onGpsStateChanged(true, true);
                Logger2.debug(TAG,
                        "GpsLost: unavailable ----> available");
                // Cleared so that the next loss of GPS starts counting from zero.
                recentLocationTimes.clear();
                // Starts the 5 s timeout loop that ends availability if fixes stop.
                handler.postDelayed(timeoutChecker, 5000);
                return false;
            }
        } else {
            // 大于2.5s则清空所有
            recentLocationTimes.clear();
            Logger2.debug(TAG, "GpsLost: > interval, clear all");
        }
        return true;
    }


    /**
     * Sends the recovering fix's position and satellite count, plus the receiver status in NMEA
     * mode when a snapshot exists.
     */
    private void reportGpsOk(Location location) {
        Map<String, String> params = new HashMap<>();
        params.put("lat", location.getLatitude() + "");
        params.put("lng", location.getLongitude() + "");
        params.put("num", getSatelliteCount() + "");
        if (geoMode == GeoMode.NMEA && nmeaReceiver != null && nmeaReceiver.getSnapshot() != null) {
            params.put("status", nmeaReceiver.getSnapshot().getStatus() + "");
        }
        NaviSdk.getStatReporter().report("sys", "gps", "ok", params);
    }

    private void reportGpsTimeout() {
        Map<String, String> params = new HashMap<>();
        // Uses the base class's lastLocation, so the report carries the last stored position
        // rather than a new fix.
        params.put("lat", lastLocation.latitude + "");
        params.put("lng", lastLocation.longitude + "");
        params.put("num", getSatelliteCount() + "");
        if (geoMode == GeoMode.NMEA && nmeaReceiver != null && nmeaReceiver.getSnapshot() != null) {
            params.put("status", nmeaReceiver.getSnapshot().getStatus() + "");
        }
        NaviSdk.getStatReporter().report("nav", "gps", "1140", params);
    }

    public boolean isGpsEverAvailable() {
        return gpsEverAvailable;
    }

    /**
     * Null listeners are ignored. The add is posted, and a newly added listener immediately gets
     * the current used-satellite count.
     */
    public void addLocationListener(final LocationCallback listener) {
        if (listener != null) {
            new BaseHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!locationListeners.contains(listener)) {
                        locationListeners.add(listener);
                        listener.onSatellitesChanged(getUsedSatelliteCount());
                    }
                }
            });

        }
    }

    public void removeLocationListener(final LocationCallback listener) {
        new BaseHandler().post(new Runnable() {
            @Override
            public void run() {
                locationListeners.remove(listener);
            }
        });
    }

    /**
     * Runs synchronously, and replays the last event code to the new listener when one has been
     * seen.
     */
    public void addGpsStatusListener(GpsStatus.Listener listener) {
        if (!gpsStatusListeners.contains(listener)) {
            gpsStatusListeners.add(listener);
            if (gpsStatusCode != -1) {
                listener.onGpsStatusChanged(gpsStatusCode);
            }
        }
    }

    public void removeGpsStatusListener(GpsStatus.Listener listener) {
        gpsStatusListeners.remove(listener);
    }

    public void addGnssStatusListener(GnssSnapshot.GnssStatusListener listener) {
        if (!gnssStatusListeners.contains(listener)) {
            gnssStatusListeners.add(listener);
            if (gnssStatusCode != -1) {
                listener.onGnssStatusChanged(gnssStatusCode, lastGnssSnapshot);
            }
        }
    }

    public void removeGnssStatusListener(GnssSnapshot.GnssStatusListener listener) {
        gnssStatusListeners.remove(listener);
    }

    public long getLastLocationTime() {
        // A value of 0, either never set or cleared by a timeout, is reported as the current
        // wall-clock time.
        return lastLocationTime == 0 ? System.currentTimeMillis() : lastLocationTime;
    }
}
