/*
 * Keeps developer-kit settings for the navigation app in one shared instance, and persists them to
 * two local stores and to the adapter config and skin services. The constructor creates both
 * stores and then starts a low-priority background task that fills the fields from stored JSON,
 * falling back to bundled assets, so fields can still be null right after getInstance returns.
 * FenriZa camera configs move from assets or the store into an in-memory map keyed by JSON file
 * name. Updates merge items of the same type and write the result back to the store. The
 * synchronized methods share that map, and the flags set by the setters decide whether guidance
 * info and route bubbles get overwritten with panel values.
 */
package com.tencent.navibiz.partner.kit;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.FenriZaTypeNum;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.partner.kit.bubblepanel.BubblePanelSelectInfo;
import com.tencent.navibiz.partner.kit.navipanel.NaviPanelData;
import com.tencent.navibiz.partner.kit.signalsimulation.ADStatusMockSignal;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.pangu.mapbase.RouteExplainBubble;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.map.IMapViewOperator;
import com.tencent.wecarnavi.business.bean.DefaultZalneVanConfigInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.device3.ScreenAdapter2;

import app.navi.adapter.NaviInitializer;

import app.util.AppUtils2;

public class KitDataManager {
    /**
     * Name of the local store that holds the navi panel, bubble selection and signal selection
     * JSON; resetKitData clears all three together.
     */
    private static final String KEY_SP_KIT = "kit_data_sp";

    // 导航播报
    public static final String KEY_NAVI_BROAD_INFO = "key_navi_broad_info";
    public static final String KEY_MAGIC_CAMERA_SP = "key_magic_camera_sp";
    public static final String KEY_BUBBLE_SELECT_INFO = "key_bubble_select_info";
    public static final String KEY_SIGNAL_SELECT_INFO = "key_signal_select_info";
    /**
     * Saved with putSP on the app context rather than in kitDataStore, so resetKitData leaves this
     * value in place.
     */
    public static final String KEY_RAIN_SNOW_DURATION = "key_rain_snow_duration";
    public static final String KEY_SKYBOX_ANIM_DURATION = "key_skybox_anim_duration";

    private static final String TAG = "KitDataManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    public static volatile KitDataManager instance;
    public Gson gson;
    public NaviPanelData naviPanelData;
    /**
     * Keyed by JSON file name, holding the parsed config; each synchronized method that touches it
     * creates it lazily if still null.
     */
    public Map<String, AutoScaleConfig> fenriZaPanelDataMap;

    public BubblePanelSelectInfo bubbleSelectInfo;

    public ADStatusMockSignal signalSelectInfo;

    /**
     * When false, applyGuidanceUpdate returns without touching the guidance info.
     */
    public boolean guidanceReplaceEnabled = false;
    /**
     * When false, fillBubbleSelection leaves route bubbles unchanged.
     */
    public boolean bubbleSelectEnabled = false;

    public ILocalDataStore kitDataStore;

    /**
     * Holds the raw config JSON per file name; loads read it before they fall back to assets.
     */
    public ILocalDataStore fenriZaStore;

    public DefaultZalneVanConfigInfo defaultZalneVanConfig;
    /**
     * Starts as a fresh LocSensorOption and is not loaded from config, so each interrupt setter
     * saves this instance's current flags together with defaults for flags never set in this
     * process.
     */
    public LocSensorOption locSensorOption = new LocSensorOption();

    public AtomicBoolean pendingUpdate = new AtomicBoolean(false);

    public KitDataManager() {
        if (gson == null) {
            // Keeps field names as written, allows NaN and Infinity, pretty-prints, leaves HTML
            // characters unescaped and reads AutoScale items through their own adapter; this
            // instance is used for every config parse and write below.
            gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                    .serializeSpecialFloatingPointValues()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .registerTypeAdapter(AutoScaleConfig.AutoScale.class, AutoScaleConfig.AutoScale.ADAPTER)
                    .create();
        }
        // Both stores must exist before preloadFenriZaData runs, because its background task reads
        // them straight away.
        kitDataStore = LocalDataStoreUtils.getLocalDataStore(KEY_SP_KIT);
        fenriZaStore = LocalDataStoreUtils.getLocalDataStore(KEY_MAGIC_CAMERA_SP);
        preloadFenriZaData();
    }

    /**
     * Lazily builds the single instance, using double-checked locking on the class object.
     * Building it also starts the asynchronous preload.
     */
    public static KitDataManager getInstance() {
        if (instance == null) {
            synchronized (KitDataManager.class) {
                if (instance == null) {
                    instance = new KitDataManager();
                }
            }
        }
        return instance;
    }

    public void setBubbleSelectEnabled(boolean isEnabled) {
        this.bubbleSelectEnabled = isEnabled;
    }

    public void setPendingUpdate(boolean isPending) {
        this.pendingUpdate.set(isPending);
    }

    public void setGuidanceReplaceEnabled(boolean guidanceReplaceEnabled) {
        this.guidanceReplaceEnabled = guidanceReplaceEnabled;
    }

    public void addNewEnergyListener(NewEnergyManager.DataChangedCallBack callback) {
        NewEnergyManager.getInstance().setRearDoorCallback(callback);
    }

    public void removeNewEnergyListener(NewEnergyManager.DataChangedCallBack callback) {
        NewEnergyManager.getInstance().setConsumptionViewCallback(callback);
    }

    public void setBubbleSelectInfo(BubblePanelSelectInfo info) {
        this.bubbleSelectInfo = info;
        // Keeps memory and store in step, so the selection is still there after loadBubbleData
        // runs on the next start.
        kitDataStore.putString(KEY_BUBBLE_SELECT_INFO, GsonUtils.toJson(info));
    }

    public void setSignalSelectInfo(ADStatusMockSignal info) {
        this.signalSelectInfo = info;
        kitDataStore.putString(KEY_SIGNAL_SELECT_INFO, GsonUtils.toJson(info));
    }

    public void setInterruptGpsInfo(boolean isInterruptGpsInfo) {
        // Each of the three interrupt setters saves the whole option object under the same key, so
        // every save also overwrites the other two flags with their current values.
        locSensorOption.setInterruptGpsInfo(isInterruptGpsInfo);
        ServiceManager.getInstance().getAdapterService()
                .getConfigManager().saveConfigInfo("loc_sensor_config", locSensorOption);
    }

    public void setInterruptImuInfo(boolean isInterruptImuInfo) {
        locSensorOption.setInterruptImuInfo(isInterruptImuInfo);
        ServiceManager.getInstance().getAdapterService()
                .getConfigManager().saveConfigInfo("loc_sensor_config", locSensorOption);
    }

    public void setInterruptSpeedInfo(boolean isInterruptSpeedInfo) {
        locSensorOption.setInterruptSpeedInfo(isInterruptSpeedInfo);
        ServiceManager.getInstance().getAdapterService()
                .getConfigManager().saveConfigInfo("loc_sensor_config", locSensorOption);
    }

    public BubblePanelSelectInfo getBubbleSelectInfo() {
        return bubbleSelectInfo;
    }

    public void setRainSnowDuration(int duration) {
        LocalDataStoreUtils.putSP(AppUtils2.getAppContext(), KEY_RAIN_SNOW_DURATION, duration);
    }

    public int getRainSnowDuration() {
        // Returns 10000 when nothing has been stored yet.
        return (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), KEY_RAIN_SNOW_DURATION, Integer.class, 10 * 1000);
    }

    public void setDefaultZalneVanConfig(DefaultZalneVanConfigInfo info) {
        defaultZalneVanConfig = info;
        ServiceManager.getInstance().getAdapterService()
                .getConfigManager().saveConfigInfo("default_skew_angle", info);
    }

    public DefaultZalneVanConfigInfo getDefaultZalneVanConfig() {
        // Loads once from the config manager and caches the result; if no config is stored, an
        // empty default object is cached, so this never returns null.
        if (defaultZalneVanConfig == null) {
            defaultZalneVanConfig = ServiceManager.getInstance().getAdapterService()
                    .getConfigManager().getConfigInfo("default_skew_angle", DefaultZalneVanConfigInfo.class);
            if (defaultZalneVanConfig == null) {
                defaultZalneVanConfig = new DefaultZalneVanConfigInfo();
            }
        }
        return defaultZalneVanConfig;
    }

    public void setDefaultSkinRefreshTime(int time) {
        ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().updateDefaultSkinRefreshTime(time);
    }

    public int getDefaultSkinRefreshTime2() {
        return ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().getDefaultSkinRefreshTime();
    }

    public void setSkyboxAnimDuration(int duration) {
        LocalDataStoreUtils.putSP(AppUtils2.getAppContext(), KEY_SKYBOX_ANIM_DURATION, duration);
    }

    public int getSkyboxAnimDuration() {
        // Returns 5000 when nothing has been stored yet.
        return (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), KEY_SKYBOX_ANIM_DURATION, Integer.class, 5 * 1000);
    }

    public void setSkyboxMode(int mode) {
        ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().updateSkyboxMode(mode);
    }

    public int getSkyboxMode() {
        return ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().getDefaultSkyboxMode();
    }

    public String getFenriZaCache(String jsonFileName) {
        // Reads the store directly, without the lock and without touching the in-memory map.
        return fenriZaStore.getString(jsonFileName, null);
    }

    /**
     * 缓存配置文件到内存
     */
    public synchronized void cacheFenriZaPanelData(String jsonFileName, String data, AutoScaleConfig dataContent) {
        // Unlike updateFenriZaPanelData, this replaces both the map entry and the stored JSON with
        // the given values without merging, so any edits stored earlier for this file are lost.
        if (fenriZaPanelDataMap == null) {
            fenriZaPanelDataMap = new HashMap<>();
        }

        fenriZaPanelDataMap.put(jsonFileName, dataContent);
        TLog.e(TAG, "magic_log 3 updateFenriZaPanelData: cache is not empty");
        fenriZaStore.putString(jsonFileName, data);
    }

    /**
     * 更新配置文件
     */
    public synchronized void updateFenriZaPanelData(@NonNull String jsonFileName, String data, AutoScaleConfig dataContent) {
        // Merges new items into the cached config for the file and then persists. The map is
        // created before the empty-name check, so it exists even when the call returns early.
        if (fenriZaPanelDataMap == null) {
            fenriZaPanelDataMap = new HashMap<>();
        }
        if (TextUtils.isEmpty(jsonFileName)) {
            TLog.e(TAG, "updateFenriZaPanelData: jsonFileName is empty");
            return;
        }

        // 合并json对象
        AutoScaleConfig cacheDataContent = fenriZaPanelDataMap.get(jsonFileName);
        // With no cached entry, the new object becomes the entry itself (no copy), so later merges
        // change the caller's object.
        if (cacheDataContent == null) {
            fenriZaPanelDataMap.put(jsonFileName, dataContent);
        } else {
            List<AutoScaleConfig.AutoScale> cacheDataList = cacheDataContent.getAutoScales();
            if (cacheDataList == null || cacheDataList.isEmpty()) {
                cacheDataContent.setAutoScales(dataContent.getAutoScales());
            } else {
                List<AutoScaleConfig.AutoScale> newDataList = dataContent.getAutoScales();
                // Copied because the cached list can be a singletonList from the type lookups; set
                // or add on it would throw UnsupportedOperationException.
                cacheDataList = new ArrayList<>(cacheDataList);
                mergeFenriZaItems(cacheDataList, newDataList);
                cacheDataContent.setAutoScales(cacheDataList);
            }
        }
        // 更新sp
        String mergedData = fenriZaStore.getString(jsonFileName, null);
        // If the store has nothing for this file (for example after resumeFenriZaPanelData clears
        // it), the raw new JSON is written even when the map holds more items. Otherwise the
        // merged object is written, so the store then holds the full merged list.
        if (TextUtils.isEmpty(mergedData)) {
            TLog.e(TAG, "magic_log 1 updateFenriZaPanelData: cache is empty");
            fenriZaStore.putString(jsonFileName, data);
        } else {
            TLog.e(TAG, "magic_log 2 updateFenriZaPanelData: cache is not empty");
            fenriZaStore.putString(jsonFileName, gson.toJson(cacheDataContent));
        }
    }

    public NaviPanelData getNaviPanelData() {
        return naviPanelData;
    }

    /**
     * 用面板数据覆盖引导信息
     */
    public final GuidanceUpdateInfo replaceSegmentInfo(GuidanceUpdateInfo info) {
        // Changes the first route's update info in place, copying ten road, distance, time,
        // light-count and intersection fields from the panel model; other routes and fields stay
        // as they were. Any exception is logged and the same object is returned, so callers always
        // get their argument back.
        try {
            ArrayList<RouteGuidanceUpdateInfo> list = info.guidanceInfo;
            if (list == null || list.size() == 0) {
                return info;
            }
            com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo updateInfo = list.get(0);
            // Panel数据
            if (KitDataManager.getInstance().getNaviPanelData() != null) {
                if (KitDataManager.getInstance().getNaviPanelData().guideInfoModel != null) {
                    com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo panelInfo =
                            KitDataManager.getInstance().getNaviPanelData().guideInfoModel;
                    updateInfo.roadName = panelInfo.roadName;
                    updateInfo.remainSeconds = panelInfo.remainSeconds;
                    updateInfo.totalRemainDistance = panelInfo.totalRemainDistance;
                    updateInfo.remainLightCount = panelInfo.remainLightCount;
                    updateInfo.nextIntersectionRoadName = panelInfo.nextIntersectionRoadName;
                    updateInfo.nextIntersectionRemainDistance = panelInfo.nextIntersectionRemainDistance;
                    updateInfo.nextIntersectionType = panelInfo.nextIntersectionType;
                    updateInfo.closeIntersectionNextRoadName = panelInfo.closeIntersectionNextRoadName;
                    updateInfo.closeIntersectionLength = panelInfo.closeIntersectionLength;
                    updateInfo.closeIntersectionType = panelInfo.closeIntersectionType;
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, "replaceSegmentInfo Error", e);
        }
        return info;
    }

    public void setNaviPanelData(NaviPanelData naviPanelData) {
        this.naviPanelData = naviPanelData;
        // Persisted right away; loadNaviPanelData prefers this stored copy over the asset on later
        // loads.
        kitDataStore.putString(KEY_NAVI_BROAD_INFO, GsonUtils.toJson(naviPanelData));
    }

    public boolean loadUserModifyFenriZaData(IMapViewOperator mapView) {
        if (mapView == null) {
            TLog.e(TAG, "loadUserModifyFenriZaData mapView is null");
            return false;
        }
        // Chooses the landscape or the vertical full config from the screen orientation.
        final String configJsonFile = ScreenAdapter2.isLandscape() ? "key_magic_camera_landscape_all.json" :
                "key_magic_camera_vertical_all.json";
        String jsonData = loadFenriZaData(configJsonFile);
        TLog.d(TAG, "[magic_data] jsonData: " + jsonData);
        // Returns true even when neither store nor asset gave data; false means only that no map
        // view was given.
        if (!TextUtils.isEmpty(jsonData)) {
            mapView.getCarMapSettingManager().setFenriZaConfig(jsonData);
        }
        return true;
    }

    public boolean resumeFenriZaPanelData(String jsonFileName, FenriZaTypeNum fenriZaTypeNamePoint, boolean isCruise) {
        // Clears every stored file, not just this one, while the in-memory map keeps its entries.
        // updateFenriZaPanelData then finds the store empty and writes only the single matching
        // item as this file's stored JSON.
        fenriZaStore.clear();
        TLog.i(TAG, "resumeFenriZaPanelData: " + jsonFileName + ", typeNum: " + fenriZaTypeNamePoint);
        try {
            String fenriZaJsonString = ResourceUtils.readAssets(NaviInitializer.getAppContext(), jsonFileName);
            if (!TextUtils.isEmpty(fenriZaJsonString)) {
                AutoScaleConfig data = gson.fromJson(fenriZaJsonString, AutoScaleConfig.class);
                if (data == null) {
                    TLog.e(TAG, "load from asset error : data is null");
                    return false;
                }
                List<AutoScaleConfig.AutoScale> dataList = data.getAutoScales();
                if (dataList == null || dataList.isEmpty()) {
                    TLog.e(TAG, "load from asset error : dataList is null");
                    return false;
                }
                for (AutoScaleConfig.AutoScale dataItem : dataList) {
                    // Takes only the first item whose type equals the requested value, wrapped as
                    // a one-item config. Returns false if the asset is empty or unreadable, or if
                    // no item matches.
                    if (dataItem != null && !TextUtils.isEmpty(dataItem.getType()) && TextUtils.equals(dataItem.getType(), fenriZaTypeNamePoint.getValue())) {
                        AutoScaleConfig autoScaleConfig = new AutoScaleConfig();
                        autoScaleConfig.setAutoScales(Collections.singletonList(dataItem));
                        // 更新缓存数据
                        updateFenriZaPanelData(jsonFileName, gson.toJson(autoScaleConfig), autoScaleConfig);
                        return true;
                    }
                }
            } else {
                TLog.e(TAG, "load from asset error : cache is null" + jsonFileName);
            }
            return false;
        } catch (Exception e) {
            TLog.e(TAG, "load from asset error :", e);
            return false;
        }
    }

    public void setNewSelvoFen(NewSelvoFenInfo configInfo) {
        NewEnergyManager.getInstance().updateNewSelvoFenFromRearDoor(configInfo);
    }

    public NewSelvoFenInfo getNewSelvoFen() {
        return NewEnergyManager.getInstance().getNewSelvoFenInfo();
    }

    public ADStatusMockSignal getSignalSelectInfo() {
        return signalSelectInfo;
    }

    public void resetKitData() {
        // Clears the navi panel, bubble and signal keys together. The bubble and signal fields in
        // memory keep their values, while the reload below finds no stored panel data and takes it
        // from the asset again.
        kitDataStore.clear();
        loadNaviPanelData();
    }

    /**
     * 注入泡泡自选配置
     */
    public void fillBubbleSelection(ArrayList<RouteExplainBubble> bubbleItems) {
        // Needs the flag on, a non-empty bubble list and a loaded selection; if any of these is
        // missing, the bubbles are left untouched.
        if (!bubbleSelectEnabled) {
            return;
        }
        if (bubbleItems == null || bubbleItems.size() == 0) {
            return;
        }
        if (bubbleSelectInfo == null || bubbleSelectInfo.selectedInfoList == null) {
            return;
        }
        // Pairs bubble i with selection i up to the shorter list; for example, with 3 bubbles and
        // 2 selections only the first two change.
        for (int i = 0; i < bubbleItems.size() && i < bubbleSelectInfo.selectedInfoList.size(); i++) {
            RouteExplainBubble bubble = bubbleItems.get(i);
            BubblePanelSelectInfo.SelectedInfo info = bubbleSelectInfo.selectedInfoList.get(i);
            // sceneIndex must be a valid index into both scene resource arrays, which are read at
            // the same position: one gives the numeric scene type and the other the display text.
            bubble.sceneType = NumberParseUtil.safeParseInt(AppUtils2.getAppContext().getResources().getStringArray(R.array.kit_bubble_scene_num)[info.sceneIndex]);
            bubble.content = AppUtils2.getAppContext().getResources().getStringArray(R.array.kit_bubble_scene)[info.sceneIndex];
            bubble.showType = info.showTypeIndex;
            bubble.secondLineType = info.secondTypeIndex;
            ArrayList<String> secondLineContent = new ArrayList<>();
            // Second-line type 1 carries jam distance and remaining time as two strings; any other
            // type carries one reason text picked by secondReasonIndex.
            if (bubble.secondLineType == 1) {
                secondLineContent.add(String.valueOf(info.jamDistance));
                secondLineContent.add(String.valueOf(info.jamRemainTime));
            } else {
                secondLineContent.add(AppUtils2.getAppContext().getResources().getStringArray(R.array.kit_bubble_second_reason)[info.secondReasonIndex]);
            }
            bubble.secondLineContent = secondLineContent;
        }
    }

    public boolean isBubbleSelectEnabled() {
        return bubbleSelectEnabled;
    }

    public void applyGuidanceUpdate(GuidanceUpdateInfo info) {
        // Gate for the panel override; replaceSegmentInfo itself does not check this flag.
        if (!guidanceReplaceEnabled) {
            return;
        }
        replaceSegmentInfo(info);
    }

    public final void loadBubbleData() {
        try {
            String bubbleInfoJson = kitDataStore.getString(KEY_BUBBLE_SELECT_INFO, null);
            // If the stored JSON is missing or fails to parse, the current field is kept as it is.
            if (!TextUtils.isEmpty(bubbleInfoJson)) {
                bubbleSelectInfo = GsonUtils.fromJson(bubbleInfoJson, BubblePanelSelectInfo.class);
            }
        } catch (Exception e) {
            TLog.e(TAG, "loadBubbleData from cache error :", e);
        }
    }

    public final void loadSignalData() {
        try {
            String signalInfoJson = kitDataStore.getString(KEY_SIGNAL_SELECT_INFO, null);
            // If the stored JSON is missing or fails to parse, the current field is kept as it is.
            if (!TextUtils.isEmpty(signalInfoJson)) {
                signalSelectInfo = GsonUtils.fromJson(signalInfoJson, ADStatusMockSignal.class);
            }
        } catch (Exception e) {
            TLog.e(TAG, "loadSignalData from cache error :", e);
        }
    }

    public final void refreshDefaultZalneVan() {
        // Loads from config only while the field is still null; once it is set, this call changes
        // nothing.
        defaultZalneVanConfig = getDefaultZalneVanConfig();
    }

    /**
     * 复制引导数据
     */
    public void copyGuideAssets() {
        try {
            // Copies the bundled guide asset folder under the root log path only once panel data
            // has loaded; an IOException is printed and the copy is not retried.
            if (naviPanelData != null) {
                FileUtil.copyFileFromAssets(AppUtils2.getAppContext().getAssets(), "guide",
                        NaviInitializer.getRootLogPath() + "/pangu/cache/guide");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void preloadFenriZaData() {
        // Runs off the calling thread, so panel, bubble, signal and default configs appear some
        // time after construction.
        ThreadPool.runLowPriorityTask(new Runnable() {
            @Override
            public void run() {
                // Panel data loads first, ahead of the ten config files and the delayed bubble and
                // signal loads below.
                loadNaviPanelData();
                String[] jsonFileNames = {
                        "key_magic_camera_landscape_all.json",
                        "key_magic_camera_landscape_all_low.json",
                        "key_magic_camera_vertical_all.json",
                        "key_magic_camera_vertical_all_low.json",
                        "key_magic_camera_landscape_satellite_all.json",
                        "key_magic_camera_vertical_satellite_all.json",
                        "key_magic_camera_landscape_all_ad.json",
                        "key_magic_camera_vertical_all_ad.json",
                        "key_magic_camera_landscape_all_obs.json",
                        "key_magic_camera_vertical_all_obs.json"
                };
                for (String jsonFileName : jsonFileNames) {
                    String cache = getFenriZaCache(jsonFileName);
                    // Only files with no stored copy are seeded from assets; files already in the
                    // store are parsed into the map later, on demand by loadFenriZaData.
                    if (TextUtils.isEmpty(cache)) {
                        loadFenriZaFromAssets(jsonFileName);
                    }
                }
                // 自选泡泡和自选信号延迟加载
                loadBubbleData();
                loadSignalData();
                refreshDefaultZalneVan();
            }
        });
    }

    /**
     * Store first, then asset. A stored copy is parsed into the map and returned. Otherwise the
     * asset is parsed, put into the map and written to the store, so the next call hits the store.
     * A read or parse error in the store step falls through to the asset.
     */
    public synchronized String loadFenriZaData(String jsonFileName) {
        TLog.e(TAG, "magic_loc loadFenriZaData: " + jsonFileName);
        String cache = null;
        try {
            cache = fenriZaStore.getString(jsonFileName, null);
            TLog.e(TAG, "magic_loc loadFenriZaData==: " + cache);
            if (fenriZaPanelDataMap == null) {
                fenriZaPanelDataMap = new HashMap<>();
            }
            if (!TextUtils.isEmpty(cache)) {
                AutoScaleConfig data = gson.fromJson(cache, AutoScaleConfig.class);
                fenriZaPanelDataMap.put(jsonFileName, data);
                return cache;
            }
        } catch (Exception e) {
            TLog.e(TAG, "load from cache error :", e);
        }
        try {
            cache = ResourceUtils.readAssets(NaviInitializer.getAppContext(), jsonFileName);
            TLog.e(TAG, "magic_loc loadFenriZaData cache ==: " + cache);
            if (!TextUtils.isEmpty(cache)) {
                AutoScaleConfig data = gson.fromJson(cache, AutoScaleConfig.class);
                if (data == null) {
                    TLog.e(TAG, "load from asset error : data is null");
                    // An asset that parses to null gives null and is neither put into the map nor
                    // stored.
                    return null;
                }
                fenriZaPanelDataMap.put(jsonFileName, data);
                TLog.e(TAG, "magic_loc 4 loadFenriZaData cache ==: " + cache);
                fenriZaStore.putString(jsonFileName, cache);
                return cache;
            }
        } catch (Exception e) {
            TLog.e(TAG, "load from asset error :", e);
        }
        // Reached when both sources are empty or failed; returns whatever the last read produced,
        // which may be null or an empty string.
        return cache;
    }

    /**
     * Returns one matching item as one-item config JSON. A stored copy is searched first and
     * returned without writing anything. If the stored copy lacks the type or fails to parse, for
     * example a null item list, the asset is searched instead.
     */
    public synchronized String loadFenriZaDataByType(String configJsonFile, FenriZaTypeNum fenriZaTypeNamePoint) {
        String result = null;
        String cache = null;
        try {
            cache = fenriZaStore.getString(configJsonFile, null);
            if (fenriZaPanelDataMap == null) {
                fenriZaPanelDataMap = new HashMap<>();
            }
            if (!TextUtils.isEmpty(cache)) {
                AutoScaleConfig data = gson.fromJson(cache, AutoScaleConfig.class);
                // Replaces the map entry with the stored version, so a later asset merge starts
                // from what is stored.
                fenriZaPanelDataMap.put(configJsonFile, data);
                List<AutoScaleConfig.AutoScale> dataContent = data.getAutoScales();
                for (AutoScaleConfig.AutoScale dataItem : dataContent) {
                    if (dataItem != null && !TextUtils.isEmpty(dataItem.getType())) {
                        if (TextUtils.equals(dataItem.getType(), fenriZaTypeNamePoint.getValue())) {
                            AutoScaleConfig newData = new AutoScaleConfig();
                            newData.setAutoScales(Collections.singletonList(dataItem));
                            return gson.toJson(newData);
                        }
                    }
                }
            }

        } catch (Exception e) {
            TLog.e(TAG, "load from cache error :", e);
        }
        try {
            cache = ResourceUtils.readAssets(NaviInitializer.getAppContext(), configJsonFile);
            if (!TextUtils.isEmpty(cache)) {
                AutoScaleConfig data = gson.fromJson(cache, AutoScaleConfig.class);
                if (data == null) {
                    TLog.e(TAG, "load from asset error : data is null");
                    return null;
                }
                List<AutoScaleConfig.AutoScale> dataList = data.getAutoScales();
                if (dataList == null || dataList.isEmpty()) {
                    TLog.e(TAG, "load from asset error : dataList is null");
                    return null;
                }
                for (AutoScaleConfig.AutoScale dataItem : dataList) {
                    // Here an item with an empty type is skipped only because it cannot equal the
                    // requested value, unlike the explicit empty check in the stored-copy loop.
                    if (dataItem == null || !TextUtils.equals(dataItem.getType(), fenriZaTypeNamePoint.getValue())) {
                        continue;
                    }
                    AutoScaleConfig newData = new AutoScaleConfig();
                    newData.setAutoScales(Collections.singletonList(dataItem));
                    result = gson.toJson(newData);
                    // 更新缓存数据
                    updateFenriZaPanelData(configJsonFile, result, newData);
                    break;
                }
                // Null when the asset has no item of the requested type.
                return result;
            }
        } catch (Exception e) {
            TLog.e(TAG, "load from asset error :", e);
        }
        // Reached when the asset is empty or an exception was caught; returns the last asset read,
        // which may be null or empty.
        return cache;
    }

    /**
     * Reads the asset and caches it as is, replacing any map entry and stored copy for the file;
     * returns the raw JSON, or null or empty if the read fails.
     */
    public String loadFenriZaFromAssets(String configJsonFile) {
        String cache = null;
        try {
            cache = ResourceUtils.readAssets(NaviInitializer.getAppContext(), configJsonFile);
            if (!TextUtils.isEmpty(cache)) {
                AutoScaleConfig data = gson.fromJson(cache, AutoScaleConfig.class);
                cacheFenriZaPanelData(configJsonFile, cache, data);
            }
        } catch (Exception e) {
            TLog.e(TAG, "load from asset error :", e);
        }
        return cache;
    }

    /**
     * Changes cacheList in place. Each new item with a non-empty type replaces the first cached
     * item of the same type, or is appended if none has it. For example, cache [A1, B1] with new
     * [B2, C1] becomes [A1, B2, C1]. The list must be mutable.
     */
    public final void mergeFenriZaItems(List<AutoScaleConfig.AutoScale> cacheList, List<AutoScaleConfig.AutoScale> newList) {
        if (cacheList == null || newList == null) {
            return;
        }
        // An empty cache list gets nothing added, so callers must handle that case themselves, as
        // updateFenriZaPanelData does.
        if (cacheList.isEmpty() || newList.isEmpty()) {
            return;
        }

        for (AutoScaleConfig.AutoScale newItem : newList) {
            if (newItem == null || TextUtils.isEmpty(newItem.getType())) {
                continue;
            }
            boolean isContains = false;
            for (int i = 0; i < cacheList.size(); i++) {
                AutoScaleConfig.AutoScale cacheItem = cacheList.get(i);
                // Null cached items are skipped and kept, so they stay in the list and never
                // match.
                if (cacheItem == null) {
                    continue;
                }
                if (TextUtils.equals(cacheItem.getType(), newItem.getType())) {
                    isContains = true;
                    cacheList.set(i, newItem);
                    break;
                }
            }
            if (!isContains) {
                cacheList.add(newItem);
            }
        }
    }

    /**
     * Stored JSON wins. When it is missing or fails to parse, the bundled default asset is parsed
     * and passed through setNaviPanelData, which also stores it, so the next load is served from
     * the store.
     */
    public final void loadNaviPanelData() {
        try {
            String naviPanelDataJson = kitDataStore.getString(KEY_NAVI_BROAD_INFO, null);
            if (!TextUtils.isEmpty(naviPanelDataJson)) {
                naviPanelData = GsonUtils.fromJson(naviPanelDataJson, NaviPanelData.class);
                return;
            }
        } catch (Exception e) {
            TLog.e(TAG, "load from cache error :", e);
        }
        // asset存在兜底
        try {
            String naviPanelDataJson = ResourceUtils.readAssets(AppUtils2.getAppContext(), "kit_navi_broad_data.json");
            if (!TextUtils.isEmpty(naviPanelDataJson)) {
                setNaviPanelData(GsonUtils.fromJson(naviPanelDataJson, NaviPanelData.class));
            }
        } catch (Exception e) {
            TLog.e(TAG, "load from asset error :", e);
        }
    }
}
