/*
 * Plans AI-requested routes, frames them on the map and starts navigation on the chosen one.
 * calculateRoute shows a loading tip and asks naviApiManager for a plan. On success it drops the
 * old results and fetches the scene resource asynchronously. It then clones the current plan,
 * records the first route and fills routeVisitorMap. It posts applyRouteResult to the main looper,
 * which draws the routes and hands aiGlobalViewModel a summary sentence. startNavi either waits
 * for guidance data through routeGuideDataStatusListener, which calls startNavi again, or flies
 * the camera and posts the real navigation start. routePlanVisitor, routeId and routeVisitorMap
 * are shared by all these paths; clearRoute and every successful calculation reset them.
 */
package com.tencent.wecarnavi.ai.ui;

import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mapsdk2.api.models.data.FlyToParam;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.service.navibiz.INaviApiManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.fendaren.api.common.GeoRect;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.chat.AiFlyToDebugConfig;
import com.tencent.wecarnavi.business.scenemap.RouteSceneController;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.display.DisplayUtil;
import app.util5.AppContextHolder;

public class AiRouteModel {
    private static final String TAG = "AIRouteModel";
    public INaviApiManager naviApiManager;
    public IMapApiManager mapApiManager;
    public IMainApiManager mainApiManager;
    public AiGlobalViewModel aiGlobalViewModel;
    /**
     * Plan from the last successful calculation; null before one and after clearRoute, and
     * startNavi and showDefaultRouteOverview do nothing useful while it is null.
     */
    public RoutePlanVisitor routePlanVisitor;
    /**
     * Current route id, written by selectRoute3 before it checks whether the id is known, so it
     * can name a route absent from routeVisitorMap.
     */
    public String routeId;
    /**
     * Route id to visitor, filled in onRouteSync from the cloned plan and cleared at the start of
     * every successful calculation and in clearRoute.
     */
    public Map<String, RouteVisitor> routeVisitorMap = new HashMap<>();
    /**
     * Bound to the main looper; route drawing and the navigation start are posted through it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public AiRouteModel(INaviApiManager naviApiManager, IMapApiManager mapApiManager,
                        IMainApiManager mainApiManager, AiGlobalViewModel aiGlobalViewModel) {
        this.naviApiManager = naviApiManager;
        this.mapApiManager = mapApiManager;
        this.mainApiManager = mainApiManager;
        this.aiGlobalViewModel = aiGlobalViewModel;
    }

    /**
     * Registered by startNavi only while guidance data is not ready; onNavReady re-enters
     * startNavi, whose ready branch unregisters it, and onNavReadyFail leaves it registered.
     */
    public RouteSceneController.RouteGuideDataStatusListener routeGuideDataStatusListener = new RouteSceneController.RouteGuideDataStatusListener() {
        @Override
        public void onNavReady(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
            TLog.d(TAG, "onNavReady code: " + returnMessage.errorCode + ", message: " + returnMessage.message);
            // With no resource the retry is skipped and the listener stays registered for a later
            // callback.
            if (resourceVisitor == null) {
                return;
            }
            startNavi();
        }

        @Override
        public void onNavReadyFail(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
            
        }
    };

    /**
     * 显示最优预览的矩形框
     */
    public final RectF getVisionRect() {
        // Screen size comes from the display and the card sizes from dimension resources, all in
        // pixels, and they are passed to getBestVisionRect.
        int contWidth = DisplayUtil.getScreenWidth(AppUtils.getContext());
        int contHeight = DisplayUtil.getScreenHeight(AppUtils.getContext());
        int margin = AppUtils.getApplication().getResources().getDimensionPixelOffset(R.dimen.card_really_margin);
        int cardWidth = AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_564);
        int cardTop = AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_102)
                + AppUtils.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_24);
        // The same margin pads left and right, and cardTop pads both top and bottom.
        return getBestVisionRect(contWidth, contHeight, cardWidth, margin, cardTop, margin, cardTop);
    }

    public static RectF getBestVisionRect(int mapWidth, int mapHeight, int cardWidth, int paddingLeft, int paddingTop, 
                                          int paddingRight, int paddingBottom) {
        TLog.d(TAG, "getBestVisionRect, mapWidth:" + mapWidth + ", mapHeight:" + mapHeight + ", cardWidth:"
                + cardWidth + ", marginLeft:" + paddingLeft + ", marginTop:" + paddingTop + ", marginRight:"
                + paddingRight + ", marginBottom:" + paddingBottom);

        // The left edge skips the card width plus the left padding, so the framed area sits right
        // of the card; e.g. map 1920x720, card 564, padding 24/126/24/126 gives RectF(588, 126,
        // 1896, 594).
        RectF edgeInsets = new RectF(cardWidth + paddingLeft, paddingTop, mapWidth - paddingRight,
                mapHeight - paddingBottom);
        return edgeInsets;
    }

    /**
     * 显示所有路线和地点的联合总览
     */
    public final <T> void showRouteAndPoiVisibleRect(List<T> locationPois, RoutePlanVisitor routePlanVisitor, float scalingLevel) {
        // Only elements that are PoiInfo or WeatherInfo add a point; any other type in the list is
        // ignored, and a null list adds nothing.
        if (routePlanVisitor == null) {
            TLog.w(TAG, "showRouteAndRoutePoiVisibleMapRect fail:routePlanVisitor error");
            return;
        }
        ArrayList<String> routeIds = routePlanVisitor.getRouteIdList();
        RouteVisitor routeVisitor;
        if (routeIds == null || routeIds.isEmpty()) {
            TLog.w(TAG, "showRouteAndRoutePoiVisibleMapRect, routeIdList is empty");
            return;
        }
        // The calculator is fed every route boundary, the destination main node and the POI
        // points; its rect is read once all of them are in.
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        for (String routeId : routeIds) {
            routeVisitor = routePlanVisitor.getRoute(routeId);
            // Routes with no visitor or no boundary are skipped instead of aborting the overview.
            if (routeVisitor == null) {
                continue;
            }
            ArrayList<GeoCoordinate> bound = routeVisitor.getBoundary();
            if (bound != null) {
                TLog.v(TAG, "showRouteAndRoutePoiVisibleMapRect bound = ", bound);
                boundaryCalculator.update(bound);
            }
        }
        DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
        if (destinationInfo != null) {
            RouteNode mainNode = destinationInfo.getMainNode();
            if (mainNode != null) {
                boundaryCalculator.update(mainNode.getLocation());
            }
        }
        if (locationPois != null && !locationPois.isEmpty()) {
            for (T poiInfo : locationPois) {
                if (poiInfo instanceof PoiInfo) {
                    boundaryCalculator.update(((PoiInfo) poiInfo).getCoordinate());
                } else if (poiInfo instanceof WeatherInfo) {
                    boundaryCalculator.update(((WeatherInfo) poiInfo).pos);
                }
            }
        }
        ArrayList<GeoRect> rectArea = new ArrayList<>();
        GeoRect geoRect = new GeoRect();
        // The rect's left/bottom become left_bottom and right/top become right_top, each built in
        // the same argument order.
        geoRect.left_bottom = new GeoCoordinate(boundaryCalculator.getRect().left, boundaryCalculator.getRect().bottom);
        geoRect.right_top = new GeoCoordinate(boundaryCalculator.getRect().right, boundaryCalculator.getRect().top);
        rectArea.add(geoRect);
        RectF edgeInsets = getVisionRect();
        // All route ids go along with the screen inset and the geo area; callers here pass 0.4 for
        // the default overview and 1.5 after a fresh calculation.
        naviApiManager.setOverlook(edgeInsets, rectArea, routeIds, scalingLevel);
    }

    public void showDefaultRouteOverview() {
        if (this.routePlanVisitor != null) {
            this.showRouteAndPoiVisibleRect(null, this.routePlanVisitor, 0.4f);
        }
    }

    /**
     * The id is stored first and the lookup follows; when onRouteSync calls this, the map is still
     * empty, so only routeId is set and no map selection happens.
     */
    public void selectRoute3(String routeId) {
        TLog.d(TAG, "selectRoute, routeId:" + routeId);
        this.routeId = routeId;
        RouteVisitor curRouteVisitor = this.routeVisitorMap.get(routeId);
        if (curRouteVisitor == null) {
            return;
        }
        // The map layer and the route scene controller are both told about the selection; the
        // controller step is skipped when the scene map or its controller is null.
        mapApiManager.selectRoute(curRouteVisitor);
        SceneMap map = (SceneMap) mainApiManager.getSceneMap();
        if (map != null && map.getRouteSceneController() != null) {
            map.getRouteSceneController().selectRoute(routeId);
        }
    }

    public final void flyToNaviStart(Runnable runnable) {
        // The viewport is all zeros, so the fly-to is not narrowed by any inset.
        FlyToParam param = new FlyToParam();
        int top = 0;
        int bottom = 0;
        int left = 0;
        int right = 0;
        param.withViewPort(top, bottom, left, right);

        // With the debug config enabled, its timings and scale replace the fixed values, and
        // getMaxScaleLevel feeds both withToScaleLevel and withToZalneVan.
        if (AiFlyToDebugConfig.isDebugEnabled()) {
            param.withAnimationMaxMs(AiFlyToDebugConfig.getAnimMaxMs())
                    .withAnimationMinMs(AiFlyToDebugConfig.getAnimMinMs())
                    .withScalingMaxMs(AiFlyToDebugConfig.getScalingMaxMs())
                    .withToScaleLevel(AiFlyToDebugConfig.getMaxScaleLevel())
                    .withToZalneVan(AiFlyToDebugConfig.getMaxScaleLevel());
        } else {
            // Fixed timings: at most 8000 ms, at least 5000 ms, scaling within 6500 ms
            // ((int)(6.5*1000)), to scale level 17 and withToZalneVan 50.
            param.withAnimationMaxMs(8 * 1000).withAnimationMinMs(5 * 1000)
                    .withToScaleLevel(17f).withToZalneVan(50f).withScalingMaxMs((int) (6.5 * 1000));
        }

        // The runnable runs whether or not the animation finished, so an interrupted fly-to still
        // continues into navigation.
        param.setAnimListener((isFinished) -> onFlyToFinished(runnable, isFinished));
        naviApiManager.aiRoute2NaviFlyTo(param);
    }

    public static void onFlyToFinished(Runnable runnable, boolean isFinished) {
        TLog.i(TAG, "routeToNaviFlyTo finished=" + isFinished);
        // A null runnable just logs.
        if(runnable != null){
            runnable.run();
        }
    }

    /**
     * 开始导航
     */
    public boolean startNavi() {
        // Returns true whenever a plan exists, even when it only starts waiting or when the
        // current route has no visitor and nothing starts.
        TLog.i(TAG, "startNavi");
        if (this.routePlanVisitor == null) {
            TLog.w(TAG, "startNavi fail:routePlanVisitor error");
            return false;
        }

        final SceneMap sceneMap = (SceneMap) mainApiManager.getSceneMap();
        // Not ready: register the listener and return; waitNavReady only logs, and the retry comes
        // from onNavReady.
        if (!sceneMap.getRouteSceneController().isRouteNavReady()) {
            sceneMap.getRouteSceneController().registerOnRouteGuideDataChangedListener(routeGuideDataStatusListener);

            waitNavReady();
        } else {
            // The destination is converted before the fly-to so the posted start uses the node
            // from this plan.
            final CommonPoiInfo dest = PoiUtils.convertRouteNodeToCommonPoiInfo(this.routePlanVisitor.getDestinationInfo().getMainNode());
            // Unregistering here ends the wait loop begun on the not-ready branch.
            sceneMap.getRouteSceneController().unregisterOnRouteGuideDataChangeListener(routeGuideDataStatusListener);
            if (this.routeVisitorMap != null) {
                RouteVisitor routeVisitor = this.routeVisitorMap.get(this.routeId);
                if (routeVisitor != null) {
                    // Navigation starts only after the camera animation reports back, and then
                    // through the main handler.
                    flyToNaviStart(() -> postStartNavi(routeVisitor, dest));
                }
            }
        }
        return true;
    }

    private void startNaviWithVia(RouteVisitor routeVisitor, CommonPoiInfo dest){
        // The "Via" marker layer is called with null arguments before guidance starts.
        mapApiManager.showMarkersLayer("Via", null, null);
        // The converted destination is cast to PoiInfo, so a different runtime type throws
        // ClassCastException here; via ETAs come from the chosen route.
        mainApiManager.startNavi(routePlanVisitor, this.routeId, routeVisitor.getViaEtaInfoList(), (PoiInfo)dest);
        // Via POIs are cleared only once navigation has been asked to start.
        aiGlobalViewModel.clearViaPoisAsync();
    }

    private void postStartNavi(RouteVisitor routeVisitor, CommonPoiInfo dest){
        // Posting keeps the start on the main looper whatever thread delivers the animation
        // callback.
        mainHandler.post(() -> startNaviWithVia(routeVisitor, dest));
    }

    /**
     * No waiting happens here; readiness arrives through routeGuideDataStatusListener.
     */
    public final void waitNavReady() {
        TLog.d(TAG, "waitNavReady call end");
    }

    public final void resetMapViewInternal() {
        // Each step below is guarded by its own null checks, so a partly built scene map still
        // gets the steps it can.
        SceneMap curMap = this.mapApiManager.get(SceneMap.class);
        if (curMap == null) {
            return;
        }
        if (curMap.getMap() != null && curMap.getMap().getMapViewOperator() != null
                && curMap.getMap().getMapViewOperator().getCarMapViewManager() != null
                && curMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController() != null) {
            // Resets the field-of-view angle on the camera controller.
            curMap.getMap().getMapViewOperator().getCarMapViewManager().getCameraController().ResetFovAngle(null);
        }
        if (curMap.getCameraViewController() != null) {
            // Passes false to setLocationFollowed, so the camera is not pinned to the car while
            // routes are framed.
            curMap.getCameraViewController().setLocationFollowed(false,  false, false,  0.0f, false);
        }
        if (curMap.getLaneLevelGuidePresenter() != null) {
            // Forces the lane-level guide presenter into SD mode.
            curMap.getLaneLevelGuidePresenter().setForceSdMode(true);
        }
    }

    /**
     * Only the first route gives the via, tag and time parts; empty parts are left out.
     * Destination X, no vias, tags [A, B] and 5400 s give "已为您规划去X的路线，A、B，全程用时1小时30分钟，需要导航吗？".
     */
    public String buildRoutePlanningMessage(RoutePlanVisitor routePlanVisitor) {
        try {
            String destinationName = getDestinationName(routePlanVisitor);
            ArrayList<String> routeIdList = routePlanVisitor.getRouteIdList();
            // An empty id list throws here, and the catch returns the generic sentence.
            RouteVisitor routeVisitor = routePlanVisitor.getRoute(routeIdList.get(0));
            String viaPointsText = getViaPointsText(routeVisitor);
            String routePreferenceText = getRoutePreferenceText(routeVisitor);
            String estimatedTimeText = getEstimatedTimeText(routeVisitor);
            StringBuilder message = new StringBuilder();
            message.append("已为您规划去").append(destinationName).append("的路线");
            if (!viaPointsText.isEmpty()) {
                message.append("，").append(viaPointsText);
            }
            if (!routePreferenceText.isEmpty()) {
                message.append("，").append(routePreferenceText);
            }
            if (!estimatedTimeText.isEmpty()) {
                message.append("，全程用时").append(estimatedTimeText);
            }
            message.append("，需要导航吗？");
            return message.toString();
        } catch (Exception e) {
            TLog.e(TAG, "buildRoutePlanningMessage error: " + e.getMessage());
            // Any failure while building falls back to this fixed sentence, so the caller always
            // gets text.
            return "已为您规划路线，需要导航吗？";
        }
    }

    public void calculateRoute(CommonPoiInfo startPoiInfo, ArrayList<CommonPoiInfo> viaInfos, AiRouterRequest aiRouterRequest, 
                               boolean showResult) {
        Resources resources = AppContextHolder.getContext().getResources();
        // Loading is shown first, so every exit below must hide it; the early-return branch does
        // so and also idles the scene.
        mainApiManager.showLoading(resources.getString(R.string.common_tip_route_calc));
        if (startPoiInfo == null) {
            TLog.e(TAG, "endPoiInfo == null");
            ToastUtil.show(AppUtils.getContext(), "算路失败，请重试！");

            aiGlobalViewModel.onSceneIdle();
            mainApiManager.hideLoading();
            return;
        }
        final CalculateRouteExtraBean extraBean = new CalculateRouteExtraBean();
        extraBean.setAiChangeRoute(aiRouterRequest);
        this.naviApiManager.startRoutePlan(null, startPoiInfo, viaInfos, extraBean, new IRouteCalculateCallback() {
            @Override
            public void onRouteCalculateFailure(int errCode, int offlineDescCode, String desc) {
                TLog.w(TAG, "onRouteCalculateFailure errCode=" + errCode + ", offlineErrCode=" + offlineDescCode + ", msg=" + desc);
                ToastUtil.show(AppUtils.getContext(), desc);

                aiGlobalViewModel.onSceneIdle();
                mainApiManager.hideLoading();
            }

            @Override
            public void onRouteCalculateSuccess() {
                // Loading is hidden before the scene check; if the scene is null the method
                // returns without calling onSceneIdle.
                mainApiManager.hideLoading();

                RouteScene routeScene = naviApiManager.getRouteScene();
                if (routeScene == null) {
                    return;
                }
                // Old results are dropped before the async fetch so ids from an earlier plan
                // cannot mix with the new ones.
                routeVisitorMap.clear();
                routePlanVisitor = null;
                routeId = null;
                routeScene.asyncGetResource(new AsyncGetResourceCallback() {

                    @Override
                    public void onRouteSync(final ReturnMessage ret, final ResourceVisitor resourceVisitor) {
                        // Each null guard here returns after only logging; loading is already
                        // hidden, and the state stays cleared.
                        if (ret == null) {
                            TLog.e(TAG, "onRouteSync ret == null");
                            return;
                        }
                        if (resourceVisitor == null) {
                            TLog.e(TAG, "onRouteSync resourceVisitor == null");
                            return;
                        }
                        final RoutePlanVisitor curRoutePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                        if (curRoutePlanVisitor == null) {
                            TLog.e(TAG, ">>>>>> onRouteSync error routePlanVisitor is null");
                            return;
                        }
                        SceneMap sceneMap = (SceneMap) mainApiManager.getSceneMap();
                        // A running navigation is stopped before the new plan replaces the old
                        // one.
                        if (sceneMap != null && sceneMap.getCurrentSceneType() == SceneMap.SceneMapType.NAVIGATION) {
                            ((SceneMap) mainApiManager.getSceneMap()).getNaviSceneController().stopNavi();
                        }

                        // The clone, not the scene's instance, is stored and drawn.
                        RoutePlanVisitor newRoutePlanVisitor = curRoutePlanVisitor.clone();
                        AiRouteModel.this.routePlanVisitor = newRoutePlanVisitor;
                        ArrayList<RouteVisitor> routeList = new ArrayList<>();
                        ArrayList<String> routeIdList = newRoutePlanVisitor.getRouteIdList();
                        if (!routeIdList.isEmpty()) {
                            // The first route becomes current; this runs before the loop below
                            // fills routeVisitorMap.
                            AiRouteModel.this.selectRoute3(routeIdList.get(0));
                        }
                        for (String tmpRouteId : routeIdList) {
                            AiRouteModel.this.routeVisitorMap.put(tmpRouteId, newRoutePlanVisitor.getRoute(tmpRouteId));
                            routeList.add(newRoutePlanVisitor.getRoute(tmpRouteId));
                        }
                        // Map and view work is handed to the main looper; the model state above is
                        // already set when it runs.
                        mainHandler.post(() -> applyRouteResult(newRoutePlanVisitor, routeList, showResult));
                    }

                    private void applyRouteResult(RoutePlanVisitor newRoutePlanVisitor, ArrayList<RouteVisitor> routeList, boolean showResult) {
                        // Old AI layers are cleared before the new plan is added and its
                        // destination marker shown.
                        mapApiManager.clearLayersForAiRoute();
                        mapApiManager.updateRouteConfig(true, 1.5f);
                        naviApiManager.addRoute(newRoutePlanVisitor);
                        naviApiManager.showDestinationMarker();

                        // The camera is reset before framing so location following does not pull
                        // the view back to the car.
                        resetMapViewInternal();
                        AiRouteModel.this.showRouteAndPoiVisibleRect(null, newRoutePlanVisitor, 1.5f);

                        if (aiGlobalViewModel != null) {
                            aiGlobalViewModel.showRouteResult(routeList, buildRoutePlanningMessage(newRoutePlanVisitor), showResult);
                            // routeId is the first route picked in onRouteSync, so its visitor
                            // supplies the via POIs.
                            aiGlobalViewModel.postViaPois(routeVisitorMap.get(routeId));
                        }
                    }
                });
            }
        });
    }

    /**
     * Falls back to "目的地" when the node or its name is missing or the call throws, e.g. on a null
     * plan.
     */
    public final String getDestinationName(RoutePlanVisitor routePlanVisitor) {
        try {
            DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
            if (destinationInfo != null && destinationInfo.getMainNode() != null) {
                String destName = destinationInfo.getMainNode().getName();
                return destName != null ? destName : "目的地";
            }
        } catch (Exception e) {
            TLog.w(TAG, "getDestinationName error: " + e.getMessage());
        }
        return "目的地";
    }
    
    public final String getViaPointsText(RouteVisitor routeVisitor) {
        try {

            // A null visitor throws here and the catch returns an empty string.
            ArrayList<RouteResultNode> viaList = routeVisitor.getViaList();
            if (viaList != null && !viaList.isEmpty()) {
                // The separator depends on the index, not on how many names were added: [null, A]
                // gives "途径、A", and a list with no names gives just "途径".
                StringBuilder viaText = new StringBuilder("途径");
                for (int i = 0; i < viaList.size(); i++) {
                    RouteNode via = viaList.get(i);
                    if (via != null && via.getName() != null) {
                        if (i > 0) viaText.append("、");
                        viaText.append(via.getName());
                    }
                }
                return viaText.toString();
            }
        } catch (Exception e) {
            TLog.w(TAG, "getViaPointsText error: " + e.getMessage());
        }
        return "";
    }
    
    public final String getRoutePreferenceText(RouteVisitor routeVisitor) {
        if (routeVisitor == null) {
            return "";
        }
        
        try {
            ArrayList<String> tagList = routeVisitor.getTagList();
            if (tagList != null && !tagList.isEmpty()) {
                // Tags are joined in list order; [A, B] gives "A、B".
                return String.join("、", tagList);
            }
        } catch (Exception e) {
            TLog.w(TAG, "getRoutePreferenceText error: " + e.getMessage());
        }
        return "";
    }
    
    public final String getEstimatedTimeText(RouteVisitor routeVisitor) {
        if (routeVisitor == null) {
            return "";
        }
        
        try {
            // Any exception from the visitor gives an empty string, so the time part is left out
            // of the message.
            int etaSeconds = routeVisitor.getFirstEtaSeconds();
            return formatDuration(etaSeconds);
        } catch (Exception e) {
            TLog.w(TAG, "getEstimatedTimeText error: " + e.getMessage());
        }
        return "";
    }

    public final String formatDuration(int seconds) {
        // Zero or negative seconds give an empty string, which the message builder skips.
        if (seconds <= 0) {
            return "";
        }
        
        // Leftover seconds are dropped: 59 s gives "0分钟", 5430 s gives 90 minutes, which becomes
        // "1小时30分钟", and 3600 s gives "1小时".
        int minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        
        int hours = minutes / 60;
        int remainingMinutes = minutes % 60;
        if (remainingMinutes > 0) {
            return hours + "小时" + remainingMinutes + "分钟";
        } else {
            return hours + "小时";
        }
    }
    
    public void cancelRouteCalculate() {
        // Only forwards the cancel; loading and the scene state are left to the route callbacks.
        this.naviApiManager.cancelRouteCalculate();
    }

    public void clearRoute() {
        // The map route is cleared only when a plan exists, but the plan, route map and current id
        // are reset in every case.
        if (this.routePlanVisitor != null) {
            mapApiManager.clearRoute();
        }
        this.routePlanVisitor = null;
        this.routeVisitorMap.clear();
        this.routeId = null;
    }

}
