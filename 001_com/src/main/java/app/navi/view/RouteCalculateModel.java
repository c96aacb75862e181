/*
 * Plans and re-plans routes for the map scene and reports the outcome on the UI thread. Requests
 * built from POIs or route nodes get preferences, plate, pass certificates and energy or
 * motorcycle settings, then pass validation. requestRouteWithListener then issues the request
 * through the route scene controller and registers a RouteResultListener for the result. Via-point
 * edits first fetch the current route resources asynchronously and rebuild the via list; they then
 * either recalculate through startCalculateRoute or push the list into the running navigation with
 * setViaList. Shared state is the static routeCalculating flag, the current listener fields, a
 * per-id cache of quick route scenes, and sceneMap, which setSceneMap must supply before most
 * calls.
 */
package app.navi.view;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.bean.hetermatch.MMParamProvider;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.preference.PreferenceModel;
import com.tencent.navibiz.preference.PreferenceStore;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navibiz.setting.SettingManager.DebugConfigSettings;
import com.tencent.navibiz.setting.SettingManager.DebugInfoSettings;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.OfflineErrUtil;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.MotoParam;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.routebiz.HDConfigInfo;
import com.tencent.pangu.routebiz.CydeTec;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.scene.QuickRouteScene;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.tsdm.scene.SceneService;
import com.tencent.tsdm.usercenter.userassets.CarNumberPlate;
import com.tencent.wecarnavi.business.scenemap.RouteSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.util.AppUtils2;
import app.util.EventReportManager;
import app.util.NaviIconUtils;
import app.util.OfflineDataFilter;
import app.util.PoiUtils2;

import app.favorite.FavoriteModel;

import navi.biz.NaviEventManager;

import app.navi.energy.ViaPointManager;

import app.newenergy.route.RouteCalcModeManager;

import app.dratalin.NaviSettingModel;
import app.dratalin.SettingModel;

import app.navi.guide.NaviSceneManager;
import app.navi.guide.NaviStopCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

/**
 *{@link RoutePlanner} 的实现类，主要负责路径规划相关的数据逻辑处理
 */
public class RouteCalculateModel implements RoutePlanner {

    private static final String TAG = "RouteCalculateModel";

    /**
     * Set true by notifyRouteStart and false by onRouteSuccess or notifyRouteFailed, but only for
     * non-temporary requests; temporary route requests never touch it. It is volatile so a read
     * from another thread sees the latest write.
     */
    public static volatile boolean routeCalculating = false;

    /**
     * Null until setSceneMap is called; reset tolerates null, but most other methods here
     * dereference it directly, so it must be set before planning starts.
     */
    public SceneMap sceneMap;
    /**
     * Every callback delivery in this class is posted through this handler, so callers receive
     * results on the UI thread even when the engine answers on another thread.
     */
    public final UIHandler uiHandler = new UIHandler();

    /**
     * Keyed by the caller-supplied routeSceneId; calculateRouteWithCallback creates a scene on
     * first use and reuses it afterwards, and setCalculateMode cancels through it. This class only
     * ever adds entries.
     */
    public final Map<Integer, QuickRouteScene> quickRouteScenes = new ConcurrentHashMap<>();

    /**
     * The listener most recently registered for normal and for temporary requests. A finishing
     * RouteResultListener compares itself with the matching field before unregistering, so an
     * older request that completes late does not clear a newer request's registration.
     */
    private volatile RouteResultListener currentRouteListener;
    private volatile RouteResultListener currentTempRouteListener;

    public final NaviSettingModel vehicleInfoProvider = new SettingModel();

    public final PreferenceStore routePreference = PreferenceModel.getInstance();

    /**
     * May be null when the config is absent; startCalculateRoute checks it before reading the
     * multi-route switch.
     */
    public final AppPerformanceConfig performanceConfig =
            (AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class);

    /**
     * 路径规划失败错误信息
     *
     * @param msg 算路返回的消息
     */
    public static String getRouteErrorMessage(ReturnMessage msg) {
        TLog.d(TAG, "getErrorMsg msg = " + msg);

        // A null message yields a fixed generic text; failRouteError and failRouteErrorOnline pass
        // null on purpose to get exactly this text.
        if (msg == null) {
            TLog.e(TAG, "msg is null");
            return "\u8def\u7ebf\u89c4\u5212\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
        }
        // An error counts as online only when the network is up and errorCode is non-zero.
        // Example: network down, errorCode 2, subErrorInfo present gives the offline text mapped
        // from offlineErrorCode; network up, errorCode 2 falls to the generic text; network up,
        // errorCode 0 with subErrorInfo also takes the offline mapping.
        boolean isOnlineErr = ServiceManager.getInstance().getAdapterService().isNetworkAvailable()
                && msg.errorCode != 0;

        if (!isOnlineErr && msg.subErrorInfo != null) {
            return OfflineErrUtil.getOfflineErrMsg(msg.subErrorInfo.offlineErrorCode);
        } else {
            TLog.e(TAG, "isOnlineErr = " + isOnlineErr + ",msg.subErrorInfo = " + msg.subErrorInfo);
            return "\u8def\u7ebf\u89c4\u5212\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u91cd\u8bd5";
        }
    }

    /**
     * Lazily created singleton: Holder is initialised on its first access, and JVM class
     * initialisation guarantees one instance without explicit locking.
     */
    public static RouteCalculateModel getDefault() {
        return Holder.INSTANCE;
    }

    /**
     * The three add-via failure helpers all report -10001 with the same fixed text; they stay
     * separate entry points for the in-route, in-navigation and batch cases.
     */
    public static void notifyAddViaFailed(final @NonNull RoutePlanCallback callback) {
        callback.onRouteError(-10001, "\u6dfb\u52a0\u9014\u7ecf\u70b9\u5931\u8d25");
    }

    public static void notifyAddViaInNaviFailed(final @NonNull RoutePlanCallback callback) {
        callback.onRouteError(-10001, "\u6dfb\u52a0\u9014\u7ecf\u70b9\u5931\u8d25");
    }

    public static void notifyAddViasFailed(final @NonNull RoutePlanCallback callback) {
        callback.onRouteError(-10001, "\u6dfb\u52a0\u9014\u7ecf\u70b9\u5931\u8d25");
    }

    /**
     * Clears the calculating state first (for non-temporary requests) and then reports 1007. Used
     * when the device is offline with offline data present and more than five vias are requested.
     */
    private void failTooManyViaPoints(final boolean tempRoute, final IRouteCalculateCallback callback) {
        notifyRouteFailed(tempRoute);
        callback.onRouteCalculateFailure(
                1007,
                -1,
                "\u79bb\u7ebf\u5bfc\u822a\u6700\u591a\u652f\u6301\u6dfb\u52a05\u4e2a\u9014\u7ecf\u70b9"
                          );
    }

    /**
     * Reports 1007 with a network text; used when vias are requested offline and OfflineDataFilter
     * reports no downloaded data.
     */
    private void failPoorNetwork(final boolean tempRoute, final IRouteCalculateCallback callback) {
        notifyRouteFailed(tempRoute);
        callback.onRouteCalculateFailure(
                1007,
                -1,
                "\u7f51\u7edc\u4e0d\u4f73\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"
                          );
    }

    /**
     * Reports 1006 with the generic text; used when calculateRouteByParam receives a null
     * parameter.
     */
    private void failRouteError(final boolean tempRoute, final IRouteCalculateCallback callback) {
        notifyRouteFailed(tempRoute);
        callback.onRouteCalculateFailure(
                1006,
                -1,
                getRouteErrorMessage(null)
                          );
    }

    /**
     * Reports -10002; used when the route controller returns a non-positive job id for the
     * request.
     */
    private void failRouteErrorOnline(final boolean tempRoute, final IRouteCalculateCallback callback) {
        notifyRouteFailed(tempRoute);
        callback.onRouteCalculateFailure(
                -10002,
                -1,
                getRouteErrorMessage(null)
                                        );
    }

    public static void notifyRemoveViaFailed(final @NonNull RoutePlanCallback callback) {
        callback.onRouteError(-10001, "\u5220\u9664\u9014\u7ecf\u70b9\u5931\u8d25");
    }

    /**
     * Unlike notifyRemoveViaFailed, this uses -10006 and a retry text; calculateRouteToPoi sends
     * it when neither a route scene nor a simulated navigation scene exists.
     */
    public static void notifyRemoveViaRetry(final @NonNull RoutePlanCallback callback) {
        callback.onRouteError(-10006, "\u5220\u9664\u9014\u7ecf\u70b9\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    public static void notifyRemoveViaInNaviFailed(final @NonNull RoutePlanCallback callback) {
        callback.onRouteError(-10001, "\u5220\u9664\u9014\u7ecf\u70b9\u5931\u8d25");
    }

    /**
     * Forwards the parameter together with the fetched resources to route-list listeners. With no
     * route scene it still notifies, with nulls, so listeners get an update either way. The
     * forward happens inside the resource callback and is not posted to uiHandler.
     */
    public static void notifyNaviRouteResult(RouteCalculationParam routeCalculationParam) {
        RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
        if (routeScene == null) {
            TLog.e(TAG, "routeScene is in other status, return");
            NaviEventManager.getInstance().notifyRouteListInfoUpdate(null, null);
            return;
        }
        routeScene.asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                NaviEventManager.getInstance()
                        .notifyRouteListInfoUpdate(routeCalculationParam, resourceVisitor);
            }
        });
    }

    /**
     * Temporary route requests return early so they neither mark routing as in progress nor
     * broadcast ROUTE_START.
     */
    public static void notifyRouteStart(boolean tmpCalcRoute) {
        if (tmpCalcRoute) {
            return;
        }

        routeCalculating = true;
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ROUTE_START);
    }

    /**
     * The flag is cleared before listeners are told, so an observer reading routeCalculating
     * during the ROUTE_SUCCESS broadcast already sees false.
     */
    public final void onRouteSuccess(final RouteCalculationParam param, final boolean tmpCalcRoute) {
        if (tmpCalcRoute) {
            return;
        }

        routeCalculating = false;
        notifyNaviRouteResult(param);
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ROUTE_SUCCESS);
    }

    /**
     * Called on every failure path for a request, including the fail helpers, so that a
     * ROUTE_START is matched by ROUTE_FAILED for non-temporary routes.
     */
    public final void notifyRouteFailed(final boolean tmpCalcRoute) {
        if (tmpCalcRoute) {
            return;
        }

        routeCalculating = false;
        NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.ROUTE_FAILED);
    }

    /**
     * 路径规划结果监听，在主线程中将结果转发给 {@link IRouteCalculateCallback}
     */
    public class RouteResultListener implements RouteSceneController.RouteCalculateListener {

        public final UIHandler uiHandler;
        /**
         * Not final and checked for null before each use in onRouteResult.
         */
        public IRouteCalculateCallback callback;
        public final RouteCalculationParam routeParam;

        /**
         * Wall-clock time when the request was issued; used for the timing log and the reported
         * request duration.
         */
        public final long startTime;

        /**
         * Selects which listener slot this instance is compared against and which registration it
         * clears when done.
         */
        public final boolean tempRoute;

        public RouteResultListener(@NonNull UIHandler handler,
                            @NonNull IRouteCalculateCallback callback,
                            final RouteCalculationParam param,
                            long startTime,
                            boolean tempRoute) {
            this.uiHandler = handler;
            this.callback = callback;
            this.routeParam = param;
            this.startTime = startTime;
            this.tempRoute = tempRoute;
        }

        @Override
        public void onRouteResult(final long jobId, final ReturnMessage ret, ResourceVisitor resourceVisitor) {
            // All result handling is posted to the UI thread. The event report further below runs
            // immediately on the calling thread, so it can be sent before this block runs.
            uiHandler.postToUIThread(() -> {
                TLog.d("TimeStatistics", "routeCalculationTimeStatistics, time:"
                        + (System.currentTimeMillis() - startTime) + "ms");
                // errorCode 0 is the only success value; any other code takes the failure branch.
                if (ret.errorCode == 0) {
                    TLog.i(TAG, "onRouteResult jobId = " + jobId
                            + ",mTempRoute = " + tempRoute + ", route calculate success~");
                    onRouteSuccess(routeParam, tempRoute);
                    if (callback != null) {
                        callback.onRouteCalculateSuccess();
                    }
                } else {
                    TLog.w(TAG, "onRouteResult, route calculate failed! errorCode = " + ret.errorCode);
                    notifyRouteFailed(tempRoute);

                    if (callback != null) {
                        // Stays -1 when the engine gives no subErrorInfo, so callers can tell
                        // there is no offline error code.
                        int offlineErrCode = -1;
                        if (ret.subErrorInfo != null) {
                            offlineErrCode = ret.subErrorInfo.offlineErrorCode;
                        }
                        TLog.w(TAG, "onRouteResult, route calculate failed! offlineErrCode = " + offlineErrCode);
                        callback.onRouteCalculateFailure(
                                ret.errorCode, offlineErrCode, getRouteErrorMessage(ret));
                    }
                }

                // After delivering the result, this listener unregisters itself only if it is
                // still the current one for its slot. Example: request A is replaced by request B
                // and A then finishes; A leaves B's registration in place.
                final RouteSceneController routeSceneController = sceneMap.getRouteSceneController();
                if (routeSceneController != null) {
                    if ((tempRoute ? currentTempRouteListener : currentRouteListener) == RouteResultListener.this) {
                        routeSceneController.setRouteCalculateListener(null, tempRoute);
                    }
                } else {
                    TLog.e(TAG, "onRouteResult, routeSceneController is null");
                }
            });

            // The request is logged as its parameter's toString, or an empty string when there is
            // no parameter.
            EventReportManager.getInstance().onPanguRequestEvent(
                    "ar_navi_route_calcu",
                    routeParam != null ? routeParam.toString() : "",
                    ret,
                    System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Returns false whenever new-energy route calculation is unsupported, so charging stations are
     * then treated like any other via point (pass point type 2, no reason type 9).
     */
    public final boolean isChargingPoint(CommonPoiInfo poi) {
        if (!NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            return false;
        }
        return PoiUtils2.isChargingStation(poi);
    }

    /**
     * Compares by point id through PoiUtils2.
     */
    public final boolean isSameViaPoint(RouteNode routeNode, CommonPoiInfo commonPoiInfo) {
        return PoiUtils2.isSamePointId(commonPoiInfo, routeNode);
    }

    /**
     * Copies indoor building id and floor from the last request's start and destination onto the
     * result nodes. The nodes can then be reused for a new request and keep the same indoor data.
     * Does nothing if any argument is null.
     */
    public final void copyIndoorInfo(ResourceVisitor resourceVisitor, RouteResultNode start, DestinationNode destination) {
        if (resourceVisitor == null || start == null || destination == null) {
            return;
        }
        RouteCalculationParam naviRouteCalculationParam = resourceVisitor.getNaviStatus().getLastRequestParam();
        RouteNode requestStart = naviRouteCalculationParam.getStart();
        RouteNode requestDestination = naviRouteCalculationParam.getDestination();
        start.setIndoorBuildingId(requestStart.getIndoorBuildingId());
        start.setIndoorBuildingFloor(requestStart.getIndoorBuildingFloor());
        destination.setIndoorBuildingId(requestDestination.getIndoorBuildingId());
        destination.setIndoorBuildingFloor(requestDestination.getIndoorBuildingFloor());
    }

    /**
     * For each via in the last request, finds the first node in viaList that matches by
     * isSameRouteNode and copies floor and building id onto it, changing viaList's nodes in place.
     * Example: request [A, B] and list [B', A', C] update A' from A and B' from B and leave C
     * unchanged.
     */
    public final void copyViaIndoorInfo(ResourceVisitor resourceVisitor, ArrayList<RouteNode> viaList) {
        if (resourceVisitor == null ||
                resourceVisitor.getNaviStatus() == null ||
                resourceVisitor.getNaviStatus().getLastRequestParam() == null) {
            return;
        }
        ArrayList<RouteNode> requestViaList = resourceVisitor.getNaviStatus().getLastRequestParam().getViaList();
        if (requestViaList == null || requestViaList.size() == 0) {
            return;
        }
        for (RouteNode requestViaPoint : requestViaList) {
            for (RouteNode routeViaPoint : viaList) {
                if (PoiUtils2.isSameRouteNode(requestViaPoint, routeViaPoint)) {
                    routeViaPoint.setIndoorBuildingFloor(requestViaPoint.getIndoorBuildingFloor());
                    routeViaPoint.setIndoorBuildingId(requestViaPoint.getIndoorBuildingId());
                    break;
                }
            }
        }
    }

    /**
     * Must be called before any planning method, since most of them dereference sceneMap without a
     * check.
     */
    public void setSceneMap(SceneMap sceneMap) {
        this.sceneMap = sceneMap;
    }

    /**
     * Builds one CydeTec (type 1) for each user asset whose plateID equals the current plate. It
     * collects integer adcodes from cityID and pass ids from passCheckID for details valid right
     * now. Returns null, not an empty list, when there is no plate, no assets, or no usable
     * detail. Example: one asset with a valid detail cityID "110000" and passCheckID "7" gives
     * adcodes [110000] and passIds [7].
     */
    public final List<CydeTec> buildPassCertificates() {
        List<CydeTec> passCertificates = null;
        // The repository returns an untyped value for the "cydeTec" key, and it is cast to the
        // asset list type here.
        List<com.tencent.tsdm.usercenter.userassets.CydeTec> rawCydeTec =
                (List<com.tencent.tsdm.usercenter.userassets.CydeTec>)
                ServiceManager.getInstance().getUserCenterService().getUserAssetsRepository()
                        .getAssets("cydeTec");
        CarNumberPlate carNumberPlate = vehicleInfoProvider.getCarNumberPlate();
        if (carNumberPlate == null || TextUtils.isEmpty(carNumberPlate.carNumber)) {
            TLog.w(TAG, "buildPassCertificates carNumberPlate is null");
            return null;
        }
        if (rawCydeTec == null || rawCydeTec.isEmpty()) {
            TLog.w(TAG, "buildPassCertificates assetList is null or empty");
            return null;
        }

        // A single timestamp is taken so every detail is judged against the same instant.
        long now = System.currentTimeMillis();

        List<CydeTec> cydeTecList = new ArrayList<>();

        for (com.tencent.tsdm.usercenter.userassets.CydeTec raw : rawCydeTec) {
            if (raw == null || raw.cydeTecData == null || raw.cydeTecData.isEmpty()
                    || !TextUtils.equals(raw.plateID, carNumberPlate.carNumber)) {
                TLog.w(TAG, "buildPassCertificates asset is null or empty or plate mismatch");
                continue;
            }
            CydeTec cydeTec = new CydeTec();
            cydeTec.type = 1;

            for (com.tencent.tsdm.usercenter.userassets.CydeTec.CydeTecDetail detail
                    : raw.cydeTecData) {
                if (detail == null) {
                    continue;
                }
                if (!isCydeTecValid(detail, now)) {
                    TLog.i(TAG, "buildPassCertificates skip invalid detail, cityID=" + detail.cityID
                            + ", passCheckID=" + detail.passCheckID
                            + ", startTime=" + detail.startTime
                            + ", endTime=" + detail.endTime
                            + ", now=" + now);
                    continue;
                }
                // cityID is added before passCheckID is parsed, so if only passCheckID is
                // malformed the adcode is still kept and only the pass id is lost.
                try {
                    if (!TextUtils.isEmpty(detail.cityID)) {
                        cydeTec.adcodes.add(Integer.parseInt(detail.cityID));
                    }
                    if (!TextUtils.isEmpty(detail.passCheckID)) {
                        cydeTec.passIds.add(Integer.parseInt(detail.passCheckID));
                    }
                } catch (NumberFormatException e) {
                    TLog.w(TAG, "buildPassCertificates parse error: " + e.getMessage());
                }
            }
            // An asset whose details were all invalid or empty adds nothing, so it is skipped
            // rather than sent as an empty certificate.
            if (cydeTec.adcodes.isEmpty() && cydeTec.passIds.isEmpty()) {
                continue;
            }
            cydeTecList.add(cydeTec);
        }
        if (!cydeTecList.isEmpty()) {
            passCertificates = cydeTecList;
        }
        return passCertificates;
    }

    /**
     * Both bounds are parsed as long and compared with the millisecond clock passed in; both ends
     * are inclusive and an empty bound is open. Example: start "1000", end "2000" is valid for now
     * 1000 through 2000 and invalid at 2001 or 999. A bound that does not parse makes the detail
     * invalid.
     */
    public final boolean isCydeTecValid(
            com.tencent.tsdm.usercenter.userassets.CydeTec.CydeTecDetail detail, long now) {
        try {
            if (!TextUtils.isEmpty(detail.endTime)) {
                long endTimeLong = Long.parseLong(detail.endTime);
                if (now > endTimeLong) {
                    return false;
                }
            }
            if (!TextUtils.isEmpty(detail.startTime)) {
                long startTimeLong = Long.parseLong(detail.startTime);
                return now >= startTimeLong;
            }
            return true;
        } catch (NumberFormatException e) {
            TLog.w(TAG, "isCydeTecValid parse error: " + e.getMessage()
                    + ", startTime=" + detail.startTime
                    + ", endTime=" + detail.endTime);
            return false;
        }
    }

    public final void calculateRouteFromNodes(
            final RouteNode start,
            final RouteNode destination,
            final ArrayList<RouteNode> viaList,
            final @NonNull IRouteCalculateCallback callback,
            CalculateRouteExtraBean bean) {
        // Always passes false as the charging-detour flag, so routes started here never get reason
        // type 9.
        startCalculateRoute(start, destination, viaList, callback, false, bean);
    }

    /**
     * Read from the feature config on every call, so a config change takes effect on the next
     * request.
     */
    public final boolean isLinkInfoEnabled() {
        boolean configInfo = AppFeatureConfigManager.getInstance().getConfigInfo().isEnableLinkInfo();
        TLog.i(TAG, "enableLinkInfo, config:" + configInfo);
        return configInfo;
    }

    /**
     * Charging stations get pass point type 3 and all other POIs get type 2; the type is set only
     * when new-energy calculation is supported, as isChargingPoint decides.
     */
    public final RouteNode toRouteNode(CommonPoiInfo poi) {
        RouteNode routeNode = PoiUtils2.toRouteNode(poi);
        if (isChargingPoint(poi)) {
            routeNode.setPassPointType(3);
        } else {
            routeNode.setPassPointType(2);
        }
        return routeNode;
    }

    public final void startCalculateRoute(
            final RouteNode start,
            final RouteNode destination,
            final ArrayList<RouteNode> viaList,
            final @NonNull IRouteCalculateCallback callback,
            boolean isChargeDretour,
            CalculateRouteExtraBean bean) {
        // Builds a fresh parameter from the nodes and the optional extra bean, then hands it to
        // calculateRouteByParam for the shared validation and request path.
        final RouteCalculationParam routeParam = new RouteCalculationParam();

        if (bean != null && bean.getAiChangeRoute() != null) {
            routeParam.setAiChangeRoute(bean.getAiChangeRoute());
        }

        // When multi-route is enabled, the quantity type 3 is always set, and a fresh-route bean
        // also sets reason type 5. A charging detour below can later overwrite that reason with 9.
        if (performanceConfig != null && performanceConfig.getFeaturePerformance().isMultiRouteEnable()) {
            if (bean != null && bean.isFreshRoute()) {
                routeParam.setRouteReasonType(5);
            }
            // 可以请求同时将多路线同时请求回来
            routeParam.setRoutePlanQuantityType(3);
        }

        routeParam.setStart(start);
        // The destination's point id is always regenerated, even if one was set, while vias below
        // only get one when theirs is empty.
        destination.setPointId(PoiUtils.getPointIdUniqueId(destination));
        routeParam.setDestination(destination);

        // When the bean carries a favorite route, every preference flag is sent as false
        // regardless of the user's settings.
        boolean isFavoriteRouteCalculation = bean != null && bean.getFavoriteRoute() != null;
        routeParam.setPreference(2, !isFavoriteRouteCalculation
                && routePreference.isAvoidBusy());
        routeParam.setPreference(0, !isFavoriteRouteCalculation
                && routePreference.isNoHighWay());
        routeParam.setPreference(3, !isFavoriteRouteCalculation
                && routePreference.isHighWayFirst());
        routeParam.setPreference(1, !isFavoriteRouteCalculation
                && routePreference.isAvoidFee());
        routeParam.setPreference(5, !isFavoriteRouteCalculation
                && routePreference.isBigRoad());
        routeParam.setPreference(6, !isFavoriteRouteCalculation
                && routePreference.isShortTime());

        // 车牌限号
        routeParam.setPreference(4, !isFavoriteRouteCalculation
                && vehicleInfoProvider.isPlateAutoSwitchOn());

        // Reason type 9 is set only for a charging detour with a non-empty via list. Example:
        // fresh route plus charging detour with one via ends with reason type 9, but with no vias
        // it stays 5.
        if (viaList != null && viaList.isEmpty() == false) {
            for (RouteNode via : viaList) {
                if (TextUtils.isEmpty(via.getPointId())) {
                    via.setPointId(PoiUtils.getPointIdUniqueId(via));
                }
            }
            if (isChargeDretour) {
                routeParam.setRouteReasonType(9);
                TLog.d(TAG, "inner2CalculateRoute setRouteReasonType = 9");
            }
        }
        // A null or empty via list is passed through unchanged.
        routeParam.setViaList(viaList);

        // 设置途经点排序方式
        routeParam.setPassSortMode(bean != null && bean.isSortViaPointAlongRoute()
                ? 1 :
                0);

        calculateRouteByParam(routeParam, callback, bean);
    }

    @Override
    public void calculateRouteByParam(RouteCalculationParam param,
                                      @NonNull IRouteCalculateCallback callback, CalculateRouteExtraBean bean) {
        // A null bean means a normal, non-temporary request.
        boolean tempRoute = bean != null && bean.isTempRoute();

        // The start is announced before any validation, so every early-return failure below must
        // go through notifyRouteFailed to clear routeCalculating again.
        notifyRouteStart(tempRoute);

        // The failure is posted rather than called directly, so the caller always gets it
        // asynchronously on the UI thread.
        if (param == null) {
            TLog.w(TAG, "calculateRoute routeCalculationParam == null");
            uiHandler.postToUIThread(() -> failRouteError(tempRoute, callback));
            return;
        }
        CarNumberPlate carNumberPlate = vehicleInfoProvider.getCarNumberPlate();
        // An empty plate string is sent when no plate is configured.
        param.setCarNumber(carNumberPlate == null ? "" : carNumberPlate.carNumber);
        // Null when no valid pass certificate exists for the current plate.
        param.setPassCertificates(buildPassCertificates());
        param.setNeedUnknownTraffic(1);
        // Async guidance support value 202 is set only when the debug route-separate switch is on
        // and simulated navigation is off.
        if (DebugConfigSettings.isRouteSeparateSwitch() && !DebugInfoSettings.isSimulateNaviSwitch()) {
            param.setAsyncGuidanceSupport(202);
        }

        applyNewEnergyParam(param);

        applyMotoParam(param);

        param.setNavMode("page");

        HDConfigInfo hdConfigInfo = NaviIconUtils.getHdConfig();
        // When the trigger-calc switch stored in shared preferences is on, the stored advance and
        // wish lengths replace the HD config's values. Each defaults to 0 if never stored.
        boolean isTriggerCalcOn = (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                "key_trigger_calc_switch", Boolean.class, false);
        if (isTriggerCalcOn) {
            hdConfigInfo.hdAdvanceLen = (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                    "key_trigger_calc_navi_open_distance", Integer.class, 0);
            hdConfigInfo.hdWishLen = (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(),
                    "key_trigger_calc_navi_open_length", Integer.class, 0);
            TLog.d(TAG, "setHDConfig:" + hdConfigInfo);
        }
        param.setHdConfigInfo(hdConfigInfo);

        // The parameter must carry a destination. One with no uid, or a uid starting with the fake
        // prefix, is marked location type 1.
        final RouteNode destination = param.getDestination();
        if (TextUtils.isEmpty(destination.getUid())
                || destination.getUid().startsWith("fake_poiid_")) {
            TLog.d(TAG, "calculateRoute destination uid is: " + destination.getUid());
            destination.setLocationType(1);
        }
        param.setDestination(destination);

        final ArrayList<RouteNode> viaList = param.getViaList();
        if (viaList != null) {
            final int viaCount = viaList.size();

            // The offline checks apply only when there are vias. Example: offline with downloaded
            // data and six vias fails with the too-many error, but five vias pass; offline without
            // data fails with any via count.
            if (viaCount > 0) {
                if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                    TLog.w(TAG, "calculateRoute--routeCalculationParam=null");
                    if (!OfflineDataFilter.hasDownloadedData()) {
                        uiHandler.postToUIThread(() -> failPoorNetwork(tempRoute, callback));
                        return;
                    }
                    if (viaCount > 5) {
                        uiHandler.postToUIThread(() -> failTooManyViaPoints(tempRoute, callback));
                        return;
                    }
                }

                /**
                 * 检查是否存在相邻两个点相同的情况，相同的点坐标和名称都相同
                 */
                RouteNode preNode = null;
                // Compares each via with the one before it; a pair with the same node and the same
                // name fails. Example: [A, A, B] fails on the second element, while [A, B, A]
                // passes. Unlike the network failures, this one is reported synchronously, not
                // posted.
                for (RouteNode curViaNode : viaList) {
                    if (preNode == null) {
                        preNode = curViaNode;
                        continue;
                    }
                    if (PoiUtils2.isSameRouteNode(curViaNode, preNode)
                            && TextUtils.equals(curViaNode.getName(), preNode.getName())) {
                        notifyRouteFailed(tempRoute);
                        callback.onRouteCalculateFailure(-10004, -1,
                                "\u76f8\u90bb\u4e24\u70b9\u4e0d\u80fd\u76f8\u540c\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                        return;
                    }
                    preNode = curViaNode;
                }

                //途经点和目的地也不能相同
                if (PoiUtils2.isSameRouteNode(destination, preNode)
                        && TextUtils.equals(destination.getName(), preNode.getName())) {
                    notifyRouteFailed(tempRoute);
                    callback.onRouteCalculateFailure(-10004, -1,
                            "\u76f8\u90bb\u4e24\u70b9\u4e0d\u80fd\u76f8\u540c\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
                    return;
                }
                // Vias without a uid get location type 1, like the destination above; missing
                // point ids are filled so every via has one before the request.
                for (RouteNode via : viaList) {
                    if (TextUtils.isEmpty(via.getUid())) {
                        TLog.d(TAG, "calculateRoute via routeNode uid is null");
                        via.setLocationType(1);
                    }
                    if (TextUtils.isEmpty(via.getPointId())) {
                        via.setPointId(PoiUtils.getPointIdUniqueId(via));
                    }
                }
            }
        }
        param.setViaList(viaList);
        param.setEnableNOAInfo(AppFeatureConfigManager.getInstance().getConfigInfo().isEnableRouteNoa());
        // A null favorite route here is replaced later in requestRouteWithListener with one
        // created by FavoriteModel.
        param.setFavoriteRoute( bean != null ? bean.getFavoriteRoute() : null);
        TLog.i(TAG, "calculateRoute, RouteCalculationParam{"
                + "carNumber='" + param.getCarNumber() + ", isElectric=" + param.isElectric()
                + ", routeType=" + param.getRouteType() + ", enableNOAInfo = " + param.isEnableNOAInfo()
                + ", evParam=" + param.getEVParam() + ", chargePreference=" + param.getChargePreference() + "}");
        // During navigation or commute, the request is delayed until navigation has stopped. The
        // stop listener is added before stopNavi is called so the stop event cannot be missed. On
        // onStopped it removes itself, re-enables shared navigation info and only then issues the
        // request.
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            TLog.d(TAG, "calculateRoute, isInNaviMode");
            final boolean isTempRoute = tempRoute;
            NaviSceneManager.getInstance().addNaviUiListener(new NaviStopCallback() {
                @Override
                public void onStopping() {
                    TLog.d(TAG, "onStarted");
                }

                @Override
                public void onStopped() {
                    TLog.d(TAG, "onStopped");
                    NaviSceneManager.getInstance().removeNaviUiListener(this);
                    NaviInfoSharedManager.getInstance().setEnabled(true);
                    requestRouteWithListener(param, callback, isTempRoute);
                }
            });
            sceneMap.getNaviSceneController().stopNavi();
        } else {
            requestRouteWithListener(param, callback, tempRoute);
        }
    }

    /**
     * Same as calculateRouteFromNodes with no vias.
     */
    public void calculateDirectRoute(final RouteNode start,
                                     final RouteNode destination,
                                     @NonNull final IRouteCalculateCallback callback, CalculateRouteExtraBean bean) {
        calculateRouteFromNodes(start, destination, null, callback, bean);
    }

    @Override
    public void calculateRouteBetween(CommonPoiInfo start, CommonPoiInfo dest,
                                      ArrayList<CommonPoiInfo> viaList,
                                      @NonNull final IRouteCalculateCallback callback, CalculateRouteExtraBean bean) {
        // Start and destination are converted without a null check; each via is converted once to
        // test for null and again through toRouteNode, which also sets the pass point type.
        final RouteNode startRouteNode = PoiUtils2.toRouteNode(start);
        final RouteNode destRouteNode = PoiUtils2.toRouteNode(dest);
        final ArrayList<RouteNode> viaRouteNodeList = new ArrayList<>();
        if (viaList != null) {
            for (final CommonPoiInfo via : viaList) {
                if (via != null && PoiUtils2.toRouteNode(via) != null) {
                    viaRouteNodeList.add(toRouteNode(via));
                }
            }
        }
        calculateRouteFromNodes(startRouteNode, destRouteNode, viaRouteNodeList, callback, bean);
    }

    // 重新规划当前路线
    public void reCalculateRoute(final IRouteCalculateCallback callback) {
        // With no route scene, this returns at once and the callback is not called.
        RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
        if (routeScene == null) {
            return;
        }
        routeScene.asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                uiHandler.postToUIThread(() -> {
                    // Missing result or resources, or a missing route plan, report -10007; a
                    // non-zero engine code is reported with that code.
                    if (ret != null && resourceVisitor != null) {
                        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                        if (routePlanVisitor == null) {
                            TLog.e(TAG, "reCalculateRoute routePlanVisitor is null");
                            callback.onRouteCalculateFailure(-10007,
                                    -1,
                                    "\u8def\u7ebf\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
                            return;
                        }
                        TLog.d(TAG, "reCalculateRoute ret = " + ret.errorCode + " " + ret.message);
                        if (ret.errorCode == 0) {
                            // Start, destination and vias come from the current route plan and get
                            // the indoor data of the last request. The route is then calculated
                            // again as a normal, non-charging, non-temporary request.
                            RouteResultNode start = routePlanVisitor.getStart();
                            DestinationNode destination = routePlanVisitor.getDestinationInfo().getMainNode();
                            copyIndoorInfo(resourceVisitor, start, destination);
                            ArrayList<? extends RouteNode> viaList = routePlanVisitor.getViaList();
                            // The wildcard-typed list is copied into an ArrayList of RouteNode for
                            // startCalculateRoute. The copy is shallow, so copyViaIndoorInfo still
                            // writes onto the plan's node objects.
                            ArrayList<RouteNode> copyViaList = new ArrayList<>(viaList);
                            copyViaIndoorInfo(resourceVisitor, copyViaList);
                            startCalculateRoute(start, destination, copyViaList, new IRouteCalculateCallback() {
                                @Override
                                public void onRouteCalculateFailure(int errCode, int offlineErrCode, String msg) {
                                    callback.onRouteCalculateFailure(errCode, offlineErrCode, msg);
                                    TLog.w(TAG, "reCalculateRoute onRouteCalculateFailure errCode = " + errCode + ",msg = " + msg );
                                }

                                @Override
                                public void onRouteCalculateSuccess() {
                                    callback.onRouteCalculateSuccess();
                                    TLog.d(TAG, "reCalculateRoute onRouteCalculate Success");
                                }
                            }, false, null);
                        } else {
                            callback.onRouteCalculateFailure(
                                    ret.errorCode,
                                    -1,
                                    "\u8def\u7ebf\u5237\u65b0\u5931\u8d25");
                        }
                    } else {
                        TLog.e(TAG, "reCalculateRoute ret or resourceVisitor is null");
                        callback.onRouteCalculateFailure(-10007,
                                -1,
                                "\u8def\u7ebf\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
                    }
                });
            }
        });
    }

    @Override
    public void calculateRouteToPoi(final CommonPoiInfo removeViaRequest,
                                    final @NonNull RoutePlanCallback callback) {
        if (removeViaRequest == null) {
            TLog.d(TAG, "viaPoint is null");
            uiHandler.postToUIThread(() -> notifyRemoveViaFailed(callback));
            return;
        }
        final long startRemoveViaTime = System.currentTimeMillis();
        AsyncGetResourceCallback removeViaCallback =
                new AsyncGetResourceCallback() {
                    @Override
                    public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                        // The request event is reported as soon as the resources arrive, before
                        // any result checks.
                        EventReportManager.getInstance().onPanguRequestEvent(
                                "ar_navi_route_remove_via_point",
                                removeViaRequest.toString(),
                                ret,
                                System.currentTimeMillis() - startRemoveViaTime);
                        RoutePlanVisitor routePlanVisitor = null;
                        if (ret != null && resourceVisitor != null) {
                            routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                        }
                        // Reads vias from the current route plan (the non-navigation mode of
                        // parseViaList). This runs on the resource callback's thread, while the
                        // decisions below run on the UI thread.
                        ArrayList<RouteResultNode> viaList = parseViaList(resourceVisitor, null, false);
                        RouteResultNode start = null;
                        DestinationNode destination = null;
                        if (routePlanVisitor != null) {
                            start = routePlanVisitor.getStart();
                            destination = routePlanVisitor.getDestinationInfo().getMainNode();
                        }
                        copyIndoorInfo(resourceVisitor, start, destination);
                        final RoutePlanVisitor finalRoutePlanVisitor = routePlanVisitor;
                        final RouteResultNode finalStart = start;
                        final DestinationNode finalDestination = destination;
                        uiHandler.postToUIThread(() -> {
                            // Error mapping: null result -10002, missing plan -10007, via not
                            // found or list empty -10005, non-zero engine code passed through with
                            // a retry text.
                            if (ret == null) {
                                TLog.e(TAG, "ret is null");
                                callback.onRouteError(
                                        -10002,
                                        "\u5220\u9664\u9014\u7ecf\u70b9\u5931\u8d25");
                            } else if (finalRoutePlanVisitor == null) {
                                TLog.e(TAG, "resourceVisitor is null or CurrentRoutePlan is null");
                                callback.onRouteError(
                                        -10007,
                                        "\u5220\u9664\u9014\u7ecf\u70b9\u5931\u8d25");
                            } else {
                                TLog.d(TAG, "ret = " + ret.errorCode + " " + ret.message);
                                if (ret.errorCode == 0) {
                                    if (viaList != null && viaList.size() >= 1) {
                                        boolean isViaPoint = false;
                                        for (RouteResultNode viaPoint : viaList) {
                                            // Only the first via with a matching point id is
                                            // removed. The loop breaks immediately after the
                                            // removal, so the for-each iterator is never advanced
                                            // on the changed list.
                                            if (PoiUtils2.isSamePointId(removeViaRequest, viaPoint)) {
                                                viaList.remove(viaPoint);
                                                isViaPoint = true;
                                                break;
                                            }
                                        }
                                        if (!isViaPoint) {
                                            TLog.e(TAG, "is not via point");
                                            callback.onRouteError(
                                                    -10005,
                                                    "\u9014\u7ecf\u70b9\u4e0d\u5b58\u5728");
                                            return;
                                        }
                                        // The result nodes are copied into a RouteNode list for
                                        // the recalculation; on success the caller receives this
                                        // remaining list.
                                        ArrayList<RouteNode> copyOfViaList =
                                                new ArrayList<>(viaList);
                                        copyViaIndoorInfo(resourceVisitor, copyOfViaList);
                                        calculateRouteFromNodes(finalStart, finalDestination, copyOfViaList, new IRouteCalculateCallback() {
                                            @Override
                                            public void onRouteCalculateFailure(int i, int j, String s) {
                                                callback.onRouteError(
                                                        i, s);
                                            }

                                            @Override
                                            public void onRouteCalculateSuccess() {
                                                callback.onRouteResult(copyOfViaList);
                                            }
                                        }, null);
                                        return;
                                    }
                                    TLog.e(TAG, "viaPointList is empty");
                                    callback.onRouteError(
                                            -10005,
                                            "\u9014\u7ecf\u70b9\u4e0d\u5b58\u5728");
                                    return;
                                }
                                callback.onRouteError(
                                        ret.errorCode,
                                        "\u5220\u9664\u9014\u7ecf\u70b9\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                            }
                        });
                    }

                };
        // The route scene has priority over the simulated navigation scene; with neither, the
        // retry error -10006 is posted.
        RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
        if (routeScene != null) {
            routeScene.asyncGetResource(removeViaCallback);
        } else if (NaviSceneManager.getInstance().getSimulatedNavigationScene() != null) {
            NaviSceneManager.getInstance().getSimulatedNavigationScene().asyncGetResource(removeViaCallback);
        } else {
            uiHandler.postToUIThread(() -> notifyRemoveViaRetry(callback));
        }
    }

    @Override
    public void calculateGlobalRoute(final @NonNull @NotNull RoutePlanCallback callback) {
        // Passing null to setViaList clears every via in the running navigation. The job id is
        // only logged, and the callback gets a null result at once without waiting for the engine.
        TLog.d(TAG, "clearViaPointInNavi jobId is " +
                sceneMap.getNaviSceneController().setViaList(null));
        callback.onRouteResult(null);
    }

    @Override
    public void calculateRouteWithOption(final CommonPoiInfo poiInfo, boolean isChargingDetour,
                                         final @NonNull RoutePlanCallback callback) {
        if (poiInfo == null || poiInfo.getCoordinate() == null) {
            TLog.e(TAG, "unexpected poiInfo " + poiInfo);
            uiHandler.postToUIThread(() -> notifyAddViaFailed(callback));
            return;
        }
        // Charging status is judged once from the POI at call time and later passed as the
        // charging-detour flag, so a charging station yields reason type 9 in the recalculation.
        boolean chargingPoint = isChargingPoint(poiInfo);
        final long startTime = System.currentTimeMillis();
        AsyncGetResourceCallback addViaCallback = new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                EventReportManager.getInstance().onPanguRequestEvent(
                        "ar_navi_route_add_viaPoint",
                        poiInfo.toString(),
                        ret,
                        System.currentTimeMillis() - startTime);

                RoutePlanVisitor routePlanVisitor = null;
                if (ret != null && resourceVisitor != null) {
                    routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                }
                // Vias are taken from the current route plan, not from the navigation's remaining
                // destinations.
                ArrayList<RouteResultNode> viaList = parseViaList(resourceVisitor, null, false);
                RouteResultNode start = null;
                DestinationNode destination = null;
                if (routePlanVisitor != null) {
                    start = routePlanVisitor.getStart();
                    destination = routePlanVisitor.getDestinationInfo().getMainNode();
                }
                copyIndoorInfo(resourceVisitor, start, destination);
                final RoutePlanVisitor finalRoutePlanVisitor = routePlanVisitor;
                final RouteResultNode finalStart = start;
                final DestinationNode finalDestination = destination;
                uiHandler.postToUIThread(() -> {
                    if (ret == null) {
                        TLog.e(TAG, "ret is null");
                        callback.onRouteError(
                                -10002,
                                "\u6dfb\u52a0\u9014\u7ecf\u70b9\u5931\u8d25");
                    } else if (finalRoutePlanVisitor == null) {
                        TLog.e(TAG, "resourceVisitor is null or CurrentRoutePlan is null");
                        callback.onRouteError(
                                -10007,
                                "\u6dfb\u52a0\u9014\u7ecf\u70b9\u5931\u8d25");
                    } else {
                        TLog.d(TAG, "ret = " + ret.errorCode + " " + ret.message);
                        if (ret.errorCode == 0) {
                            // The coordinate is rounded in place on the caller's POI object before
                            // the duplicate checks and before it is converted into a node.
                            poiInfo.coordinate = PoiUtils2.roundCoordinate(poiInfo.coordinate);
                            TLog.d(TAG, "addViaPoint destinationNode name:" + finalDestination.getName() + ", " +
                                    finalDestination.getUid() + ", " + finalDestination.getLocation() +
                                    ", viaPoint name:" + poiInfo.getPoiName() + ", " + poiInfo.getPoiId() +
                                    ", " + poiInfo.getCoordinate());
                            TLog.d(TAG, "addViaPoint nodes.size() = " +
                                    (viaList != null ? viaList.size() : -1));
                            // With 15 existing vias the add fails with -10003, so at most 15 vias
                            // can result. parseViaList never returns null, so size() is safe here.
                            if (viaList.size() >= 15) {
                                //到达途径点数量限制，提示用户最多可添加N个途经点
                                callback.onRouteError(-10003,
                                        AppUtils2.getAppContext().getResources().getString(
                                                R.string.navi_guide_via_point_limit, 15));
                            } else if (containsViaPoint(viaList, poiInfo) || isSameViaPoint(finalStart, poiInfo)
                                    || isSameViaPoint(finalDestination, poiInfo)) {
                                //若该途径点当前已存在或者已经被设置为途径点，则添加失败，并提示"途经点已存在"
                                TLog.d(TAG, "viaPointAlreadyExists " + poiInfo.getPoiName());
                                callback.onRouteError(-10004,
                                        AppUtils2.getAppContext().getResources().getString(R.string.navi_guide_update_route_via_already_fail));
                            } else {
                                // The new via is appended after the existing ones, and the route
                                // is recalculated with the full list; on success the caller
                                // receives that list.
                                ArrayList<RouteNode> newViaList = new ArrayList<>();
                                if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
                                    newViaList.addAll(viaList);
                                    newViaList.add(toRouteNode(poiInfo));
                                } else {
                                    newViaList.addAll(viaList);
                                    newViaList.add(toRouteNode(poiInfo));
                                }
                                copyViaIndoorInfo(resourceVisitor, newViaList);
                                startCalculateRoute(finalStart, finalDestination, newViaList, new IRouteCalculateCallback() {
                                    @Override
                                    public void onRouteCalculateFailure(int errCode, int offlineErrCode, String msg) {
                                        callback.onRouteError(
                                                errCode, msg);
                                    }

                                    @Override
                                    public void onRouteCalculateSuccess() {
                                        callback.onRouteResult(newViaList);
                                    }
                                }, chargingPoint, null);
                            }
                        } else {
                            callback.onRouteError(
                                    ret.errorCode,
                                    "\u9014\u7ecf\u70b9\u6dfb\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }
                });
            }
        };

        // If neither a route scene nor a simulated navigation scene exists, no request is made.
        RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
        if (routeScene != null) {
            routeScene.asyncGetResource(addViaCallback);
        } else if (NaviSceneManager.getInstance().getSimulatedNavigationScene() != null) {
            NaviSceneManager.getInstance().getSimulatedNavigationScene().asyncGetResource(addViaCallback);
        }
    }

    /**
     * Matches by point id; a null list means no match.
     */
    public final boolean containsViaPoint(List<RouteResultNode> viaList, CommonPoiInfo commonPoiInfo) {
        if (viaList == null) {
            return false;
        }
        for (RouteResultNode routeNode : viaList) {
            if (PoiUtils2.isSamePointId(commonPoiInfo, routeNode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addViaPoints(final List<CommonPoiInfo> poiInfoList, final @NonNull RoutePlanCallback callback) {
        TLog.d(TAG, "addViaPointsInNavi");
        if (poiInfoList == null || poiInfoList.isEmpty()) {
            TLog.e(TAG, "unexpected viaPoints is null or empty");
            uiHandler.postToUIThread(() -> notifyAddViasFailed(callback));
            return;
        }
        // Only the first POI decides whether the batch counts as a charging detour.
        boolean chargingPoint = isChargingPoint(poiInfoList.get(0));
        final long startTime = System.currentTimeMillis();
        AsyncGetResourceCallback addViasCallback = new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                EventReportManager.getInstance().onPanguRequestEvent(
                        "ar_navi_route_add_via_point_in_navi",
                        GsonUtils.toJson(poiInfoList),
                        ret,
                        System.currentTimeMillis() - startTime);

                RoutePlanVisitor routePlanVisitor = null;
                if (ret != null && resourceVisitor != null) {
                    routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                }
                // In navigation mode, parseViaList returns the remaining destinations without the
                // final one, so only stops still ahead count.
                ArrayList<RouteResultNode> viaList = parseViaList(resourceVisitor, null, true);
                RouteResultNode start = null;
                DestinationNode destination = null;
                if (routePlanVisitor != null) {
                    start = routePlanVisitor.getStart();
                    destination = routePlanVisitor.getDestinationInfo().getMainNode();
                }
                copyIndoorInfo(resourceVisitor, start, destination);
                final RoutePlanVisitor finalRoutePlanVisitor = routePlanVisitor;
                final RouteResultNode finalStart = start;
                final DestinationNode finalDestination = destination;
                uiHandler.postToUIThread(() -> {
                    if (ret == null) {
                        TLog.e(TAG, "ret is null");
                        callback.onRouteError(
                                -10002,
                                "\u6dfb\u52a0\u9014\u7ecf\u70b9\u5931\u8d25");
                    } else if (finalRoutePlanVisitor == null) {
                        TLog.e(TAG, "resourceVisitor is null or CurrentRoutePlan is null");
                        callback.onRouteError(
                                -10007,
                                "\u6dfb\u52a0\u9014\u7ecf\u70b9\u5931\u8d25");
                    } else {
                        TLog.d(TAG, "ret = " + ret.errorCode + " " + ret.message);
                        if (ret.errorCode == 0) {
                            TLog.d(TAG, "addViaPointsInNavi nodes.size = "
                                    + (viaList != null ? viaList.size() : -1)
                                    + ",viaPoints.size = " + poiInfoList.size());
                            TLog.d(TAG, "addViaPointsInNavi destinationNode name:" + finalDestination.getName() + ", " +
                                    finalDestination.getUid() + ", " + finalDestination.getLocation());
                            // The limit applies to the combined count. Example: 12 existing plus 4
                            // new is 16 and fails; 12 plus 3 is 15 and passes.
                            if (viaList.size() + poiInfoList.size() > 15) {
                                //到达途径点数量限制，提示用户最多可添加N个途经点
                                callback.onRouteError(-10003,
                                        AppUtils2.getAppContext().getResources().getString(
                                                R.string.navi_guide_via_point_limit, 15));
                                return;
                            } else {
                                // One duplicate aborts the whole batch with -10004. POIs checked
                                // before the duplicate have already had their coordinates rounded
                                // in place.
                                for (CommonPoiInfo poiInfo : poiInfoList) {
                                    //若该途径点当前已存在或者已经被设置为途径点，则添加失败，并提示"途经点已存在"
                                    if (containsViaPoint(viaList, poiInfo) ||
                                            isSameViaPoint(finalStart, poiInfo) ||
                                            isSameViaPoint(finalDestination, poiInfo)) {
                                        TLog.d(TAG, "addViaPoints viaPointAlreadyExists, poiName = " + poiInfo.getPoiName());
                                        callback.onRouteError(-10004,
                                                AppUtils2.getAppContext().getResources().getString(R.string.navi_guide_update_route_via_already_fail));
                                        return;
                                    }
                                    poiInfo.coordinate = PoiUtils2.roundCoordinate(poiInfo.coordinate);
                                }
                            }
                            ArrayList<RouteNode> dstViaList = new ArrayList<>();
                            resourceVisitor.getNaviStatus().getCurrentMainRouteId();
                            // 排序
                            List<CommonPoiInfo> vias = sceneMap.getNewEnergyController().sortViaPointListByDistance(poiInfoList, viaList);
                            for (CommonPoiInfo viaPoint : vias) {
                                viaPoint.coordinate = PoiUtils2.roundCoordinate(viaPoint.coordinate);
                                TLog.d(TAG, "addViaPoints viaPoint =  " + viaPoint.getPoiName() + "," + viaPoint.getRouteDistance());
                                dstViaList.add(toRouteNode(viaPoint));
                            }
                            // The navigation scene is checked again on the UI thread, since the
                            // earlier check ran before the asynchronous fetch.
                            if (NaviSceneManager.getInstance().getNavigationScene() == null) {
                                callback.onRouteError(
                                        -10006,
                                        "\u9014\u7ecf\u70b9\u6dfb\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                return;
                            }
                            // For a charging batch, reason type 9 is written onto the last request
                            // parameter held by the navigation status, in place, before the new
                            // via list is applied.
                            if (chargingPoint) {
                                resourceVisitor.getNaviStatus().getLastRequestParam().setRouteReasonType(9);
                                TLog.d(TAG, "addViaPointsInNavi setRouteReasonType = 9");
                            }
                            copyViaIndoorInfo(resourceVisitor, dstViaList);
                            // setViaList applies the list directly to the running navigation; the
                            // returned job id is only logged.
                            TLog.d(TAG, "addViaPointsInNavi jobId is "
                                    + sceneMap.getNaviSceneController().setViaList(dstViaList));

                            // Added POIs are announced in the caller's original order, not in the
                            // sorted order.
                            for (CommonPoiInfo viaPoint : poiInfoList) {
                                ProtocolPoi protocolPoi = new ProtocolPoi(
                                        viaPoint.getPoiId(),
                                        viaPoint.getPoiName(),
                                        viaPoint.getCoordinate().getLng(),
                                        viaPoint.getCoordinate().getLat());
                                NaviEventManager.getInstance().notifyViaPointAdd(protocolPoi);
                            }
                            callback.onRouteResult(dstViaList);
                        } else {
                            callback.onRouteError(
                                    ret.errorCode,
                                    "\u9014\u7ecf\u70b9\u6dfb\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }
                });
            }
        };
        if (NaviSceneManager.getInstance().getNavigationScene() != null) {
            NaviSceneManager.getInstance().getNavigationScene().asyncGetResource(addViasCallback);
        }
    }

    /**
     * Two sources: in navigation mode, the remaining destinations with the last entry dropped, so
     * remaining [V1, V2, D] gives [V1, V2]. Otherwise, the vias of the route named by
     * targetRouteId, or of the first route when it is empty, with the plan-level vias used when
     * that route is missing. The result is never null; point ids are reassigned and the list is
     * filtered.
     */
    public final ArrayList<RouteResultNode> parseViaList(ResourceVisitor resourceVisitor, String targetRouteId,
                                                    boolean isAddOrDelPoints) {
        ArrayList<RouteResultNode> viaList = new ArrayList<>();
        if (resourceVisitor != null) {
            if (isAddOrDelPoints) {
                final GuidanceStatusVisitor naviStatus = resourceVisitor.getNaviStatus();
                if (naviStatus != null) {
                    ArrayList<RouteResultNode> remainPoints = naviStatus.getRemainDestinations();
                    if (remainPoints != null) {
                        if (!remainPoints.isEmpty()) {
                            // Removes the last entry from the list returned by
                            // getRemainDestinations itself, not from a copy.
                            remainPoints.remove(remainPoints.size() - 1);
                        }
                        viaList.addAll(remainPoints);
                    }
                }
            } else {
                final RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                if (routePlanVisitor != null) {
                    if (TextUtils.isEmpty(targetRouteId)) {
                        targetRouteId = routePlanVisitor.getRouteIdList().get(0);
                    }
                    RouteVisitor routeVisitor = routePlanVisitor.getRoute(targetRouteId);
                    if (routeVisitor == null) {
                        viaList.addAll(routePlanVisitor.getViaList());
                    } else {
                        viaList.addAll(routeVisitor.getViaList());
                    }
                }
            }
        }
        TLog.d(TAG, "parseViaList resultNodes.size = " + viaList.size()
                + ",inNavi = " + isAddOrDelPoints);
        assignPointIds(viaList);
        return filterBySavedPois(viaList);
    }

    /**
     * In pure new automatic calculation mode, this keeps only the nodes that match an active saved
     * point, in the order of the saved points. Example: saved [P2, P1] with vias [n1 matching P1,
     * n2 matching P2, n3] gives [n2, n1]. In any other mode the list is returned unchanged.
     */
    public final ArrayList<RouteResultNode> filterBySavedPois(ArrayList<RouteResultNode> viaList) {
        if (RouteCalcModeManager.getInstance().isPureNewAutomaticCalc()) {
            ArrayList<RouteResultNode> filteredPois = new ArrayList<>();
            for (CommonPoiInfo savedPoi : ViaPointManager.getInstance().getActivePoints()) {
                for (RouteResultNode viaPoint : viaList) {
                    if (PoiUtils2.isSamePoiAsNode(savedPoi, viaPoint)) {
                        filteredPois.add(viaPoint);
                    }
                }
            }
            return filteredPois;
        } else {
            return viaList;
        }
    }

    /**
     * Overwrites the point id of every non-null node, even when one is already set; null entries
     * are skipped.
     */
    public final void assignPointIds(ArrayList<RouteResultNode> viaList) {
        for (RouteResultNode resultNode : viaList) {
            if (resultNode == null) {
                continue;
            }
            resultNode.setPointId(PoiUtils.getPointIdUniqueId(resultNode));
            TLog.d(TAG, "processViaListNode ,resultNode.getName = " + resultNode.getName()
                    + ",resultNode.getUid = " + resultNode.getUid());
        }
    }

    @Override
    public void removeViaPoint(final CommonPoiInfo removeViaRequest, boolean shouldClearFestivalStatus, final @NonNull RoutePlanCallback callback) {
        if (removeViaRequest == null) {
            TLog.d(TAG, "viaPoint is null");
            uiHandler.postToUIThread(() -> notifyRemoveViaInNaviFailed(callback));
            return;
        }
        TLog.d(TAG, "removeViaPointInNavi start");
        final long startTime = System.currentTimeMillis();
        AsyncGetResourceCallback removeViaCallback = new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                EventReportManager.getInstance().onPanguRequestEvent(
                        "ar_navi_route_remove_via_point_in_navi",
                        removeViaRequest.toString(),
                        ret,
                        System.currentTimeMillis() - startTime);
                RoutePlanVisitor routePlanVisitor = null;
                if (ret != null && resourceVisitor != null) {
                    routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                }
                // Uses the navigation's remaining destinations. Start and destination are fetched
                // here only so copyIndoorInfo can update them.
                ArrayList<RouteResultNode> viaList = parseViaList(resourceVisitor, null, true);
                RouteResultNode start = null;
                DestinationNode destination = null;
                if (routePlanVisitor != null) {
                    start = routePlanVisitor.getStart();
                    destination = routePlanVisitor.getDestinationInfo().getMainNode();
                }
                copyIndoorInfo(resourceVisitor, start, destination);
                uiHandler.postToUIThread(() -> {
                    if (ret == null) {
                        TLog.e(TAG, "ret is null");
                        callback.onRouteError(
                                -10002,
                                "\u5220\u9664\u9014\u7ecf\u70b9\u5931\u8d25");
                    } else {
                        TLog.d(TAG, "removeViaPointInNavi ret = " + ret.errorCode + " " + ret.message);
                        if (ret.errorCode == 0) {
                            long jobId;
                            ArrayList<RouteNode> copyList;
                            if (viaList != null && viaList.size() >= 1) {
                                boolean isViaPoint = false;
                                for (RouteResultNode viaPoint : viaList) {
                                    if (PoiUtils2.isSamePointId(removeViaRequest, viaPoint)) {
                                        // Only the first match is removed, and the loop breaks
                                        // immediately so the iterator does not continue over the
                                        // changed list.
                                        viaList.remove(viaPoint);
                                        isViaPoint = true;
                                        break;
                                    }
                                }
                                if (!isViaPoint) {
                                    TLog.e(TAG, "is not via point");
                                    callback.onRouteError(
                                            -10005,
                                            "\u9014\u7ecf\u70b9\u4e0d\u5b58\u5728");
                                    return;
                                }
                                copyList = new ArrayList<>(viaList);
                                // The navigation scene is checked again after the asynchronous
                                // fetch; if it has gone, -10006 is reported and no via list is
                                // applied.
                                if (NaviSceneManager.getInstance().getNavigationScene() == null) {
                                    TLog.e(TAG, "NaviScene is null");
                                    callback.onRouteError(
                                            -10006,
                                            "\u9014\u7ecf\u70b9\u6dfb\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                    return;
                                }
                                copyViaIndoorInfo(resourceVisitor, copyList);
                                jobId = sceneMap.getNaviSceneController().setViaList(copyList);
                            } else {
                                TLog.e(TAG, "viaPointList is empty");
                                callback.onRouteError(
                                        -10005,
                                        "\u9014\u7ecf\u70b9\u4e0d\u5b58\u5728");
                                return;
                            }
                            // The job id returned by setViaList is passed on to
                            // NaviInfoSharedManager as its last event value.
                            NaviInfoSharedManager.getInstance().setLastEventTime(jobId);
                            TLog.d(TAG, "removeViaPointInNavi jobId = " + jobId);
                            ProtocolPoi protocolPoi = new ProtocolPoi(
                                    removeViaRequest.getPoiId(),
                                    removeViaRequest.getPoiName(),
                                    removeViaRequest.getCoordinate().getLng(),
                                    removeViaRequest.getCoordinate().getLat());
                            NaviEventManager.getInstance().notifyViaDel(protocolPoi);
                            TLog.d(TAG, "removeViaPointInNavi onViaPointOperateSuccess");
                            // The caller receives the remaining vias that were applied to
                            // navigation.
                            callback.onRouteResult(copyList);
                        } else {
                            callback.onRouteError(
                                    ret.errorCode,
                                    "\u5220\u9664\u9014\u7ecf\u70b9\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }
                });
            }
        };
        // Without a navigation scene, the error is reported directly on the calling thread, not
        // posted.
        if (NaviSceneManager.getInstance().getNavigationScene() != null) {
            NaviSceneManager.getInstance().getNavigationScene().asyncGetResource(removeViaCallback);
        } else {
            TLog.e(TAG, "NaviScene is null");
            callback.onRouteError(
                    -10006,
                    "\u5220\u9664\u9014\u7ecf\u70b9\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    @Override
    public void addViaPoint(CommonPoiInfo poiInfo, @NonNull RoutePlanCallback callback) {
        // Passes false for the charging-detour flag, but charging status is still detected from
        // the POI inside addViaPointInNavi.
        addViaPointInNavi(poiInfo, false, callback);
    }

    public void addViaPointInNavi(
            final CommonPoiInfo poiInfo,
            boolean isChargingDetour,
            final @NonNull RoutePlanCallback callback) {
        TLog.d(TAG, "addViaPointInNavi");
        if (poiInfo == null || poiInfo.getCoordinate() == null) {
            TLog.e(TAG, "unexpected poiInfo " + poiInfo);
            uiHandler.postToUIThread(() -> notifyAddViaInNaviFailed(callback));
            return;
        }
        boolean chargingPoint = isChargingPoint(poiInfo);
        final long startTime = System.currentTimeMillis();
        AsyncGetResourceCallback addViaInNaviCallback = new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                EventReportManager.getInstance().onPanguRequestEvent(
                        "ar_navi_route_add_via_point_in_navi",
                        poiInfo.toString(),
                        ret,
                        System.currentTimeMillis() - startTime);

                RoutePlanVisitor routePlanVisitor = null;
                if (ret != null && resourceVisitor != null) {
                    routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                }
                // Uses the navigation's remaining destinations, so the 15-via limit counts only
                // stops still ahead.
                ArrayList<RouteResultNode> viaList = parseViaList(resourceVisitor, null, true);
                RouteResultNode start = null;
                DestinationNode destination = null;
                if (routePlanVisitor != null) {
                    start = routePlanVisitor.getStart();
                    destination = routePlanVisitor.getDestinationInfo().getMainNode();
                }
                copyIndoorInfo(resourceVisitor, start, destination);
                final RoutePlanVisitor finalRoutePlanVisitor = routePlanVisitor;
                final RouteResultNode finalStart = start;
                final DestinationNode finalDestination = destination;
                uiHandler.postToUIThread(() -> {
                    if (ret == null) {
                        TLog.e(TAG, "ret is null");
                        callback.onRouteError(
                                -10002,
                                "\u6dfb\u52a0\u9014\u7ecf\u70b9\u5931\u8d25");
                    } else if (finalRoutePlanVisitor == null) {
                        TLog.e(TAG, "resourceVisitor is null or CurrentRoutePlan is null");
                        callback.onRouteError(
                                -10007,
                                "\u6dfb\u52a0\u9014\u7ecf\u70b9\u5931\u8d25");
                    } else {
                        TLog.d(TAG, "addViaPointInNavi ret = " + ret.errorCode + " " + ret.message);
                        if (ret.errorCode == 0) {
                            poiInfo.coordinate = PoiUtils2.roundCoordinate(poiInfo.coordinate);
                            if (viaList.size() >= 15) {
                                //到达途径点数量限制，提示用户最多可添加N个途经点
                                callback.onRouteError(-10003,
                                        AppUtils2.getAppContext().getResources().getString(
                                                R.string.navi_guide_via_point_limit, 15));
                            } else if (containsViaPoint(viaList, poiInfo) || isSameViaPoint(finalStart, poiInfo)
                                    || isSameViaPoint(finalDestination, poiInfo)) {
                                //若该途径点当前已存在或者已经被设置为途径点，则添加失败，并提示"途经点已存在"
                                TLog.d(TAG, "viaPointAlreadyExists " + poiInfo.getPoiName());
                                callback.onRouteError(-10004,
                                        AppUtils2.getAppContext().getResources().getString(R.string.navi_guide_update_route_via_already_fail));
                            } else {
                                ArrayList<RouteNode> newViaList = new ArrayList<>();
                                if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
                                    newViaList.addAll(viaList);
                                    newViaList.add(toRouteNode(poiInfo));
                                } else {
                                    newViaList.addAll(viaList);
                                    newViaList.add(toRouteNode(poiInfo));
                                }
                                if (NaviSceneManager.getInstance().getNavigationScene() == null) {
                                    callback.onRouteError(
                                            -10006,
                                            "\u9014\u7ecf\u70b9\u6dfb\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                                    return;
                                }
                                // For a charging station, reason type 9 is written in place onto
                                // the navigation's last request parameter before the new via list
                                // is applied.
                                if (chargingPoint) {
                                    resourceVisitor.getNaviStatus().getLastRequestParam().setRouteReasonType(9);
                                    TLog.d(TAG, "addViaPointInNavi setRouteReasonType = 9");
                                }
                                copyViaIndoorInfo(resourceVisitor, newViaList);
                                TLog.d(TAG, "addViaPointInNavi jobId is "
                                        + sceneMap.getNaviSceneController().setViaList(newViaList));
                                ProtocolPoi protocolPoi = new ProtocolPoi(
                                        poiInfo.getPoiId(),
                                        poiInfo.getPoiName(),
                                        poiInfo.getCoordinate().getLng(),
                                        poiInfo.getCoordinate().getLat());
                                NaviEventManager.getInstance().notifyViaPointAdd(protocolPoi);
                                callback.onRouteResult(newViaList);
                            }
                        } else {
                            callback.onRouteError(
                                    ret.errorCode,
                                    "\u9014\u7ecf\u70b9\u6dfb\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }
                });
            }
        };
        // Without a navigation scene, nothing is requested and the callback is not called.
        if (NaviSceneManager.getInstance().getNavigationScene() != null) {
            NaviSceneManager.getInstance().getNavigationScene().asyncGetResource(addViaInNaviCallback);
        }
    }

    @Override
    public int calculateRouteWithCallback(
            int routeSceneId,
            CommonPoiInfo start,
            CommonPoiInfo destination,
            ArrayList<CommonPoiInfo> viaList,
            final RouteCalculationCallback callback) {
        RouteCalculationParam param = new RouteCalculationParam();
        param.setStart(PoiUtils2.toRouteNode(start));
        RouteNode destinationNode = PoiUtils2.toRouteNode(destination);
        // Destinations with no uid or a fake-prefixed uid get location type 1, as in
        // calculateRouteByParam.
        if (TextUtils.isEmpty(destinationNode.getUid())
                || destinationNode.getUid().startsWith("fake_poiid_")) {
            TLog.w(TAG, "routeCalculation destination uid is: " + destinationNode.getUid());
            destinationNode.setLocationType(1);
        }
        param.setDestination(destinationNode);
        param.setPreference(2, routePreference.isAvoidBusy());
        param.setPreference(0, routePreference.isNoHighWay());
        param.setPreference(3, routePreference.isHighWayFirst());
        param.setPreference(1, routePreference.isAvoidFee());
        param.setPreference(5, routePreference.isBigRoad());
        param.setPreference(6, routePreference.isShortTime());
        param.setPreference(4, vehicleInfoProvider.isPlateAutoSwitchOn());
        CarNumberPlate carNumberPlate = vehicleInfoProvider.getCarNumberPlate();
        param.setCarNumber(carNumberPlate == null ? "" : carNumberPlate.carNumber);

        applyNewEnergyParam(param);
        applyMotoParam(param);
        ArrayList<RouteNode> viaNodeList = new ArrayList<>();
        if (viaList != null) {
            for (CommonPoiInfo via : viaList) {
                // Null POIs and POIs that fail conversion are skipped; vias without a uid get
                // location type 1.
                if (via != null && PoiUtils2.toRouteNode(via) != null) {
                    RouteNode viaNode = PoiUtils2.toRouteNode(via);
                    if (TextUtils.isEmpty(viaNode.getUid())) {
                        TLog.d(TAG, "routeCalculation via routeNode uid is null");
                        viaNode.setLocationType(1);
                    }
                    viaNodeList.add(viaNode);
                }
            }
        }
        param.setViaList(viaNodeList);
        param.setEnableLinkInfo(isLinkInfoEnabled());
        // Example: two calls with routeSceneId 1 share one scene; a call with id 2 creates and
        // stores a second one.
        QuickRouteScene quickRouteScene = quickRouteScenes.get(routeSceneId);
        if (null == quickRouteScene) {
            quickRouteScene = TSDM.getInstance().getService(SceneService.class).createQuickRouteScene();
            quickRouteScenes.put(routeSceneId, quickRouteScene);
        }
        TLog.i(TAG, "routeCalculation, call mSceneService.routeCalculation");
        return (int) quickRouteScene.quickRouteCalculation(param, callback);
    }

    /**
     * Adds motorcycle energy type and displacement only when the new-energy config marks the
     * vehicle as a motorcycle; the config is read on every call.
     */
    public final void applyMotoParam(@NonNull RouteCalculationParam param) {
        NewSelvoFenInfo config = (NewSelvoFenInfo) EasyConfigHelper.getConfig("new_energy_config",
                NewSelvoFenInfo.class);
        if (config == null || !config.isMotor()) {
            return;
        }
        MotoParam motoParam = new MotoParam();
        motoParam.setEnergyType(config.motoEnergyType);
        motoParam.setEngineDisplacement(config.motoEngineDisplacement);
        param.setMotoParam(motoParam);
    }

    /**
     * When new-energy calculation is supported, the request is marked electric and carries the
     * calc-mode route type, EV parameters and charging preference. Otherwise only the electric
     * flag from isPublicEnergyVehicle is set, with route type 0.
     */
    public final void applyNewEnergyParam(@NonNull RouteCalculationParam param) {
        if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            param.setElectric(true);
            param.setRouteType(RouteCalcModeManager.getInstance().getRouteCalcMode());
            param.setEvParam(NewEnergyManager.getInstance().buildElectricVehicleParam());
            param.setChargePreference(NewEnergyManager.getInstance().getChargingPreference());
        } else {
            param.setElectric(NewEnergyManager.getInstance().isPublicEnergyVehicle());
            param.setRouteType(0);
        }
    }

    public final void requestRouteWithListener(RouteCalculationParam param, @NonNull IRouteCalculateCallback callback,
                                          boolean tempRoute) {
        // reset always clears the normal listener and cancels the current calculation, even when
        // the new request is temporary.
        reset();
        param.setNavMode("page");

        // The HD config is fetched again here and given client source 3, update type 1 and RTT
        // event type -1.
        HDConfigInfo hdConfigInfo = NaviIconUtils.getHdConfig();
        hdConfigInfo.hdClientSource = 3;
        hdConfigInfo.hdUpdateType = 1;
        hdConfigInfo.hdRttEventType = -1;
        param.setHdConfigInfo(hdConfigInfo);

        param.setEnableLinkInfo(isLinkInfoEnabled());
        // Deep-green traffic is requested as 1 only when the debug setting is on, otherwise 0.
        param.setNeedDeepGreenTraffic(DebugConfigSettings.isVeryClear()? 1 : 0);

        if (param.getFavoriteRoute() == null) {
            param.setFavoriteRoute(FavoriteModel.getInstance().createFavoriteRouteForCalculation());
        }

        if (MMParamProvider.isMMRouteOpen()) {
            MMParamProvider.prepareMMParam(param);
        }

        // The test-environment setting is applied on every request, so turning the debug switch
        // off restores the default server on the next request.
        if(DebugConfigSettings.isTestCalculateServer()) {
            String calculateServer = DebugConfigSettings.getCalculateServer();
            String calculationDebugInfo = DebugConfigSettings.getCalculateDebugInfo();
            sceneMap.getRouteSceneController().setTestEnvironment(true, calculationDebugInfo,
                    calculateServer, "");
            TLog.d(TAG, "setTestEnvironment s1 param : " + calculateServer);
        } else {
            sceneMap.getRouteSceneController().setTestEnvironment(false, "", "", "");
        }

        long calculateStartTime = System.currentTimeMillis();
        // The listener is stored in its slot and registered with the controller before the request
        // is issued, so a result for this job finds it in place.
        RouteResultListener routeResultListener = new RouteResultListener(
                this.uiHandler, callback, param, calculateStartTime, tempRoute);
        if (tempRoute) {
            currentTempRouteListener = routeResultListener;
        } else {
            currentRouteListener = routeResultListener;
        }
        sceneMap.getRouteSceneController().setRouteCalculateListener(routeResultListener, tempRoute);

        // Only normal requests publish their parameters and start time to NaviSceneManager;
        // temporary ones do not.
        if (!tempRoute) {
            NaviSceneManager.getInstance().updateCalcRouteParams(param, calculateStartTime);
        }
        long jobId;
        if (tempRoute) {
            jobId = sceneMap.getRouteSceneController().requestTempRoute(param);
        } else {
            jobId = sceneMap.getRouteSceneController().requestRoute(param);
        }
        // A non-positive job id means the request was not accepted. The listener is unregistered
        // and -10002 is posted through failRouteErrorOnline.
        if (jobId <= 0) {
            TLog.w(TAG, "calculate, calcRoute failed, jobId is " + jobId);
            sceneMap.getRouteSceneController().setRouteCalculateListener(null, tempRoute);
            uiHandler.postToUIThread(() -> failRouteErrorOnline(tempRoute, callback));
        }
    }

    @Override
    public void calculateRouteByNodes(List<RouteNode> viaRouteNodeList, @NonNull RoutePlanCallback callback) {
        AsyncGetResourceCallback asyncGetResourceCallback = new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                RoutePlanVisitor routePlanVisitor = null;
                if (ret != null && resourceVisitor != null) {
                    routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                }
                RouteResultNode start = null;
                DestinationNode destination = null;
                if (routePlanVisitor != null) {
                    start = routePlanVisitor.getStart();
                    destination = routePlanVisitor.getDestinationInfo().getMainNode();
                }
                copyIndoorInfo(resourceVisitor, start, destination);
                final RoutePlanVisitor finalRoutePlanVisitor = routePlanVisitor;
                final DestinationNode finalDestination = destination;
                final ResourceVisitor finalResourceVisitor = resourceVisitor;
                final RouteResultNode finalStart = start;
                uiHandler.postToUIThread(() -> {
                    if (ret == null) {
                        TLog.e(TAG, "updateChargingViaPoints ret is null");
                        callback.onRouteError(-10002,
                                "\u5145\u7535\u8def\u7ebf\u89c4\u5212\u5931\u8d25");
                    } else if (finalRoutePlanVisitor == null) {
                        TLog.e(TAG, "updateChargingViaPoints resourceVisitor is null "
                                + "or CurrentRoutePlan is null");
                        callback.onRouteError(-10007,
                                "\u5145\u7535\u8def\u7ebf\u89c4\u5212\u5931\u8d25");
                    } else {
                        TLog.d(TAG, "updateChargingViaPoints ret = " + ret.errorCode + " " + ret.message);
                        if (ret.errorCode == 0) {
                            TLog.d(TAG, "updateChargingViaPoints viaNodes.size = "
                                    + viaRouteNodeList.size()
                                    + " , destinationNode name:" + finalDestination.getName() + ", " +
                                    finalDestination.getUid() + ", " + finalDestination.getLocation());
                            // Up to 30 nodes are accepted here; 31 fails with -10003.
                            if (viaRouteNodeList.size() > 30) {
                                callback.onRouteError(-10003,
                                        "\u9014\u7ecf\u70b9\u8d85\u8fc7\u4e0a\u9650\uff0c\u5145\u7535\u8def\u7ebf\u89c4\u5212\u5931\u8d25");
                                return;
                            }
                            // The caller's list is copied, so the indoor updates and the result
                            // list returned on success are this copy.
                            ArrayList<RouteNode> newViaList = new ArrayList<>(viaRouteNodeList);
                            copyViaIndoorInfo(finalResourceVisitor, newViaList);
                            startCalculateRoute(finalStart, finalDestination, newViaList,
                                    new IRouteCalculateCallback() {
                                        @Override
                                        public void onRouteCalculateFailure(int errCode, int offlineErrCode, String msg) {
                                            callback.onRouteError(errCode, msg);
                                            TLog.w(TAG, "updateChargingViaPoints onRouteCalculateFailure errCode = " + errCode
                                                    + ", offlineErrCode = " + offlineErrCode + ",msg = " + msg);
                                        }

                                        @Override
                                        public void onRouteCalculateSuccess() {
                                            callback.onRouteResult(newViaList);
                                            TLog.d(TAG, "updateChargingViaPoints onRouteCalculate Success");
                                        }
                                    }, true, null);
                        } else {
                            callback.onRouteError(ret.errorCode,
                                    "\u9014\u7ecf\u70b9\u6dfb\u52a0\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }
                    }
                });
            }
        };

        RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
        if (routeScene != null) {
            routeScene.asyncGetResource(asyncGetResourceCallback);
        }
    }

    @Override
    public void setCalculateMode(int routeSceneId, int calcMode) {
        // Passes a one-element list holding calcMode to the cached scene's cancel; nothing happens
        // if no scene exists for that id.
        QuickRouteScene quickRouteScene = quickRouteScenes.get(routeSceneId);
        if(null != quickRouteScene) {
            ArrayList<Integer> list = new ArrayList<>();
            list.add(calcMode);
            quickRouteScene.cancel(list);
        }
    }

    @Override
    public void cancelCalculation() {
        // Beyond reset, the controller's current calculation job id is also reset.
        reset();
        sceneMap.getRouteSceneController().resetCurrentRouteCalJobId();
    }

    @Override
    public void reset() {
        // Only the normal-route listener is cleared; a registered temporary-route listener stays
        // in place.
        if (sceneMap == null) {
            return;
        }
        sceneMap.getRouteSceneController().setRouteCalculateListener(null, false);
        sceneMap.getRouteSceneController().cancelCurrentRouteCalculate();
    }

    /**
     * Holder class for the singleton; the instance is built when getDefault first touches it.
     */
    public static class Holder {
        public static final RouteCalculateModel INSTANCE = new RouteCalculateModel();
    }
}
