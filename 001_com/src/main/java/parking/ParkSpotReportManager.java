/*
 * Uploads the car's parking spot to the user's assets when the gear switches to the report gear.
 * init picks the report gear and, for a logged-in user, registers a location listener that keeps
 * the latest matched location and a vehicle listener that reacts to gear changes. A change to
 * reportGear checks login and two feature flags, builds lastParkingSpot from the stored location
 * and hands it to ParkSpotReportModel with this object as result listener. onResult retries
 * failures and sends a result text to the debug panel, keeping it in debugInfo for onAppResumed
 * when no activity has been started.
 */
package parking;

import android.text.TextUtils;

import com.didichuxing.doraemonkit.DoKit;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IDeviceManager;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.tai.pal.client.PALVehicleBasicInfoManager;
import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;
import com.tencent.tsdm.usercenter.userassets.ParkingSpot;
import com.tencent.wecarnavi.business.location.MatchLocationListener;

import app.dratalin.SettingModel;
import app.location2.LocationController;
import app.navi.adapter.NaviInitializer;
import app.util.ActivityTracker;
import debugpanel.ParkDebugPanel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ParkSpotReportManager implements UserAssetsListener {
    private static final String TAG = "ParkSpotReportManager";
    public ParkSpotReportModel reportModel;
    public static int defaultGear = 4;
    // 蔚来车型 reportGear=3
    public static int nioGear = 3;

    /**
     * Starts at -1, the idle value that release restores; reportSync sets 2, and while it is 2
     * gear changes are ignored.
     */
    public int requestStatus = -1;//0-上报成功 1-上报失败 2-上报中

    public ParkSpotReportManager() {
    }

    public static final class InstanceHolder {
        public static final ParkSpotReportManager INSTANCE = new ParkSpotReportManager();
    }

    public static ParkSpotReportManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 车位信息临时存储
     */
    public MatchLocation lastMatchLocation;
    public ParkingSpot lastParkingSpot;
    /**
     * Set by startListening and cleared by release, so onReportSettingChanged does not register
     * the listeners a second time.
     */
    public boolean listenerRegistered = false;

    /**
     * 上报重试机制
     */
    public int retryCount = 0;
    /**
     * Gear that triggers a report; init replaces the default 4 with nioGear when the channel model
     * check passes.
     */
    public int reportGear = defaultGear;
    private static final int TRYOUT_COUNT = 3; // 上报重试次数

    /**
     * Must run before any result is shown, since showReportResult reads reportModel. Listeners are
     * registered here only when the user is already logged in; onReportSettingChanged can register
     * them later.
     */
    public void init() {
        IDeviceManager deviceManager = ServiceManager.getInstance().getAdapterService().getDeviceManager();
        if (deviceManager != null && deviceManager.getChannelInfo().isNIOModel()) {
            reportGear = nioGear;
        }
        reportModel = ParkSpotReportModel.getInstance();
        if (ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus()) {
            startListening();
        }
    }

    /**
     * Registers both listeners on every call; only onReportSettingChanged checks
     * listenerRegistered first, init does not.
     */
    public final void startListening() {
        TLog.d(TAG, "initListener");
        registerLocationListener();
        registerVehicleListener();
        listenerRegistered = true;
    }

    public void onReportSettingChanged(boolean enableReport) {
        if (enableReport) {
            if (!listenerRegistered) {
                startListening();
            }
        } else {
            release();
        }
    }

    /**
     * 车辆状态监听
     */
    public final PALVehicleBasicInfoManager.VehicleBasicInfoListener vehicleInfoListener =
            new PALVehicleBasicInfoManager.VehicleBasicInfoListener() {

                @Override
                public void onGearChanged(int i) {
                    TLog.d(TAG, "onGearChanged" + i);
                    // While an upload or its retries are in flight, gear changes are ignored, so
                    // shifting into the report gear again does not start a second upload.
                    if (requestStatus == 2) {
                        TLog.d(TAG, "onGearChanged mRequestStatus:" + "REQUESTING" + " " + requestStatus);
                        return;
                    }
                    handleGearChanged(i);
                }

                @Override
                public void onSeatBeltBuckledChanged(int i, boolean b) {
                }

                @Override
                public void onDayNightModeChanged(int i) {
                }

                @Override
                public void onPowerEventChange(int i) {
                    TLog.d(TAG, "onPowerEventChange" + i);
                }
            };

    /**
     * 位置信息监听
     */
    public final MatchLocationListener locationListener = this::onMatchLocationChanged;

    /**
     * 切换到上报挡位时触发上报
     */
    public final void handleGearChanged(int gearId) {
        if (gearId == reportGear) {
            TLog.d(TAG, "handleGearChanged start reportParkSpot gear=" + gearId);
            reportParkingSpot();
        }
    }

    private void onMatchLocationChanged(MatchLocation location) {
        TLog.d(TAG, "onMatchLocationChanged");
        // Only locations with a matched position are kept; anything else leaves the previous
        // lastMatchLocation in place.
        if (location == null || location.getRoadMatchResult() == null || location.getRoadMatchResult().getMatchPos() == null) {
            TLog.e(TAG, "location is null ");
            return;
        }
        lastMatchLocation = location;
    }

    /**
     * code 为 0 表示上报成功，其它值表示上报失败
     */
    @Override
    public void onResult(int code, String msg) {
        TLog.d(TAG, "sync onResult code:" + code + " msg:" + msg);
        if (code == 0) {
            requestStatus = 0;
            showReportResult(true);
            // retryCount is reset only after showReportResult has printed it as the number of
            // retries before success.
            retryCount = 0;
        } else {      // 出错后重试上报 3 次
            TLog.d(TAG, "sync onResult fail retryCount = " + retryCount);
            // With TRYOUT_COUNT 3, failures raise retryCount to 1, 2 and 3, each followed by
            // another reportSync; the fourth failure makes it 4, which exceeds 3, so failure is
            // shown after four attempts in total. requestStatus stays 2 throughout the retries.
            retryCount++;
            if (retryCount > TRYOUT_COUNT) {
                showReportResult(false);
                requestStatus = 1;
                retryCount = 0;
            } else {
                reportSync(); // 重试
            }
        }
    }

    /**
     * Calls showReportResult on the calling thread; the move to the UI thread happens inside
     * showReportResult.
     */
    private void showResultOnMainThread(boolean success) {
        showReportResult(success);
    }

    public void onAppResumed() {
        showPendingResult();
    }

    public String debugInfo;

    /**
     * debugInfo is not cleared here, so every resume shows the same text again until the next
     * result or release replaces it.
     */
    public final void showPendingResult() {
        if (!TextUtils.isEmpty(debugInfo)) {
            showGarviRaMessage(debugInfo);
        }
    }

    /**
     * 反注册监听、数据清空
     */
    public void release() {
        // The state fields are reset only after both listeners are unregistered; if unregistering
        // throws, the exception is logged and the fields keep their values.
        try {
            ServiceManager.getInstance().getAdapterService().getDeviceManager()
                    .unRegisterVehicleBasicInfoListener(vehicleInfoListener);
            LocationController.getInstance().unregisterMatchLocationListener(locationListener);
            lastMatchLocation = null;
            lastParkingSpot = null;
            retryCount = 0;
            debugInfo = null;
            requestStatus = -1;
            listenerRegistered = false;
        } catch (Exception e) {
            TLog.e(TAG, e.toString());
        }
    }

    public final void registerLocationListener() {
        LocationController.getInstance().registerMatchLocationListener(locationListener);
    }

    public final void registerVehicleListener() {
        ServiceManager.getInstance().getAdapterService().getDeviceManager().registerVehicleBasicInfoListener(vehicleInfoListener);
    }

    /**
     * Needs the user to be logged in, the report setting to be offered by the feature config and
     * the debug setting to enable it; otherwise nothing is stored or uploaded.
     */
    public final void reportParkingSpot() {
        boolean isLogin = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus();
        TLog.d(TAG, "reportParkSpot isLogin=" + isLogin);
        if (!isLogin) {
            return;
        }
        boolean isShowParkSpotReportSetting = AppFeatureConfigManager.getInstance().getConfigInfo().isShowParkingSpotReportSetting();
        boolean isParkingSpotReportEnable = SettingManager.DebugConfigSettings.isParkingSpotReportEnable();
        TLog.d(TAG, "reportParkSpot isShowParkSpotReportSetting=" + isShowParkSpotReportSetting + " isParkingSpotReportEnable=" + isParkingSpotReportEnable);
        if (isShowParkSpotReportSetting && isParkingSpotReportEnable) {
            // lastParkingSpot is rebuilt from the latest location before each upload; with no
            // location yet, the previous spot, if any, is uploaded again.
            coverLastParkingSpot(lastMatchLocation);
            reportSync();
        }
    }

    // 存储上报的车位数据
    public final void coverLastParkingSpot(MatchLocation matchLocation) {
        if (matchLocation == null) {
            TLog.d(TAG, "coverLastParkSpotData matchLocation is null");
            return;
        }
        // The new record replaces the previous one before matchPos is checked, so a null position
        // leaves an unfilled record in lastParkingSpot.
        lastParkingSpot = new ParkingSpot();
        PosPoint matchPos = matchLocation.getRoadMatchResult().getMatchPos();
        if (matchPos == null) {
            TLog.d(TAG, "coverLastParkSpotData matchPos is null");
            return;
        }
        lastParkingSpot.coordinate = matchPos.getGeoCoordinate();
        if (matchLocation.getExtraInfo() != null) {
            lastParkingSpot.buildingId = matchLocation.getExtraInfo().getBuildingId();
            lastParkingSpot.floorName = matchLocation.getExtraInfo().getFloorName();
            TLog.d(TAG, "coverLastParkSpotData buildingId:" + lastParkingSpot.buildingId + " floorName:" + lastParkingSpot.floorName);
        }
        // The plate falls back to an empty string when none is stored, and poiId and parkingSpot
        // are always sent empty.
        lastParkingSpot.carPlate = getCarPlateNumber();
        lastParkingSpot.deviceId = getDeviceId2();
        lastParkingSpot.domain = ParkSpotReportModel.PARK_SPOT_DOMAIN;
        lastParkingSpot.poiId = "";
        lastParkingSpot.parkingSpot = "";
    }

    public final String getCarPlateNumber() {
        SettingModel model = new SettingModel();
        CarNumberPlate carPlate = model.getCarNumberPlate();
        if (carPlate != null && carPlate.carNumber != null) {
            return carPlate.carNumber;
        }
        return "";
    }

    public final String getDeviceId2() {
        IDeviceManager deviceManager = ServiceManager.getInstance().getAdapterService().getDeviceManager();
        return deviceManager.getDeviceInfo().getDeviceId();
    }

    /**
     * 同步上报
     */
    public final void reportSync() {
        // Without a stored spot no request starts and requestStatus is unchanged; otherwise status
        // 2 is set before the upload so gear changes are ignored until onResult settles it.
        if (lastParkingSpot == null) {
            TLog.d(TAG, "lastParkSpotData is null, ignore reportSync");
            return;
        }
        TLog.d(TAG, "reportSync " + lastParkingSpot + " retryCount=" + retryCount);
        requestStatus = 2;
        ParkSpotReportModel.getInstance().uploadParkingSpot(lastParkingSpot, this);
    }

    public final void showReportResult(boolean success) {
        String debugInfo;
        if (success) {
            // On success the first parking-spot asset from the repository is preferred, falling
            // back to lastParkingSpot; the time always comes from lastParkingSpot.createTime,
            // which uploadParkingSpot stores in seconds and is multiplied by 1000 here for Date.
            ParkingSpot parkingSpot = reportModel.getParkingSpot();
            if (parkingSpot == null) {
                parkingSpot = lastParkingSpot;
            }
            StringBuilder showInfo = new StringBuilder();
            showInfo.append("上报重试");
            showInfo.append(retryCount);
            showInfo.append("次后成功");
            showInfo.append("，经纬度：");
            showInfo.append(parkingSpot.coordinate);
            showInfo.append("；时间：");
            showInfo.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(lastParkingSpot.createTime * 1000)));
            showInfo.append("；PPID：");
            showInfo.append(parkingSpot.poiId);
            showInfo.append("；" + "building id：");
            showInfo.append(parkingSpot.buildingId);
            showInfo.append("；楼层：");
            showInfo.append(parkingSpot.floorName);
            showInfo.append("\n\n");
            showInfo.append(parkingSpot);
            // The toast is shown on success only; a failure only reaches the debug panel.
            ToastUtil.show(NaviInitializer.getAppContext(), "腾讯地图手机APP可查看停车位置");
            debugInfo = showInfo.toString();
        } else {
            debugInfo = "上报失败!";
        }
        TLog.d(TAG, "showReportResultInfo debugInfo:" + debugInfo);
        // With no started activity the text is kept for showPendingResult on resume; with one, any
        // older pending text is dropped.
        if (ActivityTracker.getLastStartedActivity() == null) {
            this.debugInfo = debugInfo;
            TLog.d(TAG, "showReportResultInfo is background");
        } else {
            this.debugInfo = null;
        }
        if (ThreadUtils.isMainThread()) {
            showGarviRaMessage(debugInfo);
        } else {
            // Off the main thread, the text built here is posted to the UI thread.
            ThreadUtils.runOnUiThread(() -> showGarviRaMessage(debugInfo));
        }
    }

    public final void showGarviRaMessage(String msg) {
        // The panel is looked up from the last started activity and updated only when found and
        // showing; otherwise the text is not displayed.
        ParkDebugPanel parkDebugPanel = DoKit.getDoKitView(ActivityTracker.getLastStartedActivity(), ParkDebugPanel.class);
        if (parkDebugPanel != null && parkDebugPanel.isShow()) {
            parkDebugPanel.setInfoText(msg);
        }
    }
}
