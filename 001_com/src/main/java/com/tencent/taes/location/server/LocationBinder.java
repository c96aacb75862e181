/*
 * Serves location data to bound clients over a binder interface by relaying the LocationClient
 * singleton's callbacks to six RemoteCallbackList groups of remote listeners. The constructor
 * reads a backgroundStop flag from service params or a JSON config. When that flag is set, it
 * subscribes to app foreground and background events. After a 2 second delay it starts or stops
 * location, depending on privacy consent. startLocation attaches the local listeners to
 * LocationClient and SimulateLocationManager, and stopTencentLocation detaches them, with
 * isStarted turning repeated starts into no-ops until a stop. Each local callback converts the SDK
 * type into a client bean and sends it to every client under that list's lock, except NMEA
 * sentences, which are first reposted onto a dedicated handler thread.
 */
package com.tencent.taes.location.server;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.taes.framework.ActivityLifecycleHelper;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.bean.IPCEvent;
import com.tencent.taes.framework.interfaces.IEventListener;
import com.tencent.taes.location.LocationLog;
import com.tencent.taes.location.impl.LocationClient;
import com.tencent.taes.location.impl.SimulateLocationManager;
import com.tencent.taes.location.impl.struct.District;
import com.tencent.taes.privacy.PrivacyAttrManager;
import com.tencent.taes.remote.api.location.ILocationService;
import com.tencent.taes.location.impl.struct.LatLng;
import com.tencent.taes.remote.api.location.bean.LocationBean;
import com.tencent.taes.remote.api.location.bean.LocationDistrict;
import com.tencent.taes.remote.api.location.listener.IDistrictChangedListener;
import com.tencent.taes.remote.api.location.listener.ILocationBootListener;
import com.tencent.taes.remote.api.location.listener.ILocationListener;
import com.tencent.taes.remote.api.location.listener.ILocationSatellitesListener;
import com.tencent.taes.remote.api.location.listener.INemaListener;
import com.tencent.taes.remote.api.location.listener.IOriginalLocationListener;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.config.ConfigInfo;
import com.tencent.taes.util.config.ConfigManager;
import com.tencent.taes.util.config.TaesServiceParamsHelper;

import app.units.ContextHolder2;
import location.listener.DistrictListener;
import location.listener.GpsLocationListener;
import listener.LocationBootListener;
import location.listener.LocationErrorListener;
import location.listener.MessageListener;
import location.listener.ResultCodeListener;
import location3.LocData;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Incoming AIDL calls arrive on binder threads, so several can run at once. Start and stop share
 * the instance monitor, and each client list is guarded by its own monitor.
 */
public class LocationBinder extends ILocationService.Stub {

    private static final String TAG = "LocationBinder";
    /**
     * True from the end of a startLocation until the next stopTencentLocation. While it is set,
     * startLocation returns early, so the SDK is initialised and listeners are added at most once
     * per start/stop cycle.
     */
    private final AtomicBoolean isStarted = new AtomicBoolean(false);

    /**
     * One callback list per kind of client listener. Each notify method synchronizes on its own
     * list because a RemoteCallbackList allows one broadcast at a time, and beginBroadcast throws
     * IllegalStateException if another broadcast is in progress.
     */
    private final RemoteCallbackList<ILocationListener> mRemoteLocationCallbackList = new RemoteCallbackList<>();
    private final RemoteCallbackList<INemaListener> mRemoteNemaCallbackList = new RemoteCallbackList<>();
    private final RemoteCallbackList<IDistrictChangedListener> mRemoteDistrictCallbackList = new RemoteCallbackList<>();
    private final RemoteCallbackList<ILocationSatellitesListener> mRemoteStatellitesCallbackList = new RemoteCallbackList<>();
    private final RemoteCallbackList<IOriginalLocationListener> mRemoteOriginalLocationCallbackList = new RemoteCallbackList<>();
    private final RemoteCallbackList<ILocationBootListener> mRemoteLocationBootCallbackList = new RemoteCallbackList<>();
    /**
     * Handler on the NMEA thread. initNmeaHander creates it lazily and it is never cleared, so the
     * thread survives a stop and is reused on the next start.
     */
    private Handler mHandler;
    /**
     * When true, location follows app visibility: background events stop it and foreground events
     * start it. It stays false if neither config source sets it.
     */
    private boolean mBackgroundStop = false;

    /**
     * Subscribed only when mBackgroundStop is true. Any event name other than
     * EVENT_APP_FOREGROUND, which here can only be EVENT_APP_BACKGROUND, turns location off.
     */
    private IEventListener mEventListener = new IEventListener() {
        @Override
        public void onEvent(IPCEvent event) {
            // A null event is ignored, so it cannot toggle location either way.
            if (event != null) {
                LocationLog.debug(TAG, "[locationStatus] AppStateChange mAppForeground:" + event.name);
                switchLocation("EVENT_APP_FOREGROUND".equals(event.name));
            }
        }
    };

    /**
     * Receives fixes and GPS status from LocationClient once startLocation has added it. Both are
     * forwarded to ILocationListener clients on whatever thread the SDK calls back on.
     */
    private GpsLocationListener mLocationListener = new GpsLocationListener() {
        @Override
        public void onGpsStatusChange(boolean isGpsEnabled, boolean isGpsAvailable) {
            notifyClientsGpsStatusChanged(isGpsEnabled, isGpsAvailable);
        }

        @Override
        public void onLocationChange(LocData location) {
            // A null fix is logged and dropped, so clients never get a null LocationBean from this
            // path.
            if (location == null) {
                LocationLog.error(TAG, "mLocationListener error");
                return;
            }

            LocationBean locationBean = convertFromTNLocation(location);
            notifyClientsLocationInfoChanged(locationBean);
        }
    };

    /**
     * Unlike the other listeners, this one hops to mHandler instead of broadcasting on the SDK's
     * thread. mHandler must exist before this listener is added; that is why startLocation calls
     * initNmeaHander before addSentenceListener, since a null mHandler would make post throw
     * NullPointerException.
     */
    private MessageListener mNemaListener = new MessageListener() {
        @Override
        public void onMessage(String nema) {
            // 在 NMEA 线程异步回调
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyClientsNemaInfoChanged(nema);
                }
            });
        }
    };

    /**
     * Converts each district change into a LocationDistrict for district clients. A null district
     * is logged and dropped.
     */
    private DistrictListener mDistrictListener = new DistrictListener() {
        @Override
        public void onDistrictChange(District dis) {
            if (dis == null) {
                LocationLog.error(TAG, "mDistrictListener error");
                return;
            }
            LocationLog.info(TAG, "mDistrictListener update:city name:" + dis.cityName);
            LocationDistrict locationdistrict = convertFromDistrict(dis);
            notifyClientsDistrictInfoChanged(locationdistrict);
        }
    };

    /**
     * The int code from this callback is passed to satellite clients as the satellite count.
     */
    private ResultCodeListener mSatellitesListener = new ResultCodeListener() {
        @Override
        public void onCode(int code) {
            notifyClientsSatellitesNumInfoChanged(code);
        }
    };

    /**
     * Forwards each raw fix together with its errCode and errInfo to original-location clients.
     * When the fix is null, the whole call is dropped, including the error code and text.
     */
    private LocationErrorListener mOriginalLocationListener = new LocationErrorListener() {
        @Override
        public void onError(LocData loc, int errCode, String errInfo) {
            if (loc == null) {
                LocationLog.error(TAG, "mLocationListener error");
                return;
            }

            LocationBean locationBean = convertFromTNLocation(loc);
            notifyClientsOriginalLocationInfoChanged(locationBean, errCode, errInfo);
        }
    };

    private LocationBootListener mLocationBootListener = new LocationBootListener() {

    };

    /**
     * Installed on SimulateLocationManager by startLocation and removed by stopTencentLocation.
     * Its four callbacks take no action, so simulation state changes are not relayed to clients.
     */
    private SimulateLocationManager.SimulateCallback mSimulateStatusListener = new SimulateLocationManager.SimulateCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onStop() {
        }

        @Override
        public void onEmpty() {

        }
    };

    /**
     * Config order: if the "Location" service params are non-empty, they win even when they lack
     * backgroundStop, in which case the flag stays false. Only an empty map falls back to
     * configuration.json, whose default is also false.
     */
    public LocationBinder() {

        Map<String, String> configMap = TaesServiceParamsHelper.readTaesServiceParams("Location");
        if (configMap.size() != 0) {
            String backgroundStop = configMap.get("backgroundStop");
            // A missing or empty value leaves the flag false. Boolean.parseBoolean gives true only
            // for "true" in any letter case, so any other text also gives false.
            if (!TextUtils.isEmpty(backgroundStop)) {
                mBackgroundStop = Boolean.parseBoolean(backgroundStop);
            }
        } else {
            ConfigInfo configInfo = ConfigManager.getInstance().getConfigInfo(ContextHolder2.getContext(), "configuration.json");
            if (configInfo != null) {
                mBackgroundStop = configInfo.getBoolean("backgroundStop", false);
            }
            LocationLog.debug(TAG, "[locationStatus] get cloud config for mBackgroundStopLocation = " + mBackgroundStop);
        }
        // The event subscription happens only here, so changing mBackgroundStop later would not
        // make location start following app state.
        if (mBackgroundStop) {
            registerAppStateChange();
        }
        // 延迟检查隐私授权后再启动定位
        ThreadPool.runHighTaskDelay(new Runnable() {

            @Override
            public void run() {
                // Runs 2000 ms after construction on the thread pool. If neither privacy condition
                // holds, nothing runs, and location stays off until a client calls startLocation.
                LocationLog.debug(TAG, "isAcceptPrivacy:" + PrivacyAttrManager.getInstance().isAcceptPrivacy());
                LocationLog.debug(TAG, "isInitLocationSDKUserDisagreePrivacy:" + PrivacyAttrManager.getInstance().isInitLocationSDKUserDisagreePrivacy());
                if (PrivacyAttrManager.getInstance().isAcceptPrivacy() || PrivacyAttrManager.getInstance().isInitLocationSDKUserDisagreePrivacy()) {
                    // Worked cases: with backgroundStop false the argument is true, so location
                    // starts whatever the visibility. With backgroundStop true and the app in the
                    // background it is false, which runs stopTencentLocation and stopWifiScan even
                    // though nothing was started.
                    switchLocation(ActivityLifecycleHelper.getInstance().isAppForeground() || !mBackgroundStop);
                }
            }
        }, 2 * 1000);
    }

    /**
     * Creates the NMEA thread once; later calls see a non-null mHandler and do nothing. getLooper
     * blocks until the started thread has prepared its looper and returns null only if the thread
     * is not alive. In that case sentences are delivered on the main looper instead.
     */
    private void initNmeaHander() {
        if (mHandler == null) {
            HandlerThread thread = new HandlerThread("NMEA NOTIFIER THREAD");
            thread.start();
            Looper looper = thread.getLooper();
            if (looper == null) {
                LocationLog.error(TAG, "nmea handler looper create fail");
                looper = Looper.getMainLooper();
            }
            mHandler = new Handler(looper);
        }
    }

    /**
     * Every notify method follows this pattern. It holds the list's monitor, begins a broadcast,
     * and calls each client inside its own try, so one failing or dead client does not stop the
     * rest. It always finishes the broadcast in finally, so the list can broadcast again.
     */
    private void notifyClientsDistrictInfoChanged(LocationDistrict dis) {
        synchronized (mRemoteDistrictCallbackList) {
            int n = mRemoteDistrictCallbackList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    try {
                        IDistrictChangedListener cb = mRemoteDistrictCallbackList.getBroadcastItem(i);
                        cb.onDistrictChanged(dis);
                    } catch (Exception ex) {
                        LocationLog.errorWithThrowable(TAG, "notifyClientsDistrictInfoChanged exception caught", ex);
                    }
                }
            } catch (Exception ex) {
                LocationLog.errorWithThrowable(TAG, "notifyClientsDistrictInfoChanged exception caught", ex);
                ex.printStackTrace();
            } finally {
                mRemoteDistrictCallbackList.finishBroadcast();
            }
        }
    }

    /**
     * Shares mRemoteLocationCallbackList and its monitor with fix updates, so GPS-status and fix
     * broadcasts to the same clients never overlap.
     */
    private void notifyClientsGpsStatusChanged(boolean isGpsEnabled, boolean isGpsAvailable) {
        synchronized (mRemoteLocationCallbackList) {
            int n = mRemoteLocationCallbackList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    try {
                        ILocationListener cb = mRemoteLocationCallbackList.getBroadcastItem(i);
                        cb.onGpsStatusChange(isGpsEnabled, isGpsAvailable);
                    } catch (Exception ex) {
                        LocationLog.errorWithThrowable(TAG, "notifyClientsGpsStatusChanged exception caught", ex);
                    }
                }
            } catch (Exception ex) {
                LocationLog.errorWithThrowable(TAG, "notifyClientsGpsStatusChanged exception caught", ex);
                ex.printStackTrace();
            } finally {
                mRemoteLocationCallbackList.finishBroadcast();
            }
        }
    }

    /**
     * Called for each non-null fix. While it runs, location registrations and unregistrations
     * wait, because they take the same monitor.
     */
    private void notifyClientsLocationInfoChanged(LocationBean locationBean) {
        synchronized (mRemoteLocationCallbackList) {
            int n = mRemoteLocationCallbackList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    try {
                        ILocationListener cb = mRemoteLocationCallbackList.getBroadcastItem(i);
                        cb.onLocationChange(locationBean);
                    } catch (Exception ex) {
                        LocationLog.errorWithThrowable(TAG, "notifyClientsLocationInfoChanged exception caught", ex);
                    }
                }
            } catch (Exception ex) {
                LocationLog.errorWithThrowable(TAG, "notifyClientsLocationInfoChanged exception caught", ex);
                ex.printStackTrace();
            } finally {
                mRemoteLocationCallbackList.finishBroadcast();
            }
        }
    }

    /**
     * Runs only on the single NMEA handler thread, so sentences reach clients in the order they
     * were posted.
     */
    private void notifyClientsNemaInfoChanged(String nema) {
        synchronized (mRemoteNemaCallbackList) {
            int n = mRemoteNemaCallbackList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    try {
                        INemaListener cb = mRemoteNemaCallbackList.getBroadcastItem(i);
                        cb.onNemaChange(nema);
                    } catch (Exception ex) {
                        LocationLog.errorWithThrowable(TAG, "notifyClientsNemaInfoChanged exception caught", ex);
                    }
                }
            } catch (Exception ex) {
                LocationLog.errorWithThrowable(TAG, "notifyClientsNemaInfoChanged exception caught", ex);
                ex.printStackTrace();
            } finally {
                mRemoteNemaCallbackList.finishBroadcast();
            }
        }
    }

    /**
     * Reached from two sources: SDK original-location callbacks and client calls to
     * setFusionLocation. The list monitor serializes them, so each client receives one complete
     * callback at a time.
     */
    private void notifyClientsOriginalLocationInfoChanged(LocationBean locationBean, int errCode, String errInfo) {
        synchronized (mRemoteOriginalLocationCallbackList) {
            int n = mRemoteOriginalLocationCallbackList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    try {
                        IOriginalLocationListener cb = mRemoteOriginalLocationCallbackList.getBroadcastItem(i);
                        cb.onOriginalLocationChange(locationBean, errCode, errInfo);
                    } catch (Exception ex) {
                        LocationLog.errorWithThrowable(TAG, "notifyClientsOriginalLocationInfoChanged exception caught", ex);
                    }
                }
            } catch (Exception ex) {
                LocationLog.errorWithThrowable(TAG, "notifyClientsOriginalLocationInfoChanged exception caught", ex);
                ex.printStackTrace();
            } finally {
                mRemoteOriginalLocationCallbackList.finishBroadcast();
            }
        }
    }

    /**
     * satellitesNum is the code value from mSatellitesListener, passed through unchanged.
     */
    private void notifyClientsSatellitesNumInfoChanged(int satellitesNum) {
        synchronized (mRemoteStatellitesCallbackList) {
            int n = mRemoteStatellitesCallbackList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    try {
                        ILocationSatellitesListener cb = mRemoteStatellitesCallbackList.getBroadcastItem(i);
                        cb.onSatellitesChanged(satellitesNum);
                    } catch (Exception ex) {
                        LocationLog.errorWithThrowable(TAG, "notifyClientsSatellitesNumInfoChanged exception caught", ex);
                    }
                }
            } catch (Exception ex) {
                LocationLog.errorWithThrowable(TAG, "notifyClientsSatellitesNumInfoChanged exception caught", ex);
                ex.printStackTrace();
            } finally {
                mRemoteStatellitesCallbackList.finishBroadcast();
            }
        }
    }

    /**
     * Both boot notifiers share one list and one monitor. The error broadcast carries only the
     * message string.
     */
    private void notifyLocationBootErrorChanged(String error) {
        synchronized (mRemoteLocationBootCallbackList) {
            int n = mRemoteLocationBootCallbackList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    try {
                        ILocationBootListener cb = mRemoteLocationBootCallbackList.getBroadcastItem(i);
                        cb.onError(error);
                    } catch (Exception ex) {
                        LocationLog.errorWithThrowable(TAG, "notifyLocationBootErrorChanged exception caught", ex);
                    }
                }
            } catch (Exception ex) {
                LocationLog.errorWithThrowable(TAG, "notifyLocationBootErrorChanged exception caught", ex);
                ex.printStackTrace();
            } finally {
                mRemoteLocationBootCallbackList.finishBroadcast();
            }
        }
    }

    /**
     * The success broadcast carries no data; clients learn only that boot succeeded.
     */
    private void notifyLocationBootSucessChanged() {
        synchronized (mRemoteLocationBootCallbackList) {
            int n = mRemoteLocationBootCallbackList.beginBroadcast();
            try {
                for (int i = 0; i < n; i++) {
                    try {
                        ILocationBootListener cb = mRemoteLocationBootCallbackList.getBroadcastItem(i);
                        cb.onSuccess();
                    } catch (Exception ex) {
                        LocationLog.errorWithThrowable(TAG, "notifyLocationBootSucessChanged exception caught", ex);
                    }
                }
            } catch (Exception ex) {
                LocationLog.errorWithThrowable(TAG, "notifyLocationBootSucessChanged exception caught", ex);
                ex.printStackTrace();
            } finally {
                mRemoteLocationBootCallbackList.finishBroadcast();
            }
        }
    }

    /**
     * Both events go to the same listener, which tells them apart by event name.
     */
    private void registerAppStateChange(){
        TAESFrameworkManager.getInstance().getEventDispatcher().subscribe("EVENT_APP_BACKGROUND", mEventListener);
        TAESFrameworkManager.getInstance().getEventDispatcher().subscribe("EVENT_APP_FOREGROUND", mEventListener);
    }

    /**
     * true starts location with type 0 and then resumes Wi-Fi scanning; false stops location first
     * and then stops Wi-Fi scanning. A RemoteException is only printed, so a failure partway skips
     * the later step, for example recoverWifiScan after a failed start.
     */
    private void switchLocation(boolean foregroundEvent) {
        try {
            if (foregroundEvent) {
                startLocation(0);
                recoverWifiScan();
            } else {
                stopTencentLocation();
                stopWifiScan();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the district field by field into the client type. Null input gives null, which
     * getLastValidDistrict then returns to its caller.
     */
    public LocationDistrict convertFromDistrict(District aDisteict) {
        LocationDistrict locationDistrict = null;
        if (aDisteict != null) {
            locationDistrict = new LocationDistrict();
            locationDistrict.type = aDisteict.type;
            locationDistrict.districtID = aDisteict.districtID;
            locationDistrict.provinceID = aDisteict.provinceID;
            locationDistrict.cityID = aDisteict.cityID;
            locationDistrict.name = aDisteict.name;
            locationDistrict.provinceName = aDisteict.provinceName;
            locationDistrict.cityName = aDisteict.cityName;
            locationDistrict.districtName = aDisteict.districtName;
        }
        return locationDistrict;
    }


    /**
     * Null input gives null. Several target fields take differently named sources, for example
     * direction from bearing and isSimulateLoc from mocEnabled. Check this table when adding or
     * renaming a field on either side.
     */
    public LocationBean convertFromTNLocation(LocData location) {
        LocationBean locationBean = null;
        if (location != null) {
            locationBean = new LocationBean();
            locationBean.latitude = location.latitude;
            locationBean.longitude = location.longitude;
            locationBean.speed = location.speed;
            locationBean.direction = location.bearing;
            locationBean.accuracy = location.accuracy;
            locationBean.satellitesNum = location.satellites;
            locationBean.altitude = location.altitude;
            locationBean.type = location.gpsStatus;
            locationBean.time = location.time;
            locationBean.gpsQuality = location.sourceType;
            locationBean.loctype = location.locType;
            locationBean.isSimulateLoc = location.mocEnabled;
            locationBean.provider = location.provider;
            locationBean.inPark = location.networkType;
            locationBean.fixmode = location.fixMode;
            locationBean.hdop = location.hdop;
            locationBean.vdop = location.vdop;
            locationBean.pdop = location.pitch;
            locationBean.phonedir = location.phoneDirection;
            locationBean.azimuth = location.roll;
            locationBean.elevation = location.heading;
            locationBean.province = location.address;
            locationBean.city = location.city;
            locationBean.district = location.district;
            locationBean.street = location.country;
        }
        return locationBean;
    }

    /**
     * Returns null when LocationClient has no current fix, since the conversion maps null to null.
     */
    @Override
    public LocationBean getCurLocation() throws RemoteException {
        LocationBean aLocation = new LocationBean();
        aLocation = convertFromTNLocation(LocationClient.getInstance().getCurrentLocation());
        return aLocation;
    }

    @Override
    public int getGpsSignalLevel() throws RemoteException {
        return LocationClient.getInstance().getGpsSignalLevel();
    }

    @Override
    public long getGpsTime() throws RemoteException {
        return LocationClient.getInstance().getEffectiveGpsTime();
    }

    /**
     * hasSensor and isSupportIns report false unconditionally, whatever hardware is present.
     */
    @Override
    public boolean hasSensor() throws RemoteException {
        return false;
    }

    @Override
    public boolean isSupportIns() throws RemoteException {
        return false;
    }

    /**
     * Returns the SDK's LatLng directly, without converting it to a bean as the other getters do.
     */
    @Override
    public LatLng getLastValidLocation() throws RemoteException {
        return LocationClient.getInstance().getLastValidLocation();
    }

    /**
     * Returns null when LocationClient has no last valid district.
     */
    @Override
    public LocationDistrict getLastValidDistrict() throws RemoteException {
        LocationDistrict locationDistrict = new LocationDistrict();
        locationDistrict = convertFromDistrict(LocationClient.getInstance().getLastValidDistrict());

        return locationDistrict;
    }

    @Override
    public int getSatellitesNum() throws RemoteException {
        return LocationClient.getInstance().getSatelliteCount();
    }

    @Override
    public boolean isGpsAvailable() throws RemoteException {
        return LocationClient.getInstance().isGpsAvailable();
    }

    /**
     * Fixed values: the config value is 0 and the SDK version below is null, so callers must
     * handle a null version string.
     */
    @Override
    public int getLocationConfigValue() {
        return 0;
    }

    @Override
    public String getLocationSDKVersion() throws RemoteException {
        return null;
    }

    /**
     * Reflects SimulateLocationManager's own state, independent of whether isStarted is set.
     */
    @Override
    public boolean isSimulateLocation() throws RemoteException {
        return SimulateLocationManager.getInstance().isSimulating();
    }

    /**
     * RemoteCallbackList keys entries by the listener's binder, so registering the same client
     * twice keeps one entry. A listener whose process has already died is not added. The boolean
     * result of register is dropped.
     */
    @Override
    public void registerDistrictChangedListener(IDistrictChangedListener listener) throws RemoteException {
        LocationLog.debug(TAG, "registerDistrictChangedListener listener: " + listener);
        mRemoteDistrictCallbackList.register(listener);
    }

    /**
     * Takes the broadcast monitor, so registration waits until any location or GPS-status
     * broadcast in progress completes.
     */
    @Override
    public void registerLocationInfoListener(ILocationListener listener) throws RemoteException {
        synchronized (mRemoteLocationCallbackList) {
            LocationLog.debug(TAG, "registerLocationInfoListener listener: " + listener);
            mRemoteLocationCallbackList.register(listener);
        }
    }

    /**
     * Sentence broadcasts on the NMEA thread start reaching this client with the next posted
     * sentence.
     */
    @Override
    public void registerNemaInfoListener(INemaListener listener) throws RemoteException {
        LocationLog.debug(TAG, "registerNemaInfoListener listener: " + listener);
        mRemoteNemaCallbackList.register(listener);
    }

    @Override
    public void registerSatellitesChangedListener(ILocationSatellitesListener listener) throws RemoteException {
        LocationLog.debug(TAG, "registerSatellitesChangedListener listener: " + listener);
        mRemoteStatellitesCallbackList.register(listener);
    }

    /**
     * Shares the monitor with broadcasts from both the SDK and setFusionLocation.
     */
    @Override
    public void registerOriginalLocationInfoListener(IOriginalLocationListener listener) throws RemoteException {
        synchronized (mRemoteOriginalLocationCallbackList) {
            LocationLog.debug(TAG, "registerOriginalLocationInfoListener listener: " + listener);
            mRemoteOriginalLocationCallbackList.register(listener);
        }
    }

    @Override
    public void registerLocationBootListener(ILocationBootListener listener) throws RemoteException {
        synchronized (mRemoteLocationBootCallbackList) {
            LocationLog.debug(TAG, "registerLocationBootListener listener: " + listener);
            mRemoteLocationBootCallbackList.register(listener);
        }
    }

    /**
     * Synchronized with stopTencentLocation, so start and stop cannot interleave; the type
     * argument is only logged. isStarted is set last, so an exception partway leaves it false, and
     * the next call retries the whole sequence.
     */
    @Override
    public synchronized void startLocation(int type) throws RemoteException {
        if (isStarted.get()) {
            return;
        }
        LocationLog.errorWithFlag(TAG, "startLocation type:" + type, "TAES_LOCATION", true);
        initNmeaHander();
        LocationClient.getInstance().initWithContext(ContextHolder2.getContext());
        LocationClient.getInstance().addLocationListener(mLocationListener);
        LocationClient.getInstance().addSentenceListener(mNemaListener);
        LocationClient.getInstance().addDistrictListener(mDistrictListener);
        LocationClient.getInstance().addLocationCallback(mSatellitesListener);
        SimulateLocationManager.getInstance().setCallback(mSimulateStatusListener);
        LocationClient.getInstance().addNaviListener(mOriginalLocationListener);
        isStarted.set(true);
    }

    /**
     * Simulation runs through SimulateLocationManager regardless of isStarted. Its state callbacks
     * reach mSimulateStatusListener only while location is started.
     */
    @Override
    public void startSimulateLocation(String filePath) throws RemoteException {
        SimulateLocationManager.getInstance().setFilePath(filePath).start();
    }

    @Override
    public void stopSimulateLocation() throws RemoteException {
        SimulateLocationManager.getInstance().stop();
    }

    /**
     * Detaches listeners in reverse order of startLocation, then uninitialises the client and
     * clears isStarted so the next startLocation runs in full. There is no isStarted check, so
     * calling it while stopped still runs clearCallback, the removals and uninit.
     */
    @Override
    public synchronized void stopTencentLocation() throws RemoteException {
        SimulateLocationManager.getInstance().clearCallback();
        LocationClient.getInstance().removeNaviListener(mOriginalLocationListener);
        LocationClient.getInstance().removeLocationCallback(mSatellitesListener);
        LocationClient.getInstance().removeDistrictListener(mDistrictListener);
        LocationClient.getInstance().removeSentenceListener(mNemaListener);
        LocationClient.getInstance().removeLocationListener(mLocationListener);
        LocationClient.getInstance().uninit();
        isStarted.set(false);
    }


    /**
     * unregister returns false for a listener that was never registered. The result is ignored, so
     * such calls quietly do nothing.
     */
    @Override
    public void unregisterDistrictChangedListener(IDistrictChangedListener listener) throws RemoteException {
        LocationLog.debug(TAG, "unregisterDistrictChangedListener listener: " + listener);
        mRemoteDistrictCallbackList.unregister(listener);
    }

    /**
     * Same monitor as location broadcasts, so a client removed here receives no further callbacks
     * once the current broadcast has finished.
     */
    @Override
    public void unregisterLocationInfoListener(ILocationListener listener) throws RemoteException {
        synchronized (mRemoteLocationCallbackList) {
            LocationLog.debug(TAG, "unregisterLocationInfoListener listener: " + listener);
            mRemoteLocationCallbackList.unregister(listener);
        }
    }

    @Override
    public void unregisterNemaInfoListener(INemaListener listener) throws RemoteException {
        LocationLog.debug(TAG, "unregisterNemaInfoListener listener: " + listener);
        mRemoteNemaCallbackList.unregister(listener);
    }

    @Override
    public void unregisterSatellitesChangedListener(ILocationSatellitesListener listener) throws RemoteException {
        LocationLog.debug(TAG, "unregisterSatellitesChangedListener listener: " + listener);
        mRemoteStatellitesCallbackList.unregister(listener);
    }

    @Override
    public void unregisterOriginalLocationInfoListener(IOriginalLocationListener listener) throws RemoteException {
        synchronized (mRemoteOriginalLocationCallbackList) {
            LocationLog.debug(TAG, "unregisterOriginalLocationInfoListener listener: " + listener);
            mRemoteOriginalLocationCallbackList.unregister(listener);
        }
    }

    @Override
    public void unregisterLocationBootListener(ILocationBootListener listener) throws RemoteException {
        synchronized (mRemoteLocationBootCallbackList) {
            LocationLog.debug(TAG, "unregisterLocationBootListener listener: " + listener);
            mRemoteLocationBootCallbackList.unregister(listener);
        }
    }

    /**
     * Also called by switchLocation on background events. A client calling it directly leaves
     * isStarted and the location listeners untouched.
     */
    @Override
    public void stopWifiScan() throws RemoteException {
        LocationClient.getInstance().stopWifiScan();
    }

    /**
     * Called by switchLocation right after startLocation on foreground events.
     */
    @Override
    public void recoverWifiScan() throws RemoteException {
        LocationClient.getInstance().recoverWifiScan();
    }


    /**
     * This setter and the others below forward straight to LocationClient. They take no lock and
     * do not check isStarted, so they can be called whether or not location is running.
     */
    @Override
    public void setAllowNetworkLocation(boolean istaken) throws RemoteException {
        LocationClient.getInstance().setAllowNetworkLocation(istaken);
    }

    @Override
    public boolean hasWecarId() throws RemoteException {
        return LocationClient.getInstance().hasWeCarId();
    }

    /**
     * The ID goes to LocationClient unchanged; an empty or null ID is passed on as is.
     */
    @Override
    public void restartWithWeCarId(String weCarId) throws RemoteException {
        LocationClient.getInstance().restartWithWeCarId(weCarId);
    }


    /**
     * Lets a client inject a fused fix. Other clients receive it through the original-location
     * callbacks, alongside fixes produced by the SDK. A null bean is logged and rejected.
     */
    @Override
    public void setFusionLocation(LocationBean locationBean, int errcode, String errinfo) throws RemoteException {
        if (locationBean == null) {
            LocationLog.error(TAG, "setFusionLocation error");
            return;
        }
        notifyClientsOriginalLocationInfoChanged(locationBean, errcode, errinfo);
    }

    @Override
    public void setAllowUploadCoreLog(boolean upload) throws RemoteException {
        LocationClient.getInstance().setAllowUploadCoreLog(upload);
    }

    @Override
    public void setAllowDeflectGPS(boolean deflectGPS) {
        LocationClient.getInstance().setDeflectGps(deflectGPS);
    }

    /**
     * Cloud boot configuration is reported as absent unconditionally.
     */
    @Override
    public boolean isLocationBootCloudConfig() throws RemoteException {
        return false;
    }

    /**
     * The car-speed flag is passed to LocationClient's mock-mode switch. This binder keeps no copy
     * of it.
     */
    @Override
    public void setIsUseCarSpeed(boolean useCarSpeed) throws RemoteException {
        LocationClient.getInstance().setMockModeEnabled(useCarSpeed);
    }

}
