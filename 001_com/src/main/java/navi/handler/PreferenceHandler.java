/*
 * Tracks the last applied car plate and route preference and starts a route recalculation when the
 * configured plate or preferences differ from them. applyCarPlate runs refreshPreferences, builds
 * a seven-key preference map and a ReCalcParam, and shows a cancellable loading dialog when the
 * scene controller accepts the recalculation; applyNewEnergyRouteType does the same for the
 * new-energy route type and records its switch time. The remaining methods pass the broadcast mode
 * to the scene controller outside commute mode and show parking info when the destination is a
 * parking-type POI.
 */
package navi.handler;

import android.text.TextUtils;

import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.routebiz.ReCalcParam;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;

import app.navi.guide.NaviGuidePresenter;
import app.newenergy.route.RouteCalcModeManager;
import app.util.AppUtils2;
import app.util.PoiUtils2;

import java.util.HashMap;

public class PreferenceHandler {

    private static final String TAG = "PreferenceHandler";

    //车牌号
    public String carPlate;

    //算路偏好
    public int routePreference;

    public final NaviGuidePresenter viewHost;

    public PreferenceHandler(NaviGuidePresenter viewHost) {
        this.viewHost = viewHost;
    }

    /**
     * refreshPreferences is the left operand of the OR, so it runs on every call and syncs the
     * presenter even when the plate alone would trigger a recalculation. A missing plate config
     * gives an empty plate, and an empty plate never counts as a change: with carPlate "B1" and an
     * empty plate only a preference change triggers, yet carPlate still becomes empty, so a later
     * "B1" counts as a change again.
     */
    public void applyCarPlate() {
        String plate = "";

        if (viewHost.getNaviConfig().getCarNumberPlate() != null) {
            plate = viewHost.getNaviConfig().getCarNumberPlate().carNumber;
        }

        if (refreshPreferences() || (!TextUtils.isEmpty(plate) && !plate.equals(carPlate))) {
            TLog.d(TAG, "applyCarPlate carPlate = " + plate + " mCarPlate = " + carPlate);

            // 车牌号或偏好有变化，要刷新算路
            HashMap<Integer, Boolean> map = new HashMap<>();
            // Each preference key 0 to 6 is set exactly once. Key 4 (plate restriction) comes from the
            // presenter's flag, not from routePreference.
            map.put(0, viewHost.checkNoHighWay(routePreference));
            map.put(2, viewHost.checkAvoidBusy(routePreference));
            map.put(3, viewHost.checkHighWayFirst(routePreference));
            map.put(1, viewHost.checkAvoidFee(routePreference));
            map.put(5, viewHost.checkBigRoad(routePreference));
            map.put(6, viewHost.checkShortTime(routePreference));
            map.put(4, viewHost.isAutoRouteEnabled());

            // The electric flag comes from NewEnergyManager, and the current plate is sent even
            // when only the preferences changed.
            ReCalcParam reCalcParam = new ReCalcParam();
            reCalcParam.setElectric(NewEnergyManager.getInstance().supportNewEnergyRouteCalculate());
            reCalcParam.setCarNumber(plate);
            reCalcParam.setPreference(map);
            // The loading dialog appears only when reCalcRoute returns true; closing it cancels
            // the calculation through onRouteCalcDialogClosed.
            if (viewHost.getNaviSceneController().reCalcRoute(reCalcParam)) {
                viewHost.getGuideView().showLoading(AppUtils2.getAppContext().getResources().getString(R.string.navi_guide_update_refreshIng), () -> {
                    onRouteCalcDialogClosed();
                });
            }
        }
        // Stored whether or not a recalculation was started, so the next call compares against
        // this plate.
        carPlate = plate;
    }

    /**
     * Cancels first, then hides the loading only if the guide view still exists; the log records
     * whether it was missing.
     */
    private void onRouteCalcDialogClosed() {
        viewHost.getNaviSceneController().cancelCalculateRouteByUser();
        if (viewHost.getGuideView() != null) {
            viewHost.getGuideView().hideLoading();
        }
        TLog.d(TAG, "calculateRoute onDialogClosed,mView is null?" + (viewHost.getGuideView() == null));
    }

    public void applySpeakModeChanged() {
        TLog.d(TAG, "applySpeakModeChanged");
        // In commute mode the speech mode is left unchanged.
        if (!viewHost.isCommute()) {
            viewHost.getNaviSceneController().setSpeechMode(viewHost.getBroadcastMode());
        }
    }

    /**
     * Returns true if the presenter's reloaded preference type differs from routePreference or its
     * plate flag differs from the config's plate auto-switch setting, updating the presenter in
     * each case; routePreference itself is not written here.
     */
    public boolean refreshPreferences() {
        //算路偏好
        boolean changed = false;
        int routePreferNew = viewHost.reloadCurrentType();
        if (routePreferNew != routePreference) {
            changed = true;
            // 路线偏好改变时更新偏好配置
            viewHost.selectPreferenceType(routePreferNew);
        }
        // 保持车牌限行
        boolean avoidJam = viewHost.getNaviConfig().isPlateAutoSwitchOn();
        // Keeps the presenter's plate flag in line with the plate setting, and counts a
        // mismatch as a change.
        if (avoidJam != viewHost.isAutoRouteEnabled()) {
            changed = true;
            viewHost.setAutoRouteEnabled(avoidJam);
        }

        return changed;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setRoutePreference(int routePreference) {
        this.routePreference = routePreference;
    }

    public void applyNewEnergyRouteType() {
        // A positive return is kept as the mode switch time and starts the loading dialog; zero or
        // a negative value leaves everything unchanged.
        long timeMillis = viewHost.getNaviSceneController().setNewEnergyRouteTypeInNavi(1);
        if (timeMillis > 0) {
            RouteCalcModeManager.getInstance().setSwitchTimeMillis(timeMillis);
            viewHost.getGuideView().showLoading(AppUtils2.getAppContext().getResources().getString(R.string.navi_guide_update_refreshIng), () -> {
                onRouteCalcCancelled();
            });
        }
    }

    /**
     * Besides cancelling and hiding the loading, resets the recorded switch time to -1, undoing
     * what applyNewEnergyRouteType stored.
     */
    private void onRouteCalcCancelled() {
        viewHost.getNaviSceneController().cancelCalculateRouteByUser();
        if (viewHost.getGuideView() != null) {
            viewHost.getGuideView().hideLoading();
        }
        // 重置模式切换时间
        RouteCalcModeManager.getInstance().setSwitchTimeMillis(-1);
    }

    /**
     * Nothing is shown unless the guide view exists and the destination's routePoiType is a
     * parking type; a failed conversion to PoiInfo or PoiParkInfo stops silently.
     */
    public void checkCommuteScene() {
        CommonPoiInfo destPoi = viewHost.getDestinationPoiInfo();
        if (destPoi == null) {
            TLog.e(TAG, "uploadPark_log checkCommuteScene mDestNode is null");
            return;
        }
        int routePoiType = destPoi.routePoiType;
        boolean isCommuteScene = PoiUtils2.isParkingRouteType(routePoiType);
        if (viewHost.getGuideView() != null && isCommuteScene) {
            PoiInfo poiInfo = PoiUtils2.toPoiInfo(destPoi);
            if (poiInfo == null) {
                return;
            }
            PoiParkInfo park = PoiUtils2.toPoiParkInfo(poiInfo);
            if (park == null) {
                return;
            }
            // The route POI type is copied into coType as text, so a type of 5 becomes "5".
            park.coType = String.valueOf(routePoiType);
            viewHost.getGuideView().showParkInfo(park);
        }
    }
}
