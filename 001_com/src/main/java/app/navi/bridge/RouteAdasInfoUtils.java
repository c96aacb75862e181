/*
 * Builds RouteAdasInfoModel payloads of three kinds from the map engine's route data: raw link
 * ids, traffic events and traffic-flow segments. Each builder stamps the model's adasInfoType,
 * fills exactly one list and logs the finished model with the caller's prefix. The visitor-based
 * builders walk from ResourceVisitor to the current route plan and then to the route for a route
 * id. They return null after an error log as soon as any step is missing or the list they need is
 * empty.
 */
package app.navi.bridge;

import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.RouteExplainEventMarker;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.LinkInfo;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteLinkInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.taes.util.GsonUtils;
import com.tencent.wecarnavi.sdk.bean.route.RouteAdasInfoModel;

import java.util.ArrayList;

public class RouteAdasInfoUtils {

    private static final String TAG = "RouteAdasInfoUtils";

    /**
     * Copies every link id from routeLinkInfo in order, so routeLinkInfo must be non-null. An
     * empty link list still yields a model, with an empty rawLinkIdList.
     */
    public static RouteAdasInfoModel buildRawLinkIdModel(String prefix, RouteLinkInfo routeLinkInfo) {
        RouteAdasInfoModel adasInfoModel = new RouteAdasInfoModel();
        adasInfoModel.adasInfoType = RouteAdasInfoModel.AdasInfoType.RAW_LINK_ID_INFO;
        adasInfoModel.rawLinkIdList = new ArrayList<>();
        for (long rawLinkId : routeLinkInfo.getLinkList()) {
            adasInfoModel.rawLinkIdList.add(rawLinkId);
        }
        TLog.d(TAG, prefix + " convertRawLinkIdList 1 model=" + adasInfoModel);
        return adasInfoModel;
    }

    /**
     * Resolves the route for the navigation status's current main route id, then copies each
     * LinkInfo's id in order. Unlike buildRawLinkIdModel, an empty link list gives null instead of
     * an empty model.
     */
    public static RouteAdasInfoModel buildRawLinkIdModelFromVisitor(String prefix, ResourceVisitor resourceVisitor) {
        if (resourceVisitor == null) {
            TLog.e(TAG, "resourceVisitor=null");
            return null;
        }
        if (resourceVisitor.getNaviStatus() == null) {
            TLog.e(TAG, "resourceVisitor.getNaviStatus()=null");
            return null;
        }
        if (resourceVisitor.getCurrentRoutePlan() == null) {
            TLog.e(TAG, "resourceVisitor.getCurrentRoutePlan()=null");
            return null;
        }

        String mainRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
        RouteVisitor routeVisitor = resourceVisitor.getCurrentRoutePlan().getRoute(mainRouteId);
        if (routeVisitor == null) {
            TLog.e(TAG, "routeVisitor is null.");
            return null;
        }

        ArrayList<LinkInfo> linkInfoList = routeVisitor.getLinkinfoList();
        if (linkInfoList.isEmpty()) {
            TLog.e(TAG, "routeVisitor.getLinkInfoList() is empty.");
            return null;
        } else {
            RouteAdasInfoModel adasInfoModel = new RouteAdasInfoModel();
            adasInfoModel.adasInfoType = RouteAdasInfoModel.AdasInfoType.RAW_LINK_ID_INFO;
            adasInfoModel.rawLinkIdList = new ArrayList<>();
            for (LinkInfo linkInfo : linkInfoList) {
                adasInfoModel.rawLinkIdList.add(linkInfo.getLinkId());
            }
            TLog.d(TAG, prefix + " convertRawLinkIdList 2 model=" + adasInfoModel);
            return adasInfoModel;
        }
    }

    /**
     * Keeps only markers whose routeId equals the given routeId, in input order, each as position,
     * event type and brief. An empty input list gives null. A non-empty list with no matching
     * marker gives a model with an empty trafficEventList.
     */
    public static RouteAdasInfoModel buildTrafficEventModel(String prefix, String routeId, ArrayList<RouteExplainEventMarker> routeExplainEventMarkers) {
        RouteAdasInfoModel adasInfoModel = new RouteAdasInfoModel();
        adasInfoModel.adasInfoType = RouteAdasInfoModel.AdasInfoType.TRAFFIC_EVENT_INFO;
        adasInfoModel.trafficEventList = new ArrayList<>();
        if (routeExplainEventMarkers.isEmpty()) {
            TLog.d(TAG, "routeExplainEventMarkers is empty");
            return null;
        }
        for (RouteExplainEventMarker marker : routeExplainEventMarkers) {
            // marker.routeId is the receiver of equals, so each marker needs a non-null routeId; a
            // null routeId argument simply matches nothing.
            if (marker.routeId.equals(routeId)) {
                RouteAdasInfoModel.RouteAdasTrafficEvent trafficEvent = new RouteAdasInfoModel.RouteAdasTrafficEvent(marker.pos, marker.eventType, marker.brief);
                adasInfoModel.trafficEventList.add(trafficEvent);
            }
        }
        TLog.d(TAG, prefix + " convertTrafficEventList model=" + adasInfoModel);
        return adasInfoModel;
    }

    /**
     * Takes the route id from guideInfo rather than from the navigation status, so it reports on
     * whichever route guideInfo describes.
     */
    public static RouteAdasInfoModel buildTrafficFlowModel(String prefix, ResourceVisitor resourceVisitor,
                                                           RouteGuidanceUpdateInfo guideInfo) {
        if (resourceVisitor == null) {
            TLog.e(TAG, "resourceVisitor=null");
            return null;
        }
        if (guideInfo == null) {
            TLog.e(TAG, "guideInfo=null");
            return null;
        }

        String mainRouteId = guideInfo.routeId;
        // Like the link-id builder, getCurrentRoutePlan and getNaviStatus are null-checked
        // here.
        if (resourceVisitor.getNaviStatus() == null) {
            TLog.e(TAG, "resourceVisitor.getNaviStatus()=null");
            return null;
        }
        if (resourceVisitor.getCurrentRoutePlan() == null) {
            TLog.e(TAG, "resourceVisitor.getCurrentRoutePlan()=null");
            return null;
        }
        RouteVisitor routeVisitor = resourceVisitor.getCurrentRoutePlan().getRoute(mainRouteId);
        if (routeVisitor == null) {
            TLog.e(TAG, "routeVisitor is null. mainRouteId=" + mainRouteId);
            return null;
        }

        RouteUpdateVisitor routeUpdateVisitor = resourceVisitor.getNaviStatus().getRouteUpdateVisitor();
        if (routeUpdateVisitor == null) {
            TLog.e(TAG, "routeUpdateVisitor=null");
            return null;
        }

        ArrayList<RouteEvent> allRouteEvents = routeUpdateVisitor.getTrafficZones(mainRouteId);
        if (allRouteEvents.isEmpty()) {
            TLog.e(TAG, "allRouteEvents is empty");
            return null;
        }

        // The matched index is compared with each zone's end coordinate index below, so
        // guideInfo.matchResult must be non-null.
        int matchIndex = guideInfo.matchResult.getMatchedIndex();
        RouteAdasInfoModel adasInfoModel = new RouteAdasInfoModel();
        adasInfoModel.adasInfoType = RouteAdasInfoModel.AdasInfoType.TRAFFIC_FLOW_INFO;
        adasInfoModel.trafficFlowList = new ArrayList<>();
        for (RouteEvent routeEvent : allRouteEvents) {
            // A zone is kept only if its end coordinate index is greater than the matched index;
            // any other zone is logged and dropped. Example: with matchIndex 40, a zone ending at
            // 40 is filtered out, while one ending at 41 is kept even if it starts at 10.
            if (routeEvent.getCoorEnd() > matchIndex) {
                RouteAdasInfoModel.RouteAdasTrafficFlow trafficFlow =
                        new RouteAdasInfoModel.RouteAdasTrafficFlow(routeEvent.getStartPoint(), routeEvent.getEndPoint(), routeEvent.getRoadCond());
                adasInfoModel.trafficFlowList.add(trafficFlow);
            } else {
                TLog.d(TAG, "filter routeEvent=" + GsonUtils.toJson(routeEvent));
            }
        }
        TLog.d(TAG, prefix + " convertTrafficFlowList model=" + adasInfoModel);
        return adasInfoModel;
    }

}
