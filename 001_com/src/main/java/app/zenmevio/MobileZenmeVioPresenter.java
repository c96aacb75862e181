/*
 * Receives multi-device push messages over MQTT and turns them into view calls and saved user
 * messages. checkConnect opens or releases the push connection based on login, the security alert
 * setting and a debug switch, and ZenmeVioPushListener holds this presenter weakly and forwards
 * each callback. Routes and locations stamped before startup, and routes stamped before network
 * recovery, become tips instead of automatic actions. A navigation-stop listener records the
 * destination. checkLastKm then drives a Handler loop that, once the car stops 50–2000 m away and
 * outside parking, pushes last-kilometre info if the user's dataExchangeSwitch asset allows it.
 */
package app.zenmevio;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.service.usercenter.bean.message.RoadTripGuideBean;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RoadMatchResult;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.push.ZenmeVioLocationInfo;
import com.tencent.pangu.push.ZenmeVioTravelGuideInfo;
import com.tencent.pangu.push.IPushMsgListener;
import com.tencent.pangu.push.LastKmInfo;
import com.tencent.pangu.push.LocationInfo;
import com.tencent.pangu.push.PushConnectionOptions;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.usercenter.userassets.DataExchangeSwitch;

import app.util.AppUtils2;
import app.util.EventReportManager;
import app.location2.LocationController;
import app.navi.guide.NaviSceneManager;
import app.navi.guide.NaviStopCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/** App方案多端互连 Presenter */
public class MobileZenmeVioPresenter implements ZenmeVioPresenter, Handler.Callback {

    // 车机启动时间戳，车机启动后接到的消息自动同步；秒
    private long carInitTimestamp = 0;
    // 网络恢复时间戳，之后接到的消息自动同步；秒
    private volatile long networkConnectedTimestamp = 0;
    // 是否连接 mqtt
    private boolean mqttConnected = false;
    // push 监听，使用弱引用持有 Presenter
    private ZenmeVioPushListener pushListener;

    /**
     * Guards the read, compare and replace of lastSyncRoute in onZenmeVioInfo.
     */
    private final Object syncLock = new Object();

    // 最后一条同步路线及其时间戳
    private Pair<MobileZenmeVioInfo, Long> lastSyncRoute;

    /**
     * Wall-clock milliseconds of the last checkLastKm call; triggerLastKm gives up once 120 s have
     * passed since it.
     */
    private long checkLastKmTime;

    // 引导结束的最后一个目的地，用于确定是否应该触发最后一公里走着回家
    private RouteNode destinationNode;

    private ZenmeVioView view;
    /**
     * Created in the constructor with this presenter as its Callback, so every message, whatever
     * its what value, ends in triggerLastKm.
     */
    private Handler handler;
    private LastKmAssetsListener assetsListener;

    public MobileZenmeVioPresenter(ZenmeVioView view) {
        this.view = view;
        this.handler = new Handler(this);
        // Called with null at startup: the assets pull still runs, but applyLastKmSwitch ignores
        // the null info, so nothing is pushed.
        syncLastKmConfig(null);
        // Registered here and removed in onDestroy; onStopping keeps destinationNode current for
        // the last-kilometre check.
        NaviSceneManager.getInstance().addNaviUiListener(naviListener);
    }

    @Override
    public void onDestroy() {
        TLog.w("MobileZenmeVioPresenter", "checkConnect onDestroy");
        ZenmeVioManager.getInstance().releasePush(pushListener);
        // Drops pending last-kilometre retries and any delayed push reconnect, so neither runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        NaviSceneManager.getInstance().removeNaviUiListener(naviListener);
        mqttConnected = false;
    }

    /**
     * Only onStopping does work: it copies the destination from the current route calculation
     * parameter, keeping the previous value when that parameter is null.
     */
    private final NaviStopCallback naviListener =
            new NaviStopCallback() {
                @Override
                public void onStopping() {
                    // 记录目的地
                    RouteCalculationParam param =
                            NaviSceneManager.getInstance().getRouteCalculationParam();
                    if (param != null) {
                        destinationNode = param.getDestination();
                    }
                }

                @Override
                public void onStopped() {}
            };

    /**
     * Synchronized so concurrent calls cannot both see mqttConnected false and start two
     * connections.
     */
    @Override
    public synchronized void checkConnect() {
        boolean isDebugPushServer =
                SettingManager.DebugConfigSettings.isMobileZenmeVioPushServer();
        // 建立 mqtt 连接
        if (!mqttConnected) {
            // Connecting needs any one of the three conditions, while disconnecting below needs
            // all three false; for example, being logged out with security alert on keeps the
            // connection open.
            if (SettingManager.NaviSettings.isSecurityAlertEnabled()
                    || isLoggedIn()
                    || isDebugPushServer) {
                TLog.w("MobileZenmeVioPresenter",
                        "checkConnect init mqtt isLogin:" + isLoggedIn() +
                                " isSecurityAlertEnable:" + SettingManager.NaviSettings.isSecurityAlertEnabled());
                // A fresh listener for each connection; the startup timestamp is reset here in
                // seconds, the unit it is compared with against message timestamps.
                pushListener = new ZenmeVioPushListener(this);
                carInitTimestamp = System.currentTimeMillis() / 1000;
                // mqttConnected records only whether initPush accepted the request; a failed init
                // result later schedules connectPush rather than clearing it.
                mqttConnected = ZenmeVioManager.getInstance().initPush(AppUtils2.getAppContext(), pushListener);
            }
        } else {
            // 处于已连接状态时：1) 根据开关关闭 2) 根据登录关闭
            if (!SettingManager.NaviSettings.isSecurityAlertEnabled() && !isLoggedIn() && !isDebugPushServer) {
                TLog.w("MobileZenmeVioPresenter", "checkConnect uninit mqtt");
                ZenmeVioManager.getInstance().releasePush(pushListener);
                mqttConnected = false;
            }
        }
    }


    @Override
    public void checkLastKm() {
        boolean isLogin = ServiceManager.getInstance()
                .getUserCenterService()
                .getUserInfoRepository()
                .isLoginStatus();
        if (!isLogin) {
            TLog.w("MobileZenmeVioPresenter", "未登陆无法连接");
            return;
        }
        TLog.i("MobileZenmeVioPresenter", " IPushMsgListener# checkLastKMAction");
        // Records when the check started and posts message 1 at once; triggerLastKm then runs on
        // the handler's thread and may re-post itself every 5 s until the 120 s window closes.
        checkLastKmTime = System.currentTimeMillis();
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onNetworkConnected() {
        // Seconds, like carInitTimestamp; volatile because it is written here and read in
        // onZenmeVioInfo.
        networkConnectedTimestamp = System.currentTimeMillis() / 1000;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        triggerLastKm();
        // Returning false leaves the message unclaimed, so Handler's own handleMessage also runs
        // after triggerLastKm.
        return false;
    }

    /**
     * Copies the push location into the storage bean with lat and lng parsed by safeParseDouble;
     * onLocationInfo sets poiId and source again afterwards.
     */
    @NonNull
    private LocationSharePoiInfo toLocationSharePoiInfo(ZenmeVioLocationInfo mobileSharePoiInfo) {
        LocationSharePoiInfo poiInfo = new LocationSharePoiInfo();
        poiInfo.setPoiId(mobileSharePoiInfo.poiId);
        poiInfo.setLat(NumberParseUtil.safeParseDouble(mobileSharePoiInfo.lat));
        poiInfo.setLng(NumberParseUtil.safeParseDouble(mobileSharePoiInfo.lng));
        poiInfo.setName(mobileSharePoiInfo.poiName);
        poiInfo.setAddress(mobileSharePoiInfo.address);
        poiInfo.setSource(mobileSharePoiInfo.source);
        return poiInfo;
    }


    private boolean isLoggedIn() {
        return ServiceManager.getInstance()
                .getUserCenterService()
                .getUserInfoRepository()
                .isLoginStatus();
    }

    /**
     * errorCode 0 only logs; any other code schedules connectPush on the handler after 60 s, which
     * reuses the current listener and resets the startup timestamp.
     */
    public void onPushInitResult(ReturnMessage returnMsg, PushConnectionOptions option) {
        String TAG = " IPushMsgListener#onInitResult";
        TLog.i("MobileZenmeVioPresenter", TAG + " ReturnMessage = " + returnMsg.errorCode + "," + returnMsg.message);
        if (returnMsg.errorCode == 0) {
            TLog.i("MobileZenmeVioPresenter", " IPushMsgListener# PushConnectionOptions = " + option.toString());
            TLog.i("MobileZenmeVioPresenter", "车机启动时间戳: " + carInitTimestamp);
        } else {
            TLog.e("MobileZenmeVioPresenter", "初始化失败，1分钟后重试");
            handler.postDelayed(() -> connectPush(), 60 * 1000);
        }
    }

    // region 路线同步
    public void onZenmeVioInfo(MobileZenmeVioInfo mobileZenmeVioInfo, long timestamp) {
        TLog.i("MobileZenmeVioPresenter",
                " IPushMsgListener# onNotifyMsgZenmeVioInfo,"
                        + " timestamp: "
                        + timestamp
                        + ", carInitTimestamp: "
                        + carInitTimestamp
                        + ", networkConnectedTimestamp: "
                        + networkConnectedTimestamp);
        // Every received route is saved first, whatever the checks below decide.
        ServiceManager.getInstance()
                .getUserCenterService()
                .getUserShareMessageManager()
                .saveRoute(
                        mobileZenmeVioInfo
                );
        // A zero startup timestamp disables this check; example: startup at 1000 s and a message
        // stamped 990 gives the tips dialog, not an auto sync.
        if (carInitTimestamp > 0 && timestamp < carInitTimestamp) {
            // 消息在车机启动前发送，弹出提示框让用户自行选择
            TLog.i("MobileZenmeVioPresenter", "路线消息在车机启动前发送，弹框提示");
            view.showMobileSyncTips(mobileZenmeVioInfo);
            return;
        }
        // Same rule against the last network recovery: recovery at 2000 and a message at 1995
        // means a backlog message that only produces tips.
        if (networkConnectedTimestamp > 0 && timestamp < networkConnectedTimestamp) {
            // 消息在网络恢复前发送（积压消息），弹出提示框
            TLog.i("MobileZenmeVioPresenter", "路线消息在网络恢复前发送（无网积压消息），弹框提示");
            view.showMobileSyncTips(mobileZenmeVioInfo);
            return;
        }

        boolean replaceOldInfo = true;
        synchronized (syncLock) {
            if (lastSyncRoute != null && lastSyncRoute.first != null) {
                MobileZenmeVioInfo lastInfo = lastSyncRoute.first;
                // A null session id never matches, so messages without one are never treated as
                // duplicates.
                boolean theSameSession =
                        mobileZenmeVioInfo.navSessionIdV2 != null
                                && mobileZenmeVioInfo.navSessionIdV2.equals(lastInfo.navSessionIdV2);
                boolean theSameRouteId =
                        mobileZenmeVioInfo.syncRouteInfo != null
                                && lastInfo.syncRouteInfo != null
                                && mobileZenmeVioInfo.syncRouteInfo.mainRouteId != null
                                && mobileZenmeVioInfo.syncRouteInfo.mainRouteId.equals(
                                lastInfo.syncRouteInfo.mainRouteId);
                // Duplicate means same session, same main route id and at most 2 seconds later;
                // example: last at 100, new at 102 is skipped, new at 103 is synced.
                if (theSameSession
                        && theSameRouteId
                        && (timestamp - lastSyncRoute.second <= 2)) {
                    TLog.i("MobileZenmeVioPresenter", "重复消息，不处理");
                    replaceOldInfo = false;
                }
            }
            // Updated even for a duplicate, so each repeat restarts the 2-second window from its
            // own timestamp.
            lastSyncRoute = Pair.create(mobileZenmeVioInfo, timestamp);
        }

        // 消息在车机启动后发送且不是重复消息
        if (replaceOldInfo) {
            TLog.i("MobileZenmeVioPresenter", "路线消息在车机启动后发送，自动同步");
            view.autoSyncRoute(mobileZenmeVioInfo);
        }
    }
    // endregion

    // region 位置上车
    public void onLocationInfo(ZenmeVioLocationInfo mobileSharePoiInfo, long timestamp) {
        TLog.d("MobileZenmeVioPresenter",
                " IPushMsgListener# onNotifyMsgLocationInfo: "
                        + mobileSharePoiInfo
                        + ", timestamp: "
                        + timestamp
                        + ", carInitTimestamp: "
                        + carInitTimestamp);

        LocationSharePoiInfo poiInfo = toLocationSharePoiInfo(mobileSharePoiInfo);
        // An empty poiId falls back to the raw lat and lng strings; example: lat "39.9", lng
        // "116.4" gives poiId "39.9,116.4" and key "39.9,116.4,116.4,39.9", the key appending
        // parsed longitude then latitude.
        String poiId = mobileSharePoiInfo.poiId;
        if (TextUtils.isEmpty(poiId)) {
            poiId = mobileSharePoiInfo.lat + "," + mobileSharePoiInfo.lng;
        }
        poiInfo.setPoiId(poiId);
        poiInfo.setKey(poiId + "," + poiInfo.getLng() + "," + poiInfo.getLat());
        poiInfo.setSource(mobileSharePoiInfo.source);
        TLog.d("MobileZenmeVioPresenter", "mobileSharePoiInfo: " + poiInfo);
        // Saved before deciding how to present it, as routes are.
        ServiceManager.getInstance()
                .getUserCenterService()
                .getUserShareMessageManager()
                .savePoi(poiInfo);

        // Unlike route messages, only the startup time is compared here; the network recovery time
        // is not.
        boolean isBeforeInit = carInitTimestamp > 0 && timestamp < carInitTimestamp;
        // Auto planning needs both no active navigation or commute and a message sent after
        // startup; otherwise only the tips dialog is shown.
        boolean autoCalculateRoute =
                !NaviSceneManager.getInstance().isNavigatingOrCommute() && !isBeforeInit;
        SettingManager.UserSettings.setLastLocationShareSource(2, System.currentTimeMillis());
        if (autoCalculateRoute) {
            TLog.i("MobileZenmeVioPresenter", "POI消息在车机启动后发送，自动进入路线规划页");
            view.autoCalculateRouteForLocation(poiInfo);
        } else {
            TLog.i("MobileZenmeVioPresenter", "显示POI消息提示框（导航态或消息在启动前）");
            view.showMobileLocationShareSyncTips(poiInfo);
        }
    }
    // endregion

    // region 旅行攻略
    public void onTravelGuideInfo(ZenmeVioTravelGuideInfo travelGuideInfo) {
        TLog.d("MobileZenmeVioPresenter",
                " IPushMsgListener# onNotifyMsgTravelGuideInfo: " + travelGuideInfo);
        // A null guide is ignored; otherwise the tips are shown first and the guide is saved
        // after.
        if (travelGuideInfo == null) {
            return;
        }
        RoadTripGuideBean roadTripGuideInfo = new RoadTripGuideBean();
        roadTripGuideInfo.guideId = travelGuideInfo.guideId;
        roadTripGuideInfo.travelGuideName = travelGuideInfo.travelGuideName;
        roadTripGuideInfo.timestamp = travelGuideInfo.timestamp;
        roadTripGuideInfo.fromSource = travelGuideInfo.fromSource;

        TLog.d("MobileZenmeVioPresenter",
                "IPushMsgListener# onNotifyMsgTravelGuideInfo: "
                        + roadTripGuideInfo.guideId);

        view.showMobileTravelGuideTips(roadTripGuideInfo);
        ServiceManager.getInstance()
                .getUserCenterService()
                .getUserShareMessageManager()
                .saveRoadTripGuide(roadTripGuideInfo);
    }

    // endregion

    private static class ZenmeVioPushListener extends IPushMsgListener {
        /**
         * Weak reference so that holding this listener does not keep the presenter reachable; each
         * callback is dropped once the reference has been cleared.
         */
        private final WeakReference<MobileZenmeVioPresenter> presenterRef;

        ZenmeVioPushListener(MobileZenmeVioPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        /** MQTT初始化结果回调 */
        @Override
        public void onInitResult(ReturnMessage returnMsg, PushConnectionOptions option) {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().onPushInitResult(returnMsg, option);
            }
        }

        /** 点对点 MQTT，路线同步 */
        @Override
        public void onNotifyMsgZenmeVioInfo(
                int reqId,
                String topic,
                long timestamp,
                MobileZenmeVioInfo mobileZenmeVioInfo) {
            TLog.i("MobileZenmeVioPresenter", "onNotifyMsgZenmeVioInfo: " + timestamp);
            if (presenterRef != null && presenterRef.get() != null) {
                // Route, location and guide messages are forwarded only when logged in or with the
                // debug push server enabled; the receive event is reported only for forwarded
                // routes.
                if (presenterRef.get().isLoggedIn()
                        || SettingManager.DebugConfigSettings.isMobileZenmeVioPushServer()) {
                    presenterRef.get().onZenmeVioInfo(mobileZenmeVioInfo, timestamp);
                    // 路线接收成功
                    EventReportManager.getInstance()
                            .reportEventWithParams(
                                    false, "route_push_receive_success", new HashMap<>());
                }
            }
        }

        /** 点对点 MQTT, POI同步 */
        @Override
        public void onNotifyMsgLocationInfo(
                int reqId,
                String topic,
                long timestamp,
                ZenmeVioLocationInfo mobileSharePoiInfo) {
            TLog.d("MobileZenmeVioPresenter",
                    "[onNotifyMsgLocationInfo]："
                            + mobileSharePoiInfo.poiName
                            + "; "
                            + mobileSharePoiInfo.source);
            if (presenterRef != null && presenterRef.get() != null) {
                if (presenterRef.get().isLoggedIn()
                        || SettingManager.DebugConfigSettings.isMobileZenmeVioPushServer()) {
                    presenterRef.get().onLocationInfo(mobileSharePoiInfo, timestamp);
                }
            }
        }

        /** 点对点 MQTT, 旅行攻略 */
        @Override
        public void onNotifyMsgTravelGuideInfo(
                int reqId,
                String topic,
                long timestamp,
                ZenmeVioTravelGuideInfo travelGuideInfo) {
            TLog.d("MobileZenmeVioPresenter",
                    "[onNotifyMsgTravelGuideInfo] ZenmeVioTravelGuideInfo(id, name, source, time): "
                            + travelGuideInfo.guideId
                            + "; "
                            + travelGuideInfo.travelGuideName
                            + "; "
                            + travelGuideInfo.fromSource
                            + "; "
                            + travelGuideInfo.timestamp);
            if (presenterRef != null && presenterRef.get() != null) {
                if (presenterRef.get().isLoggedIn()
                        || SettingManager.DebugConfigSettings.isMobileZenmeVioPushServer()) {
                    presenterRef.get().onTravelGuideInfo(travelGuideInfo);
                }
            }
        }

        /**
         * Security data and unbind notices skip the login check and reach the presenter whenever
         * it is still reachable.
         */
        @Override
        public void onNotifySecurityWarningInfo(
                int reqId, String topic, long timestamp, byte[] data) {
            TLog.d("MobileZenmeVioPresenter", "[onNotifySecurityWarningInfo] data " + data.length);
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().updateRealTimeData(data);
            }
        }

        /** 解绑通知 */
        @Override
        public void onNotifyMsgUnBind(int reqId, long timestamp) {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().onUnBind(reqId, timestamp);
            }
        }
    }

    /**
     * Only logs the unbind; connection state and timestamps are left unchanged.
     */
    public void onUnBind(int reqId, long timestamp) {
        TLog.i("MobileZenmeVioPresenter", " IPushMsgListener#onNotifyMsgUnBind reqId = " + reqId + " timestamp = " + timestamp);
    }

    /**
     * Sends the same bytes to the view and, when a navigation scene exists, to that scene as well.
     */
    private void updateRealTimeData(byte[] data) {
        view.updateRealTimeCommData(data);
        NavigationScene scene = NaviSceneManager.getInstance().getNavigationScene();
        if (scene != null) {
            scene.updateRealTimeCommData(data);
        }
    }

    /**
     * Retry path for a failed init: unlike checkConnect, it reuses pushListener and checks neither
     * login nor settings.
     */
    private void connectPush() {
        carInitTimestamp = System.currentTimeMillis() / 1000;
        mqttConnected = ZenmeVioManager.getInstance().initPush(AppUtils2.getAppContext(), pushListener);
    }

    // region Assets
    private static class LastKmAssetsListener implements UserAssetsListener {
        private final java.lang.ref.WeakReference<MobileZenmeVioPresenter> presenterRef;
        /**
         * Info to push once the asset pull completes; null for the startup pull.
         */
        LastKmInfo lastKmInfo;

        LastKmAssetsListener(MobileZenmeVioPresenter presenter) {
            this.presenterRef = new java.lang.ref.WeakReference<>(presenter);
        }

        public void setLastKmInfo(LastKmInfo lastKmInfo) {
            this.lastKmInfo = lastKmInfo;
        }

        /**
         * On success, reads the cached dataExchangeSwitch assets and uses only the first entry;
         * errors, a null or empty list, or a cleared presenter end silently.
         */
        @Override
        public void onResult(int errorCode, String message) {
            if (errorCode == 0) {
                ArrayList<DataExchangeSwitch> assets =
                        (ArrayList<DataExchangeSwitch>)
                                ServiceManager.getInstance()
                                        .getUserCenterService()
                                        .getUserAssetsRepository()
                                        .getAssets("dataExchangeSwitch");
                if (assets != null && !assets.isEmpty() && presenterRef.get() != null) {
                    presenterRef.get().applyLastKmSwitch(lastKmInfo, assets.get(0));
                }
            }
        }
    }

    /**
     * Pushes the last-kilometre info unless the info or the switch is missing or the switch's
     * lastKilometerSwitch equals 1.
     */
    private void applyLastKmSwitch(LastKmInfo lastKmInfo, DataExchangeSwitch assets) {
        if (lastKmInfo == null || assets == null) {
            return;
        }
        if (assets.lastKilometerSwitch == 1) {
            // 用户关闭走着回家配置
            return;
        }

        ZenmeVioManager.getInstance().pushLastKm(lastKmInfo);
    }

    private void syncLastKmConfig(LastKmInfo lastKmInfo) {
        TLog.i("MobileZenmeVioPresenter", "UserCenter_syncLastConfig lastKmInfo = " + lastKmInfo);
        // 监听 Assets，收到服务时决定是否发给车机
        assetsListener = new LastKmAssetsListener(this);
        // Each call replaces assetsListener with a new one carrying this lastKmInfo, so the pull
        // result is applied to the info that pull was started for.
        assetsListener.setLastKmInfo(lastKmInfo);
        ServiceManager.getInstance()
                .getUserCenterService()
                .getUserAssetsRepository()
                .pullAssets("dataExchangeSwitch", assetsListener);
    }
    // endregion

    private void triggerLastKm() {
        // Example: with checkLastKm at t and now t+121000 ms, now minus 120000 exceeds t, so the
        // loop stops.
        long timeOut = 120 * 1000;
        if (System.currentTimeMillis() - timeOut > checkLastKmTime) {
            TLog.i("MobileZenmeVioPresenter", "triggerLastKm time out");
            return;
        }

        // 如果用户在两分钟内开始了其他导航，不需要触发
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            TLog.i("MobileZenmeVioPresenter", "triggerLastKm already enter new navi");
            return;
        }

        // Read once into a local, so the checks and the pushed coordinates use the same node even
        // if onStopping replaces the field meanwhile.
        RouteNode destinationNode = this.destinationNode;
        MatchLocation mapMatchLocation = LocationController.getInstance().getLastMatchLocation();
        RoadMatchResult mapMatchResult = null;
        if (mapMatchLocation != null) {
            mapMatchResult = mapMatchLocation.getRoadMatchResult();
        }
        // No stored destination or no matched position ends the loop without a retry.
        if (destinationNode == null || mapMatchResult == null
                || mapMatchResult.getMatchPos() == null) {
            TLog.e("MobileZenmeVioPresenter", "triggerLastKm no use location");
            return;
        }

        int speed = (int) mapMatchResult.getMatchPos().getSpeed();
        // A speed of 5 or more re-posts message 1 after 5 s; the loop ends when the speed drops
        // below 5 or the 120 s window passes.
        if (speed >= 5) {
            // 车辆仍在行驶，延时再试一次
            handler.sendEmptyMessageDelayed(1, 5000);
        } else {
            // 判断距离
            double distance =
                    DistanceUtils.calcEarthDist(
                            mapMatchResult.getMatchPos().getGeoCoordinate(),
                            destinationNode.getLocation());
            TLog.i("MobileZenmeVioPresenter",
                    "UserCenter_triggerLastKm distance:"
                            + distance
                            + " mRoadKind:"
                            + mapMatchResult.getRoadKind()
                            + " indoorStatus:"
                            + LocationController.getInstance().isIndoorStatus());
            // 仅在 50 ~ 2000m 范围内触发
            if (50 >= distance || distance >= 2000) {
                // Outside the open range 50–2000 m, for example 30 m or 2500 m, nothing is sent.
                return;
            }
            // Road kind 20 or an indoor fix counts as parking, and then nothing is pushed.
            boolean isDestInParking =
                    (mapMatchResult.getRoadKind() == 20
                            || LocationController.getInstance().isIndoorStatus());

            if (!isDestInParking) {
                // The stored login JSON is parsed for the user id and session id; a null parse
                // result ends the check.
                UserAccountInfo userInfo =
                        GsonUtils.fromJson(
                                ServiceManager.getInstance()
                                        .getUserCenterService()
                                        .getUserInfoRepository()
                                        .getUserLoginInfo(),
                                UserAccountInfo.class);
                if (userInfo == null) {
                    TLog.e("MobileZenmeVioPresenter", "triggerLastKm parse user info null");
                    return;
                }
                LastKmInfo lastKmInfo = new LastKmInfo();
                lastKmInfo.uid = String.valueOf(userInfo.userId);
                lastKmInfo.ssid = String.valueOf(userInfo.loginSessionId);
                lastKmInfo.locationInfo = new LocationInfo();
                lastKmInfo.locationInfo.lat = String.valueOf(destinationNode.getLocation().getLat());
                lastKmInfo.locationInfo.lng = String.valueOf(destinationNode.getLocation().getLng());
                lastKmInfo.locationInfo.poiName = String.valueOf(destinationNode.getName());
                lastKmInfo.locationInfo.poiId = String.valueOf(destinationNode.getUid());
                // Starts a new assets pull; the push itself happens later in applyLastKmSwitch if
                // the switch allows it.
                syncLastKmConfig(lastKmInfo);
            }
        }
    }
}
