/*
 * Holds the vehicle's energy configuration in one shared instance and turns it into navigation
 * behaviour. The configuration is loaded lazily from the adapter's config store and refreshed from
 * the vehicle power manager every 30 seconds. It is also copied into the electric-vehicle
 * parameters handed to the navigation scene. A capability bean built from the power type gates the
 * public support checks, the timers and the EV parameter pushes. During navigation,
 * checkArriveStatusInNewEnergyNavi compares each route result with cached state to drive remind
 * markers and UI states, and during cruise a 60-second timer queries nearby charging stations
 * while charge is below the reminder threshold. Low-battery, capability and data-change listeners
 * are notified after config updates, and updateNewSelvoFenFromRearDoor re-runs that whole chain in
 * a fixed order.
 */
package com.tencent.navibiz.newenergy;

import android.text.TextUtils;

import app.cloud.ChargingStationBrand;
import app.diagnostics.TsdmConfigManagerImpl;
import app.http.ResponseCallback;
import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.newenergy.route.RouteCalcModeManager;
import app.util.NumberFormatHelper;
import cloudconfig.PreferCsBrandCallback;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.navicommon.service.adapter.bean.ExternalEvParamsBean;
import com.tencent.navicommon.service.adapter.listener.IVehiclePowerManager;
import com.tencent.pangu.mapbase.ChargeAC;
import com.tencent.pangu.mapbase.ChargeACSoc;
import com.tencent.pangu.mapbase.ChargeDC;
import com.tencent.pangu.mapbase.ChargeDCSoc;
import com.tencent.pangu.mapbase.ChargeStationBrand;
import com.tencent.pangu.mapbase.ElectricEnergyTable;
import com.tencent.pangu.mapbase.ElectricSpeedEnergyInfo;
import com.tencent.pangu.mapbase.ElectricTemperatureEnergyInfo;
import com.tencent.pangu.mapbase.ElectricVehicleParam;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.StationRadarParam;
import com.tencent.pangu.mapbase.common.Constants;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinateZ;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.tai.pal.api.power.PowerInfo;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import energy.panel.EnergyConsumptionPanel;

import destination.RecentDestination;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NewEnergyManager {

    private static final String TAG = "NewEnergyManager";

    /**
     * Created eagerly, so the constructor's init() runs on first use of the class. If the adapter
     * service is not ready then, init() returns early and capabilityBean stays null until
     * updateNewSelvoFenFromRearDoor sets it.
     */
    public static final NewEnergyManager instance = new NewEnergyManager();

    /**
     * Cached configuration, null until getNewSelvoFenInfo loads it from the adapter's config
     * store. After that, saveNewSelvoFenInfo updates this same object in place. It is volatile so
     * timer threads see a newly loaded instance.
     */
    public volatile NewSelvoFenInfo configInfo;

    /**
     * Source of live power readings and external EV parameters. It is assigned once in init, and
     * while it is null both updateConfigFrom methods return false.
     */
    public IVehiclePowerManager vehiclePowerManager;

    /**
     * Capability flags derived from power type and the public-version flag. While this is null,
     * every support check returns false and getSearchCategoryType returns 1.
     */
    public NewEnergyCapabilityFactory.NewEnergyCapabilityBean capabilityBean;

    /**
     * Latch for the low-battery reminder. notifyLowBatteryCheckResult fires only while it is true
     * and then clears it, and checkToResetLowBatteryRemindTag sets it again once charge rises
     * above the threshold.
     */
    public volatile boolean firstNotice = true;

    /**
     * Receives the current capability bean from checkToNotifyCapabilityChange, and that bean may
     * be null.
     */
    public interface CapabilityChangeCallBack {
        void onCapabilityChanged(NewEnergyCapabilityFactory.NewEnergyCapabilityBean bean);
    }
    /**
     * Single-slot listener: the rear-door slot and the consumption-view slot each hold one
     * instance, and each setter replaces it.
     */
    public interface DataChangedCallBack {
        void onDataChanged();
    }
    /**
     * Called by notifyLowBatteryCheckResult with the reminder threshold truncated to int.
     * firstNotice is true whenever this is called, because the caller checks it first.
     */
    public interface LowPowerCallBack {
        void onLowBattery(int lowBatteryReminder, boolean firstNotice);
    }

    /**
     * Both lists skip duplicates on add, and both are iterated inside methods synchronized on this
     * instance.
     */
    public final ArrayList<LowPowerCallBack> mLowPowerCallBackArrayList = new ArrayList<>();
    public final ArrayList<CapabilityChangeCallBack> mCapabilityChangeCallBackArrayList = new ArrayList<>();

    /**
     * hideMarkersTimer delays removal of radar markers after cruise stops, radarQueryTimer runs
     * the cruise station query, and periodicTimer runs the 30-second config refresh. Each field is
     * nulled when its timer is cancelled, so a null field means that timer is not running.
     */
    public Timer hideMarkersTimer;
    public Timer radarQueryTimer;
    public Timer periodicTimer;

    /**
     * Last can-arrive result for the current main route. Null means there has been no result since
     * the last reset, so the next check counts as a first evaluation rather than a change. It is
     * guarded by arriveStatusLock.
     */
    public Boolean canArriveCache = null;
    public final Object arriveStatusLock = new Object();
    /**
     * Main route id and run-out position from the previous arrival check, kept to detect a route
     * switch or a moved run-out point.
     */
    public String mainRouteId;
    public GeoCoordinateZ runOutPosition;

    /**
     * Map scene whose controllers draw the energy markers. Code in this class checks it for null
     * before reaching its controllers.
     */
    public SceneMap sceneMap;

    public DataChangedCallBack rearDoorCallback = null;
    public DataChangedCallBack consumptionViewCallback = null;

    /**
     * Brand choices last fetched by requestChargingStationBrandList. The list is rebuilt under its
     * own monitor in the config callback and read out through getBrandListCopy.
     */
    public final ArrayList<RecentDestination> brandList = new ArrayList<>();

    public NewEnergyManager() {
        // 初始化
        init();
    }

    public static NewEnergyManager getInstance() {
        return instance;
    }

    /**
     * Tells the rear-door listener that config values changed. checkPalDataChanged calls it when a
     * timer refresh finds new readings.
     */
    public void notifyDataChangedToRearDoor() {
        TLog.d(TAG, "notifyDataChangedToRearDoor");
        if (rearDoorCallback != null) {
            rearDoorCallback.onDataChanged();
        }
    }

    /**
     * Called after updateConfigAndNotifyConsumptionView has saved the config, so the listener
     * reads the updated values.
     */
    public void notifyDataChangedToConsumptionView() {
        TLog.d(TAG, "notifyDataChangedToConsumptionView");
        if (consumptionViewCallback != null) {
            consumptionViewCallback.onDataChanged();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops these notifications.
     */
    public void setRearDoorCallback(DataChangedCallBack callback) {
        this.rearDoorCallback = callback;
    }

    public void setConsumptionViewCallback(DataChangedCallBack callback) {
        this.consumptionViewCallback = callback;
    }

    public void setSceneMap(SceneMap sceneMap) {
        this.sceneMap = sceneMap;
    }

    public SceneMap getSceneMap() {
        return sceneMap;
    }

    // 是否支持新能源算路
    public boolean supportNewEnergyRouteCalculate() {
        // Either semi-automatic or fully automatic calculation counts. This check also gates the
        // periodic timer, the EV parameter push, brand requests and the arrival check.
        boolean support = capabilityBean != null && (capabilityBean.supportSemiAutomaticCalculate || capabilityBean.supportFullyAutomaticCalculate);
        TLog.d(TAG, "supportNewEnergyRouteCalculate support = " + support);
        return support;
    }

    // 是否展示低电提醒相关
    public boolean supportShowLowPowerTips() {
        boolean support = capabilityBean != null && capabilityBean.showLowPowerTips;
        TLog.d(TAG, "supportShowLowPowerTips support = " + support);
        return support;
    }

    // 是否显示充电站子点或标签
    public boolean supportSubChargeStationPoi() {
        boolean support = capabilityBean != null && capabilityBean.showSubChargeStationPoiOrLabel;
        TLog.d(TAG, "showSubChargeStationPoiOrLabel support = " + support);
        return support;
    }

    // 是否支持终点充电站推荐
    public boolean supportTerminalChargerRecommend() {
        boolean support = capabilityBean != null && capabilityBean.supportTerminalChargerRecommend;
        TLog.d(TAG, "supportTerminalChargerRecommend support = " + support);
        return support;
    }

    public int getSearchCategoryType() {
        // Falls back to 1 when no capability bean has been built yet.
        int type = capabilityBean != null ? capabilityBean.searchCategoryType : 1;
        TLog.d(TAG, "getSearchCategoryType type = " + type);
        return type;
    }

    public int getChargingPreference() {
        // Dereferences the config directly, so getNewSelvoFenInfo must already be able to return
        // one.
        return getNewSelvoFenInfo().chargingPreference;
    }

    // 是否支持在地图上显示里程圈
    public boolean supportShowRangeCircleOnMap() {
        boolean show = capabilityBean != null && capabilityBean.canShowRangeCircleOnMap;
        TLog.d(TAG, "supportShowRangeCircleOnMap show = " + show);
        return show;
    }

    public boolean supportShowRemainPowerPercentLabel() {
        boolean support = capabilityBean != null && capabilityBean.showRemainPowerPercentLabel;
        TLog.d(TAG, "supportShowRemainPowerPercentLabel support = " + support);
        return support;
    }

    public boolean isPublicEnergyVehicle() {
        // Returns false when no configuration could be loaded.
        NewSelvoFenInfo newSelvoFenInfo = getNewSelvoFenInfo();
        if (newSelvoFenInfo == null) {
            return false;
        }
        boolean isPub = newSelvoFenInfo.isPublicVersion();
        int powerType = newSelvoFenInfo.getPowerType();
        // 公版且动力类型为 2 或 4
        return isPub && (powerType == 2 || powerType == 4);
    }

    // 双条件判断是否展示小地图里程圈
    public boolean meetCondition2ShowRangeCircle() {
        // The capability flag and the user's map-range setting must both be on.
        boolean supportShow = getInstance().supportShowRangeCircleOnMap();
        boolean settingsOn  = SettingManager.NaviSettings.isShowRangeOnMap();
        TLog.d(TAG,"meetCondition2ShowRangeCircle supportShow = " + supportShow + ", settings ON = " + settingsOn);
        return supportShow && settingsOn;
    }

    public void onNaviStart() {
        TLog.d(TAG, "onNaviStart");
        // Clearing the cache makes the first arrival check of the session a first evaluation. It
        // then yields a toast or card state instead of counting as a change.
        resetCanArriveStatus();
    }

    public void onNaviStop() {
        TLog.d(TAG, "onNaviStop");
        // Resets again so the result from this session does not carry into the next one.
        resetCanArriveStatus();
    }

    public void onCruiseStart() {

        TLog.d(TAG, "onCruiseStart");

        // Radar runs only when the capability bean allows it; otherwise starting a cruise starts
        // nothing here.
        if (!canShowRadar()) {
            return;
        }

        startRadarQueryTimer();

    }

    public void onCruiseStop() {

        TLog.d(TAG, "onCruiseStop wait 60s to hide radar markers.");

        // A null timer means the radar never started or its task cancelled itself, and in either
        // case no hide is scheduled.
        if (radarQueryTimer == null) {
            return;
        }

        cancelRadarQueryTimer();
        // Markers stay for 60 seconds after cruise ends. A startRadarQueryTimer call within that
        // window cancels this timer, so the markers are kept.
        hideMarkersTimer = new Timer();
        hideMarkersTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
                    sceneMap.getNewEnergyController().removeStationRadarUnHighLightMarkers();
                }
                // 任务执行完毕，暂停定时器
                if (hideMarkersTimer != null) {
                    hideMarkersTimer.cancel();
                    hideMarkersTimer = null;
                }
            }
        }, 60 * 1000);
    }

    /**
     * Compares the current main route's energy result with state from earlier calls, then updates
     * markers and sends at most one UI state to notifyCallBack. Unsupported route calculation
     * yields NOT_SUPPORT. A missing visitor, status, route id, route or energy info yields
     * EXCEPTION. Both of these return before any cached state changes.
     */
    public void checkArriveStatusInNewEnergyNavi(ResourceVisitor resourceVisitor, OnArriveStateChangeCallback notifyCallBack) {
        if (!supportNewEnergyRouteCalculate()) {
            TLog.w(TAG, "checkArriveStatusInNewEnergyNavi supportNewEnergyRouteCalculate == false, return");
            notifyArriveStateChanged(notifyCallBack, OnArriveStateChangeCallback.NewEnergyUIState.NOT_SUPPORT);
            return;
        }

        if (resourceVisitor == null || resourceVisitor.getNaviStatus() == null || TextUtils.isEmpty(resourceVisitor.getNaviStatus().getCurrentMainRouteId())) {
            TLog.w(TAG, "checkArriveStatusInNewEnergyNavi " +
                    "resourceVisitor == null or naviStatus == null or currentMainRouteId == null, return");
            notifyArriveStateChanged(notifyCallBack, OnArriveStateChangeCallback.NewEnergyUIState.EXCEPTION);
            return;
        }

        // 瞬时的路线计算结果
        GuidanceStatusVisitor naviStatus = resourceVisitor.getNaviStatus();
        String currentMainRouteId = naviStatus.getCurrentMainRouteId();

        RouteResource routeStatus = naviStatus.getRouteStatus(currentMainRouteId);
        if (routeStatus == null || routeStatus.getEnergyConsumeInfo() == null) {
            notifyArriveStateChanged(notifyCallBack,  OnArriveStateChangeCallback.NewEnergyUIState.EXCEPTION);
            TLog.w(TAG, "checkArriveStatusInNewEnergyNavi routeStatus == null or energyConsumeInfo == null, return");
            return;
        }
        EnergyConsumeInfo energyConsumeInfo = routeStatus.getEnergyConsumeInfo();
        // runOutPos 是否变化
        boolean locationChange = runOutPosition == null || !runOutPosition.equals(energyConsumeInfo.runOutPos);
        if (locationChange) {
            runOutPosition = energyConsumeInfo.runOutPos;
        }
        // 主路线Id是否变化
        boolean mainRouteChange = TextUtils.isEmpty(mainRouteId) || !mainRouteId.equals(currentMainRouteId);
        // Resetting here, before the locked block below, makes a route switch look like a first
        // evaluation, so the old route's result is never compared with the new route's.
        if (mainRouteChange) {
            mainRouteId = currentMainRouteId;
            resetCanArriveStatus();
        }
        boolean isArrivalStatusChange = false;
        // Stays 1 unless a previous result exists and equals the new one. So 1 means a first
        // evaluation or a change, and 0 means unchanged.
        int lastCanArriveCacheStatus = 1;
        boolean newCanArriveStatus;
        synchronized (arriveStatusLock) {
            // An arrivalStatus of 1 is treated as cannot arrive, and any other value as can
            // arrive.
            newCanArriveStatus = energyConsumeInfo.arrivalStatus != 1;
            Boolean lastCanArriveCache = canArriveCache;
            // Example: a cache of true and a new result of false sets the change flag. A null
            // cache sets neither flag and leaves lastCanArriveCacheStatus at 1.
            if (lastCanArriveCache != null && newCanArriveStatus != lastCanArriveCache) {
                isArrivalStatusChange = true;
            }
            if (lastCanArriveCache != null && newCanArriveStatus == lastCanArriveCache) {
                lastCanArriveCacheStatus = 0;
            }
            canArriveCache = newCanArriveStatus;
        }

        // Read once per call, so the branches below all see the same mode.
        boolean isNewAutomaticCalc = RouteCalcModeManager.getInstance().isPureNewAutomaticCalc();
        TLog.d(TAG, "checkArriveStatusInNewEnergyNavi mainRoadChanged = " + mainRouteChange
                + ", arriveStatusChanged = " + isArrivalStatusChange + ", locationChange = " + locationChange
                + ", newCanArrive = " + newCanArriveStatus + ", isNewAutomaticCalc = " + isNewAutomaticCalc);

        // The remind marker is redrawn only when the route, the arrival result or the run-out
        // position changed, not on every call.
        if (mainRouteChange || isArrivalStatusChange || locationChange) {
            if (newCanArriveStatus) {
                if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
                    sceneMap.getNewEnergyController().removePowerRemindMarker();
                }
            } else {
                if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
                    sceneMap.getNewEnergyController().showPowerRemindMarker(energyConsumeInfo, getInstance().getNewSelvoFenInfo());
                }
            }
        }
        // In pure automatic mode, a flip to cannot-arrive asks for REFRESH_ROUTE and a flip to
        // can-arrive sends nothing. Without a flip, each call sends the matching check-toast
        // state. Example: the first result after a route switch, if it is cannot-arrive, gives
        // CHECK_SHOW_CANNOT_ARRIVE_WARNING_TOAST.
        if (isNewAutomaticCalc) {
            if (isArrivalStatusChange) {
                if (!newCanArriveStatus) {
                    notifyArriveStateChanged(notifyCallBack, OnArriveStateChangeCallback.NewEnergyUIState.REFRESH_ROUTE);
                }
            } else {
                if (!newCanArriveStatus) {
                    notifyArriveStateChanged(notifyCallBack, OnArriveStateChangeCallback.NewEnergyUIState.CHECK_SHOW_CANNOT_ARRIVE_WARNING_TOAST);
                } else {
                    notifyArriveStateChanged(notifyCallBack, OnArriveStateChangeCallback.NewEnergyUIState.CHECK_SHOW_AUTO_CAN_ARRIVE_TOAST);
                }
            }
        } else if (RouteCalcModeManager.getInstance().isNewVersionEnabled()) {
            // In the new-version mode, the switch card is shown on a first or changed
            // cannot-arrive result and hidden on every can-arrive result. An unchanged
            // cannot-arrive result sends nothing.
            if (lastCanArriveCacheStatus != 0 && !newCanArriveStatus) {
                notifyArriveStateChanged(notifyCallBack, OnArriveStateChangeCallback.NewEnergyUIState.SHOW_SWITCH_FULL_AUTO_CARD);
            } else if (newCanArriveStatus) {
                notifyArriveStateChanged(notifyCallBack, OnArriveStateChangeCallback.NewEnergyUIState.HIDE_SWITCH_FULL_AUTO_CARD);
            }
        }
    }

    /**
     * Logs and forwards only when a callback was given; with a null callback the state is dropped.
     */
    public final void notifyArriveStateChanged(OnArriveStateChangeCallback notifyCallBack, OnArriveStateChangeCallback.NewEnergyUIState newEnergyUIState) {
        if (notifyCallBack != null) {
            TLog.d(TAG, "notifyArriveStateChanged newEnergyUIState = " + newEnergyUIState);
            notifyCallBack.onArriveStateChanged(newEnergyUIState);
        }
    }

    /**
     * Takes the same lock as the comparison in checkArriveStatusInNewEnergyNavi. A reset from
     * navigation start or stop therefore cannot fall between that method's read and write of the
     * cache.
     */
    public final void resetCanArriveStatus() {
        synchronized (arriveStatusLock) {
            TLog.d(TAG, "resetCanArriveStatus");
            canArriveCache = null;
        }
    }

    /**** Timer logic   ****/
    public void startTimer() {
        // Does nothing while a timer is already running, so repeated calls from init and
        // updateNewSelvoFenFromRearDoor do not stack timers.
        if (periodicTimer == null) {
            TLog.d(TAG, "startTimer");
            periodicTimer = new Timer();
            // The first tick comes after 30 seconds, then one every 30 seconds. Readings are
            // refreshed before the EV parameters are rebuilt, so each push carries the values just
            // read.
            periodicTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    TLog.d(TAG, "timer task, tick timestamp = " + System.currentTimeMillis());
                    checkPalDataChanged();
                    setEvParamsToPangu();
                }
            }, 30 * 1000, 30 * 1000);
        }
    }

    /**
     * Called when the capability no longer supports route calculation. Because the field is
     * nulled, startTimer can create a fresh timer afterwards.
     */
    public final void stopTimer() {
        TLog.d(TAG, "stopTimer");
        if (periodicTimer != null) {
            periodicTimer.cancel();
            periodicTimer = null;
        }
    }

    /**
     * Synchronized with cancelRadarQueryTimer. Any pending marker hide and any earlier query timer
     * are cancelled first, so only one query loop runs.
     */
    public final synchronized void startRadarQueryTimer() {
        if (hideMarkersTimer != null) {
            hideMarkersTimer.cancel();
            hideMarkersTimer = null;
        }
        cancelRadarQueryTimer();

        TLog.i(TAG, "startTimer mQueryStationRadarTimer");
        radarQueryTimer = new Timer();
        // Runs at once, then every 60 seconds. Below the threshold it queries stations within a
        // distance range of 5000 around the current location. At or above the threshold it clears
        // the driving markers and keeps ticking. In any scene code other than 3, or without a
        // scene map, it cancels itself.
        radarQueryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // checkRemainPowerToShowChargeRadar
                if (!meetCondition2ShowChargeRadar()) {
                    TLog.d(TAG,"mQueryStationRadarTimer tick, checkRemainPowerToShowChargeRadar return false.");
                    // 清除附近充电站
                    if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
                        sceneMap.getNewEnergyController().clearChargingStationInDrivingMarkers();
                    }
                } else {
                    if (NaviSceneManager.getInstance().getSceneTypeCode() != 3 || sceneMap == null) {
                        // Cancelling from inside the task ends the loop after this tick.
                        // onCruiseStop then sees a null timer and schedules no hide.
                        cancelRadarQueryTimer();
                    } else {
                        StationRadarParam stationRadarParam = new StationRadarParam();
                        stationRadarParam.setPoiSrcKey(Constants.DataSource.ALL_DATA);
                        stationRadarParam.setDistanceRange(5000);
                        // The query carries the same EV parameters that are pushed to the
                        // navigation scene.
                        stationRadarParam.setEvParam(buildElectricVehicleParam());
                        stationRadarParam.setPosition(LocationController.getInstance().getCurrentLocation2());
                        sceneMap.getCruiseSceneController().queryStationRadar(stationRadarParam);
                    }
                }
            }
        }, 0, 60 * 1000);
    }

    /**
     * May run on the radar timer thread. It is synchronized so it does not race
     * startRadarQueryTimer replacing the field.
     */
    public final synchronized void cancelRadarQueryTimer() {
        if (radarQueryTimer != null) {
            radarQueryTimer.cancel();
            radarQueryTimer = null;
        }
    }

    /*** Calculate logic   ***/

    public final void init() {
        // Without the adapter service nothing is initialised: capabilityBean stays null and the
        // periodic timer is not started.
        INaviAdapterService naviAdapterService = ServiceManager.getInstance().getAdapterService();
        if (naviAdapterService == null) {
            return;
        }
        // The power manager is fetched first because both config updates below read from it.
        if (vehiclePowerManager == null) {
            vehiclePowerManager = naviAdapterService.getVehiclePowerManager();
        }
        boolean update = updateConfigFromSources();
        if (update) {
            // 重置低电量提醒状态标记
            checkToResetLowBatteryRemindTag();
        }
        // 读取配置到内存
        final NewSelvoFenInfo config = getNewSelvoFenInfo();
        TLog.d(TAG, "init powerType = " + config.powerType);
        // Capability is derived after the refresh, so it reflects the config just read.
        capabilityBean = NewEnergyCapabilityFactory.create(config.powerType, config.isPublicVersion);
        // The periodic refresh runs only when route calculation is supported.
        if (supportNewEnergyRouteCalculate()) {
            startTimer();
        }
    }

    /**
     * Builds fresh EV parameters from the current config and settings and hands them to the
     * navigation scene. It returns quietly when route calculation is unsupported or no scene
     * exists.
     */
    public void setEvParamsToPangu() {
        if (!supportNewEnergyRouteCalculate()) {
            return;
        }
        NavigationScene navigationScene = NaviSceneManager.getInstance().getNavigationScene();
        ElectricVehicleParam electricVehicleParam = buildElectricVehicleParam();
        if (navigationScene == null || electricVehicleParam == null) {
            return;
        }
        navigationScene.updateEVParam(electricVehicleParam);
        TLog.d(TAG,"setEvParamsToPangu electricVehicleParam.remainPower = " + electricVehicleParam.remainPower
                + ",electricVehicleParam.batteryCapacity = " + electricVehicleParam.batteryCapacity);
    }

    /**
     * A null argument changes nothing and persists nothing, but the low-battery latch check still
     * runs. The incoming object is persisted under the same key that getNewSelvoFenInfo loads
     * from.
     */
    public void saveNewSelvoFenInfo(NewSelvoFenInfo newSelvoFenInfo) {
        if (newSelvoFenInfo != null) {
            // When a cached instance exists, the incoming values are copied into it rather than
            // replacing it, so holders of the cached object see the update.
            NewSelvoFenInfo cached = getNewSelvoFenInfo();
            if (cached == null) {
                configInfo = newSelvoFenInfo;
            } else {
                cached.copyFrom(newSelvoFenInfo);
            }
        }
        // 重置低电量提醒状态标记
        checkToResetLowBatteryRemindTag();
        INaviAdapterService naviAdapterService = ServiceManager.getInstance().getAdapterService();
        if (naviAdapterService != null && newSelvoFenInfo != null) {
            TLog.i(TAG, "saveNewSelvoFenInfo call");
            naviAdapterService.getConfigManager().saveConfigInfo("new_energy_config", newSelvoFenInfo);
        }
    }

    /**
     * Loads once and caches the result. While the adapter service is missing it returns null and
     * tries again on the next call. It is synchronized so two threads do not both load.
     */
    public synchronized NewSelvoFenInfo getNewSelvoFenInfo() {
        if (configInfo == null) {
            INaviAdapterService naviAdapterService = ServiceManager.getInstance().getAdapterService();
            if (naviAdapterService != null) {
                configInfo = naviAdapterService.getConfigManager().getConfigInfo("new_energy_config", NewSelvoFenInfo.class);
            }
        }
        TLog.d(TAG, "getNewSelvoFenInfo newSelvoFenInfo = " + configInfo);
        return configInfo;
    }

    /**
     * Runs on each periodic tick. When either source changed, the latch is re-armed before
     * listeners are notified, so the low-battery check that follows can fire again after a
     * recharge.
     */
    public final void checkPalDataChanged() {
        TLog.d(TAG, "checkPalDataChanged");
        if (supportNewEnergyRouteCalculate()) {
            try {
                // update config and check
                boolean update = updateConfigFromSources();
                if (update) {
                    // 重置低电量提醒状态标记
                    checkToResetLowBatteryRemindTag();
                    notifyDataChangedToRearDoor();
                    notifyLowBatteryCheckResult();
                }
            } catch (Exception e) {
                // Exceptions are caught and logged here, because an uncaught exception would end
                // the java.util.Timer thread and stop all later ticks.
                TLog.w(TAG, "checkPalDataChanged meet error, " + e.getLocalizedMessage());
            }
        }
    }

    public final boolean updateConfigFromSources() {
        boolean need2Update = false;
        // Uses | rather than || so both sources are read on every call, even when the first one
        // already reported a change.
        need2Update = updateConfigFromPowerInfo() | need2Update;
        need2Update = need2Update | updateConfigFromExternalEvParams();
       return need2Update;
    }

    /**
     * The external EV parameters are merged by updateEvModeParams, and its return value reports
     * whether anything changed. A missing manager or a missing bean reports no change.
     */
    public final boolean updateConfigFromExternalEvParams() {
        TLog.d(TAG, "updateConfigFromExternalEvParams");
        NewSelvoFenInfo newSelvoFenInfo = getNewSelvoFenInfo();
        if (vehiclePowerManager == null) {
            return false;
        }
        ExternalEvParamsBean externalEvParamsBean = vehiclePowerManager.getExternalEvParams();
        if (externalEvParamsBean == null) {
            TLog.e(TAG, "updateConfigFromExternalEvParams null externalEvParams");
            return false;
        }
        return newSelvoFenInfo.updateEvModeParams(externalEvParamsBean);
    }

    /**
     * Copies live readings into the cached config and reports whether any field was written.
     */
    public final boolean updateConfigFromPowerInfo() {
        if (vehiclePowerManager == null) {
            return false;
        }
        PowerInfo powerInfo = vehiclePowerManager.getPowerInfo();
        NewSelvoFenInfo config = getNewSelvoFenInfo();
        if (powerInfo == null || config == null) {
            return false;
        }
        boolean changed = false;
        // drivingMode
        int drivingMode = powerInfo.getDrivingMode();
        if (drivingMode != 0) {
            config.drivingMode = drivingMode;
            changed = true;
        }

        // Ranges are divided by 1000 before storing, so a reading of 350000 becomes 350. The total
        // range must be positive, while a remaining range of 0 is accepted.
        float totalMileage = powerInfo.getTotalDrivingRange() / 1000f;
        if (totalMileage > 0 && totalMileage != config.totalMileage) {
            config.totalMileage = totalMileage;
            changed = true;
        }
        float remainMileage = powerInfo.getCurrentDrivingRange() / 1000f;
        if (remainMileage >= 0 && remainMileage != config.remainMileage) {
            config.remainMileage = remainMileage;
            changed = true;
        }

        float powerCapacity = powerInfo.getPowerCapacity();
        // The remaining percentage is scaled to a fraction. Example: capacity 75 with 80 percent
        // left gives remainPower 0.8 * 75 = 60.
        float powerRemainPercent = powerInfo.getPercentageOfPowerRemaining() / 100f;
        // 电池容量不可能小于0
        if (powerCapacity > 0) {
            float remainPower = powerCapacity * powerRemainPercent;
            if (remainPower != config.remainPower) {
                config.remainPower = remainPower;
                changed = true;
            }
            if (powerCapacity != config.batteryCapacity) {
                config.batteryCapacity = powerCapacity;
                changed = true;
            }
        }

        TLog.d(TAG,"updateConfigFromPowerInfo powerCapacity = " + powerCapacity + ",powerRemainPercent = " + powerRemainPercent
                + ",drivingMode = " + drivingMode + ",totalMileage = " + totalMileage + ",remainMileage = " + remainMileage
                + ",changed = " + changed);
        return changed;
    }

    /**
     * Only ever sets firstNotice back to true; it never clears it. Example: remainPower 30 of
     * batteryCapacity 60 is 50 percent, and with a threshold of 20 the rounded 50.00 exceeds
     * 20.00, so the reminder is re-armed. A zero or negative power or capacity leaves the latch as
     * it is.
     */
    public final void checkToResetLowBatteryRemindTag() {
        NewSelvoFenInfo info = getNewSelvoFenInfo();
        if (info == null) {
            return;
        }
        TLog.d(TAG, "checkToResetLowBatteryRemindTag remainPower=" + info.remainPower + ", batteryCapacity=" + info.batteryCapacity);
        if (info.remainPower > 0 && info.batteryCapacity > 0) {
            float powerPercent = info.remainPower / info.batteryCapacity * 100;
            if (NumberFormatHelper.roundFloat(powerPercent, 2) > NumberFormatHelper.roundFloat(info.getLowBatteryReminder(), 2)) {
                firstNotice = true;
            }
        }
    }

    /**
     * Sends the current bean to each registered listener, including a null bean when none was
     * built.
     */
    public final synchronized void checkToNotifyCapabilityChange() {
        TLog.d(TAG, "checkToNotifyCapabilityChange bean = " + capabilityBean);
        for (CapabilityChangeCallBack callBack : mCapabilityChangeCallBackArrayList) {
            if (callBack != null) {
                callBack.onCapabilityChanged(capabilityBean);
            }
        }
    }

    /**
     * Fires only when tips are supported, the user setting is on and the latch is armed.
     */
    public synchronized void notifyLowBatteryCheckResult() {
        // 当前是否满足低电量提醒的开启条件
        if (supportShowLowPowerTips() && SettingManager.NaviSettings.isLowBatteryReminder()) {
            // getRemainPowerRatio returns 0 for missing or inconsistent values, so such readings
            // count as 0 percent here.
            float remainPowerPercent = getRemainPowerRatio() * 100;
            float lowBatteryReminder = getNewSelvoFenInfo().getLowBatteryReminder();
            TLog.d(TAG, "notifyLowBatteryCheckResult origin remainPowerPercent = " + remainPowerPercent
                    + ", lowBatteryThreshold=" + lowBatteryReminder + ", isFirstNotice=" + firstNotice);
            // 取小数点后两位精度的计算
            BigDecimal bRemainPowerPercent = new BigDecimal(remainPowerPercent);
            BigDecimal bLowBatteryReminder = new BigDecimal(lowBatteryReminder);
            // Both values are rounded half-up to two places before comparing. Example: a computed
            // 19.996 becomes 20.00 and, against a threshold of 20, counts as low.
            bRemainPowerPercent = bRemainPowerPercent.setScale(2, RoundingMode.HALF_UP);
            bLowBatteryReminder = bLowBatteryReminder.setScale(2, RoundingMode.HALF_UP);
            TLog.d(TAG, "notifyLowBatteryCheckResult after BigDecimal remainPowerPercent = " + bRemainPowerPercent
                    + ", lowBatteryThreshold=" + bLowBatteryReminder + ", isFirstNotice=" + firstNotice);
            // 低电量提醒触发条件
            if (bRemainPowerPercent.compareTo(bLowBatteryReminder) <= 0 && firstNotice) {
                // The trigger is at or below the threshold, while meetCondition2ShowChargeRadar
                // uses strictly below. So at exactly 20.00 against 20 the reminder fires but the
                // radar stays hidden.
                for (LowPowerCallBack arrivalStateCallback : mLowPowerCallBackArrayList) {
                    if (arrivalStateCallback != null) {
                        // The int cast truncates, so a threshold of 15.7 is reported as 15.
                        arrivalStateCallback.onLowBattery((int) lowBatteryReminder, firstNotice);
                    }
                }
                // Cleared after every listener has been told, and only when there was one to tell.
                if (!mLowPowerCallBackArrayList.isEmpty()) {
                    firstNotice = false;
                }
            }
        }
    }

    /**
     * Ignored entirely while low-power tips are unsupported. Registering runs a check at once, so
     * a listener added while charge is already low is told immediately if the latch is armed.
     */
    public synchronized void addLowBatteryCallback(LowPowerCallBack callback) {
        if (!supportShowLowPowerTips()) {
            return;
        }
        if (!mLowPowerCallBackArrayList.contains(callback)) {
            mLowPowerCallBackArrayList.add(callback);
        }
        // 注册后立即判断一次当前电量是否需要提醒
        notifyLowBatteryCheckResult();
    }

    /**
     * Duplicates are detected with contains, which uses equals. No notification is sent on
     * registration.
     */
    public synchronized void addCapabilityChangeCallBack(CapabilityChangeCallBack callback) {
        if (!mCapabilityChangeCallBackArrayList.contains(callback)) {
            mCapabilityChangeCallBackArrayList.add(callback);
        }
        TLog.d(TAG, "addCapabilityChangeCallBack " +
                "callBack = " + callback +
                ",mCapabilityChangeCallBackArrayList.size = " + mCapabilityChangeCallBackArrayList.size() +
                ",mCapabilityChangeCallBackArrayList = " + mCapabilityChangeCallBackArrayList);
    }

    /**
     * Gated by the same capability check as adding.
     */
    public synchronized void removeLowBatteryCallback(LowPowerCallBack callBack) {
        if (!supportShowLowPowerTips()) {
            return;
        }
        mLowPowerCallBackArrayList.remove(callBack);
    }

    public synchronized void removeCapabilityChangeCallBack(CapabilityChangeCallBack callback) {
        mCapabilityChangeCallBackArrayList.remove(callback);
        TLog.d(TAG, "removeCapabilityChangeCallBack " +
                "callBack = " + callback +
                ", mCapabilityChangeCallBackArrayList.size = " + mCapabilityChangeCallBackArrayList.size() +
                ",mCapabilityChangeCallBackArrayList = " + mCapabilityChangeCallBackArrayList);
    }

    /**
     * Returns null, not an empty list, when nothing has been fetched. Otherwise each entry is
     * passed through the RecentDestination copy constructor into a new list.
     */
    public ArrayList<RecentDestination> getBrandListCopy() {
        if (!brandList.isEmpty()) {
            ArrayList<RecentDestination> copyList = new ArrayList<>();
            for (int i = 0; i < brandList.size(); i++) {
                copyList.add(new RecentDestination(brandList.get(i)));
            }
            return copyList;
        } else {
            return null;
        }
    }

    /**
     * Returns without calling back when route calculation is unsupported or no config manager
     * exists. Otherwise the result arrives later through the config callback.
     */
    public synchronized void requestChargingStationBrandList(ResponseCallback<List<RecentDestination>> callback) {
        if (!supportNewEnergyRouteCalculate()) {
            TLog.d(TAG, "requestChargingStationBrandList, not support new energy");
            return;
        }
        TsdmConfigManagerImpl configManager = TSDM.getInstance().getConfigManager();
        if (configManager == null) {
            TLog.e(TAG, "requestChargingStationBrandList, configManager is null");
            return;
        }
        configManager.queryPreferChargingStationBrandConfig(new PreferCsBrandCallback() {
            @Override
            public void onConfigsLoaded(List<ChannelBrandConfig> configs) {
                synchronized (brandList) {
                    // The list is rebuilt from scratch on each load, starting with a fixed entry
                    // of id 0 and no associated brands. buildElectricVehicleParam skips id 0, so
                    // selecting that entry adds no brand preference.
                    brandList.clear();
                    brandList.add(new RecentDestination(0, "智能推荐", new ArrayList<Integer>(), false));
                    for (int i = 0; i < configs.size(); i++) {
                        ChannelBrandConfig channelBrandConfig = configs.get(i);
                        for (int j = 0; j < channelBrandConfig.configs.size(); j++) {
                            ChargingStationBrand brand = channelBrandConfig.configs.get(j);
                            TLog.d(TAG, "requestChargingStationBrandList, brandId=" + brand.brandId + ", brandName=" + brand.brandName
                                    + ", associateBrandIds=" + brand.associateBrandIds);
                            ArrayList<Integer> associateBrandIds = new ArrayList<>();
                            if (brand.associateBrandIds != null && !brand.associateBrandIds.isEmpty()) {
                                for (int k = 0; k < brand.associateBrandIds.size(); k++) {
                                    // Brand ids and associated ids arrive as strings and are
                                    // parsed with Integer.parseInt. A non-numeric value throws out
                                    // of this callback, which leaves the list partly rebuilt and
                                    // the caller's callback not invoked.
                                    associateBrandIds.add(Integer.parseInt(brand.associateBrandIds.get(k)));
                                }
                            }
                            RecentDestination destination = new RecentDestination(Integer.parseInt(brand.brandId),
                                    brand.brandName, associateBrandIds, false);
                            brandList.add(destination);
                        }
                    }
                    // Two separate copies are made: one is stored in settings and the other is
                    // handed to the caller.
                    SettingManager.DebugConfigSettings.setNewEnergyBrands(getBrandListCopy());
                    if (callback != null) {
                        callback.onResponse(0, getBrandListCopy());
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // An error leaves brandList as it was.
                TLog.e(TAG, "requestChargingStationBrandList, getBrandList code=" + errorCode + ", msg=" + message);
                if (callback != null) {
                    callback.onFailure(errorCode, message);
                }
            }
        });
    }

    /**
     * Always returns a new object. Config fields are copied only when a config exists. The brand
     * preferences and fast-charge power below come from settings and are applied either way.
     */
    public ElectricVehicleParam buildElectricVehicleParam() {
        ElectricVehicleParam electricVehicleParam = new ElectricVehicleParam();
        NewSelvoFenInfo newSelvoFenInfo = getNewSelvoFenInfo();
        if (newSelvoFenInfo != null) {
            electricVehicleParam.vehicleMass = newSelvoFenInfo.vehicleMass;
            electricVehicleParam.airconditionStatus = newSelvoFenInfo.airConditionerMode;
            electricVehicleParam.seatheaterStatus = newSelvoFenInfo.isSeatHeater ? 1 : 0;
            electricVehicleParam.driveMode = newSelvoFenInfo.drivingMode;
            electricVehicleParam.remainPower = newSelvoFenInfo.remainPower;
            electricVehicleParam.batteryCapacity = newSelvoFenInfo.batteryCapacity;
            electricVehicleParam.outsideDegree = newSelvoFenInfo.outsideDegree;
            electricVehicleParam.limitSpeed = newSelvoFenInfo.limitSpeed;
            // remainDist is set only for a positive remaining range, so a zero reading leaves the
            // parameter's default.
            if (newSelvoFenInfo.remainMileage > 0) {
                electricVehicleParam.remainDist = newSelvoFenInfo.remainMileage;
            }
            // 判断是否需要设置能耗表到pangu
            if (capabilityBean != null &&  capabilityBean.setEvTableToPanGu) {
                electricVehicleParam.enableEnergyTable = true;
                // build energy table
                electricVehicleParam.energyTable = buildEnergyTable(newSelvoFenInfo);
            } else {
                electricVehicleParam.enableEnergyTable = false;
            }
            // The charge model strings are parsed only when the charge model is enabled; their
            // formats are those read by parseDCChargeModel and parseACChargeModel.
            if (newSelvoFenInfo.enableChargeModel) {
                electricVehicleParam.chargeModel.enabled = true;
                electricVehicleParam.chargeModel.dcModel = parseDCChargeModel(newSelvoFenInfo.dcChargeModel);
                electricVehicleParam.chargeModel.acModel = parseACChargeModel(newSelvoFenInfo.acChargeModel);
            } else {
                electricVehicleParam.chargeModel.enabled = false;
            }
        }

        ArrayList<Integer> brands = SettingManager.DebugConfigSettings.getSelectedBrands();
        ArrayList<Integer> prioritizedBrands = SettingManager.DebugInfoSettings.getNewEnergyPrioritizedBrands();
        // Lists never stored yet (no brand list fetched) read as empty.
        if (brands == null) {
            brands = new ArrayList<>();
        }
        if (prioritizedBrands == null) {
            prioritizedBrands = new ArrayList<>();
        }
        // Every selected brand except id 0 becomes a preferred brand, marked prioritized when it
        // also appears in the prioritized list. Example: selected [0, 12, 34] with prioritized
        // [34] gives brands 12 and 34, and only 34 is prioritized.
        for (int i = 0; i < brands.size(); i++) {
            if (brands.get(i) != 0) {
                ChargeStationBrand brand = new ChargeStationBrand();
                brand.brandId = brands.get(i);
                if (prioritizedBrands.contains(brands.get(i))) {
                    brand.isPrioritized = true;
                }
                electricVehicleParam.preferBrands.add(brand);
            }
        }
        if (SettingManager.DebugConfigSettings.isFastChargeFirst()) {
            int power = SettingManager.DebugConfigSettings.getFastChargeFirstPower();
            // Setting code 0 maps to 60 * 1000, 2 to 180 * 1000 and 3 to 250 * 1000. Any other
            // code, 1 included, maps to 120 * 1000.
            switch (power) {
                case 0:
                    electricVehicleParam.preferChargePower = 60 * 1000;
                    break;
                case 2:
                    electricVehicleParam.preferChargePower = 180 * 1000;
                    break;
                case 3:
                    electricVehicleParam.preferChargePower = 250 * 1000;
                    break;
                default:
                    electricVehicleParam.preferChargePower = 120 * 1000;
                    break;

            }
        }
        TLog.d(TAG, "getElectricVehicleParam electricVehicleParam.remainPower = " + electricVehicleParam.remainPower);
        return electricVehicleParam;
    }

    /**
     * The useMileageInsteadofEvTable flag chooses between a one-row table derived from the
     * remaining range and the table parsed from the configured strings.
     */
    public final ElectricEnergyTable buildEnergyTable(NewSelvoFenInfo newSelvoFenInfo) {
        if (newSelvoFenInfo == null) {
            return null;
        }
        if (newSelvoFenInfo.useMileageInsteadofEvTable) {
            return generateMileageEvTable(newSelvoFenInfo);
        }
        return buildEnergyTableFromEvTable(newSelvoFenInfo);
    }

    /**
     * evTable holds rows split by '|', each with two comma-separated numbers, speed then
     * consumption: "60,12.5|90,15" gives two rows. airtable rows carry four numbers: begin and end
     * temperature, coefficient, then air-conditioner cost. A parse error keeps the rows read
     * before it and drops the rest, and a null string yields an empty list. The slope and
     * auxiliary cost values are copied regardless.
     */
    public ElectricEnergyTable buildEnergyTableFromEvTable(NewSelvoFenInfo newSelvoFenInfo) {
        ElectricEnergyTable electricEnergyTable = new ElectricEnergyTable();
        String table = newSelvoFenInfo.evTable;
        ArrayList<ElectricSpeedEnergyInfo> speedEnergyInfoList = new ArrayList<>();
        try {
            String[] splitWithComma = table.split("\\|");
            TLog.d(TAG, "parseEvTable evTable = " + table);
            for (String speedEnergyString : splitWithComma) {
                TLog.d(TAG, "parseEvTable mapString = " + speedEnergyString);
                String[] splitWithEquals = speedEnergyString.split(",");
                ElectricSpeedEnergyInfo electricSpeedEnergyInfo = new ElectricSpeedEnergyInfo();
                electricSpeedEnergyInfo.speedKmPerHour = Double.parseDouble(splitWithEquals[0]);
                electricSpeedEnergyInfo.costKwhPer100Km = Double.parseDouble(splitWithEquals[1]);
                speedEnergyInfoList.add(electricSpeedEnergyInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        electricEnergyTable.speedEnergyInfoList = speedEnergyInfoList;
        TLog.d(TAG, "parseEvTable table = " + table + ",size = " + speedEnergyInfoList.size());

        String airtable = newSelvoFenInfo.airtable;
        ArrayList<ElectricTemperatureEnergyInfo> temperatureEnergyInfoList = new ArrayList<>();
        try {
            String[] splitWithComma = airtable.split("\\|");
            TLog.d(TAG, "parseAirtable airtable = " + airtable);
            for (String temperatureEnergyInfoString : splitWithComma) {
                TLog.d(TAG, "parseAirtable mapString = " + temperatureEnergyInfoString);
                String[] splitWithEquals = temperatureEnergyInfoString.split(",");
                ElectricTemperatureEnergyInfo temperatureEnergyInfo = new ElectricTemperatureEnergyInfo();
                temperatureEnergyInfo.beginCelsiusDegree = Double.parseDouble(splitWithEquals[0]);
                temperatureEnergyInfo.endCelsiusDegree = Double.parseDouble(splitWithEquals[1]);
                temperatureEnergyInfo.coefficient = Double.parseDouble(splitWithEquals[2]);
                temperatureEnergyInfo.acCostKwhPerHour = Double.parseDouble(splitWithEquals[3]);
                temperatureEnergyInfoList.add(temperatureEnergyInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        electricEnergyTable.temperatureEnergyInfoList = temperatureEnergyInfoList;
        TLog.d(TAG, "parseAirtable table = " + airtable + ",size = " + temperatureEnergyInfoList.size());
        electricEnergyTable.slopeUp = newSelvoFenInfo.slopeUp;
        electricEnergyTable.slopeDown = newSelvoFenInfo.slopeDown;
        electricEnergyTable.seatHeaterCost = newSelvoFenInfo.seatHeaterCost;
        electricEnergyTable.otherAuxCost = newSelvoFenInfo.otherAuxCost;

        return electricEnergyTable;
    }

    /**
     * Rows are split by ';', each with battery SOC then power, so "0,120;80,40" gives two points.
     * A malformed row keeps the earlier points, and a null string yields an empty list.
     */
    public ChargeDC parseDCChargeModel(String chargeModel) {
        ChargeDC model = new ChargeDC();
        ArrayList<ChargeDCSoc> chargeDCSocList = new ArrayList<>();
        try {
            String[] socListStrings = chargeModel.split(";");
            TLog.d(TAG, "parseDCChargeModel chargeModel = " + chargeModel);
            for (String socString : socListStrings) {
                TLog.d(TAG, "parseDCChargeModel mapString = " + socString);
                String[] splitWithEquals = socString.split(",");
                ChargeDCSoc dcSoc = new ChargeDCSoc();
                dcSoc.batterySoc = Double.parseDouble(splitWithEquals[0]);
                dcSoc.power = Double.parseDouble(splitWithEquals[1]);
                chargeDCSocList.add(dcSoc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        model.socs = chargeDCSocList;
        TLog.d(TAG, "parseDCChargeModel size = " + model.socs.size());
        return model;
    }

    /**
     * Uses the same ';' and ',' format as the DC model, but each row is efficiency then power.
     */
    public ChargeAC parseACChargeModel(String chargeModel) {
        ChargeAC model = new ChargeAC();
        ArrayList<ChargeACSoc> chargeACSocList = new ArrayList<>();
        try {
            String[] socListStrings = chargeModel.split(";");
            TLog.d(TAG, "parseACChargeModel chargeModel = " + chargeModel);
            for (String socString : socListStrings) {
                TLog.d(TAG, "parseACChargeModel mapString = " + socString);
                String[] splitWithEquals = socString.split(",");
                ChargeACSoc acSoc = new ChargeACSoc();
                acSoc.efficiency = Double.parseDouble(splitWithEquals[0]);
                acSoc.power = Double.parseDouble(splitWithEquals[1]);
                chargeACSocList.add(acSoc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        model.socs = chargeACSocList;
        TLog.d(TAG, "parseDCChargeModel size = " + model.socs.size());
        return model;
    }

    /**
     * With range mode 1, usable power is half of the lowest-charging-limit share of capacity plus
     * the remaining power. Example: limit 20, capacity 60 and remaining 30 give (12 + 30) * 50 /
     * 100 = 21. Any other mode returns remainPower, and both cases truncate to int.
     */
    public int getCalculateRangeCirclePower() {
        NewSelvoFenInfo config = getNewSelvoFenInfo();
        // 高级设置中的里程圈模式会影响可用电量
        if (SettingManager.NaviSettings.getPowerRangeMode() == 1) {
            // 可用电量 = （最低充电限值 * 总电量 / 100 + 当前电量） * 50%
            int realEnergyPercent = 50;
            float remainRangePower = (config.lowestChargingLimit * config.batteryCapacity / 100
                    + config.remainPower) * realEnergyPercent / 100;
            TLog.d(TAG, "getCalculateRangeCirclePower finalValue = " + remainRangePower);
            return (int)remainRangePower;
        } else {
            return (int)config.remainPower;
        }
    }

    /**
     * Returns 0 without a config, with non-positive capacity, or when remaining power exceeds
     * capacity. Otherwise it returns the ratio; 45 of 60 gives 0.75.
     */
    public float getRemainPowerRatio() {
        NewSelvoFenInfo config = getNewSelvoFenInfo();
        if (config == null) {
            return 0;
        }
        float radio = 0f;
        TLog.d(TAG, "queryRangeOnMap: remainPower = " + config.remainPower + " , totalPower = " + config.batteryCapacity);
        if (config.batteryCapacity > 0 && config.remainPower <= config.batteryCapacity) {
            radio = config.remainPower / config.batteryCapacity;
        }
        return radio;
    }

    /**
     * Float.toString makes the BigDecimal hold the printed decimal rather than the float's binary
     * expansion. The quotient is rounded half-up to four places before scaling, so 20 of 60 gives
     * 0.3333, reported as 33.33. Non-positive capacity returns 0.
     */
    public float toBatteryPercent(float value) {
        BigDecimal devideDividend = new BigDecimal(Float.toString(value));
        float divideDivisor = getNewSelvoFenInfo().batteryCapacity;
        if (divideDivisor <= 0) {
            return 0;
        }
        BigDecimal devideDivisor = new BigDecimal(Float.toString(divideDivisor));
        return devideDividend.divide(devideDivisor, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100")).floatValue();
    }

    /**
     * Only the capability flag is checked here; the charge level is tested on each radar tick by
     * meetCondition2ShowChargeRadar.
     */
    public final boolean canShowRadar() {
        boolean configShowRadar = capabilityBean != null && capabilityBean.showChargerRadar;
        TLog.w(TAG, "canShowRadar configShowRadar = " + configShowRadar);
        return configShowRadar;
    }

    /**
     * Example: remainPower 9 of capacity 60 is 15 percent, which is strictly below a reminder of
     * 20, so the radar shows. Zero capacity returns false before any division.
     */
    public final boolean meetCondition2ShowChargeRadar() {
        NewSelvoFenInfo newSelvoFenInfo = getNewSelvoFenInfo();
        if (newSelvoFenInfo == null || newSelvoFenInfo.batteryCapacity == 0) {
            TLog.w(TAG, "meetCondition2ShowChargeRadar newSelvoFenInfo is null or batteryCapacity == 0, return false");
            return false;
        }
        boolean result = false;
        float realPercent = (newSelvoFenInfo.remainPower / newSelvoFenInfo.batteryCapacity) * 100;
        float radarShowPercent = newSelvoFenInfo.getLowBatteryReminder();
        // 缩短阈值到2位小数的比较（否则出现93.00001这种边界就很烦）
        int reamPercentComparePrecise = 2;
        realPercent = NumberFormatHelper.roundFloat(realPercent, reamPercentComparePrecise);
        radarShowPercent = NumberFormatHelper.roundFloat(radarShowPercent, reamPercentComparePrecise);
        if (realPercent < radarShowPercent) {
            result = true;
        }
        TLog.i(TAG, "meetCondition2ShowChargeRadar remainRate = " + realPercent + ",radarPowerThreshold = " + radarShowPercent + ",result = " + result);
        return result;
    }


    public static class PowerLevel{
        /**
         * Buckets a percentage: above 30 gives 0, 11 to 30 gives 1, 0 to 10 gives 2 and a negative
         * value gives 3. So 30 itself falls in bucket 1.
         */
        public static int getPowerLevel(int batteryPercent){
            if(batteryPercent > 30){
                return 0;
            }else if(batteryPercent > 10){
                return 1;
            }else if(batteryPercent >= 0){
                return 2;
            }else{
                return 3;
            }
        }
    }

    /**
     * Applies a config pushed in from outside, in an order that matters. The config is saved
     * first, and the capability bean is rebuilt from it before any check reads the bean. Listeners
     * then hear of the change, charge limits and EV parameters are pushed out, the timer follows
     * the new support flag and the consumption panel reloads.
     */
    public void updateNewSelvoFenFromRearDoor(NewSelvoFenInfo config) {
        if (config == null) {
            return;
        }
        TLog.d(TAG, "updateNewSelvoFenFromRearDoor newConfig.powerType = " + config.powerType);
        saveNewSelvoFenInfo(config);
        // 重新设置mNewEnergyCapabilityBean配置
        capabilityBean = NewEnergyCapabilityFactory.create(config.powerType, config.isPublicVersion());
        TLog.d(TAG, "updateNewSelvoFenFromRearDoor mNewEnergyCapabilityBean = " + capabilityBean);
        // 车型变化后重新判断一次低电量提醒
        notifyLowBatteryCheckResult();
        // 通知能力变化
        checkToNotifyCapabilityChange();
        // 设置新的参数到原子能力栈
        initChargeParams();
        setEvParamsToPangu();
        // 是否需要启用原子能力栈的定时任务
        if (supportNewEnergyRouteCalculate()) {
            startTimer();
        } else {
            stopTimer();
        }
        // EnergyConsumptionPanel重新读取ev config
        EnergyConsumptionPanel.EnergyMonitor.getInstance().loadConfig();
    }

    /**
     * Derives consumption per 100 units of range from the current state. Example: remainPower 30
     * over remainMileage 200 gives 30 / 200 * 100 = 15, stored as a single row at speed 80. With
     * no positive remaining range, the table's speed list is left unassigned.
     */
    public final ElectricEnergyTable generateMileageEvTable(NewSelvoFenInfo newSelvoFenInfo) {
        ElectricEnergyTable electricEnergyTable = new ElectricEnergyTable();
        if (newSelvoFenInfo != null && newSelvoFenInfo.remainMileage > 0) {
            float kwhPer100Km = newSelvoFenInfo.remainPower / newSelvoFenInfo.remainMileage * 100;
            ElectricSpeedEnergyInfo electricSpeedEnergyInfo = new ElectricSpeedEnergyInfo();
            // 假设80km/h车速下，100km电耗为kwhPer100Km
            electricSpeedEnergyInfo.speedKmPerHour = 80;
            electricSpeedEnergyInfo.costKwhPer100Km = kwhPer100Km;
            TLog.d(TAG, "generateMileageEvTable kwhPer100Km = " + kwhPer100Km);
            ArrayList<ElectricSpeedEnergyInfo> electricSpeedEnergyInfos = new ArrayList<>();
            electricSpeedEnergyInfos.add(electricSpeedEnergyInfo);
            electricEnergyTable.speedEnergyInfoList = electricSpeedEnergyInfos;
        }
        return electricEnergyTable;
    }

    /**
     * States sent by checkArriveStatusInNewEnergyNavi; NOT_SUPPORT and EXCEPTION come only from
     * its early returns.
     */
    public interface OnArriveStateChangeCallback {
        void onArriveStateChanged(NewEnergyUIState newEnergyUIState);
        enum NewEnergyUIState {
            REFRESH_ROUTE,
            CHECK_SHOW_CANNOT_ARRIVE_WARNING_TOAST,
            CHECK_SHOW_AUTO_CAN_ARRIVE_TOAST,
            SHOW_SWITCH_FULL_AUTO_CARD,
            HIDE_SWITCH_FULL_AUTO_CARD,
            NOT_SUPPORT,
            EXCEPTION
        }
    }

    /**
     * Lets callers arm or clear the low-battery latch directly, outside the automatic re-arm.
     */
    public void setFirstNotice(boolean firstNotice) {
        this.firstNotice = firstNotice;
    }

    /**
     * Reads the limits from the cached config and passes them in the order applyChargeParams
     * expects.
     */
    public void initChargeParams() {
        NewSelvoFenInfo config = getNewSelvoFenInfo();
        TLog.d(TAG, "initChargeParams newSelvoFenInfo = " + config);
        applyChargeParams(config.chargingLowerLimit, config.chargingUpperLimit,
                config.lowestChargingLimit, config.destinationPowerPercent, config.lowBatteryReminder);
    }

    // 将充电相关参数传递给原子能力栈
    public final void applyChargeParams(float chargePercentLowest, float chargePercent, float globalLowestPowerPercent,
            float destinationLowestPowerPercent, float batteryWarningPercent) {
        // Each float is truncated by the int cast, so 19.9 becomes 19. The modified app config is
        // then passed back through init.
        ServiceConfig.AppConfig config = ServiceConfig.getInstance().getAppConfig();
        config.setChargePercentLowest((int)chargePercentLowest);
        config.setChargePercent((int)chargePercent);
        // 全局最低电量，目的地电量下限
        config.setGlobalLowestPowerPercent((int)globalLowestPowerPercent);
        config.setDestinationLowestPowerPercent((int)destinationLowestPowerPercent);
        // 电量预警阈值
        config.setBatteryWarningPercent((int)batteryWarningPercent);
        ServiceConfig.getInstance().init(config);
    }

    /**
     * Empties both listener lists and destroys the map layers; the two data-changed listener slots
     * stay set.
     */
    public void clearCallbacksAndDestroyLayers() {
        TLog.d(TAG,"clearCallbacksAndDestroyLayers");
        mCapabilityChangeCallBackArrayList.clear();
        mLowPowerCallBackArrayList.clear();
        if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
            sceneMap.getNewEnergyController().destroyNewEnergyLayers();
        }
    }

    /**
     * Saving first means the consumption view reads the updated config when it is notified.
     */
    public void updateConfigAndNotifyConsumptionView(NewSelvoFenInfo newSelvoFenInfo) {
        // update config
        saveNewSelvoFenInfo(newSelvoFenInfo);
        // notify consumptionView
        notifyDataChangedToConsumptionView();
    }
}
