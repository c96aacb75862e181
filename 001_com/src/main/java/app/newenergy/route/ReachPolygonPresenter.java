/*
 * Shows and refreshes the vehicle's reachable-range polygon on the map. A click toggles
 * polygonShowing: turning on requests a fresh query, draws the cached rangeOnMapInfo, fits the
 * camera and hides traffic and 3D buildings, while turning off clears it and restores those layers
 * from settings. Query results go through updateRangeOnMapData, which restarts the countdown and,
 * when shouldRequery allows, replaces the cache and redraws. When the countdown ends it either
 * queries again through the main scene or clears the layer.
 */
package app.newenergy.route;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.widget.CountDownTimerWithRunningState;
import com.tencent.pangu.mapbase.ElectricVehicleParam;
import com.tencent.pangu.mapbase.RangeOnMapInfo;
import com.tencent.pangu.mapbase.RangeOnMapParam;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.newenergyservice.RangeOnMapCallback;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.newenergyservice.NewEnergyService;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.RangeOnMapPolygonLayer;

import app.display.DisplayUtil;
import app.location2.LocationController;
import app.mapview.MapController;
import app.navi.view.RangeOnMapCallback2;

public class ReachPolygonPresenter implements ReachPolygonView {
    public final MainNaviViewApi mainScene;

    public boolean polygonShowing = false;
    public final MapController navMapBridge;
    public RangeOnMapInfo rangeOnMapInfo;
    /**
     * Starts at 300000 ms, five minutes. The timer below is built with that starting value; later
     * assignments in updateRangeOnMapData only change the threshold shouldRequery uses.
     */
    public int countDownMillis = 300000;
    /**
     * One-shot flag: shouldRequery returns true once for it and clears it.
     */
    public boolean forceRefresh = false;
    public final CountDownTimerWithRunningState countDownTimer = new CountDownTimerWithRunningState(countDownMillis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            TLog.d("ReachPolygonPresenter", "mRangeOnMapCountDownTimer onClick " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            TLog.d("ReachPolygonPresenter", "mRangeOnMapCountDownTimer onFinish");
            // Clearing the flag lets startCountDown start the timer again.
            this.isRunning = false;
            if (NewEnergyManager.getInstance().meetCondition2ShowRangeCircle()) {
                mainScene.queryRangeOnMap();
            } else {
                clearRangeOnMap();
            }
        }
    };
    /**
     * Power and time at the last accepted update, compared by shouldRequery to drop repeats.
     */
    public float lastRemainPower;
    public long lastQueryTimeMillis;
    public RangeOnMapPolygonLayer polygonLayer;

    public ReachPolygonPresenter(MainNaviViewApi mainScene, MapController navMapBridge) {
        this.mainScene = mainScene;
        this.navMapBridge = navMapBridge;
        // Fetched once here from the map's custom-layer controller and reused for every draw,
        // clear and removal.
        polygonLayer = mainScene.getMainSceneMap().getMap().getCustomLayerController().getCustomLayer(RangeOnMapPolygonLayer.class);
    }

    @Override
    public void onReachPolygonClick() {
        TLog.w("ReachPolygonPresenter", "onReachPolygonClick " + NewEnergyManager.getInstance().getRemainPowerRatio());
        // The ratio is scaled to a percentage before comparing with lowestChargingLimit: 0.12
        // gives 12, so with a limit of 15 the click only shows a toast and the state stays
        // unchanged; equal values are refused too.
        if (NewEnergyManager.getInstance().getRemainPowerRatio() * 100 <= NewEnergyManager.getInstance().getNewSelvoFenInfo().lowestChargingLimit) {
            TLog.w("ReachPolygonPresenter", "onReachPolygonClick power is low");
            ToastUtil.show(mainScene.getActivity(), R.string.query_reach_polygon_low_power_tips);
            return;
        }
        // Lack of network blocks only turning the polygon on; when it is already showing, the
        // click still turns it off.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable() && !polygonShowing) {
            TLog.w("ReachPolygonPresenter", "onReachPolygonClick no network");
            ToastUtil.show(mainScene.getActivity(), R.string.query_reach_polygon_no_network_tips);
            return;
        }
        // 修改状态
        polygonShowing = !polygonShowing;
        TLog.d("ReachPolygonPresenter", "onReachPolygonClick " + polygonShowing);
        if (polygonShowing) {
            // 刷新最新行程可达
            mainScene.checkIsNeedQueryRangeOnMap();
            // 显示mRangeOnMapInfo缓存的行程可达信息
            showRangeOnMap();
            mainScene.setPolygonShowingState();
            // 设置是否显示实时路况
            mainScene.setRealTimeTraffic(false);
            // 设置是否显示3D立体建筑
            mainScene.getIMapView().setBuildingVisible(false);
        } else {
            // Turning off clears through the main scene, returns the camera to follow mode, hides
            // the continue-or-return-to-car button and restores traffic and buildings from
            // settings.
            mainScene.clearRangeOnMap();
            // 恢复follow状态
            mainScene.restoreFollowMode();
            if (mainScene.getMainBtnViewApi() != null) {
                mainScene.getMainBtnViewApi().setNaviContinueOrReturnCarPositionBtnVisibility(false);
            }
            restoreTrafficAndMapState();
        }
    }

    @Override
    public boolean isPolygonShowing() {
        return polygonShowing;
    }

    @Override
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void clearRangeOnMap() {
        if (polygonLayer != null) {
            polygonLayer.clear();
        }
    }

    @Override
    public void startCountDown() {
        // A running timer is left alone, so repeated calls do not restart the period.
        if (!countDownTimer.isRunning) {
            countDownTimer.startWithFlag();
        }
    }

    @Override
    public void hideRangeOnMap() {
        // Layers are restored only if the polygon was on; the layer's contents are not cleared
        // here.
        if (polygonShowing) {
            restoreTrafficAndMapState();
        }
        polygonShowing = false;
    }

    @Override
    public void stopCountDown() {
        countDownTimer.cancelWithFlag();
    }

    private void onQueryRangeOnMapResult(long startTime, int errorCode, RangeOnMapInfo rangeOnMapInfo) {
        // A failed or empty result keeps the cached data and only makes sure the countdown runs,
        // so onFinish can trigger another query.
        if (errorCode != 0 || rangeOnMapInfo == null || rangeOnMapInfo.coors == null) {
            startCountDown();
            return;
        }
        TLog.d("ReachPolygonPresenter", "onQueryRangeOnMapResult: " + GsonUtils.toJson(rangeOnMapInfo));
        TLog.i("TimeStatistics", "routeCalculationTimeStatistics, time:" + (System.currentTimeMillis() - startTime));
        updateRangeOnMapData(rangeOnMapInfo);
    }

    public final boolean shouldRequery() {
        // A forced refresh passes without updating lastRemainPower or lastQueryTimeMillis.
        if (forceRefresh) {
            forceRefresh = false;
            TLog.d("ReachPolygonPresenter", "Force refresh by config change");
            return true;
        } else if (System.currentTimeMillis() - lastQueryTimeMillis >= (countDownMillis - 500) || NewEnergyManager.getInstance().getCalculateRangeCirclePower() != lastRemainPower) {
            lastRemainPower = NewEnergyManager.getInstance().getCalculateRangeCirclePower();
            lastQueryTimeMillis = System.currentTimeMillis();
            return true;
        }
        TLog.d("ReachPolygonPresenter", "Interception for CountDownMillSeconds with same power.");
        return false;
    }

    public void queryRangeOnMapWithCallback(RangeOnMapCallback2 callback) {
        RangeOnMapParam rangeOnMapParam = new RangeOnMapParam();
        ElectricVehicleParam evParam = NewEnergyManager.getInstance().buildElectricVehicleParam();
        // The requested power is the same range-circle power that shouldRequery compares.
        evParam.remainPower = NewEnergyManager.getInstance().getCalculateRangeCirclePower();
        rangeOnMapParam.evParam = evParam;
        rangeOnMapParam.pos = LocationController.getInstance().getCurrentLocation2();
        RangeOnMapParam param = rangeOnMapParam;
        TLog.d("ReachPolygonPresenter", "queryRangeOnMap, start query " + evParam.remainPower);
        // A false return is only logged; if the service is missing the callback never runs, so
        // this path does not restart the countdown.
        if (!doQueryRangeOnMap(param, callback)) {
            TLog.d("ReachPolygonPresenter", "queryRangeOnMap, queryRangeOnMap failed");
        }
    }

    public final boolean doQueryRangeOnMap(@NonNull RangeOnMapParam rangeOnMapParam, RangeOnMapCallback2 callback) {
        final NewEnergyService newEnergyService = TSDM.getInstance().getService(NewEnergyService.class);
        if (newEnergyService == null) {
            TLog.e("ReachPolygonPresenter", "newEnergyService is null");
            return false;
        }
        final ReturnMessage result = newEnergyService.queryRangeOnMap(rangeOnMapParam, new RangeOnMapCallback() {
            @Override
            public void onResult(ReturnMessage returnMessage, RangeOnMapInfo info) {
                // Adapts the service callback to RangeOnMapCallback2, passing on only the error
                // code and the info.
                callback.onRangeOnMapResult(returnMessage.errorCode, info);
            }
        });
        TLog.i("ReachPolygonPresenter", "queryRangeOnMap param = " + rangeOnMapParam);
        return result != null && result.errorCode == 0;
    }

    /**
     * Fits the camera so the bounding box of every polygon point lies within the full screen
     * width, between insets of dp_124 at the top and bottom.
     */
    public final void updateCameraToPolygon() {
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        for (GeoCoordinate geoCoordinate : this.rangeOnMapInfo.coors) {
            boundaryCalculator.update(geoCoordinate);
        }
        Rect rect = new Rect();
        rect.left = 0;
        rect.right = DisplayUtil.getScreenWidth(mainScene.getActivity());
        rect.top = DisplayUtil.getDimensionPixelSize2(mainScene.getActivity(), R.dimen.dp_124);
        rect.bottom = DisplayUtil.getScreenHeight(mainScene.getActivity()) - DisplayUtil.getDimensionPixelSize2(mainScene.getActivity(), R.dimen.dp_124);
        mainScene.getMainSceneMap().getCameraViewController().setOverLook(boundaryCalculator.getRect(), rect, true);
    }

    public final void restoreTrafficAndMapState() {
        // 设置是否显示实时路况
        mainScene.setRealTimeTraffic(SettingManager.NaviSettings.isShowRealtimeTrafficCondition());
        mainScene.getIMapView().setBuildingVisible(SettingManager.LayerSettings.isDemLayer());
    }

    public final void reshowRangeOnMap() {
        TLog.d("ReachPolygonPresenter", "reshowRangeOnMap");
        // Redraws only when a cached polygon exists, the range-circle condition holds and the user
        // has the display on.
        if ((this.rangeOnMapInfo == null) || (this.rangeOnMapInfo.coors == null)
                || !NewEnergyManager.getInstance().meetCondition2ShowRangeCircle() || !this.polygonShowing) {
            return;
        }
        clearRangeOnMap();
        // A null from addPolygon means nothing was drawn, so the camera is left where it is.
        if (this.polygonLayer.addPolygon(this.rangeOnMapInfo.coors) == null) {
            TLog.e("ReachPolygonPresenter", "reshowRangeOnMap: polygon is null ");
            return;
        }
        updateCameraToPolygon();
    }

    @Override
    public void onDestroy() {
        // Cancelling first keeps onFinish from querying or clearing after the layer is removed.
        this.countDownTimer.cancelWithFlag();
        this.polygonLayer.remove();
    }

    public void showRangeOnMap() {
        // Unlike reshowRangeOnMap, this draws whenever a cache exists, without checking
        // polygonShowing or the range-circle condition; the click handler calls it right after
        // turning the display on.
        if (rangeOnMapInfo == null) {
            TLog.w("ReachPolygonPresenter", "showRangeOnMap: mRangeOnMapInfo = null , no range on map.");
            return;
        }
        // 清空polygon
        clearRangeOnMap();
        // 画图
        if (this.polygonLayer.addPolygon(rangeOnMapInfo.coors) == null) {
            TLog.e("ReachPolygonPresenter", "showRangeOnMap: polygon is null ");
            return;
        }
        updateCameraToPolygon();
    }

    public void updateRangeOnMapData(RangeOnMapInfo info) {
        // The refresh time is in minutes: a value of 5 gives 5 * 60 * 1000 = 300000 ms.
        this.countDownMillis = NewEnergyManager.getInstance().getNewSelvoFenInfo().rangeOnMapRefreshTime * 60 * 1000;
        // startCountDown skips a timer flagged as running, so it is cancelled first to begin a
        // fresh period.
        this.stopCountDown();
        this.startCountDown();
        // A null or empty result clears the drawn polygon but leaves the cached rangeOnMapInfo as
        // it was.
        if (info == null || info.coors.isEmpty()) {
            TLog.w("ReachPolygonPresenter", "updateRangeOnMapData: mRangeOnMapInfo = null , no range on map.");
            clearRangeOnMap();
            return;
        }
        // When shouldRequery refuses, the new info is dropped and the older cache remains.
        if (shouldRequery()) {
            // 更新行程可达数据,mRangeOnMapInfo只在这个方法更新
            this.rangeOnMapInfo = info;
            // 重新画圈
            reshowRangeOnMap();
        }
    }

    @Override
    public void queryRangeOnMap() {
        final long startTime = System.currentTimeMillis();
        queryRangeOnMapWithCallback((errorCode, rangeOnMapInfo) -> onQueryRangeOnMapResult(startTime, errorCode, rangeOnMapInfo));
    }
}
