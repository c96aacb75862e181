/*
 * Routes taps on navigation map markers, route markers and point events either to a detail page or
 * to a change of the route's via points. onMarkerClickSuccess dispatches on the type string of the
 * MarkerPoiInfo stored as the marker tag. For charging stations and new-energy via points,
 * MarkerUtils splits the tap into a main-area tap, which opens a detail page, and a button tap,
 * which adds or removes a via point; other types fill a Bundle and open PoiDetailFragment. Route
 * marker and point event taps store an id as the presenter's route tag, then either open
 * BelmeRixDetailFragment from cached explain info or request details that arrive later through
 * onRouteMarkDetailUpdate. Via detail pages go through showViaDetail, which fetches remaining ETA
 * info asynchronously before openPoiDetail builds the page bundle.
 */
package navi.handler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.TimeUtils;
import com.tencent.pangu.mapbase.EventMarkerDetail;
import com.tencent.pangu.mapbase.RouteExplainEventMarker;
import com.tencent.pangu.mapbase.RouteExplainInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;

import app.util.PoiUtils2;

import app.marker.OverlayLayerManager;
import app.navi.energy.ViaPointManager;
import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviGuideView;
import search.SearchPageBackStack;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state besides the presenter reference; every route tag, coordinate and via list used
 * here is read from or written to that presenter.
 */
public class MarkerClickHandler {
    private static final String TAG = "MarkerClickHandler";
    /**
     * Supplies the guide view, scene controller, route calculator and via and destination lists,
     * and holds the route tag and current coordinate shared between tap handling and the later
     * detail-update callback.
     */
    public final NaviGuidePresenter naviContext;

    public MarkerClickHandler(NaviGuidePresenter naviContext) {
        this.naviContext = naviContext;
    }

    /**
     * Dispatches a map marker tap by the type string of the marker's MarkerPoiInfo tag. A null
     * marker or a tag of another class leaves markerType empty, which falls into the final branch
     * and opens the POI detail page for poiInfo. x and y are used only for the bubble hit test of
     * the two new-energy types.
     */
    public void onMarkerClickSuccess(Marker marker, PoiInfo poiInfo, Bundle bundle, float x, float y) {
        String markerType = "";
        MarkerPoiInfo markerPoiInfo = null;
        // markerPoiInfo stays null unless the tag is a MarkerPoiInfo; the branches that read it
        // are reached only when markerType holds one of their type strings, which needs a cast
        // tag.
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            markerType = markerPoiInfo.getType();
        }

        NaviGuideView naviGuideUI = naviContext.getGuideView();
        TLog.d(TAG, "onMarkerClickSuccess markerType = " + markerType);
        if ("ChargingStationInDriving".equals(markerType)) { //点击充电站
            OverlayLayerManager.resetHighlights();
            onChargingStationClick(markerPoiInfo, marker, x, y);
        } else if ("NewEnergyAutoViaPoints".equals(markerType)) { // 点击新能源自动途经点
            onNewEnergyViaPointClick(markerPoiInfo, marker, x, y);
        } else if ("Via".equals(markerType)) { // 点击途经点
            // The caller's bundle may be null, so a fresh one is made; markerType is written here
            // so openPoiDetail keeps it instead of adding its own default.
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("markerType", "Via");
            CopyOnWriteArrayList<CommonPoiInfo> viaList = naviContext.getCommonPoiList();
            if (viaList != null) {
                for (CommonPoiInfo commonPoi : viaList) { // 寻找有效的途经点进行响应
                    // Only a via point still in the presenter's list responds. For example, with
                    // two via points where neither isSamePoi the tapped poiInfo, the loop ends and
                    // the tap is only logged as greyed out.
                    if (PoiUtils2.isSamePoi(commonPoi, poiInfo)) {
                        OverlayLayerManager.resetHighlights();
                        naviGuideUI.addMarker(marker);
                        // The return stops the scan at the first match, so duplicate entries open
                        // the page once.
                        showViaDetail(bundle, poiInfo, poiInfo.getCoordinate());
                        return;
                    }
                }
            }
            TLog.d(TAG, "onMarkerClickSuccess 该途经点置灰，不可点击");
        } else if ("Elevator".equals(markerType)) { // 点击电梯marker
            TLog.d(TAG, "onMarkerClickSuccess 电梯marker不支持点击");
        } else {//添加途经点 - 跳转到poi详情
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("markerType", markerType);
            // RecommendParkSubPoi taps also carry an overlay id taken from the guide view's
            // current speed text, and they get a different from value than all other types.
            if (markerType.equals("RecommendParkSubPoi")) {
                bundle.putString("recommendSubMarkerOverlayId", naviGuideUI.getCurrentSpeedText());
                bundle.putString("from", "fromRecommendParkSubPoi");
            } else {
                bundle.putString("from", "fromAddRoutePointInNavi");
            }
            bundle.putBoolean("showPoiMarker", true);
            bundle.putParcelable("poiInfo", poiInfo);
            bundle.putBoolean("isOnLine", naviContext.getNaviSceneController().isOnlineRoute());
            bundle.putString("routeId", naviContext.getMainRouteId());
            // Asr途经点列表
            CopyOnWriteArrayList<CommonPoiInfo> asrViaList = naviContext.getCommonPoiList();
            // The list is copied into an ArrayList because Bundle.putParcelableArrayList takes
            // one; an empty or missing list is stored as an explicit null under the key.
            if (asrViaList != null && asrViaList.size() > 0) {
                ArrayList<CommonPoiInfo> asrViaPoiList = new ArrayList<>(asrViaList);
                bundle.putParcelableArrayList("asrViaPointList", asrViaPoiList);
            } else {
                bundle.putParcelableArrayList("asrViaPointList", null);
            }
            // The destination is added only when present; unlike the via lists, no null entry is
            // written for it.
            CommonPoiInfo destPointNode = naviContext.getDestinationPoi();
            if (destPointNode != null) {
                bundle.putParcelable("asrDestNode", destPointNode);
            }
            // 用于添加途经点逻辑
            CopyOnWriteArrayList<CommonPoiInfo> viaList = asrViaList;
            if (viaList != null && viaList.size() > 0) {
                ArrayList<CommonPoiInfo> viaPoiList = new ArrayList<>(viaList);
                bundle.putParcelableArrayList("viaPointList", viaPoiList);
            } else {
                bundle.putParcelableArrayList("viaPointList", null);
            }

            naviGuideUI.hideEnlargedMap();
            naviGuideUI.openFragment("PoiDetailFragment", bundle);
        }
    }

    /**
     * Handles a tap on a new-energy via point bubble. markerPoiInfo is dereferenced at once, so it
     * must be non-null; onMarkerClickSuccess calls this only after the tag proved to be a
     * MarkerPoiInfo. A ViaCommonPoi already marked as arrived is ignored.
     */
    public final void onNewEnergyViaPointClick(MarkerPoiInfo markerPoiInfo, Marker marker, float x, float y) {
        CommonPoiInfo poiInfo = markerPoiInfo.getPoiInfo();
        //已到达的途经点不做处理
        if (poiInfo instanceof ViaCommonPoi && ((ViaCommonPoi) poiInfo).isArrival()) {
            return;
        }

        NaviGuideView naviGuideUI = naviContext.getGuideView();
        // Stays false when the guide view, scene map or camera controller is missing, so the hit
        // test then receives false.
        boolean isInOverviewMode = false;
        if (naviGuideUI != null && naviGuideUI.getSceneMap() != null && naviGuideUI.getSceneMap().getCameraViewController() != null) {
            isInOverviewMode = naviGuideUI.getSceneMap().getCameraViewController().isInOverview();
        }
        // The hit test result is an int compared with the NEBubbleClickType values; any other
        // value leaves this method without action.
        int clickType = MarkerUtils.resolveNewEnergyBubbleClickType(marker, markerPoiInfo, x, y, isInOverviewMode);

        if (clickType == MarkerUtils.NEBubbleClickType.CLICK_MAIN_AREA.value) {
            TLog.d(TAG, "onNewEnergyAutoViaPointClick 点击进入详情");

            //打开途经地详情
            Bundle bundle = new Bundle();
            bundle.putString("markerType", markerPoiInfo.getType());
            bundle.putString("from", "fromRemoveRoutePoint");

            // openPoiDetail later overwrites from with its own value, while the markerType set
            // here is kept.
            bundle.putString("editType", "none");
            showViaDetail(bundle, poiInfo, poiInfo.getCoordinate());

            // The new-energy controller is told of the tap only after the detail request has
            // started, and is skipped when the scene map or controller is absent.
            if (naviContext.getSceneMap() != null && naviContext.getSceneMap().getNewEnergyController() != null) {
                naviContext.getSceneMap().getNewEnergyController().onChargeStationClick(marker);
            }
        } else if (clickType == MarkerUtils.NEBubbleClickType.CLICK_BTN_AREA.value) {
            TLog.d(TAG, "onNewEnergyAutoViaPointClick 点击删除按钮");
            // The delete button removes this POI from the route through the route calculator and
            // opens no page.
            naviContext.getRouteCalculator().removeViaPoint(poiInfo);
        }

    }

    /**
     * Handles a tap on a charging station bubble shown while driving: the main area opens the
     * add-via detail page, and the button area adds the station as a via point.
     */
    public final void onChargingStationClick(MarkerPoiInfo markerPoiInfo, Marker marker, float x, float y) {
        PoiInfo poiInfo = markerPoiInfo.getPoiInfo();
        NaviGuideView naviGuideUI = naviContext.getGuideView();
        boolean isInOverviewMode = false;
        if (naviGuideUI != null && naviGuideUI.getSceneMap() != null && naviGuideUI.getSceneMap().getCameraViewController() != null) {
            isInOverviewMode = naviGuideUI.getSceneMap().getCameraViewController().isInOverview();
        }
        int clickType = MarkerUtils.resolveNewEnergyBubbleClickType(marker, markerPoiInfo, x, y, isInOverviewMode);

        if (clickType == MarkerUtils.NEBubbleClickType.CLICK_MAIN_AREA.value) {
            TLog.d(TAG, "onChargingStationInDrivingClick 点击进入详情");
            naviGuideUI.hideEnlargedMap();
            openAddViaPointPage(markerPoiInfo);
            if (naviContext.getSceneMap() != null && naviContext.getSceneMap().getNewEnergyController() != null) {
                naviContext.getSceneMap().getNewEnergyController().onChargingStationInDrivingClick(marker);
            }
        } else if (clickType == MarkerUtils.NEBubbleClickType.CLICK_BTN_AREA.value) {
            TLog.d(TAG, "onChargingStationInDrivingClick 点击添加途经点");

            // addViaPoints takes a list, so the single station is wrapped in a one-element list.
            ArrayList<CommonPoiInfo> list = new ArrayList<>();
            list.add(poiInfo);
            this.naviContext.getRouteCalculator().addViaPoints(list);
        } else {
            TLog.d(TAG, "onChargingStationInDrivingClick 点击了无效区域");
        }
    }

    /**
     * Builds the add-via-point bundle for the marker's POI and opens PoiDetailFragment; a null
     * markerPoiInfo opens nothing. It follows the default branch of onMarkerClickSuccess, but it
     * sets showPoiMarker to false and adds viaOverlayId from the guide view's road name text.
     */
    public final void openAddViaPointPage(MarkerPoiInfo markerPoiInfo) {
        if (markerPoiInfo == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("markerType", markerPoiInfo.getType());
        bundle.putString("from", "fromAddRoutePointInNavi");
        bundle.putBoolean("showPoiMarker", false);
        bundle.putParcelable("poiInfo", markerPoiInfo.getPoiInfo());
        bundle.putBoolean("isOnLine", naviContext.getNaviSceneController().isOnlineRoute());
        bundle.putString("routeId", naviContext.getMainRouteId());
        // Asr途经点列表
        CopyOnWriteArrayList<CommonPoiInfo> asrViaList = naviContext.getCommonPoiList();
        if (asrViaList != null && asrViaList.size() > 0) {
            ArrayList<CommonPoiInfo> asrViaPoiList = new ArrayList<>(asrViaList);
            bundle.putParcelableArrayList("asrViaPointList", asrViaPoiList);
        } else {
            bundle.putParcelableArrayList("asrViaPointList", null);
        }
        CommonPoiInfo destPointNode = naviContext.getDestinationPoi();
        if (destPointNode != null) {
            bundle.putParcelable("asrDestNode", destPointNode);
        }
        // 用于添加途经点逻辑
        CopyOnWriteArrayList<CommonPoiInfo> viaList = asrViaList;
        if (viaList != null && viaList.size() > 0) {
            ArrayList<CommonPoiInfo> viaPoiList = new ArrayList<>(viaList);
            bundle.putParcelableArrayList("viaPointList", viaPoiList);
        } else {
            bundle.putParcelableArrayList("viaPointList", null);
        }
        NaviGuideView naviGuideUI = naviContext.getGuideView();
        bundle.putString("viaOverlayId", naviGuideUI.getCurrentRoadNameText());
        naviGuideUI.openFragment("PoiDetailFragment", bundle);
    }

    /**
     * Opens the via detail for a tapped route node by finding the matching entry in the
     * presenter's via list; nothing opens when the list is null or no entry matches.
     */
    public void onViaPointClick(RouteResultNode viaPoint, Bundle bundle) {
        TLog.d(TAG, "onViaPointClick mViaOnRouteList = " + naviContext.getCommonPoiList() + " , bundle: " + bundle);

        CopyOnWriteArrayList<CommonPoiInfo> viaList = naviContext.getCommonPoiList();
        if (viaList != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            for (CommonPoiInfo commonPoiNode : viaList) {
                // An entry matches when isSamePoiOrNear holds, or when its poiId is empty and its
                // poiName equals the node's name. For example, an entry with an empty poiId and
                // the same name is accepted even far away, while one with a non-empty poiId and no
                // near match is skipped.
                if (!PoiUtils2.isSamePoiOrNear(commonPoiNode, viaPoint)) { //可能存在多个地名相同点位不同的点 此处也当做有效点
                    if (!TextUtils.isEmpty(commonPoiNode.poiId) || !viaPoint.getName().equals(commonPoiNode.poiName)) {
                        TLog.d(TAG, "poiid is unequal, viaPoint Uid is " + commonPoiNode.getPoiId() + " , clickedNode Uid is " + viaPoint.getUid(), Boolean.valueOf(naviContext.isGuideVisible()));
                        continue;
                    }
                }

                TLog.d(TAG, "onViaPointClick, isSameLocation");
                // The first matching entry wins, and the detail opens for the list entry, not for
                // the tapped node.
                showViaDetail(bundle, commonPoiNode, viaPoint.getLocation());
                return;
            }
        }
    }

    /**
     * 路线marker点击：打开路况说明详情，或请求事件/说明详情
     */
    public void onTapRouteMarker(RouteResultNode routeResultNode, GeoCoordinate geoCoordinate, GeoCoordinate geoCoordinate1) {
        // Nodes without a uid are ignored.
        if (routeResultNode != null && !TextUtils.isEmpty(routeResultNode.getUid())) {
            // openBelmeRixDetail stores the uid as the route tag even when it returns false.
            // onRouteMarkDetailUpdate later reads that tag as the marker id.
            if (openBelmeRixDetail(routeResultNode.getUid())) {
                TLog.d(TAG, "handleTapRouteMarker, handleRouteExplainMarkerClick");
                // 打开路况说明场景
            } else if ((routeResultNode.getTapElementType() == 3 || routeResultNode.getTapElementType() == 4) ?
                    naviContext.getNaviSceneController().requestEventMarkerDetail(routeResultNode.getUid()) != -1 :
                    naviContext.getNaviSceneController().requestRouteExplainDetail(routeResultNode.getUid()) != -1) {
                // Reached only when the request returned an id other than -1. Tap element types 3
                // and 4 request an event marker detail and other types request a route explain
                // detail, both keyed by uid. The loading indicator stays until
                // onRouteMarkDetailUpdate hides it, and the stored node location is later read by
                // buildExplainDetailBundle.
                NaviGuideView naviGuideUi = naviContext.getGuideView();
                naviGuideUi.showLoading(naviGuideUi.getContext().getString(R.string.common_tip_loading));
                naviContext.setCurrentCoordinate(routeResultNode.getLocation());
                TLog.d(TAG, "handleTapRouteMarker," + "routeExplainMarker.getUid():" + routeResultNode.getUid());
            }
        }
    }

    /**
     * Receives a requested event detail. It hides the loading indicator, then fills a
     * BelmeRixDetailFragment bundle from the detail, or shows a network toast when the detail is
     * null. returnMessage is only logged, so a non-null detail is shown whatever its error code.
     */
    public void onRouteMarkDetailUpdate(ReturnMessage returnMessage, EventMarkerDetail eventMarkerDetail) {
        TLog.d(TAG, "onRouteMarkDetailUpdate," + "errorCode:" + returnMessage.errorCode + ",message:" + returnMessage.message + ",detail = " + GsonUtils.toJson(eventMarkerDetail));
        NaviGuideView naviGuideUi = naviContext.getGuideView();
        naviGuideUi.hideLoading();
        if (eventMarkerDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "fromNormalNavi");
            bundle.putString("routeExplainDetailTitle", "详情");
            bundle.putString("routeExplainDetailContent", eventMarkerDetail.eventTypeName);
            bundle.putString("routeExplainDetailSubContent", eventMarkerDetail.eventIntro);
            bundle.putString("routeExplainDetailVideoUrl", eventMarkerDetail.videoUrl);
            bundle.putString("routeExplainDetailPicUrl", eventMarkerDetail.imgUrl);
            bundle.putString("routeExplainDetailDataSource", eventMarkerDetail.infoSource);
            // A time of zero or less becomes an empty string instead of being formatted.
            bundle.putString("routeExplainDetailUpdateTime", eventMarkerDetail.updateTime > 0 ? TimeUtils.getAccurateTimeToSeconds(eventMarkerDetail.updateTime) : "");
            bundle.putString("routeExplainDetailStartTime", eventMarkerDetail.startTime > 0 ? TimeUtils.getAccurateTimeToSeconds(eventMarkerDetail.startTime) : "");
            bundle.putString("routeExplainDetailEndTime", eventMarkerDetail.endTime > 0 ? TimeUtils.getAccurateTimeToSeconds(eventMarkerDetail.endTime) : "");
            // The marker id is the route tag stored when the tap was handled, by onTapRouteMarker
            // or by onPointEventClick.
            bundle.putString("routeExplainMarkerId", naviContext.getRouteTag());
            bundle.putInt("routeExplainEventType", eventMarkerDetail.eventType);
            if (eventMarkerDetail.markerPoint != null) {
                bundle.putParcelable("routeExplainDetailMarkerLocation", eventMarkerDetail.markerPoint);
            }
            bundle.putBoolean("isOnLine", naviContext.getNaviSceneController().isOnlineRoute());
            bundle.putString("routeId", naviContext.getMainRouteId());

            // If the detail fragment is already current, the new bundle is handed to it instead of
            // opening a second instance.
            BaseNewFragment navifragment = naviContext.getMainPage().getCurrentFragment();
            if (navifragment != null && "BelmeRixDetailFragment".equals(navifragment.getFragmentTag())) {
                navifragment.onNewBundleReceived(bundle);
            } else {
                naviGuideUi.openFragment("BelmeRixDetailFragment", bundle);
            }
        } else {
            naviGuideUi.showToast("网络不佳，请稍候重试");
        }
    }

    /**
     * Looks up explainId among the scene controller's cached route explain events and opens
     * BelmeRixDetailFragment for the first event whose eventId equals it, returning true. An empty
     * id, a missing or empty event list, or no match returns false.
     */
    public final boolean openBelmeRixDetail(String explainId) {
        naviContext.setRouteTag(explainId);

        String currentEventId = naviContext.getRouteTag();
        if (!TextUtils.isEmpty(currentEventId)) {
            // 打开详情
            RouteExplainInfo naviExplainInfo = naviContext.getNaviSceneController().getNaviExplainInfo();
            if (naviExplainInfo != null && naviExplainInfo.events != null && !naviExplainInfo.events.isEmpty()) {
                for (RouteExplainEventMarker eventMarker : naviExplainInfo.events) {
                    if (currentEventId.equals(eventMarker.eventId)) {
                        Bundle bundle = buildExplainDetailBundle(eventMarker);
                        // The event's own position replaces the location that
                        // buildExplainDetailBundle took from the stored current coordinate, and
                        // viaPointList here comes from getPoiList rather than from the common POI
                        // list.
                        bundle.putParcelable("routeExplainDetailMarkerLocation", eventMarker.pos);
                        bundle.putParcelableArrayList("viaPointList", naviContext.getPoiList());
                        naviContext.getGuideView().openFragment("BelmeRixDetailFragment", bundle);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Maps the explain event's fields onto the same detail page keys that onRouteMarkDetailUpdate
     * fills; times are passed as the event's strings without formatting. Only the first image is
     * used, and the location comes from the presenter's current coordinate, added only when that
     * coordinate is set.
     */
    public final Bundle buildExplainDetailBundle(RouteExplainEventMarker eventMarker) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "fromRouteExplainClick");
        bundle.putString("routeExplainDetailTitle", "详情");
        bundle.putString("routeExplainDetailContent", eventMarker.title);
        bundle.putString("routeExplainDetailSubContent", eventMarker.brief);
        if (eventMarker.imageList != null && !eventMarker.imageList.isEmpty()) {
            bundle.putString("routeExplainDetailPicUrl", eventMarker.imageList.get(0));
        }
        bundle.putString("routeExplainDetailVideoUrl", eventMarker.videoUrl);
        bundle.putString("routeExplainDetailStartTime", eventMarker.startTime);
        bundle.putString("routeExplainDetailEndTime", eventMarker.endTime);
        bundle.putString("routeExplainDetailDataSource", eventMarker.infoSource);
        bundle.putString("routeExplainDetailUpdateTime", eventMarker.updateTime);
        bundle.putString("routeExplainDetailMarkerType", eventMarker.icon);
        bundle.putInt("routeBelmeRixType", eventMarker.sceneType);
        bundle.putString("routeExplainMarkerId", naviContext.getRouteTag());
        GeoCoordinate coordinate = naviContext.getCurrentCoordinate();
        if (coordinate != null) {
            bundle.putParcelable("routeExplainDetailMarkerLocation", coordinate);
        }
        bundle.putBoolean("isOnLine", naviContext.getNaviSceneController().isOnlineRoute());
        bundle.putString("routeId", naviContext.getMainRouteId());
        return bundle;
    }

    /**
     * Handles a point event tap given as JSON, reading only its eventId field. For example,
     * {"eventId":"e1"} stores e1 as the route tag and requests its event detail, whose answer
     * arrives in onRouteMarkDetailUpdate. Empty input, a missing eventId or malformed JSON opens
     * nothing, and malformed JSON is only logged.
     */
    public void onPointEventClick(String param) {
        TLog.d(TAG, "handleClick, json: " + param);
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            String eventId = jsonObject.optString("eventId");
            if (TextUtils.isEmpty(eventId)) {
                TLog.d(TAG, "handlePointEventClick eventId is empty");
                return;
            }
            // The tag is stored before the request, whatever its outcome, so that
            // onRouteMarkDetailUpdate can read it as the marker id.
            naviContext.setRouteTag(eventId);
            long requestId = naviContext.getNaviSceneController().requestEventMarkerDetail(eventId);
            // A request result of -1 skips the loading indicator, and nothing else happens.
            if (requestId != -1) {
                NaviGuideView naviGuideUi = naviContext.getGuideView();
                naviGuideUi.showLoading(naviGuideUi.getContext().getString(R.string.common_tip_loading));
            }
        } catch (JSONException e) {
            TLog.e(TAG, "handleClick parse json error", e);
        }
    }

    /**
     * Requests route resources asynchronously and opens the via detail page from the callback,
     * after copying this POI's remaining ETA info from the current main route. When
     * asyncGetResource returns false, this method only writes a log line.
     */
    public void showViaDetail(Bundle bundle, CommonPoiInfo commonPoiInfo, GeoCoordinate geoCoordinate) {
        TLog.d(TAG, "showViaDetail");

        boolean hasViaInfoFromNative = false;
        boolean success = naviContext.getNaviSceneController().asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                GuidanceStatusVisitor naviStatus = resourceVisitor.getNaviStatus();
                RouteResource routeResource = naviStatus.getRouteStatus(naviStatus.getCurrentMainRouteId());
                // Without a route resource for the current main route, the POI keeps its existing
                // remaining info, but the page still opens.
                if (routeResource != null) {
                    ViaPointManager.applyRemainInfoFromList(commonPoiInfo, routeResource.getRemainViaETAInfo());
                }
                // The anonymous callback reaches openPoiDetail through the static helper, passing
                // the outer instance and the captured bundle and POI.
                openPoiDetailAsync(MarkerClickHandler.this, commonPoiInfo, bundle);
            }
        });

        if (success) {
            hasViaInfoFromNative = true;
        }

        if (!hasViaInfoFromNative) {
            TLog.d(TAG, "showViaDetail, asyncGetResource return false");
        }
    }

    public static void openPoiDetailAsync(
            MarkerClickHandler handler,
            CommonPoiInfo poiInfo,
            Bundle bundle
    ) {
        handler.openPoiDetail(poiInfo, bundle);
    }

    /**
     * Fills the via detail bundle and opens PoiDetailFragment over the guide view; bundle must be
     * non-null. from and showPoiMarker are always overwritten, while markerType defaults to Via
     * only when the caller set none.
     */
    public final void openPoiDetail(CommonPoiInfo poiInfo, Bundle bundle) {

        NaviGuideView naviGuideUI = naviContext.getGuideView();
        naviGuideUI.hideEnlargedMap();

        bundle.putString("from", "fromRemoveRoutePointFromNavi");
        bundle.putBoolean("showPoiMarker", false);
        bundle.putParcelable("poiInfo", poiInfo);
        if (!bundle.containsKey("markerType")) {
            bundle.putString("markerType", "Via");
        }
        // A non-empty speed text is written to the presenter's guide bundle, not to the page
        // bundle.
        if (!TextUtils.isEmpty(naviGuideUI.getCurrentSpeedText())) {
            naviContext.getGuideBundle().putString("recommendSubMarkerOverlayId", naviGuideUI.getCurrentSpeedText());
        }
        bundle.putBoolean("isOnLine", naviContext.getNaviSceneController().isOnlineRoute());
        bundle.putString("routeId", naviContext.getMainRouteId());
        bundle.putString("viaOverlayId", naviGuideUI.getCurrentRoadNameText());
        CopyOnWriteArrayList<CommonPoiInfo> viaList = naviContext.getCommonPoiList();
        if (viaList != null && viaList.size() > 0) {
            ArrayList<CommonPoiInfo> viaPoiList = new ArrayList<>(viaList);
            bundle.putParcelableArrayList("viaPointList", viaPoiList);
        } else {
            bundle.putParcelableArrayList("viaPointList", null);
        }
        // Before the page opens, NaviGuideFragment is pushed onto the search back stack, and the
        // route switch, overpass and reverse direction buttons are hidden.
        SearchPageBackStack.pushFragmentTag("NaviGuideFragment");
        naviGuideUI.setRouteSwitchBtnVisible(View.GONE);
        naviGuideUI.setOverpassSwitchBtnVisible(View.GONE);
        naviGuideUI.setReverseDirectionBtnVisibility(View.GONE);
        naviGuideUI.openFragment("PoiDetailFragment", bundle);
        TLog.d(TAG, "OPEN " + "PoiDetailFragment" + " poiInfo.poiId=" + poiInfo.getPoiId());
    }
}
