/*
 * Turns fixes from the Tencent location SDK, or from the simulation manager, into GeoLocation
 * objects and passes them to the base class's listeners. Along the way it decides whether GPS is
 * usable. init builds the SDK manager on a background thread, starts the 1 s location request
 * there, and registers a LocationCache so a cached fix can be served at once. The SDK callback
 * feeds updateLocation for fixes and onGpsStatusChanged or the NMEA parser for raw GNSS data.
 * Those paths share mIsGpsAvaliable, mGpsTime and mSatellitesNum. unInit stops updates and clears
 * the SDK manager, so a later init builds it again.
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
import android.text.TextUtils;
import android.util.Log;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.taes.location.impl.SimulateLocationManager;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.wecarbase.trace.WifiScanController;
import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.navisdk.api.location.nmea.NmeaGnssStatus;
import com.tencent.wecarnavi.navisdk.api.location.nmea.NmeaLocationListener;
import com.tencent.wecarnavi.navisdk.api.location.nmea.NmeaParser;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.District;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.business.carinfo.manager.UsbStorageManager;
import com.tencent.wecarnavi.navisdk.business.report.BusinessReporter;
import com.tencent.wecarnavi.navisdk.business.geotrigger.InsDeviceType;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.task.BackgroundExecutor;
import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutor;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Single process-wide instance that links the location SDK, the simulated source, an optional INS
 * source and the cached last fix into one current location and one GPS-availability flag.
 */
public class TNGeoLocationManager extends BaseLocationManager {

    private static final String TAG = TNGeoLocationManager.class.getSimpleName();
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile TNGeoLocationManager mInstance = null;
    private static final int    GEO_TYPE_GPS_STATUS = 1;
    private static final int    GEO_TYPE_NMEA = 2;

    private Context mContext;
    private TencentLocationManager mLocationManager;
    private TencentLocationCallback mLocListener = new TencentLocationCallback();

    private GpsStatus mGpsStatus;

    /**
     * Count of satellites used in the last fix, taken from the system GpsStatus; updateLocation
     * treats a GPS fix as usable only while this is above zero.
     */
    private int mSatellitesNum = 0;
    private List<SatellitesListener> mSatellitesListeners = new CopyOnWriteArrayList<>();

    private List<GpsStatus.Listener> mGpsStatusListeners = new CopyOnWriteArrayList<>();

    private boolean mIsGpsAvaliable = false;     // 当前GPS信号是否可用（显示：收到关闭弱gps信号，但实际可能有GPS）
    /**
     * Fix time of the last GPS fix judged usable; it lets a network fix keep the GPS state for up
     * to TIME_INTERVAL afterwards.
     */
    private long    mLastAvaliableGpsTime = 0L;  // 最后一次成功获取GPS时间
    private static final int TIME_INTERVAL = 5000;  //ms
    private long    mGpsTime;                   // 当IsGpsAvaliable为true时候，该字段表示当前GPS时间,否则为0
    private boolean mIsUseCarSpeed = false; // 使用车连接速度

    private LocationFilter mLocationFilter = new LocationFilter();
    private GpsLostLogger mGpsLostLoger = new GpsLostLogger();

    /**
     * Last non-zero bearing, reused when a fix reports a bearing of exactly 0.
     */
    private float mLastDirection = 0.0f;
    private boolean mAllowDeflectGPS = true;

    private TencentLocationRequest mRequest;

    /**
     * Latest INS position, filled only by onInsLocUpdate; while non-null it takes priority in
     * getCurLocation whenever INS is supported.
     */
    private GeoLocation        mInsLocation;

    // 用于缓存定位信息，并通过定位监听管理控制定位信息的提示时间
    private LocationCache mLocationCache;


    private NmeaGnssStatus mGnssStatus;
    private NmeaParser mNmeaParser = new NmeaParser();

    /**
     * Raises or lowers the SDK's wifi scan interval as WifiScanController stops or resumes
     * scanning. It locks the manager monitor because init and unInit replace mLocationManager
     * under the same lock.
     */
    private WifiScanController.OnWifiScanChangedListener mOnWifiScanChangedListener = new WifiScanController.OnWifiScanChangedListener() {
        @Override
        public void onWifiScanStopped() {
            synchronized (TNGeoLocationManager.this) {
                if (mLocationManager != null) {
                    mLocationManager.lowerWifiScanInterval();
                }
            }
        }

        @Override
        public void onWifiScanResumed() {
            synchronized (TNGeoLocationManager.this) {
                if (mLocationManager != null) {
                    mLocationManager.recoverWifiScanInterval();
                }
            }
        }
    };

    // 模拟定位监听，将模拟位置转换为定位结果并通知
    private LocationListener mSimulateListener = new LocationListener() {
        // The first simulated fix sets mIsGpsAvaliable and sends a GPS status change before the
        // location, so listeners see GPS as available first. Accuracy is capped at 2000 like real
        // fixes, and the GPS quality and simulate flag come from the extras when they are present.
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                GeoLocation geoLocation = new GeoLocation();
                geoLocation.latitude = location.getLatitude();
                geoLocation.longitude = location.getLongitude();
                geoLocation.speed = location.getSpeed();
                geoLocation.accuracy = Math.min(2000f, location.getAccuracy());
                geoLocation.direction = location.getBearing();
                geoLocation.type = 0;
                geoLocation.altitude = location.getAltitude();
                geoLocation.time = location.getTime();
                geoLocation.coordinateType = 1;
                geoLocation.provider = "gps";
                geoLocation.gpsQuality = -1;
                if (location.getExtras() != null) {
                    geoLocation.gpsQuality = location.getExtras().getInt("GPS_QUALITY", -1);
                    geoLocation.isSimulate = location.getExtras().getBoolean("IS_SIMULATE", false);
                }
                if (!mIsGpsAvaliable) {
                    mIsGpsAvaliable = true;
                    notifyGpsStatusChanged(true, true);
                }
                notifyLocationChanged(geoLocation);
            }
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

    private TNGeoLocationManager() {
    }

    /**
     * Double-checked locking: only the first caller takes the class lock and creates the instance.
     */
    public static TNGeoLocationManager getInstance() {
        if (mInstance == null) {
            synchronized (TNGeoLocationManager.class) {
                if (mInstance == null) {
                    mInstance = new TNGeoLocationManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public synchronized void init(Context context) {
        LogUtils2.info(TAG, "[LocationClient] init");
        mContext = context.getApplicationContext();

        WifiScanController.getInstance().init(mContext);
        if (mLocationManager == null) {
            BackgroundExecutor emulProc = new BackgroundExecutor();
            emulProc.post(new Runnable() {
                @Override
                public void run() {
                    try{
                        synchronized (TNGeoLocationManager.this) {
                            if (mLocationManager == null) {
                                // The SDK manager is set to GCJ02 coordinates before startLocate
                                // builds the request, so every fix it delivers uses that system.
                                mLocationManager = TencentLocationManager.getInstance(mContext);
                                mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
                                mLocationManager.recoverWifiScanInterval();
                                WifiScanController.getInstance().enableWifiScanControl();
                                WifiScanController.getInstance().setOnWifiScanChangedListener(
                                        mOnWifiScanChangedListener);

                                startLocate();

                                LogUtils2.debugFormat(TAG, "geo init done:");
                            }
                        }
                    } catch(Throwable t){
                        Log.e(TAG,"geo init fail", t);

                        LogUtils2.debugFormat(TAG, "geo init fail:"+t.toString());

                    }
                }
            });

        }

        // The cache is created only once across restarts. It becomes a location listener, and a
        // valid cached fix is pushed to listeners straight away so the UI has a position before
        // the first live fix.
        if (mLocationCache == null) {
            mLocationCache = new LocationCache(context);
            addLocationListener(mLocationCache);
            // 若缓存中有上次的有效定位，立即通知
            GeoLocation lastLoc = mLocationCache.getLastLocation();
            if (lastLoc != null && lastLoc.isValid()) {
                notifyLocationChanged(lastLoc);
            }
        }
    }

    /**
     * Builds a request for a fix every 1000 ms with cache off and bearing on. With an INS device
     * it also starts the NMEA parser through GeoNmeaLocationListener. The method returns true only
     * when the SDK manager exists; the SDK's own result code is just logged.
     */
    private synchronized boolean startLocate() {
        boolean ret = false;
        if (mLocationManager != null) {
            LogUtils2.debug(TAG, "startLocate begin ");
            mRequest = TencentLocationRequest.create();
            mRequest.setInterval(1000);
            mRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO);
            mRequest.setAllowCache(false);
            mRequest.setAllowDirection(true);
            mRequest.setAllowDeflectGPS(mAllowDeflectGPS);
            String wecarId = PackageUtils.getWecarId();
            LogUtils2.debug(TAG, "wecarId:" + wecarId);
            if (!TextUtils.isEmpty(wecarId)) {
                mRequest.setQQ(wecarId);
            }

            if (this.isSupportIns()) {
                mRequest.setAllowGpsExtraType(3);
                mNmeaParser.setListener(new GeoNmeaLocationListener());
                mNmeaParser.start();
            } else {
                mRequest.setAllowGpsExtraType(1);
            }

            int result = mLocationManager.requestLocationUpdates(mRequest, mLocListener);
            LogUtils2.debug(TAG, "[LocationClient] startLocate " + result);
            ret = true;

            mGpsLostLoger.start();

        }
        return ret;
    }

    // 计算GPS是否可用及GPS时间戳，并更新经纬度、速度、高度等定位信息
    private void updateLocation(TencentLocation location) {

        long timeDifference;
        boolean gpsAvaliable;

        // 获取gps时间戳
        if (TencentLocation.PROVIDER_GPS.equals(location.getProvider())) {
            timeDifference = System.currentTimeMillis() - location.getTime();
            if (timeDifference < TIME_INTERVAL && mSatellitesNum > 0) {

                mGpsTime = location.getTime();
                mLastAvaliableGpsTime = location.getTime();

                gpsAvaliable = true;
            } else {
                mGpsTime = 0;

                gpsAvaliable = false;
            }
        } else {
            // 非GPS定位时，若上一次可用的GPS在5秒内，则保持状态不变
            gpsAvaliable = System.currentTimeMillis() - mLastAvaliableGpsTime < TIME_INTERVAL ? mIsGpsAvaliable : false;
            mGpsTime = 0;
            timeDifference = 0;
        }

        // 若gps状态和上次gps状态不一致，更新界面gps信号情况
        if (gpsAvaliable != mIsGpsAvaliable) {
            mIsGpsAvaliable = gpsAvaliable;
            notifyGpsStatusChanged(true, mIsGpsAvaliable);
            LogUtils2.debugFormat(TAG, "gpsAvailable Change ==> available: + " + gpsAvaliable + ", timeDifference:" + timeDifference + ", locSdkTime:" + location.getTime() + ", mSatellitesNum:" + mSatellitesNum + ", provider:" + location.getProvider());
        }

        // 更新定位
        GeoLocation geoLocation = new GeoLocation();
        geoLocation.gpsQuality = location.getGpsQuality();
        geoLocation.latitude = location.getLatitude();
        geoLocation.longitude = location.getLongitude();

        // With car speed enabled, the speed comes from UsbStorageManager instead of the SDK fix,
        // but the position and bearing still come from the fix.
        if (mIsUseCarSpeed) {
            geoLocation.speed = (float) UsbStorageManager.getInstance().getCarSpeed();
            LogUtils2.debug(TAG, "car speed = " + geoLocation.speed);
        } else {
            geoLocation.speed = location.getSpeed();
            LogUtils2.debug(TAG, "gps speed = " + geoLocation.speed);
        }

        geoLocation.accuracy = location.getAccuracy();
        if (geoLocation.accuracy > 2000f) {
            geoLocation.accuracy = 2000f;
        }
        float currDirection = location.getBearing();
        // A bearing of exactly 0 is treated as missing and replaced by the previous one. Because
        // of this a true north heading following another heading is reported as the old heading.
        if (currDirection == 0.0f) {
            currDirection = mLastDirection;
        }
        mLastDirection = currDirection;
        geoLocation.direction = currDirection;
        geoLocation.altitude = location.getAltitude();
        geoLocation.coordinateType = location.getCoordinateType();

        geoLocation.time = location.getTime();   // 定位标准时间
        geoLocation.provider = location.getProvider(); // 定位来源

        if (mLocationFilter.accept(geoLocation)) {
            notifyLocationChanged(geoLocation);
        }
    }

    /**
     * 是否返回偏转GPS坐标
     *
     * @param allow
     */
    public void setAllowDeflectGPS(boolean allow) {
        // The flag is kept for the next request built in startLocate and is also written into the
        // current request object if one exists.
        mAllowDeflectGPS = allow;
        if (mRequest != null) {
            mRequest.setAllowDeflectGPS(mAllowDeflectGPS);
        }
        LogUtils2.debug(TAG, "mAllowDeflectGPS = " + mAllowDeflectGPS);
    }

    /**
     * 是否使用车连接速度
     *
     * @param useCarSpeed
     */
    public void setIsUseCarSpeed(boolean useCarSpeed) {
        mIsUseCarSpeed = useCarSpeed;
    }

    /**
     * 是否支持INS设备
     *
     * @return 是否支持INS设备
     */
    public boolean isSupportIns() {
        // Compares the configured INS device type against NOT_SUPPORT; getCurLocation repeats the
        // same check inline.
        return NaviConfig.insDeviceType != InsDeviceType.NOT_SUPPORT.value();
    }

    public District getLastValidDistrict() {
        District district = null;
        if (mLocationCache != null) {
            district = mLocationCache.getLastDistrict();
        }
        return district;
    }

    /**
     * 最近一次有效定位(当前定位, 没有时取缓存)的坐标；都没有时为 null
     */
    public LatLng getLastValidLocation() {
        // Unlike isLocationValid, this also requires geo.isValid(), so a cached but invalid fix
        // returns null here.
        GeoLocation geo = getCurLocation();
        if (geo == null || !geo.isValid()) {
            return null;
        }
        return new LatLng(geo.latitude, geo.longitude);
    }

    public GpsStatus getGpsStatus() {
        return mGpsStatus;
    }

    @Override
    public boolean isGpsAvailable() {
        // Simulation counts as GPS being available even when no real fix has arrived.
        return mIsGpsAvaliable || SimulateLocationManager.getInstance().isSimulating();
    }

    /**
     * 返回当前定位是否有效
     */
    public boolean isLocationValid() {
        // Only checks for a non-null location from getCurLocation; the GeoLocation validity check
        // is not applied.
        return getCurLocation() != null;
    }

    /**
     * 获取当前定位：支持INS设备且已有INS定位时返回INS定位，否则返回GPS定位或缓存的定位
     */
    @Override
    public GeoLocation getCurLocation() {
        // Priority order: the INS fix (only when INS is supported), then the base class's current
        // fix, then the cache's last fix. The result may still be null before init creates the
        // cache.
        GeoLocation geo = null;
        boolean supportIns = NaviConfig.insDeviceType != InsDeviceType.NOT_SUPPORT.value();  // 是否支持外置INS设备
        if (!supportIns) {
            // 当没有INS设备时,直接获取GPS点作为融合后的当前点
            geo = super.getCurLocation();
            if (geo == null && mLocationCache != null) {
                geo = mLocationCache.getLastLocation();
            }
        } else {
            geo = mInsLocation;
            if (geo == null) {
                geo = super.getCurLocation();
                if (geo == null && mLocationCache != null) {
                    geo = mLocationCache.getLastLocation();
                }
            }
        }
        return geo;
    }

    public GeoLocation getCurInsLocation() {
        return mInsLocation;
    }

    /**
     * 获取当前卫星数量
     */
    public int getSatellitesNum() {
        return mSatellitesNum;
    }

    public NmeaGnssStatus getGnssStatus() {
        return mGnssStatus;
    }

    /**
     * 检查gps选项是否开启(判断用户是否关闭gps服务)
     */
    @Override
    public boolean isGpsEnabled() {
        // Returns false before init has set mContext, and also when the system lookup throws.
        boolean bOpen = false;
        if (mContext != null) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(
                    Context.LOCATION_SERVICE);

            try {
                bOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e) {
                LogUtils2.debug(TAG, e.toString());
            }

            return bOpen;
        }

        return false;
    }

    /**
     * 判断是否有定位权限
     *
     * @param context
     * @return
     */
    public boolean hasGPSPermission(Context context) {
        // Returns false only when the system explicitly reports the permission as denied. A null
        // context, a null package manager or an exception all count as granted.
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    if (packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context
                            .getPackageName()) == PackageManager.PERMISSION_DENIED) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return true;
    }

    @Deprecated
    @Override
    public synchronized void startNaviLocate(Context context) {
        LogUtils2.info(TAG, "[navi] startLocate");
        super.startNaviLocate(context);
    }

    @Deprecated
    @Override
    public synchronized void stopNaviLocate() {
        LogUtils2.info(TAG, "[navi] stopLocate");
        super.stopNaviLocate();

        // Stopping navigation also stops the whole SDK location request, not only the navigation
        // mode in the base class.
        stopLocate();
    }

    @Override
    public synchronized void unInit() {
        LogUtils2.info(TAG, "[LocationClient] unInit");
        // Clearing mLocationManager after stopping updates is what makes the next init build a new
        // SDK manager and request.
        stopLocate();
        mLocationManager = null;
    }

    private synchronized boolean stopLocate() {
        boolean ret = false;
        // The GPS-lost logger and the NMEA parser are stopped whether or not an SDK manager
        // exists; true is returned only when updates were actually removed.
        mGpsLostLoger.stop();
        mNmeaParser.stop();
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocListener);
            ret = true;
        }
        return ret;
    }

    public synchronized void restart(Context context) {
        // Both unInit and init are synchronized on this instance, so the restart runs as one step.
        // The re-entrant lock lets them be called from inside this method.
        mContext = context.getApplicationContext();
        unInit();
        init(mContext);
    }

    // 获取GPS时间，当mIsGpsAvaliable不为true时,GPS时间不可信认为为当前
    public long getGpsTime() {
        // mGpsTime is 0 whenever GPS is not usable, so the device clock is used in its place.
        return (mGpsTime == 0 ? System.currentTimeMillis() : mGpsTime);
    }

    @Deprecated
    // 获取当前卫星信号强度
    public int getGpsSignalLevel() {

        // Level 1 is strongest and 5 means no usable signal. A satellite counts towards every
        // threshold its SNR reaches. Example: SNRs 46, 44 and 41 give cnt1=1 and cnt2=3, so the
        // first rule fails (needs 3 at 45) and level 2 is returned.
        if (mGpsStatus == null) {
            return 5; // 无卫星
        }

        Iterable<GpsSatellite> satellites;
        int cnt1 = 0, cnt2 = 0, cnt3 = 0, cnt4 = 0;
        try {
            satellites = mGpsStatus.getSatellites();
            for (GpsSatellite gpsSatellite : satellites) {
                float snr = gpsSatellite.getSnr();
                if (snr >= 45) {
                    ++cnt1;
                }
                if (snr >= 40) {
                    ++cnt2;
                }
                if (snr >= 35) {
                    ++cnt3;
                }
                if (snr >= 30) {
                    ++cnt4;
                }
            }
        } catch (NoSuchElementException ex) {
            LogUtils2.debug(TAG, "getGpsSignalLevel:iterate the satellite list get exception");
            ex.printStackTrace();
        }

        if (cnt1 >= 3) {
            return 1; // 强
        } else if (cnt2 >= 2) {
            return 2; // 较强
        } else if (cnt3 >= 2) {
            return 3; // 中
        } else if (cnt4 >= 2) {
            return 4; // 较弱
        }
        return 5; // 无
    }

    /**
     * 添加城市变化监听
     *
     * @param listener listener
     */
    public void addDistrictChangedListener(DistrictChangedListener listener) {
        // These calls do nothing until init has created the cache, so listeners added earlier are
        // dropped.
        if (mLocationCache != null) {
            mLocationCache.addDistrictChangedListener(listener);
        }
    }

    /**
     * 删除城市变化监听
     *
     * @param listener listener
     */
    public void removeDistrictChangedListener(DistrictChangedListener listener) {
        if (mLocationCache != null) {
            mLocationCache.removeDistrictChangedListener(listener);
        }
    }

    /**
     * 注册模拟定位监听
     */
    public synchronized void registerSimulateListener() {
        // Simulated fixes reach listeners through mSimulateListener, which bypasses
        // mLocationFilter and updateLocation.
        SimulateLocationManager.getInstance().setLocationListener(mSimulateListener);
    }

    /**
     * 取消模拟定位监听
     */
    public synchronized void unRegisterSimulateListener() {
        SimulateLocationManager.getInstance().clearLocationListener();
    }

    /**
     * 添加卫星个数监听
     *
     * @param listener
     */
    public void addLocationSatellitesListener(final SatellitesListener listener) {
        if (listener != null) {
            // The duplicate check and the add run on the TaskExecutor rather than the caller's
            // thread. The new listener is then told the current satellite count right away.
            new TaskExecutor().post(new Runnable() {
                @Override
                public void run() {
                    if (!mSatellitesListeners.contains(listener)) {
                        mSatellitesListeners.add(listener);
                        listener.onSatellitesChanged(mSatellitesNum);
                    }
                }
            });

        }
    }

    /**
     * 删除卫星个数监听
     *
     * @param listener
     */
    public void removeLocationSatellitesListener(SatellitesListener listener) {
        mSatellitesListeners.remove(listener);
    }

    /**
     * 添加系统GPS状态变更监听
     * @param listener
     */
    public void addGpsStatusListener(GpsStatus.Listener listener) {
        // A listener that is already registered is ignored. A new one gets a synthetic
        // GPS_EVENT_SATELLITE_STATUS event at once and can then read getGpsStatus, which may still
        // be null before the first update.
        if (mGpsStatusListeners.contains(listener)) {
            return;
        }
        mGpsStatusListeners.add(listener);

        //刚addListener上时，系统未通知，给一个初始状态
        listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
    }

    /**
     * 移除系统GPS状态变更监听
     * @param listener
     */
    public void removeGpsStatusListener(GpsStatus.Listener listener) {
        mGpsStatusListeners.remove(listener);
    }

    // 更新地理系统GPS状态参数，并通知监听器
    private void onGpsStatusChanged(GpsStatus list) {
        // Counts only satellites used in the fix. With zero it forces GPS to unavailable without
        // waiting for the next fix; it never sets GPS to available, which only updateLocation or a
        // simulated fix do. The satellite listeners hear only when the count changes, but every
        // GpsStatus listener is called on each update.
        mGpsStatus = list;
        LogUtils2.debug(TAG, "onGpsStatusChanged mGpsStatus = " + mGpsStatus);
        int cnt = 0;
        for (GpsSatellite satellite : mGpsStatus.getSatellites()) {
            if (satellite.usedInFix()) {
                cnt++;
            }
        }
        // 若没有参与定位的卫星则立即置为GPS不可用，无需等待updateLocation更新
        boolean abValid = cnt > 0 ? mIsGpsAvaliable : false;
        if (abValid != mIsGpsAvaliable) {
            mIsGpsAvaliable = abValid;
            notifyGpsStatusChanged(true, mIsGpsAvaliable);

            LogUtils2.debugFormat(TAG, "gpsAvailableChanged ==> satellitesNum:" + cnt);
        }

        if (cnt != mSatellitesNum) {
            mSatellitesNum = cnt;
            LogUtils2.debugFormat(TAG, "onGpsStatusChanged sys SatellitesNum=" + mSatellitesNum);
            notifyGpsStatusWithSatellitesChanged(mSatellitesNum);
        }

        // 依次回调注册系统GPS监听
        for (GpsStatus.Listener listener : mGpsStatusListeners) {
            listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    }

    private void notifyGpsStatusWithSatellitesChanged(int num) {
        for (SatellitesListener listener : mSatellitesListeners) {
            listener.onSatellitesChanged(num);
        }
    }

    public boolean onInsLocUpdate(Bundle info) {
        // Created lazily on the first INS update and then updated in place. Missing Bundle keys
        // read as 0, and the method always returns false.
        if (mInsLocation == null) {
            mInsLocation = new GeoLocation();
        }

        mInsLocation.latitude = info.getDouble("latitude");
        mInsLocation.longitude = info.getDouble("longitude");
        mInsLocation.speed = info.getFloat("speed");
        mInsLocation.direction = info.getFloat("bearing");

        return false;
    }

    /**
     * Only stores the latest GNSS status from the NMEA parser; the parsed Location is just logged,
     * not passed on as a fix.
     */
    private class GeoNmeaLocationListener implements NmeaLocationListener {

        @Override
        public void onNmeaLocation(Location location, NmeaGnssStatus gnssStatus) {
            LogUtils2.debug(TAG, "GeoNmeaLocationListener:" + location.getLatitude() + ", " + location.getLongitude());
            mGnssStatus = gnssStatus;
        }

    }

    private class TencentLocationCallback implements TencentLocationListener {

        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            LogUtils2.info(TAG, "[onLocationChanged] " + location.getLongitude() + ", " + location.getLatitude() + ", error:" + error + ", reason:" + reason + ", provider:" + location
                    .getProvider());

            // Successful fixes are reported by provider: 1 for GPS and 2 for network. On an error,
            // GPS is marked unavailable and mGpsTime is cleared, but only if GPS was available, so
            // repeated errors send a single status change.
            if (error == TencentLocation.ERROR_OK) {
                updateLocation(location);
                if (TencentLocation.PROVIDER_GPS.equals(location.getProvider())) {
                    BusinessReporter.getInstance().report("Positioning_Success", 1);
                } else if (TencentLocation.PROVIDER_NETWORK.equals(location.getProvider())) {
                    BusinessReporter.getInstance().report("Positioning_Success", 2);
                }
            } else if (mIsGpsAvaliable) {
                mIsGpsAvaliable = false;
                notifyGpsStatusChanged(true, mIsGpsAvaliable);
                mGpsTime = 0;
                LogUtils2.debugFormat(TAG, "gpsNotAvailable ==> error:" + error + ", reason:" + reason);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            LogUtils2.info(TAG, "[onStatusUpdate] name=" + name + " status=" + status + " desc=" + desc);
        }

        @Override
        public void onNmeaMsgChanged(String nmea) {
            onGpsInfoUpdate(1, nmea, 0L);
        }

        @Override
        public void onGnssInfoChanged(Object gnssStatus) {
            onGpsInfoUpdate(0, gnssStatus, 0L);
        }

        /**
         * The SDK callbacks pass type 0 for a GpsStatus object and type 1 for an NMEA sentence;
         * null info is ignored before any cast.
         */
        private void onGpsInfoUpdate(int type, Object info, long systime) {
            LogUtils2.debug(TAG, "type:"+type+", info:"+info);
            if (info == null) {
                LogUtils2.debug(TAG, "onGpsInfoUpdate info is NULL");
                return;
            }
            switch (typeFlag(type)) {
                case GEO_TYPE_GPS_STATUS:
                    onGpsStatusChanged((GpsStatus) info);
                    break;
                case GEO_TYPE_NMEA:
                    mNmeaParser.parse((String) info);
                    break;
                default:
                    LogUtils2.debugMessage(TAG + "onGpsInfoUpdate type not support");
                    break;
            }
        }

        private int typeFlag(int type) {
            // Maps the type to a bit flag: type 0 gives 1 (GEO_TYPE_GPS_STATUS) and type 1 gives 2
            // (GEO_TYPE_NMEA); any other type falls to the default branch.
            return 1 << type;
        }

    }
}
