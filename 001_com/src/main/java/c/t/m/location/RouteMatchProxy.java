/*
 * Route matching that implements IRouteMatch by passing nearly every call to the native RmJni
 * bridge, with listener registration handed to one PosMatchResultImpl and network matching to one
 * PosMatchNetImpl. Most public interface methods are synchronized on the instance, log when
 * Logger2 is enabled, then call a matching Inner or apply helper that does the real work. init
 * must come first: initInner2 sets up the app context, logging and state managers, pushes config
 * and cloud-control flags to native, registers again a remembered high-frequency listener, and
 * only then sets routeMatcherReady. destroyInner clears that flag before tearing the same pieces
 * down. The static volatile flags routeMatcherReady, naviModeOn and routeMode are shared by every
 * instance and are read without locking.
 */
package c.t.m.location;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.map.fusionlocation.HighFreqLocInfoListener;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.bridge.IRouteMatch;
import com.tencent.map.geolocation.npd.NpdDownloadMgr;
import com.tencent.map.geolocation.routematch.TxRtkManager;
import com.tencent.map.geolocation.routematch.api.MapMatchFeedbackObserver;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener;
import com.tencent.map.geolocation.routematch.api.PosMatchResultListener_10hz;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.bean.init.RouteMatchConfig;
import com.tencent.map.geolocation.routematch.impl.PosMatchNetImpl;
import com.tencent.map.geolocation.routematch.impl.PosMatchResultImpl;
import com.tencent.map.geolocation.routematch.jni.RmJni;
import com.tencent.pangu.mapbase.GreenTravelRoutePlan;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideLineInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledFuture;

public class RouteMatchProxy implements IRouteMatch {
    public final byte[] initLock = new byte[1];
    public final byte[] stateLock = new byte[1];
    public final byte[] listenerLock = new byte[1];
    /**
     * Single place where all listener registrations go, and the source of the last geo location
     * and the cached location stream; it is created with the object, so listener calls made before
     * init reach a real instance rather than null.
     */
    public PosMatchResultImpl matchResultImpl = new PosMatchResultImpl();
    /**
     * Last high-frequency listener and looper passed to addHighFreqLocInfoListener, kept so
     * initInner2 can register them again after native init; set back to null by
     * removeHighFreqLocInfoListener and also by removeMatchResultListenerInner.
     */
    public HighFreqListenerHolder highFreqListenerHolder = null;
    /**
     * Handle to the delayed task that starts CcManager 5000 ms after init when car or navi mode is
     * on; destroyInner removes it from the pool and sets it back to null.
     */
    public ScheduledFuture<?> ccScheduledFuture = null;
    /**
     * Created by routeMatcherInit in the constructor, then initialized in initInner2 and destroyed
     * in destroyInner; setIfNpdUseNetwork uses it at any time.
     */
    public PosMatchNetImpl netMatcher;
    public CountDownLatch initLatch = new CountDownLatch(1);
    public long[] locationTimestamps = new long[]{0, 0, 0};
    public String cachedText = "";

    /**
     * Set true as the very last step of initInner2 and false as the first step of destroyInner;
     * volatile so other threads see the change without taking the instance lock.
     */
    public static volatile boolean routeMatcherReady = false;
    /**
     * True after applyNaviType receives 1 or 2, false after any other value.
     */
    public static volatile boolean naviModeOn = false;
    /**
     * Holds -1 until setRouteMode runs, then the last mode passed to it.
     */
    public static volatile int routeMode = -1;

    /**
     * Calling routeMatcherInit here means netMatcher is never null once construction ends, even
     * before init.
     */
    public RouteMatchProxy() {
        routeMatcherInit();
    }

    @Override
    public void routeMatcherInit() {
        netMatcher = new PosMatchNetImpl();
    }

    @Override
    public synchronized long[] init(Context context, LocationConfig locationConfig) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "init(), to message");
        }
        LocationHolder pendingLocation = new LocationHolder();
        pendingLocation.context = context;
        pendingLocation.locationConfig = locationConfig;
        return initInner2(context, locationConfig);
    }

    @Override
    public synchronized MatchLocation getLastMatchLocation() {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "getLastMatchLocation() to msg");
        }
        return getLastMatchLocationInner();
    }

    @Override
    public synchronized String getCachedLocationStream() {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "getCachedLocationStream to msg");
        }
        return getCachedLocationStreamInner();
    }

    @Override
    public synchronized void destroy() {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "destroy() to msg");
        }
        destroyInner();
    }

    @Override
    public synchronized void setTencentGeoLocation(TencentGeoLocation tencentGeoLocation) {
        if (tencentGeoLocation == null) {
            return;
        }
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setTencentGeoLocation(): " + tencentGeoLocation.toString());
        }
        matchResultImpl.setLastTencentGeoLocation(tencentGeoLocation);
    }

    @Override
    public synchronized String getVersion() {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "getVersion()");
        }
        return RmJni.getVersion();
    }

    @Override
    public synchronized void addHighFreqLocInfoListener(HighFreqLocInfoListener highFreqLocInfoListener, Looper looper) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "addHighFreqLocInfoListener() to msg");
        }
        HighFreqListenerHolder highFreqListenerHolder = new HighFreqListenerHolder();
        this.highFreqListenerHolder = highFreqListenerHolder;
        highFreqListenerHolder.listener = highFreqLocInfoListener;
        highFreqListenerHolder.looper = looper;
        addHighFreqListenerInner(highFreqLocInfoListener, looper);
    }

    @Override
    public synchronized void removeHighFreqLocInfoListener(HighFreqLocInfoListener highFreqLocInfoListener) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "removeHighFreqLocInfoListener() to msg");
        }
        removeHighFreqListenerInner(highFreqLocInfoListener);
        this.highFreqListenerHolder = null;
    }

    @Override
    public synchronized void addMatchResultListener(PosMatchResultListener posMatchResultListener, Looper looper) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "addMatchResultListener() to msg ");
        }
        MatchResultHolder matchResultHolder = new MatchResultHolder();
        matchResultHolder.listener = posMatchResultListener;
        matchResultHolder.looper = looper;
        addMatchResultListenerInner(posMatchResultListener, looper);
    }

    @Override
    public synchronized void removeMatchResultListener(PosMatchResultListener posMatchResultListener) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "removeMatchResultListener() to msg");
        }
        removeMatchResultListenerInner(posMatchResultListener);
    }

    @Override
    public synchronized void addMatchResultListener_10hz(PosMatchResultListener_10hz posMatchResultListener_10hz, Looper looper) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "addMatchResultListener_10hz() to msg ");
        }
        RouteListenerHolder routeListenerHolder = new RouteListenerHolder();
        routeListenerHolder.listener = posMatchResultListener_10hz;
        routeListenerHolder.looper = looper;
        addMatchResultListener10hzInner(posMatchResultListener_10hz, looper);
    }

    @Override
    public synchronized void removeMatchResultListener_10hz(PosMatchResultListener_10hz posMatchResultListener_10hz) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "removeMatchResultListener_10hz() to msg");
        }
        removeMatchResultListener10hzInner(posMatchResultListener_10hz);
    }

    @Override
    public synchronized void addMapMatchFeedbackObserver(MapMatchFeedbackObserver mapMatchFeedbackObserver, Looper looper) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "addMapMatchFeedbackObserver(), to msg");
        }
        MapMatchFeedbackHolder mapMatchFeedbackHolder = new MapMatchFeedbackHolder();
        mapMatchFeedbackHolder.observer = mapMatchFeedbackObserver;
        mapMatchFeedbackHolder.looper = looper;
        addMapMatchFeedbackInner(mapMatchFeedbackObserver, looper);
    }

    @Override
    public synchronized void removeMapMatchFeedbackObserver(MapMatchFeedbackObserver mapMatchFeedbackObserver) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "removeMapMatchFeedbackObserver() to msg");
        }
        removeMapMatchFeedbackInner(mapMatchFeedbackObserver);
    }

    @Override
    public synchronized void updateAppStatus(int appStatus) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "updateAppStatus(), to msg" + appStatus);
        }
        applyAppStatus(appStatus);
    }

    @Override
    public synchronized void setGuideArea(GuideAreaCenterLineData guideAreaCenterLineData) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setGuideArea(), to msg, " + guideAreaCenterLineData);
        }
        applyGuideArea(guideAreaCenterLineData);
    }

    @Override
    public synchronized void setRouteMatchConfig(RouteMatchConfig routeMatchConfig) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setRouteMatchConfig: " + routeMatchConfig);
        }
        RmJni.setRouteMatchConfig(routeMatchConfig);
    }

    @Override
    public void setGuideLineInfo(GuideLineInfo guideLineInfo) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setGuideLineInfo(), to msg, " + guideLineInfo);
        }
        RmJni.setGuideLineInfo(guideLineInfo);
    }

    @Override
    public void setCityLaneSwitch(boolean lane_switch) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setCityLaneSwitch" + Boolean.toString(lane_switch));
        }
        RmJni.setCityLaneSwitch(lane_switch);
    }

    @Override
    public void deleteGuideArea(String routeID) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "deleteGuideArea, routeId" + routeID);
        }
        RmJni.deleteGuideArea(routeID);
    }

    @Override
    public void setIfNpdUseNetwork(boolean supportInternet) {
        netMatcher.setUseNetwork(supportInternet);
    }

    @Override
    public void setGlobalConfigStringValue(String key, String value) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setGlobalConfigStringValue():" + key + "," + value);
        }
        RmJni.setGlobalConfigStringValue(key.getBytes(StandardCharsets.UTF_8), value.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void setGlobalConfigBoolValue(String key, boolean value) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setGlobalConfigBoolValue():" + key + "," + value);
        }
        RmJni.setGlobalConfigBoolValue(key.getBytes(StandardCharsets.UTF_8), value);
    }

    @Override
    public void setCloudControlIntValue(String key, int value) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setCloudControlIntValue():" + key + "," + value);
        }
        RmJni.setCloudControlIntValue(key.getBytes(StandardCharsets.UTF_8), value);
    }

    @Override
    public void setCloudControlBoolValue(String key, boolean value) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setCloudControlBoolValue():" + key + "," + value);
        }
        RmJni.setCloudControlBoolValue(key.getBytes(StandardCharsets.UTF_8), value);
    }

    @Override
    public void setCloudControlStringValue(String key, String value) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setCloudControlStringValue():" + key + "," + value);
        }
        RmJni.setCloudControlStringValue(key.getBytes(StandardCharsets.UTF_8), value.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void startSimulator(String routeData, int speed, int timeInterval, boolean simulateLocation, boolean simulateHeading, boolean extraInfo, int simulatorMode) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "startSimulator");
        }
        RmJni.startSimulator(routeData.getBytes(StandardCharsets.UTF_8), speed, timeInterval, simulateLocation, simulateHeading, extraInfo, simulatorMode);
    }

    @Override
    public void stopSimulator() {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "stopSimulator");
        }
        RmJni.stopSimulator();
    }

    @Override
    public boolean isCurrentDeviceSupportRTK() {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "isCurrentDeviceSupportRTK()");
        }
        return true;
    }

    @Override
    public void testGenRtkSigByGps(boolean genByGps) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "testGenRtkSigByGps" + genByGps);
        }
        RtkSigGenerator.setGenByGps(genByGps);
    }

    @Override
    public synchronized void setClientClickEvent(final int type, final String value) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setClientClickEvent(), to message " + type + ", " + value);
        }
        RmJni.setClientClickEvent(type, value);
    }

    @Override
    public void setRouteData(GreenTravelRoutePlan greenTravelRoutePlan, String routeData) {
        // A null plan gives null bytes and a size of 0 here, but the plan, even if null, is still
        // passed to native code below.
        byte[] routeDataBytes2 = greenTravelRoutePlan == null ? null : greenTravelRoutePlan.getRouteDataBytes();
        int routeDataSize = routeDataBytes2 == null ? 0 : routeDataBytes2.length;
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setRouteData(), " + routeDataSize + "," + routeData);
        }
        // The native return code; 0 means success and any other value means failure.
        int setRouteData = RmJni.setRouteData(greenTravelRoutePlan, routeData);
        if (setRouteData != 0) {
            try {
                int compressedLength = 0;
                int encodedLength = 0;
                String encoded = "";
                // Compression runs only for non-empty bytes; otherwise encoded stays empty, both
                // lengths stay 0 and the chunk loop below runs zero times.
                if (!(routeDataBytes2 == null || routeDataBytes2.length <= 0)) {
                    byte[] compress = CodecUtil.zlibCompress(routeDataBytes2);
                    compressedLength = compress == null ? 0 : compress.length;
                    if (compressedLength > 0) {
                        encoded = Base64Codec.encode(compress);
                        encodedLength = encoded.length();
                    }
                }
                // The summary line holds the error code, whether bytes were present, the raw size,
                // the compressed size, the encoded length and the route string, so a reader can
                // check that every chunk arrived.
                StringBuilder append = new StringBuilder().append("setRouteData err,").append(setRouteData).append(",").append(NumberFormatter.format(routeDataBytes2 != null))
                        .append(",").append(routeDataSize).append(",")
                        .append(compressedLength).append(",")
                        .append(encodedLength).append(",")
                        .append(routeData);
                Logger2.info("LOG", append.toString());
                // Number of 4096-character pieces, rounded up; for example, 10000 characters gives
                // 10000 / 4096 = 2.44, so 3 chunks covering [0,4096), [4096,8192) and
                // [8192,10000). An empty string gives 0.
                int chunkCount = (int) Math.ceil(((double) encoded.length()) / 4096.0d);
                // At most 50 chunks, or 204800 characters, are logged. The header still carries
                // the full count, so with 60 chunks the lines read RouteData,1,60 through
                // RouteData,50,60 and the missing part can be seen.
                for (int chunkIndex = 0; chunkIndex < Math.min(chunkCount, 50); chunkIndex++) {
                    int chunkStart = chunkIndex * 4096;
                    // Math.min cuts the last piece at the string's end, so substring never goes
                    // past the string's length.
                    String substring = encoded.substring(chunkStart, Math.min(chunkStart + 4096, encoded.length()));
                    StringBuilder append2 = new StringBuilder().append("RouteData,")
                            .append(chunkIndex + 1).append(",")
                            .append(chunkCount).append(",")
                            .append(substring);
                    Logger2.info("LOG", append2.toString());
                }
            } catch (Throwable th) {
                if (Logger2.isEnabled()) {
                    Logger2.error("TencentRouteMatcherProxy", "setRouteData error", th);
                }
            }
        } else {
            // The success line carries only the byte size and the route string; no payload is
            // logged.
            Logger2.info("LOG", "setRouteData suc," + routeDataSize + "," + routeData);
        }
    }

    @Override
    public synchronized void setDisplayFormatType(int displayFormat) {
        // The helper does the logging and the native call.
        applyDisplayFormat(displayFormat);
    }

    @Override
    public synchronized void setLogSwitch(boolean enable, int logLevel, int mask) {
        LogSwitchHolder logSwitchHolder = new LogSwitchHolder();
        logSwitchHolder.enabled = enable;
        logSwitchHolder.level = logLevel;
        logSwitchHolder.flag = mask;
        applyLogSwitch(enable, logLevel, mask);
    }

    @Override
    public synchronized void setNaviType(int naviType) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setNaviType(), to message " + naviType);
        }
        applyNaviType(naviType);
        TxRtkManager.getInstance().setNaviType(naviType);
        LocationSceneProvider.getInstance().setNaviType(naviType);
    }

    @Override
    public synchronized void setRouteMode(int routeMode2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setRouteMode(), to message " + routeMode2 + ", " + currentTimeMillis);
        }
        // Native code, the RTK manager, the scene provider and ErrorFlags all get the mode before
        // the static field changes, so readers of routeMode see the old value until those calls
        // return.
        applyRouteMode(routeMode2);
        TxRtkManager.getInstance().setRouteMode(routeMode2);
        LocationSceneProvider.getInstance().setRouteMode(routeMode2);
        ErrorFlags.update(routeMode2);
        routeMode = routeMode2;
        // The log buffer is flushed and the state refreshed after every mode change, the same pair
        // of steps applyNaviType runs.
        LogRecorder.getInstance().flushBuffer();
        RmStateManager.getInstance().setState("", true);
    }

    @Override
    public synchronized void setDataPreference(int preference) {
        applyDataPreference(preference);
    }

    /**
     * Checks the context before any side effect; a null locationConfig throws NullPointerException
     * at the platform read, after AppContext.init has already run. Cloud-control and global values
     * are pushed only after RmJni.init has returned, and the ready flag is set last.
     */
    public long[] initInner2(Context context, LocationConfig locationConfig) {
        if (context == null) {
            throw new IllegalArgumentException("context should not be null!");
        }
        // The application context is registered before any other setup step.
        AppContext.init(context);
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "initInner()");
        }
        // The platform is copied into the shared CommonSettings so other code can read it without
        // the config object.
        CommonSettings.platform = locationConfig.getLocationPreference().getPlatform();
        DataBusGuardLog.init();
        LogRecorder.getInstance().start();
        RmStateManager.getInstance().init();
        VdrManager.getInstance().init();
        NpdDownloadMgr.getInstance().setLocationConfig(locationConfig);
        // The channel is normalized, kept in CommonSettings and saved under pangu_channel_id; the
        // IMEI gets the same treatment below.
        String normalize = CoordinateParser.normalize(locationConfig.getResConfig().getChannel());
        CommonSettings.channelId = normalize;
        KvStore.put(KvStore.getPreferences(), "pangu_channel_id", (Object) normalize);
        String normalize2 = CoordinateParser.normalize(locationConfig.getResConfig().getImei());
        KvStore.put(KvStore.getPreferences(), "pangu_channel_imei", (Object) normalize2);
        CommonSettings.channelImei = normalize2;
        // The CC start runs only in car or navi mode, 5000 ms later. The task reads CommonSettings
        // when it runs, so a change to those values within the delay is seen, and it skips the
        // start when CcManager is already running.
        if (isCcEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "TxCC start startCCScheduled");
            this.ccScheduledFuture = ThreadPoolUtil.schedule(new BaseRunnable() {
                @Override
                public void runInner() {
                    if (!CcManager.getInstance().isRunning()) {
                        RouteMatchProxy.this.startCc(CommonSettings.channelId, CommonSettings.channelImei);
                    }
                }
            }, 5000);
        }
        // Location and visual types go into DeviceState and are logged together with the
        // normalized channel and IMEI.
        DeviceState.setLocType(locationConfig.getLocationPreference().getLocType());
        DeviceState.setVisType(locationConfig.getLocationPreference().getVisType());
        Logger2.warn("PCFG", normalize + "," + normalize2 + "," + DeviceState.getLocType() + "," + DeviceState.getVisType());
        // An empty IMEI is filled in before native init, so native code gets the filled value
        // while CommonSettings.channelImei and the saved preference keep the normalized original.
        if (locationConfig.getResConfig().getImei().isEmpty()) {
            locationConfig.getResConfig().setImei(DeviceInfo2.getQimei());
        }
        // An empty device model list is filled with the current model before native init.
        if (locationConfig.getResConfig().getDeviceModels().isEmpty()) {
            String deviceModel = DeviceModelDesc.getModel();
            locationConfig.getResConfig().setDeviceModels(deviceModel);
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentRouteMatcherProxy", "buildModel:" + deviceModel);
            }
        }
        // The model path and a yunxi directory, created if absent under the app directory, are
        // written into the config that native init reads.
        locationConfig.getResConfig().setHmmModelPath(HmmModelLocator.getInstance(context).getModelPath());
        locationConfig.getResConfig().setYunxiDbPath(FileUtils3.getOrCreateDir(FileUtils2.getDir(context.getApplicationContext(), null), "yunxi").getAbsolutePath());
        // This array becomes the return value of init, after all the steps below have run.
        long[] init = RmJni.init(locationConfig); //这里rmInit进去了
        File file = new File(locationConfig.getResConfig().getOfflineDataPath(), "force_npd_offline.txt");
        // The marker file is only checked and logged here; nothing else in this method reads it.
        if (file.exists() && Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "forceNpdOffline:" + file.getAbsolutePath());
        }
        // Clears the destroy flag that destroyInner sets, so an init after destroy leaves the net
        // matcher active again.
        this.netMatcher.init();
        this.netMatcher.setNpdDestroy(false);
        String staffType = CommonSettings.getStaffType();
        // Null-safe comparison; a null staff type counts as not inner staff.
        boolean isInnerStaff = staffType != null && staffType.equals("tencent");
        Logger2.warn("innerStaff", staffType + "," + isInnerStaff);
        boolean enableYunxi = ConfigManager2.getInstance().getBoolean("enable_yunxi");
        boolean enableYxxjd = ConfigManager2.getInstance().getBoolean("enable_yxxjd");
        // Inner staff forces enable_yxxjd on, whatever the config says.
        if (isInnerStaff) {
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentRouteMatcherProxy", "isInnerStaff, " + staffType + "," + isInnerStaff + ", isXJDEnabled = true");
            }
            enableYxxjd = true;
        }
        boolean enableYxlstm = ConfigManager2.getInstance().getBoolean("enable_yxlstm");
        boolean enableYx2seLstm = ConfigManager2.getInstance().getBoolean("enable_yx2se_lstm");
        boolean enableYunxiThreadAsync = ConfigManager2.getInstance().getBoolean("enable_yunxi_thread_async");
        // A blacklisted model forces four flags off, including the inner-staff override above;
        // enable_yunxi is not touched.
        if (isModelBlacklisted()) {
            enableYxlstm = false;
            enableYunxiThreadAsync = false;
            enableYxxjd = false;
            enableYx2seLstm = false;
        }
        //设置一些云控
        setCloudControlBoolValue("enable_yunxi", enableYunxi);
        // Along with enable_yunxi just above, these four use the locally adjusted values rather
        // than the raw config.
        setCloudControlBoolValue("enable_yxxjd", enableYxxjd);
        setCloudControlBoolValue("enable_yxlstm", enableYxlstm);
        setCloudControlBoolValue("enable_yx2se_lstm", enableYx2seLstm);
        setCloudControlBoolValue("enable_yunxi_thread_async", enableYunxiThreadAsync);
        // From here most keys are copied under the same name from ConfigManager2; the getter used
        // (bool, string, int, double) picks which native setter receives the value.
        setCloudControlBoolValue("enable_as_rpy_rejecter", ConfigManager2.getInstance().getBoolean("enable_as_rpy_rejecter"));
        setCloudControlBoolValue("enable_stuck_monitor", ConfigManager2.getInstance().getBoolean("enable_stuck_monitor"));
        setCloudControlBoolValue("enable_vdr_reflow", ConfigManager2.getInstance().getBoolean("enable_vdr_reflow"));
        setCloudControlBoolValue("enable_vdr_reflow_record", ConfigManager2.getInstance().getBoolean("enable_vdr_reflow_record"));
        setCloudControlBoolValue("enable_reflow_specific_scene_data", ConfigManager2.getInstance().getBoolean("enable_reflow_specific_scene_data"));
        setCloudControlBoolValue("enable_rpy_acc_yaw", ConfigManager2.getInstance().getBoolean("enable_rpy_acc_yaw"));
        setCloudControlBoolValue("enable_light_tunnel", ConfigManager2.getInstance().getBoolean("enable_light_tunnel"));
        setCloudControlBoolValue("enable_system_reckon", ConfigManager2.getInstance().getBoolean("enable_system_reckon"));
        setCloudControlBoolValue("enable_lane_yaw", ConfigManager2.getInstance().getBoolean("enable_lane_yaw"));
        setCloudControlBoolValue("enable_elevator_yaw", ConfigManager2.getInstance().getBoolean("enable_elevator_yaw"));
        setCloudControlBoolValue("enable_vdr_to_mm", ConfigManager2.getInstance().getBoolean("enable_vdr_to_mm"));
        setCloudControlBoolValue("enable_navi_to_turn", ConfigManager2.getInstance().getBoolean("enable_navi_to_turn"));
        setCloudControlBoolValue("enable_tunnel_loc", ConfigManager2.getInstance().getBoolean("enable_tunnel_loc"));
        setCloudControlBoolValue("enable_scene_tunnel", ConfigManager2.getInstance().getBoolean("enable_scene_tunnel"));
        setCloudControlBoolValue("set_use_tunnel_exit_code_gsv", ConfigManager2.getInstance().getBoolean("set_use_tunnel_exit_code_gsv"));
        setCloudControlBoolValue("enable_adsorb_aidedinfo", ConfigManager2.getInstance().getBoolean("enable_adsorb_aidedinfo"));
        setCloudControlBoolValue("enable_vdr_gnss_lost", ConfigManager2.getInstance().getBoolean("enable_vdr_gnss_lost"));
        setCloudControlBoolValue("enable_vdr_speed_opt", ConfigManager2.getInstance().getBoolean("enable_vdr_speed_opt"));
        setCloudControlBoolValue("enable_vdr_ios_weight", ConfigManager2.getInstance().getBoolean("enable_vdr_ios_weight"));
        setCloudControlBoolValue("enable_wb_crossing_yaw", ConfigManager2.getInstance().getBoolean("enable_wb_crossing_yaw"));
        setCloudControlBoolValue("enable_bike_ilt", ConfigManager2.getInstance().getBoolean("enable_bike_ilt"));
        setCloudControlBoolValue("enable_matchconf", ConfigManager2.getInstance().getBoolean("enable_matchconf"));
        setCloudControlBoolValue("enable_gnssq_map_data", ConfigManager2.getInstance().getBoolean("enable_gnssq_map_data"));
        setCloudControlBoolValue("enable_mag", ConfigManager2.getInstance().getBoolean("enable_mag"));
        setCloudControlBoolValue("enable_intelligenceloc_yaw", ConfigManager2.getInstance().getBoolean("enable_intelligenceloc_yaw"));
        setCloudControlBoolValue("enable_wb_road_side", ConfigManager2.getInstance().getBoolean("enable_wb_road_side"));
        setCloudControlBoolValue("enable_turnsmooth_4k", ConfigManager2.getInstance().getBoolean("enable_turnsmooth_4k"));
        setCloudControlBoolValue("enable_lane_match_sig_4k_calibrate", ConfigManager2.getInstance().getBoolean("enable_lane_match_sig_4k_calibrate"));
        setCloudControlBoolValue("enable_yaw_before_divergence", ConfigManager2.getInstance().getBoolean("enable_yaw_before_divergence"));
        setCloudControlBoolValue("enable_new_building_server", ConfigManager2.getInstance().getBoolean("enable_new_building_server"));
        setCloudControlBoolValue("enable_signal_unify", ConfigManager2.getInstance().getBoolean("enable_signal_unify"));
        // The only double-typed value; it goes through applyCloudControlDouble.
        applyCloudControlDouble("lane_match_max_iono_strength", ConfigManager2.getInstance().getDouble("lane_match_max_iono_strength"));
        setCloudControlBoolValue("enable_jni_call_back", ConfigManager2.getInstance().getBoolean("enable_jni_call_back"));
        // Sent as a string even though the key name starts with enable.
        setCloudControlStringValue("enable_dynamic_parameter_configuration", ConfigManager2.getInstance().getString("enable_dynamic_parameter_configuration"));
        setCloudControlBoolValue("enable_ndr_speed", ConfigManager2.getInstance().getBoolean("enable_ndr_speed"));
        // Sent as an int value.
        setCloudControlIntValue("ai_loc_info_reflow_interval", ConfigManager2.getInstance().getInt("ai_loc_info_reflow_interval"));
        setCloudControlBoolValue("enable_4k_free", ConfigManager2.getInstance().getBoolean("enable_4k_free"));
        setCloudControlBoolValue("enable_intelli_loc_tips", ConfigManager2.getInstance().getBoolean("enable_intelli_loc_tips"));
        setCloudControlBoolValue("enable_out4k_net", ConfigManager2.getInstance().getBoolean("enable_out4k_net"));
        setCloudControlBoolValue("enable_person_car", ConfigManager2.getInstance().getBoolean("enable_person_car"));
        setCloudControlBoolValue("enable_underground_navi", ConfigManager2.getInstance().getBoolean("enable_underground_navi"));
        setCloudControlStringValue("ilt_tunnel_dis", ConfigManager2.getInstance().getString("ilt_tunnel_dis"));
        setCloudControlStringValue("use_oppo_speed_in_tunnel_models", ConfigManager2.getInstance().getString("use_oppo_speed_in_tunnel_models"));
        setCloudControlBoolValue("enable_sensor_error_detect", ConfigManager2.getInstance().getBoolean("enable_sensor_error_detect"));
        setCloudControlBoolValue("enable_tunnel_yaw", ConfigManager2.getInstance().getBoolean("enable_tunnel_yaw"));
        setCloudControlBoolValue("enable_logo_back", ConfigManager2.getInstance().getBoolean("enable_logo_back"));
        setCloudControlBoolValue("enable_low_conf_up", ConfigManager2.getInstance().getBoolean("enable_low_conf_up"));
        setCloudControlBoolValue("enable_new_panda", ConfigManager2.getInstance().getBoolean("enable_new_panda"));
        setCloudControlBoolValue("enable_cloud_yaw", ConfigManager2.getInstance().getBoolean("enable_cloud_yaw"));
        setCloudControlBoolValue("enable_cloud_drift", ConfigManager2.getInstance().getBoolean("enable_cloud_drift"));
        setCloudControlStringValue("yaw_parameter_config", ConfigManager2.getInstance().getString("yaw_parameter_config"));
        setCloudControlStringValue("specific_scene_vdr_reflow", ConfigManager2.getInstance().getString("specific_scene_vdr_reflow"));
        // Enabled if the config flag is set, or if inner staff also have the inner flag set. For
        // example, config false, inner staff and inner flag true gives true; for non-staff the
        // inner flag is ignored.
        boolean enableCityLaneMatch = ConfigManager2.getInstance().getBoolean("enable_city_lane_match");
        if (enableCityLaneMatch || (isInnerStaff && ConfigManager2.getInstance().getBoolean("enable_city_lane_match_inner"))) {
            enableCityLaneMatch = true;
        }
        setCloudControlBoolValue("enable_city_lane_match", enableCityLaneMatch);
        Logger2.warn("cityLaneMatch", enableCityLaneMatch + "");
        setCloudControlBoolValue("enable_cruise_lane_match", ConfigManager2.getInstance().getBoolean("enable_cruise_lane_match"));
        setCloudControlBoolValue("write_rm_sensor_2_core_log", ConfigManager2.getInstance().getBoolean("write_rm_sensor_2_core_log"));
        // Global values are device facts rather than cloud controls; the brand is sent
        // upper-cased.
        setGlobalConfigBoolValue("isArm64", DeviceInfo2.isArm64Cpu());
        setGlobalConfigStringValue("locVersion", "11.6.0.0");
        setGlobalConfigStringValue("gcsDeviceBrand", Build.BRAND.toUpperCase());
        setGlobalConfigStringValue("gcsDeviceModelOriginal", Build.MODEL);
        setGlobalConfigStringValue("gcsDeviceModelDesc", DeviceModelDesc.getDesc());
        // An empty channel falls back to the default only for native code and the log;
        // CommonSettings and the saved preference keep the empty value.
        if (TextUtils.isEmpty(normalize)) {
            normalize = CommonSettings.defaultChannelId;
        }
        setGlobalConfigStringValue("channelId", normalize);
        Logger2.warn("POS", "channel:" + normalize);
        DeviceParams.setDeviceLevelToPos();
        // A stored high-frequency listener, whether added before this init or during an earlier
        // init and destroy cycle, is passed to matchResultImpl again after native init.
        HighFreqListenerHolder highFreqListenerHolder2 = this.highFreqListenerHolder;
        if (highFreqListenerHolder2 != null) {
            addHighFreqListenerInner(highFreqListenerHolder2.listener, highFreqListenerHolder2.looper);
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentRouteMatcherProxy", "addHighFreqLocInfoListenerInner again");
            }
        }
        // The native long-link upstream is registered only if the dispatcher already has a
        // long-link listener at init time.
        if (LocationDispatcher.getLongLinkListener() != null) {
            RmJni.addLongLinkUpstreamListener();
            Logger2.info("long_conn", "rm addListener");
        }
        // Replay mode and sensor flags are applied after native init, before the ready flag is
        // raised.
        setGlobalConfigBoolValue("isSetAndroidReplayMode", DeviceState.isReplayMode());
        OrientationProvider.applySensorFlags();
        RmJni.addLogUploadListener();
        // Set only after every config push and listener registration above, so any code that
        // checks this flag sees a fully initialized matcher.
        routeMatcherReady = true;
        return init;
    }

    /**
     * Returns null when native code has no bytes. Otherwise it builds the result from the bytes,
     * attaching the last geo location from matchResultImpl and adding guide flag 2 when the
     * orientation provider reports isNoAccMag.
     */
    public MatchLocation getLastMatchLocationInner() {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "getLastMatchLocation()");
        }
        byte[] lastMatchLocation = RmJni.getLastMatchLocation();
        if (lastMatchLocation == null) {
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentRouteMatcherProxy", "getLastMatchLocation() return null");
            }
            return null;
        }
        MatchLocationData matchLocationData = new MatchLocationData();
        matchLocationData.setLastTencentGeoLocation(this.matchResultImpl.getLastTencentGeoLocation());
        if (OrientationProvider.getInstance().isNoAccMag()) {
            matchLocationData.getExtraInfo().addGuideFlag(2);
        }
        // build is called on a MatchLocationData, and its result is cast back to that type.
        return (MatchLocationData) matchLocationData.build(lastMatchLocation);
    }

    public String getCachedLocationStreamInner() {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "getCachedLocationStream()");
        }
        return this.matchResultImpl.getCachedLocationStream();
    }

    /**
     * A null listener is logged and ignored rather than passed on.
     */
    public void addHighFreqListenerInner(HighFreqLocInfoListener highFreqLocInfoListener, Looper looper) {
        if (highFreqLocInfoListener != null) {
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentRouteMatcherProxy", "addHighFreqLocInfoListener()");
            }
            this.matchResultImpl.addHighFreqLocInfoListener(highFreqLocInfoListener, looper);
        } else if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "addHighFreqLocInfoListenerInner, listener is null");
        }
    }

    /**
     * A null listener is logged and ignored.
     */
    public void removeHighFreqListenerInner(HighFreqLocInfoListener highFreqLocInfoListener) {
        if (highFreqLocInfoListener != null) {
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentRouteMatcherProxy", "removeHighFreqLocInfoListener()");
            }
            this.matchResultImpl.removeHighFreqLocInfoListener(highFreqLocInfoListener);
        } else if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "removeHighFreqLocInfoListener, listener is null");
        }
    }

    public void addMatchResultListenerInner(PosMatchResultListener posMatchResultListener, Looper looper) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "addMatchResultListener()");
        }
        this.matchResultImpl.addMatchResultListener(posMatchResultListener, looper);
    }
    /**
     * Besides unregistering, this clears the stored high-frequency listener, so a later init will
     * not register it again.
     */
    public void removeMatchResultListenerInner(PosMatchResultListener posMatchResultListener) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "removeMatchResultListener()");
        }
        this.matchResultImpl.removeMatchResultListener(posMatchResultListener);
        this.highFreqListenerHolder = null;
    }
    /**
     * No null check on this path; a null listener reaches matchResultImpl.
     */
    public void addMatchResultListener10hzInner(PosMatchResultListener_10hz posMatchResultListener_10hz, Looper looper) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "addMatchResultListenerInner_10hz()");
        }
        this.matchResultImpl.addMatchResultListener_10hz(posMatchResultListener_10hz, looper);
    }
    public void removeMatchResultListener10hzInner(PosMatchResultListener_10hz posMatchResultListener_10hz) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "removeMatchResultListener_10hz()");
        }
        if (posMatchResultListener_10hz != null) {
            this.matchResultImpl.removeMatchResultListener_10hz(posMatchResultListener_10hz);
        }
    }

    /**
     * A null observer is only logged.
     */
    public void addMapMatchFeedbackInner(MapMatchFeedbackObserver mapMatchFeedbackObserver, Looper looper) {
        if (mapMatchFeedbackObserver != null) {
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentRouteMatcherProxy", "addMapMatchFeedbackObserver()");
            }
            this.matchResultImpl.addMapMatchFeedbackObserver(mapMatchFeedbackObserver, looper);
        } else if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "addMapMatchFeedbackObserver(), observer is null");
        }
    }

    public void removeMapMatchFeedbackInner(MapMatchFeedbackObserver mapMatchFeedbackObserver) {
        if (mapMatchFeedbackObserver != null) {
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentRouteMatcherProxy", "removeMapMatchFeedbackObserver()");
            }
            this.matchResultImpl.removeMapMatchFeedbackObserver(mapMatchFeedbackObserver);
        }
    }


    /**
     * This is the only place the display format is logged.
     */
    public void applyDisplayFormat(int displayFormat) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setDisplayFormatType(), " + displayFormat);
        }
        RmJni.setDisplayFormatType(displayFormat);
    }

    //这里是把导航类型设置进去
    public void applyNaviType(int naviType) {
        // The timestamp is used only in the debug line.
        long currentTimeMillis = System.currentTimeMillis();
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setNaviTypeInner(), " + naviType + ", " + currentTimeMillis);
        }
        // Native code is told first; the flag, interval and state changes below follow.
        RmJni.setNaviType(naviType);
        // Values 1 and 2 count as navigation, which sets naviModeOn and a DataBusGuardLog interval
        // of 10000. Any other value, such as 0 or -1, clears the flag and sets 5000. Both branches
        // flush the log buffer.
        if (naviType == 1 || naviType == 2) {
            naviModeOn = true;
            LogRecorder.getInstance().flushBuffer();
            DataBusGuardLog.setInterval(10000);
        } else {
            naviModeOn = false;
            LogRecorder.getInstance().flushBuffer();
            DataBusGuardLog.setInterval(5000);
        }
        // The state is refreshed after each navi type change, whatever the value.
        RmStateManager.getInstance().setState("", true);
        // The provider is optional; when the registry has none, this step is skipped.
        GpsScanWifiLockProvider gpsScanWifiLockProvider = ProviderRegistry.get("gpsScanWifiLockProvider", null);
        if (gpsScanWifiLockProvider != null) {
            gpsScanWifiLockProvider.setNaviType(naviType);
        }
    }


    /**
     * Only the native call; setRouteMode does the rest of the fan-out.
     */
    public void applyRouteMode(int routeMode2) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setRouteMode(), " + routeMode2);
        }
        RmJni.setRouteMode(routeMode2);
    }

    /**
     * The status goes to native code unchanged.
     */
    public void applyAppStatus(int appStatus) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "updateAppStatus(), " + appStatus);
        }
        RmJni.updateAppStatus(appStatus);
    }

    /**
     * The preference goes to native code unchanged.
     */
    public void applyDataPreference(int dataPreference) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setDataPreference(), " + dataPreference);
        }
        RmJni.setDataPreference(dataPreference);
    }

    /**
     * The flag, level and mask go to native code in that order.
     */
    public void applyLogSwitch(boolean z, int i, int i2) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setLogSwitch(), to msg " + z + "," + i + "," + i2);
        }
        RmJni.setLogSwitch(z, i, i2);
    }

    /**
     * The key is converted to UTF-8 bytes, as in the other cloud-control setters.
     */
    public void applyCloudControlDouble(String key, double value) {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "setCloudControlDoubleValue():" + key + "," + value);
        }
        RmJni.setCloudControlDoubleValue(key.getBytes(StandardCharsets.UTF_8), value);
    }

    /**
     * A null argument throws NullPointerException. Nothing is sent unless both the lane group map
     * and the center line are non-null, so a half-filled object is dropped silently.
     */
    public void applyGuideArea(GuideAreaCenterLineData guideAreaCenterLineData) {
        if (guideAreaCenterLineData.laneGroupMap != null && guideAreaCenterLineData.centerLine != null) {
            int size = guideAreaCenterLineData.getCenterLine().size();
            int size2 = guideAreaCenterLineData.getLaneGroupMap().size();
            // -1000 is passed as the version id when no HD version description is present.
            int hdVersionId = guideAreaCenterLineData.getHdVersionDes() == null ? -1000 : guideAreaCenterLineData.getHdVersionDes().versionId;
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentRouteMatcherProxy", "setGuideArea(), routeId:" + guideAreaCenterLineData.getRouteId() + ", guideId:" + guideAreaCenterLineData.getGuideAreaId() + ", status:" + guideAreaCenterLineData.getStatus() + ", guideAreaType:" + guideAreaCenterLineData.getGuideAreaType() + ", centerLineSize:" + size + ", laneGroupMapSize:" + size2 + ", batchId:" + guideAreaCenterLineData.getUpdateBatchId() + ", hdVersionId:" + hdVersionId);
            }
            // Both lists are copied into arrays for the native call; the leading 0 is a fixed
            // argument.
            RmJni.setGuideArea(0, guideAreaCenterLineData.getRouteId(), guideAreaCenterLineData.getGuideAreaId(),
                    guideAreaCenterLineData.getStatus(), guideAreaCenterLineData.getGuideAreaType(),
                    guideAreaCenterLineData.getCenterLine().toArray(new GeoCoordinateZ[0]),
                    guideAreaCenterLineData.getLaneGroupMap().toArray(new GuideAreaCenterLineData.LaneGroupMapping[0]),
                    guideAreaCenterLineData.updateBatchId, hdVersionId);
        }
    }

    /**
     * Stops CcManager and writes a warning; destroyInner calls this only when CcManager reports it
     * is running.
     */
    public final void stopCc() {
        CcManager.getInstance().stop();
        Logger2.warn("TxCC", "stop by RM");
    }

    /**
     * True when either car mode or navi mode is on. initInner2 and destroyInner each call it
     * again, so the scheduling and the cancelling each depend on the mode at the time of that
     * call.
     */
    public final boolean isCcEnabled() {
        return LocationContext.getInstance().isCarModeEnabled() || LocationContext.getInstance().isNaviModeEnabled();
    }

    /**
     * The ready flag drops first and the net matcher's destroy flag is set before native code is
     * destroyed. The log-upload listener is removed before RmJni.destroy; the managers are closed
     * and the hub stopped afterwards.
     */
    public void destroyInner() {
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "destroy()");
        }
        routeMatcherReady = false;
        this.netMatcher.setNpdDestroy(true);
        RmJni.removeLogUploadListener();
        RmJni.destroy();
        this.netMatcher.destroy();
        LogRecorder.getInstance().close();
        RmStateManager.getInstance().close();
        VdrManager.getInstance().close();
        LocationHub.getInstance().stop();
        if (isCcEnabled()) {
            ScheduledFuture<?> scheduledFuture = this.ccScheduledFuture;
            if (scheduledFuture != null) {
                // The future is cast to RunnableScheduledFuture so it can be taken out of the
                // default pool before it fires.
                ThreadPoolUtil.removeFromDefaultPool((RunnableScheduledFuture) scheduledFuture);
                this.ccScheduledFuture = null;
                Logger2.debug("TencentRouteMatcherProxy", "TxCC cancel startCCScheduled");
            }
            // The running check means a CC service started by someone else is also stopped, as
            // long as car or navi mode is still on.
            if (CcManager.getInstance().isRunning()) {
                stopCc();
            }
        }
    }

    /**
     * Splits the config list on commas and matches by substring against the device model. For
     * example, the list ABC,,XY and the model XY-100 give true through XY; empty entries are
     * skipped. Any exception while reading or matching is logged and counts as not blacklisted.
     */
    public boolean isModelBlacklisted() {
        try {
            String string = ConfigManager2.getInstance().getString("yunxin_backlist_models");
            String[] split = string.split(",");
            String model = DeviceModelDesc.getModel();
            if (Logger2.isEnabled()) {
                Logger2.debug("TencentRouteMatcherProxy", "curModel:" + model + ", backlist:" + string);
            }
            for (String blacklistedModel : split) {
                if (!TextUtils.isEmpty(blacklistedModel) && model.contains(blacklistedModel)) {
                    if (Logger2.isEnabled()) {
                        Logger2.debug("TencentRouteMatcherProxy", "curModel," + model + " is in backlist");
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.error("TencentRouteMatcherProxy", "", e);
        }
        if (Logger2.isEnabled()) {
            Logger2.debug("TencentRouteMatcherProxy", "curModel, is in not backlist");
        }
        return false;
    }

    /**
     * Sets the id, device id and HTTPS option before start, so the service starts with all three
     * in place.
     */
    public final void startCc(String channel, String imei) {
        CcManager.setCcId(channel);
        CcManager.getInstance().setDeviceId(imei);
        CcManager.getInstance().setConfig("SET_CC_USE_HTTPS", "true");
        CcManager.getInstance().start();
        Logger2.warn("TxCC", "start by RM");
    }

}
