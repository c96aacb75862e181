/*
 * Singleton that sets up the navigation positioning stack and passes location and district events
 * on to the rest of the app. The private constructor starts one HandlerThread, and its looper is
 * shared by the district fetcher and the location manager. init reads locationMode, so
 * loadLocationModeFromSettings has to run first or mode 0 is used. init then wires the manager
 * with the two config providers, starts district fetching, the location request and the foreground
 * service. The integer locationMode drives the source mode given to the manager, whether the
 * location service runs, the vis type, the sensor parameters and the location type. District
 * results come back through the fetcher callback, are persisted, and are pushed to registered
 * DistrictListeners and the event manager.
 */
package app.location2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.LocLevelArm;
import com.tencent.map.geolocation.routematch.bean.init.LocMountAngle;
import com.tencent.map.geolocation.routematch.bean.init.LocSensorOption;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.ConfigurationConfigInfo;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.LocLevelArmConfig;
import com.tencent.navicommon.service.adapter.bean.SignalConfig;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.wecarnavi.business.bean.LocationIndoorInfo;
import com.tencent.wecarnavi.business.location.ConfigProvider;
import com.tencent.wecarnavi.business.location.IGeoLocationListener;
import com.tencent.wecarnavi.business.location.ISignalManager;
import com.tencent.wecarnavi.business.location.LocationManager;
import com.tencent.wecarnavi.business.location.LocationTimeInfoListener;
import com.tencent.wecarnavi.business.location.MatchLocationListener;
import com.tencent.wecarnavi.business.location.PanguGeoLocationSignalMediator;
import com.tencent.wecarnavi.business.location.listener.IndoorLocationListener;
import com.tencent.wecarnavi.business.location.listener.LocationPosGuardianInfoIdsListener;

import app.util.AppUtils2;
import app.util.PermissionHelper;
import app.util.PlatformHelper;

import app.debug.NaviState;
import app.debug.SettingDebugModel;

import ad.scale.AdSignalManager;
import navi.biz.NaviEventManager;
import app.navi.adapter.NaviInitializer;
import app.navi.foreground.ForeLocationServiceManager;
import app.navi.guide.NaviSceneManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationController {
    /**
     * Key for the last resolved city name in the "LocationSave" data store. setOfflineDistrict
     * writes it and getOfflineDistrict reads it back when the in-memory value is empty.
     */
    public static final String KEY_OFFLINE_CITY = "offlineSearchCityName";

    private static final String NAME_LOCATION_MANAGER = "LocationManager";
    private static final String SP_NAME_LOCATION_SAVE = "LocationSave";

    /**
     * Copy-on-write, so applyDistrict can iterate over a snapshot while another thread adds or
     * removes listeners, without a ConcurrentModificationException.
     */
    private final List<DistrictListener> districtListeners;
    private final NaviState recorder;
    /**
     * Started in the constructor. Its looper is handed to DistrictInfoFetcher,
     * locationManager.init and initSimulate, so it must stay alive as long as the controller.
     */
    private HandlerThread handlerThread;
    private final LocationManager locationManager;
    private final DistrictInfoFetcher dispatcher;

    /**
     * When non-null, getCurrentLocation2 returns this instead of the live fix. The district
     * fetcher and getLegalGeoCoordinate therefore see it too.
     */
    private GeoCoordinate debugStartPosition;
    /**
     * Only matters while the "key_trigger_calc_switch" preference is on. Then
     * isVisionSignalAllowed requires this flag, and configProvider truncates vision signals when
     * it is false.
     */
    private boolean visionOpened = false;
    /**
     * In-memory copy of the persisted city name. When it is null or empty, getOfflineDistrict
     * reloads it from the data store.
     */
    private String offlineDistrict;
    private String userPickDistrict;
    private GeoCoordinate userFeedbackIssueLocation;
    private String userFeedbackIssueLocName;
    /**
     * Assigned in init, and loadSignalConfig never returns null. isPanguGnssEnabled and
     * isPanguGsvEnabled dereference it, so they require init to have run.
     */
    private SignalConfig signalConfig;

    /**
     * Raw mode number from settings or the config file. mapLocationSourceMode translates it before
     * it reaches the location manager.
     */
    private int locationMode; // 定位模式
    /**
     * Read by configProvider each time it is queried, so reloading settings changes the answer
     * without re-init.
     */
    private boolean forceSyncSignalTimestamp;
    /**
     * Must be set through setSignalManager before init, because init passes it to
     * locationManager.init.
     */
    private ISignalManager signalManager;

    /**
     * Also read by configProvider.vpsEnabled, so initSimulation and init update it before touching
     * the manager.
     */
    private boolean simulating = false; // 记录当前是否在模拟导航
    /**
     * Chooses between startCommonLocationForPhone and startCommonLocation in startLocationService.
     */
    private boolean locationForPhone;
    /**
     * Created lazily by getLocalDataStore on first use.
     */
    private ILocalDataStore localDataStore;

    /**
     * Registered at the end of init. It forwards a match to the event manager only when the road
     * match result carries a position, so empty matches are dropped.
     */
    private final MatchLocationListener matchLocationListener = new MatchLocationListener() {
        @Override
        public void onMatchLocationChanged(MatchLocation matchLocation) {
            if (matchLocation != null && matchLocation.getRoadMatchResult().getMatchPos() != null) {
                NaviEventManager.getInstance().notifyMatchLocation(matchLocation);
            }
        }
    };

    /**
     * Queried by the location manager. Each method reads the controller's fields at call time
     * rather than capturing values once.
     */
    private final ConfigProvider configProvider = new ConfigProvider() {
        @Override
        public boolean forceSyncSignalTimestamp() {
            return forceSyncSignalTimestamp;
        }

        @Override
        public boolean needEncryptGpsSignal() {
            // True for every region value except 2. startSimulator reuses this answer for its
            // encrypt flag.
            return SettingManager.DebugInfoSettings.getRegion() != 2;
        }

        @Override
        public boolean truncateVisionSignal() {
            return !isVisionSignalAllowed();
        }

        @Override
        public boolean vpsEnabled() {
            // Enabled only while simulating in mode 2. Either condition alone returns false.
            return simulating && locationMode == 2;
        }
    };

    /**
     * Provider for the Pangu signal mediator. GNSS needs the config flag on and the debug switch
     * not closing GPS to Pangu; GSV and UTC follow their own checks.
     */
    private final PanguGeoLocationSignalMediator.ConfigProvider panguConfigProvider = new PanguGeoLocationSignalMediator.ConfigProvider() {
        @Override
        public boolean usePanGuLocationGNSS() {
            return isPanguGnssEnabled() && !SettingManager.DebugInfoSettings.isCloseGpsSignalToPanguSwitch();
        }

        @Override
        public boolean usePanGuLocationGSV() {
            return isPanguGsvEnabled();
        }

        @Override
        public boolean useUtcTimeInLocationSignal() {
            return isUtcTimeEnabled();
        }
    };

    /**
     * Callback target for DistrictInfoFetcher. It receives resolved districts and is asked before
     * each request whether one may be made.
     */
    private DistrictInfoFetcher.DistrictInfoProvider dispatcherListener = new DistrictInfoFetcher.DistrictInfoProvider() {
        @Override
        public void onDistrictInfoResult(DistrictInfo info, GeoCoordinate coordinate) {
            applyDistrict(info, coordinate);
        }

        @Override
        public boolean isRequestAllowed() {
            // A request is allowed only when both the Pangu ready flag and fine-location
            // permission are true. Otherwise it logs both values and denies.
            PermissionHelper permissionHelper = new PermissionHelper();
            boolean isPermissionGranted = permissionHelper.isPermissionGranted(AppUtils2.getAppContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            if (NaviInitializer.mIsPanguReady && isPermissionGranted) {
                return true;
            } else {
                TLog.w(NAME_LOCATION_MANAGER,
                        "LocationDispatcherHandler.handleMessage(MSG_PERMISSION_CHECK) isPermissionGranted = " +
                                isPermissionGranted + ",NavibizInitialize.mIsPanguReady = " + NaviInitializer.mIsPanguReady);
                return false;
            }
        }

        @Override
        public ILocalDataStore getLocalDataStore() {
            return LocationController.this.getLocalDataStore();
        }

        @Override
        public GeoCoordinate getCurrentLocation() {
            // Uses getCurrentLocation2, so a debug start position overrides the live fix for
            // district lookups as well.
            return getCurrentLocation2();
        }
    };

    /**
     * Delegates to the holder class. The instance is built when InstanceHolder is first
     * initialised, and JVM class initialisation guarantees that happens once, even across threads.
     */
    public static LocationController getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Coordinates that LocationUtils judges outside China are replaced by getCurrentLocation2,
     * which is the debug start or last fix. Otherwise a new coordinate is built, with longitude
     * passed first. Example: (113.9, 22.5) is kept as given if it lies inside.
     */
    public static GeoCoordinate getLegalGeoCoordinate(double longitude, double latitude) {
        TLog.d(NAME_LOCATION_MANAGER, "getLegalGeoCoordinate, longitude:" + longitude + ", latitude:" + latitude);
        GeoCoordinate geoCoordinate;

        // 判断是否超出了中国的经纬度范围
        if (LocationUtils.isGeoPointOutOfChina(longitude, latitude)) {
            TLog.d(NAME_LOCATION_MANAGER, "getLegalGeoCoordinate, GeoPoint is Out Of China");

            // 取当前定位点
            geoCoordinate = LocationController.getInstance().getCurrentLocation2();
        } else {
            TLog.d(NAME_LOCATION_MANAGER, "getLegalGeoCoordinate, GeoPoint is in China");

            geoCoordinate = new GeoCoordinate(longitude, latitude);
        }

        return geoCoordinate;
    }

    /**
     * Reads "locationMode" from the adapter's "configuration" config. It yields 0 when the config
     * is missing or the key is absent.
     */
    public static int getLocationModeFromConfigFile() {
        int locationMode = 0;
        JsonConfig config = ServiceManager.getInstance()
                .getAdapterService().getConfigManager().getConfig("configuration");
        if (config != null) {
            locationMode = config.getConfig("locationMode", Integer.class, 0);
            TLog.i(NAME_LOCATION_MANAGER, "getLocationModeByConfigFile, locationMode = " + locationMode);
        }
        return locationMode;
    }

    /**
     * visType的优先级是config文件 > location mode > 0
     */
    public int getVisType() {
        // Example: the config gives 0 and locationMode is 8, giving 1. The config gives 2, giving
        // 2 whatever the mode. A configured 0 cannot be told apart from a missing one, so it
        // always falls through to the mode check.
        int visType = 0;
        JsonConfig config = ConfigManager.getInstance().getConfig("configuration.json");
        if (config != null) {
            visType = config.getConfig("visType", Integer.class, 0);
            TLog.e(NAME_LOCATION_MANAGER, "getVisType from config, visType =" + visType);
        }
        // 没有拿到visType时，由locationMode决定是否设置visType为1
        if (visType == 0) {
            if (locationMode == 4
                    || locationMode == 2
                    || locationMode == 8
                    || locationMode == 9) {
                visType = 1;
            }
        }
        TLog.e(NAME_LOCATION_MANAGER, "getVisType, visType =" + visType);
        return visType;
    }

    /**
     * Synchronized so concurrent init calls do not interleave. It needs setSignalManager and
     * loadLocationModeFromSettings to have run beforehand.
     */
    public synchronized void init(Context context, boolean simulating, boolean isDemoMode,
                                  boolean locationForPhone) {
        TLog.e(NAME_LOCATION_MANAGER, "init sLocationMode: " + locationMode + " ,Build.MODEL: " + Build.MODEL
                + " ,isDemoMode: " + isDemoMode);
        // Has to come before locationManager.init, because needLocationService() in that call's
        // arguments reads signalConfig through isPanguLocationUsed.
        this.signalConfig = loadSignalConfig();
        this.locationForPhone = locationForPhone;
        boolean isSimulateLocationSwitch = SettingManager.DebugInfoSettings.isSimulateLocationSwitch();
        // Set before the manager is initialised, so configProvider.vpsEnabled already answers for
        // the new state during init.
        this.simulating = simulating;
        // The manager receives the translated source mode, not the raw locationMode. Example: raw
        // 4 is passed as 5.
        locationManager.init(AppUtils2.getAppContext(), mapLocationSourceMode(locationMode),
                handlerThread.getLooper(), configProvider, needLocationService(),
                panguConfigProvider, isSimulateLocationSwitch, signalManager, isDemoMode);
        dispatcher.start(context, locationManager);
        // May return early when the playback switch is on or fine-location permission is missing.
        // The rest of init still runs.
        startLocationService();
        // Modes 4 and 8 also initialise AdSignalManager. initSimulation applies the same rule.
        if (locationMode == 4
                || locationMode == 8) {
            AdSignalManager.getInstance().init(context);
        }
        ForeLocationServiceManager.getInstance().startForegroundLocationService();
        locationManager.registerMatchLocationListener(matchLocationListener);
    }

    /**
     * A stored mode of 3 defers to the config file's value. Example: settings give 3 and the file
     * gives 4, so locationMode becomes 4. A missing config info gives 0.
     */
    public void loadLocationModeFromSettings() {
        int locationMode = 0;
        ConfigurationConfigInfo configInfo = (ConfigurationConfigInfo) ServiceManager.getInstance().getAdapterService()
                .getConfigManager().getConfigInfo("configuration", ConfigurationConfigInfo.class);
        if (configInfo != null) {
            locationMode = configInfo.getLocationMode();
        }
        TLog.e(NAME_LOCATION_MANAGER, "locationMode sp settingLocationMode=" + locationMode);
        if (locationMode == 3) {
            locationMode = getLocationModeFromConfigFile();
        }
        this.locationMode = locationMode;

        // The debug switch is re-read on every call. configProvider then reports the new value.
        forceSyncSignalTimestamp = SettingManager.DebugInfoSettings.isForceSyncSignalTimestampSwitch();
        TLog.e(NAME_LOCATION_MANAGER, "locationMode sLocationMode = " + this.locationMode + ", sForceSyncSignalTimestamp = " + forceSyncSignalTimestamp);
    }

    /**
     * Falls back to a default SignalConfig, so callers never receive null.
     */
    private SignalConfig loadSignalConfig() {
        SignalConfig config = (SignalConfig) ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("location_signal_config", SignalConfig.class);
        if (config == null) {
            config = new SignalConfig();
        }
        return config;
    }

    /**
     * Lighter alternative to init for simulation. It starts no location request or foreground
     * service, registers no match listener, and does not reload signalConfig. Any exception is
     * logged and swallowed, so the steps before the failing one stay done.
     */
    public void initSimulation(Context context, boolean simulating) {
        try {
            TLog.i(NAME_LOCATION_MANAGER, "initSimulate");
            this.simulating = simulating;
            locationManager.initSimulate(handlerThread.getLooper());
            dispatcher.start(context, locationManager);
            if (locationMode == 4
                    || locationMode == 8) {
                AdSignalManager.getInstance().init(context);
            }
        } catch (Exception e) {
            TLog.w(NAME_LOCATION_MANAGER, "initSimulate Error! ==> " + e);
        }
    }

    private boolean isPanguLocationUsed() {
        return isPanguGsvEnabled() || isPanguGnssEnabled();
    }

    /**
     * Example: GPS is disabled but the device lists a GPS provider, giving false. The device has
     * no GPS provider, so the network provider's state is returned instead.
     */
    public boolean isGpsOn() {
        android.location.LocationManager locationManager = (android.location.LocationManager) AppUtils2
                .getAppContext().getSystemService(Context.LOCATION_SERVICE);
        boolean providerEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        if (!providerEnabled) {
            List<String> providers = locationManager.getAllProviders();
            if (providers == null || !providers.contains(android.location.LocationManager.GPS_PROVIDER)) {
                providerEnabled = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
            }
        }
        TLog.d(NAME_LOCATION_MANAGER, "isGpsOn --> " + providerEnabled);
        return providerEnabled;
    }

    /**
     * A scene property of 4 counts as a parking garage. No last match gives false.
     */
    public boolean isInParkingGarage() {
        MatchLocation matchLocation = getLastMatchLocation();
        if (matchLocation != null) {
            int sceneProperty = matchLocation.getSceneProperty();
            TLog.d(NAME_LOCATION_MANAGER, " isInParkingGarage sceneProperty : " + sceneProperty);
            if (sceneProperty == 4) {
                return true;
            }
        } else {
            TLog.d(NAME_LOCATION_MANAGER, " isInParkingGarage mLastMatchLocation is null");
        }
        return false;
    }

    public boolean isIndoorStatus() {
        return this.locationManager.getIndoorStatus();
    }

    /**
     * True only when the mode is neither 8 nor 9, the platform is not special, and at least one
     * Pangu signal (GNSS or GSV) is enabled.
     */
    private boolean needLocationService() {
        return locationMode != 8
                && locationMode != 9
                && !PlatformHelper.isSpecialPlatform() && isPanguLocationUsed();
    }

    /**
     * Example: the trigger-calc preference is off, giving true. The preference is on and vision is
     * not opened, giving false.
     */
    public boolean isVisionSignalAllowed() {
        boolean triggerCalc = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_trigger_calc_switch",
                Boolean.class, false);
        return !triggerCalc || visionOpened;
    }

    /**
     * Asks the adapter's location manager, not this controller's simulating flag, so the two can
     * differ.
     */
    public synchronized boolean isSimulateLocation2() {
        return ServiceManager.getInstance().getAdapterService().getLocationManager().isSimulateLocation();
    }

    public boolean isLocationMode2() {
        return locationMode == 2;
    }

    /**
     * The city name is stored even when the city id is 0. Listeners, the event manager, the ad
     * signal manager and the AI city context are only notified for a non-zero id. The ad signal
     * manager is also skipped while navigating.
     */
    private void applyDistrict(DistrictInfo info, GeoCoordinate coordinate) {
        setOfflineDistrict(info.getCityName());
        if (info.getCityId() != 0) {
            for (DistrictListener districtListener : districtListeners) {
                districtListener.onDistrictChanged(info);
            }
            NaviEventManager.getInstance().notifyDistrictChanged(info, coordinate);

            if (!NaviSceneManager.getInstance().isNavigating()) {
                AdSignalManager.getInstance().notifyDistrictInfo(info.getAdcode());
            }

            INaviAIService agentService = ServiceManager.getInstance().getNaviAIService();
            if (agentService != null && agentService.getUserSettingContextManager() != null) {
                agentService.getUserSettingContextManager().setCity(info.getCityName());
            }
        }
    }

    /**
     * Null is ignored. Adding the same listener twice is allowed, and it is then notified twice
     * per change.
     */
    public void addDistrictListener(DistrictListener districtListener) {
        if (districtListener != null) {
            districtListeners.add(districtListener);
        }
    }

    public void registerGeoLocationListener(IGeoLocationListener listener) {
        locationManager.registerGeoLocationListener(listener);
    }

    public void registerIndoorLocationListener(IndoorLocationListener listener) {
        locationManager.registerIndoorLocationListener(listener);
    }

    public void registerMatchLocationListener(MatchLocationListener listener) {
        locationManager.registerMatchLocationListener(listener);
    }

    public void registerLocationPosGuardianInfoIdsListener(LocationPosGuardianInfoIdsListener listener) {
        locationManager.registerLocationPosGuardianInfoIdsListener(listener);
    }

    public void registerLocationTimeInfoListener(LocationTimeInfoListener listener) {
        locationManager.registerLocationTimeInfoListener(listener);
    }

    /**
     * Also persisted, so a later getOfflineDistrict with an empty cache, such as after restart,
     * returns this value.
     */
    public void setOfflineDistrict(String offlineDistrict) {
        TLog.d(NAME_LOCATION_MANAGER, "setOfflineDistrict:" + offlineDistrict);
        this.offlineDistrict = offlineDistrict;
        getLocalDataStore().putString(KEY_OFFLINE_CITY, offlineDistrict);
    }

    public void setVisionOpened(boolean isVisionOpened) {
        TLog.d(NAME_LOCATION_MANAGER, "saveOpenVision:" + isVisionOpened);
        this.visionOpened = isVisionOpened;
    }

    /**
     * Passing null restores the live fix in getCurrentLocation2.
     */
    public void setDebugStartPosition(GeoCoordinate geoCoordinate) {
        TLog.d(NAME_LOCATION_MANAGER, "saveStartPositionDebug:" + GsonUtils.toJson(geoCoordinate));
        this.debugStartPosition = geoCoordinate;
    }

    public void setUserFeedbackIssueLocation(GeoCoordinate geoCoordinate) {
        if (geoCoordinate != null) {
            TLog.d(NAME_LOCATION_MANAGER, "saveUserFeedbackIssueLocDebug:" + GsonUtils.toJson(geoCoordinate));
        } else {
            TLog.e(NAME_LOCATION_MANAGER, "saveUserFeedbackIssueLocDebug geoCoordinate is null");
        }
        this.userFeedbackIssueLocation = geoCoordinate;
    }

    public void setUserFeedbackIssueLocName(String issueLocName) {
        TLog.d(NAME_LOCATION_MANAGER, "saveUserFeedbackIssueLocName:" + issueLocName);
        this.userFeedbackIssueLocName = issueLocName;
    }

    public void setUserPickDistrict(String districtName) {
        TLog.d(NAME_LOCATION_MANAGER, "setUserPickDistrict:" + districtName);
        this.userPickDistrict = districtName;
    }

    public void setSignalManager(ISignalManager signalManager) {
        this.signalManager = signalManager;
    }

    /**
     * 启动定位服务
     */
    public void startLocationService() {
        // While playback is on, no live location request is started.
        if (SettingManager.DebugInfoSettings.isPlayBackSwitch()) {
            TLog.w(NAME_LOCATION_MANAGER, "startLocationService called, but playback is on,return!");
            return;
        }
        // The permission check is wrapped because a RuntimeException there would otherwise abort
        // init. Any failure logs and skips the request.
        try {
            if (ContextCompat.checkSelfPermission(ApplicationHelper.getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                TLog.w(NAME_LOCATION_MANAGER, "startLocationService permission denied");
                return;
            }
        } catch (RuntimeException e) {
            TLog.e(NAME_LOCATION_MANAGER, "startLocationService permission check failed: " + e.getMessage(), e);
            return;
        }
        // Requires needLocationService and the DR testing switch off. In every other case it only
        // logs a warning.
        boolean isLocModeAndPlatform2ReceiveTencentLoc = needLocationService()
                && !SettingManager.DebugInfoSettings.isDrTestingSwitch();
        if (isLocModeAndPlatform2ReceiveTencentLoc) {
            TLog.i(NAME_LOCATION_MANAGER, "startLocationService called!");
            TencentLocationRequest request = TencentLocationRequest.create()
                    .setInterval(0L)
                    .setAllowGPS(true)
                    .setAllowEnhancedFeatures(true)
                    .setAllowDirection(true)
                    .setRequestLevel(3);
            // POC platforms turn off deflected GPS in the request.
            if (PlatformHelper.isPocPlatform()) {
                request.setAllowDeflectGPS(false);
            }
            if (locationForPhone) {
                locationManager.startCommonLocationForPhone(request);
            } else {
                locationManager.startCommonLocation(request);
            }
        } else {
            TLog.w(NAME_LOCATION_MANAGER, "startLocationService isLocModeAndPlatform2ReceiveTencentLoc = false");
        }
    }

    /**
     * The encrypt flag matches configProvider.needEncryptGpsSignal. The last argument is true only
     * in mode 0.
     */
    public synchronized void startSimulator(String filePath, int interval) {
        locationManager.startSimulator(filePath, interval,
                configProvider.needEncryptGpsSignal(),
                locationMode == 0);
    }

    public synchronized void stopSimulator() {
        locationManager.stopSimulator();
    }

    public boolean isPanguGnssEnabled() {
        return signalConfig.usePanGuLocationGNSS;
    }

    /**
     * Debug start position first, else the manager's last geo location.
     */
    public GeoCoordinate getCurrentLocation2() {
        return debugStartPosition != null ? debugStartPosition : getLastGeoLocation();
    }

    public boolean isPanguGsvEnabled() {
        return signalConfig.usePanGuLocationGSV;
    }

    public void removeDistrictListener(DistrictListener listener) {
        if (listener != null) {
            districtListeners.remove(listener);
        }
    }

    /**
     * Example: 2 maps to 4, 5 to 2, and 9 to 99. Any unlisted mode, such as 0, 3 or 8, falls to
     * the default 1.
     */
    private int mapLocationSourceMode(int modeSource) {
        int modeTarget;
        switch (modeSource) {
            case 1:
                modeTarget = 3;
                break;
            case 2:
                modeTarget = 4;
                break;
            case 4:
                modeTarget = 5;
                break;
            case 5:
                modeTarget = 2;
                break;
            case 6:
                modeTarget = 6;
                break;
            case 9:
                modeTarget = 99;
                break;
            default:
                modeTarget = 1;
        }

        return modeTarget;
    }

    public void unregisterIndoorLocationListener(IndoorLocationListener listener) {
        locationManager.unregisterIndoorLocationListener(listener);
    }

    /**
     * Created on first call and then reused, so setOfflineDistrict and the fetcher share one
     * store.
     */
    private ILocalDataStore getLocalDataStore() {
        if (localDataStore == null) {
            localDataStore = LocalDataStoreUtils.getLocalDataStore(SP_NAME_LOCATION_SAVE);
        }
        return localDataStore;
    }

    public void unregisterMatchLocationListener(MatchLocationListener listener) {
        locationManager.unregisterMatchLocationListener(listener);
    }

    public void unregisterLocationPosGuardianInfoIdsListener(LocationPosGuardianInfoIdsListener listener) {
        locationManager.unregisterLocationPosGuardianInfoIdsListener(listener);
    }

    public float getLastCourse() {
        return locationManager.getLastCourse();
    }

    public void unregisterLocationTimeInfoListener(LocationTimeInfoListener listener) {
        locationManager.unregisterLocationTimeInfoListener(listener);
    }

    public MatchLocation getLastMatchLocation() {
        return locationManager.getLastMatchLocation();
    }

    public DistrictInfo getDistrictInfo() {
        return dispatcher.getDistrictInfo();
    }

    /**
     * Enabled only in mode 4, and only while AdSignalManager reports no location exception.
     */
    public boolean isUtcTimeEnabled() {
        return locationMode == 4
                && !AdSignalManager.getInstance().isLocationException();
    }

    /**
     * Looks up the adapter's lever-arm config for the translated mode and copies validity and x,
     * y, z into the SDK type.
     */
    public LocLevelArm getLocLevelArm2() {
        LocLevelArmConfig config = ServiceManager.getInstance()
                .getAdapterService().getLocationManager().getLocLevelArm(mapLocationSourceMode(locationMode));
        TLog.d(NAME_LOCATION_MANAGER, "getLocLevelArm = " + config.toString());
        return new LocLevelArm(config.isValid(), config.getX(),
                config.getY(), config.getZ());
    }

    /**
     * Mode 8 returns a valid all-zero angle without consulting the adapter. Other modes copy yaw,
     * pitch and roll for the translated mode.
     */
    public LocMountAngle getLocMountAngle() {
        if (locationMode == 8) {
            TLog.i(NAME_LOCATION_MANAGER, "LocMountAngle, LOCATION_MODE_COD");
            return new LocMountAngle(true, 0.0, 0.0, 0.0);
        }

        com.tencent.navicommon.service.adapter.bean.LocMountAngle angle = ServiceManager
                .getInstance().getAdapterService().getLocationManager()
                .getLocSensorMountAngle(mapLocationSourceMode(locationMode));
        return new LocMountAngle(angle.isValid(), angle.getYaw(),
                angle.getPitch(), angle.getRoll());
    }

    /**
     * Mode 8 uses a fixed option set. Other modes copy the adapter's fields in the constructor's
     * order: the sensor-presence values first, then the frequencies.
     */
    public LocSensorOption getLocSensorOption2() {
        LocSensorOption result;
        if (locationMode == 8) {
            TLog.i(NAME_LOCATION_MANAGER, "LocSensorOption, LOCATION_MODE_COD");
            result = new LocSensorOption(3,
                    3,
                    1,
                    0,
                    0,
                    0,
                    1,
                    10,
                    10,
                    1,
                    10,
                    10);
        } else {
            com.tencent.navicommon.service.adapter.bean.LocSensorOption option = ServiceManager
                    .getInstance().getAdapterService().getLocationManager()
                    .getLocSensorOption(mapLocationSourceMode(locationMode));
            result = new LocSensorOption(option.getHasAcc(),
                    option.getHasGyro(),
                    option.getHasTemp(),
                    option.getHasPressure(),
                    option.getHasMag(),
                    option.getHasW4m(),
                    option.getHasGsv(),
                    option.getSpeedFreq(),
                    option.getGyroFreq(),
                    option.getGpsFreq(),
                    option.getAccFreq(),
                    option.getW4mFreq());
        }
        return result;
    }

    public LocationIndoorInfo getIndoorLocationInfo() {
        return locationManager.getIndoorLocationInfo();
    }

    public int getLocationMode() {
        TLog.v(NAME_LOCATION_MANAGER, "getLocationMode sLocationMode=" + locationMode);
        return locationMode;
    }

    /**
     * Example: mode 2 gives 1, 8 gives 5, 6 gives 3, and 5 or 0 gives 0.
     */
    public int getLocationType() {
        int locationPreference;
        if (locationMode == 1
                || locationMode == 2
                || locationMode == 4
                || locationMode == 9) {
            locationPreference = 1;
        } else if (locationMode == 8) {
            locationPreference = 5;
        } else if (locationMode == 6) {
            locationPreference = 3;
        } else {
            locationPreference = 0;
        }
        TLog.e(NAME_LOCATION_MANAGER, "getLocationType sLocationMode=" + locationMode
                + " locationPreference=" + locationPreference);
        return locationPreference;
    }

    /**
     * Lookup order is memory, then the data store, then a fixed default city. The default is not
     * cached, so the store is read again on the next call.
     */
    public String getOfflineDistrict() {
        if (TextUtils.isEmpty(offlineDistrict)) {
            String localCity = getLocalDataStore().getString(KEY_OFFLINE_CITY, "");
            if (TextUtils.isEmpty(localCity)) {
                return "深圳市";
            } else {
                this.offlineDistrict = localCity;
                return this.offlineDistrict;
            }
        }
        return offlineDistrict;
    }

    public GeoCoordinate getLastGeoLocation() {
        return locationManager.getLastGeoLocation();
    }

    public GeoCoordinate getDebugStartPosition() {
        return debugStartPosition;
    }

    public GeoCoordinate getUserFeedbackIssueLocation() {
        return userFeedbackIssueLocation;
    }

    public String getUserFeedbackIssueLocName() {
        return userFeedbackIssueLocName;
    }

    public String getUserPickDistrict() {
        return userPickDistrict;
    }

    /**
     * The thread is started before getLooper because HandlerThread.getLooper returns null for a
     * thread that is not alive. The fetcher would otherwise get no looper.
     */
    private LocationController() {
        districtListeners = new CopyOnWriteArrayList<>();
        locationManager = AppUtils2.getPanguSDKManager().getLocationManager();
        handlerThread = new HandlerThread(NAME_LOCATION_MANAGER);
        handlerThread.start();
        dispatcher = new DistrictInfoFetcher(handlerThread.getLooper(), dispatcherListener);
        recorder = new SettingDebugModel();
    }

    /**
     * 行政区域发生改变时的回调
     */
    public interface DistrictListener {
        /**
         * Called from applyDistrict only for districts with a non-zero city id.
         */
        void onDistrictChanged(DistrictInfo districtInfo);
    }

    /**
     * Holder-class idiom: sInstance is created when this class is first initialised.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final LocationController sInstance = new LocationController();

        public static LocationController getInstance() {
            return sInstance;
        }
    }
}
