/*
 * Owns the link to the system GNSS status service and the latest location summary, and passes both
 * to registered listeners. init starts a background HandlerThread and registers a GnssCallback on
 * it, so satellite callbacks and the GpsInfoBean building run on that thread; onDestroy quits the
 * thread and unregisters. updateLocationData takes route-matched locations, derives a status and
 * refreshes one shared LocationDataBean before notifying location listeners. Both listener lists
 * are copy-on-write, so a listener may add or remove listeners while it is being notified.
 */
package app.navi.gnssstatus;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.main.locationstatus.view.SignalStrengthView;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationStatusManager {
    private static final String TAG = "GpsInfoSharedManager";

    /**
     * Created at class load; getInstance returns it.
     */
    public static LocationStatusManager instance = new LocationStatusManager();

    /**
     * Set by init and cleared by onDestroy. The handler wraps this thread's looper and is the one
     * the GNSS callback is registered with.
     */
    public HandlerThread handlerThread;
    public Handler handler;

    /**
     * Null until the first updateLocationData call; after that, the same instance is reused and
     * mutated on every update.
     */
    public LocationDataBean locationDataBean = null;

    /**
     * Copy-on-write lists give each notification loop a snapshot, so changes made during dispatch
     * from either thread don't throw.
     */
    public final CopyOnWriteArrayList<LocationDataListener> locationDataListeners =
            new CopyOnWriteArrayList<LocationDataListener>();

    public final CopyOnWriteArrayList<GnssStatusListener> gnssListeners =
            new CopyOnWriteArrayList<GnssStatusListener>();

    public LocationManager locationManager = null;
    public GnssCallback gnssStatusCallback = null;

    public static LocationStatusManager getInstance() {
        return instance;
    }

    /**
     * The contains check keeps a listener from being added twice, so it is notified at most once
     * per event.
     */
    public void addGnssListener(final GnssStatusListener listener) {
        if (!gnssListeners.contains(listener)) {
            gnssListeners.add(listener);
        }
    }

    public void addLocationDataListener(final LocationDataListener listener) {
        if (!locationDataListeners.contains(listener)) {
            locationDataListeners.add(listener);
        }
    }

    /**
     * 根据不同数据源计算locationStatus
     */
    public CommonConstans.LocationStatus calculateLocationStatus(MatchLocation matchLocation) {
        // Stays null, and is returned as null, when the match location or its last geo location is
        // missing. Otherwise, availability above zero with provider "gps" gives STRONG,
        // availability above zero with any other provider gives INTELLIGENTPOSITIONING, and zero
        // or less gives WEAK. E.g. availability 1 from a network provider gives
        // INTELLIGENTPOSITIONING, and missing extra info counts as 0 and gives WEAK.
        CommonConstans.LocationStatus locationStatus = null;
        if (matchLocation != null && matchLocation.getLastTencentGeoLocation() != null
                && matchLocation.getLastTencentGeoLocation().getLocation() != null) {
            // getExtraInfo is null-checked here, as in updateLocationData.
            int curLocationAvailable = matchLocation.getExtraInfo() != null
                    ? matchLocation.getExtraInfo().getLocationAvailable() : 0;
            TencentLocation location = matchLocation.getLastTencentGeoLocation().getLocation();
            boolean bIsAvailable = curLocationAvailable > 0;
            String provider = location.getProvider();
            if (bIsAvailable) {
                //  Gps 强定位
                if ("gps".equals(provider)) {
                    locationStatus = CommonConstans.LocationStatus.STRONG;
                } else {
                    locationStatus = CommonConstans.LocationStatus.INTELLIGENTPOSITIONING;
                }
            } else {
                //  Gps 弱定位
                locationStatus = CommonConstans.LocationStatus.WEAK;
            }

            TLog.d(TAG, "calculateLocationStatus curLocationAvailable: " + curLocationAvailable
                        + " ,provider: " + provider + " ,locationStatus: " + locationStatus);
        } else {
            TLog.e(TAG, "calculateLocationStatus getLastTencentGeoLocation is null ");
        }
        return locationStatus;
    }

    public LocationDataBean getLocationDataBean() {
        return locationDataBean;
    }

    /**
     * Quits the thread after queued messages run, unregisters the callback, then drops the thread,
     * handler and callback. Clearing gnssStatusCallback lets a later init register again, because
     * registerGnssStatusCallback skips when it is set. locationManager and the listeners are kept.
     */
    public void onDestroy() {
        TLog.d(TAG, "GnssStatusCallback onDestroy");

        if (handlerThread != null) {
            handlerThread.quitSafely();
        }

        if (locationManager != null) {
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        }

        handlerThread = null;
        handler = null;
        gnssStatusCallback = null;
    }

    /**
     * Must run before any GNSS callback is expected. It fetches the LocationManager once and
     * starts a fresh background thread, and the handler has to exist before registration because
     * it is passed to the system.
     */
    public void init() {
        if (locationManager == null) {
            locationManager = (LocationManager) ContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        handlerThread = new HandlerThread("LocationStatusThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        registerGnssStatusCallback();
    }

    public void removeGnssListener(final GnssStatusListener listener) {
        gnssListeners.remove(listener);
    }

    public void removeLocationDataListener(final LocationDataListener listener) {
        locationDataListeners.remove(listener);
    }

    /**
     * Relies on init having set locationManager and handler. Without fine location permission it
     * returns with gnssStatusCallback still null, so calling it again after permission is granted
     * can register.
     */
    public void registerGnssStatusCallback() {
        //  需要该权限，需要申请
        if (ContextCompat.checkSelfPermission(ApplicationHelper.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            TLog.e(TAG, "startRegisterGNssStatusCB permission denied");
            return;
        }
        // A non-null callback means registration already happened; returning avoids a second
        // registration and duplicate events.
        if (gnssStatusCallback != null) {
            TLog.e(TAG, "已经完成过gnss回调注册到系统服务的工作，不用重复注册");
            return;
        }
        TLog.d(TAG, "create GnssStatusCallback");
        gnssStatusCallback = new GnssCallback();
        TLog.d(TAG, "registerGnssStatusCallback");
        // Passing the handler makes the system deliver callbacks on the LocationStatusThread
        // looper instead of the caller's thread.
        locationManager.registerGnssStatusCallback(gnssStatusCallback, handler);
    }

    /**
     * location must not be null, because it is dereferenced before any check. Runs on the caller's
     * thread and notifies listeners synchronously with the shared bean.
     */
    public void updateLocationData(MatchLocation location) {
        TencentLocation curTencentLocation = null;

        if (location.getLastTencentGeoLocation() != null) {
            curTencentLocation = location.getLastTencentGeoLocation().getLocation();
        }

        CommonConstans.LocationStatus locationStatus = calculateLocationStatus(location);
        if (locationDataBean == null) {
            locationDataBean = new LocationDataBean();
        }

        locationDataBean.setLocationStatus(locationStatus);
        // Accuracy falls back to 0.0 when there is no location, so the reused bean never keeps a
        // value from the previous update.
        if (curTencentLocation != null) {
            locationDataBean.setAccuracy(curTencentLocation.getAccuracy());
        } else {
            locationDataBean.setAccuracy(0.0f);
        }
        locationDataBean.setPosFusionType(location.getPosFusionType());
        locationDataBean.setLocMappedSceneResult(location.getSceneResult());
        // Uses the same above-zero availability rule as calculateLocationStatus.
        locationDataBean.setLocationAvailable(location.getExtraInfo() != null && location.getExtraInfo().getLocationAvailable() > 0);

        for (LocationDataListener listener : locationDataListeners) {
            listener.onLocationDataChanged(locationDataBean);
        }
    }

    /**
     * An inner class so it can reach the manager's listener list; each callback relays to every
     * GnssStatusListener on the handler thread.
     */
    public class GnssCallback extends GnssStatus.Callback {
        @Override
        public void onStarted() {
            super.onStarted();
            for (final GnssStatusListener listener : gnssListeners) {
                listener.onStarted();
            }
        }

        @Override
        public void onStopped() {
            super.onStopped();
            for (final GnssStatusListener listener : gnssListeners) {
                listener.onStopped();
            }
        }

        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus status) {
            TLog.d(TAG, "onSatelliteStatusChanged satelliteCount: " +
                    status.getSatelliteCount());
            // The summary is built once per status update, and the same GpsInfoBean goes to every
            // listener.
            GpsInfoBean gpsInfoBean = buildGpsInfoBean(status);

            for (final GnssStatusListener listener : gnssListeners) {
                listener.onSatelliteStatusChanged(status, gpsInfoBean);
            }
        }

        /**
         * Counts satellites in one pass. Each index adds to the used-in-fix total if used, to
         * exactly one constellation bucket, and to the signal list if its C/N0 value is at least
         * 0. E.g. 14 satellites with 9 used and 2 negative C/N0 values give allCount 14, useCount
         * 9 and 12 list entries before trimming.
         */
        public GpsInfoBean buildGpsInfoBean(GnssStatus gnssStatus) {
            GpsInfoBean gpsInfoBean = new GpsInfoBean();

            List<SignalStrengthView.Satellite> strongSatellites = new ArrayList<>();

            int allSatelliteCount = gnssStatus.getSatelliteCount();  //  卫星总数
            int allUsedInFixCount = 0;  //  定位

            int gpsCount = 0, bdCount = 0, gloCount = 0, galileoCount = 0, qzssCount = 0, otherCount = 0;
            for (int i = 0; i < allSatelliteCount; i++) {
                if (gnssStatus.usedInFix(i)) {
                    allUsedInFixCount++;
                }
                int type = gnssStatus.getConstellationType(i);
                if (type == GnssStatus.CONSTELLATION_BEIDOU) {
                    bdCount++;
                } else if (type == GnssStatus.CONSTELLATION_GALILEO) {
                    galileoCount++;
                } else if (type == GnssStatus.CONSTELLATION_GPS) {
                    gpsCount++;
                } else if (type == GnssStatus.CONSTELLATION_QZSS) {
                    qzssCount++;
                } else if (type == GnssStatus.CONSTELLATION_GLONASS) {
                    gloCount++;
                } else {
                    otherCount++;
                }
                // Satellites with a negative C/N0 are still counted above but are left out of the
                // list.
                if (gnssStatus.getCn0DbHz(i) >= 0.0F) {
                    strongSatellites.add(new SignalStrengthView.Satellite(gnssStatus.getCn0DbHz(i), gnssStatus.getSvid(i)));
                }
            }

            gpsInfoBean.setAllCount(allSatelliteCount);
            gpsInfoBean.setUseCount(allUsedInFixCount);
            gpsInfoBean.setGpsCount(gpsCount);
            gpsInfoBean.setBdCount(bdCount);
            gpsInfoBean.setGloCount(gloCount);
            gpsInfoBean.setGalileoCount(galileoCount);
            gpsInfoBean.setQzssCount(qzssCount);
            gpsInfoBean.setOtherCount(otherCount);

            //  排序后最多保留十个卫星
            if (strongSatellites.size() > 1) {
                Collections.sort(strongSatellites);
            }

            int maxLimit = 10;
            // Removing index 10 repeatedly keeps indices 0–9: with 13 entries, three removals
            // leave the first ten in sorted order.
            while (strongSatellites.size() > maxLimit) {
                strongSatellites.remove(maxLimit);
            }

            gpsInfoBean.setSatelitesList(strongSatellites);

            return gpsInfoBean;
        }
    }

}
