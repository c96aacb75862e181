/*
 * Builds trip reminder events (TripEvent) from navigation state: traffic jams ahead, bad weather
 * on the route, low fuel or charge, running out of charge, destination services (mini programs,
 * parking, charging) and long stretches without a rest stop. The route-based generators read the
 * current main route id from the ResourceVisitor's navi status, look up its RouteResource, and
 * measure distances from the current matched position with the route plan. Each event gets a
 * pointType, an eventType and a priority code, plus a distance and an eventPos. Destination events
 * go through the list builder, which picks mini program, static park, dynamic park or charge data
 * and passes each to the shared single-event builder. The class keeps no state, and all its
 * methods are static.
 */
package com.tencent.wecarnavi.business.trip.engine;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteUpdateVisitor;
import com.tencent.pangu.mapbase.common.CityBorder;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.searchbiz.AppService;
import com.tencent.pangu.searchbiz.MiniAppInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.WeatherInfo;
import com.tencent.wecarnavi.business.trip.bean.DestinationInfo;
import com.tencent.wecarnavi.business.trip.bean.DynamicInfo;
import com.tencent.wecarnavi.business.trip.bean.TripEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TripEventFactory {
    private static final String TAG = "TripEventFactory";

    /**
     * Maps a parking scene code to a display label: scene 2 gets the destination label, and every
     * other value, including unknown codes, gets the along-the-route label.
     */
    public static String getParkSceneDescription(int scene) {
        switch (scene) {
            case 2:
                return "终点";
            default:
                return "沿途";
        }
    }

    /**
     * Same mapping as getParkSceneDescription, but non-2 scenes get a different label.
     */
    public static String getSceneDescription(int scene) {
        switch (scene) {
            case 2:
                return "终点";
            default:
                return "途径";
        }
    }

    /**
     * Returns at most one jam reminder for the current main route. It returns null when the route
     * status is missing, less than minDistance remains, no traffic zone list is available, or the
     * jam share test fails.
     */
    public static TripEvent generateTrafficEvent(Context context, ResourceVisitor currentNaviVisitor, int minDistance) {
        ArrayList<RouteEvent> trafficZoneList = null;
        String routeId = currentNaviVisitor.getNaviStatus().getCurrentMainRouteId();
        RouteResource routeResource = currentNaviVisitor.getNaviStatus().getRouteStatus(routeId);
        if (routeResource != null && routeResource.getRemainDistance() >= minDistance) {
            // Prefers live traffic zones from the update visitor, and falls back to the planned
            // route's first traffic zones only when no update visitor exists.
            RouteUpdateVisitor routeUpdateVisitor = currentNaviVisitor.getNaviStatus().getRouteUpdateVisitor();
            if (routeUpdateVisitor != null) {
                trafficZoneList = routeUpdateVisitor.getTrafficZones(routeId);

            } else {
                trafficZoneList = currentNaviVisitor.getCurrentRoutePlan().getRoute(routeId).getFirstTrafficZones();
            }
            if (trafficZoneList != null) {
                int matchedIndex = routeResource.getCurrentMatchPos().getMatchedIndex();
                int remainDistance = routeResource.getRemainDistance();
                int jamDist = 0;

                RouteEvent jamEvent = null;
                for (RouteEvent routeEvent : trafficZoneList) {
                    // Zones whose start coordinate index lies behind the car's matched index are
                    // skipped, so only jams ahead of the car are counted.
                    if (routeEvent.getCoorStart() < matchedIndex) {
                        continue;
                    }
                    // Road condition above 2 counts as a jam; the lengths of all such zones are
                    // summed, and the first one in list order is kept as the reminder position.
                    if (routeEvent.getRoadCond() > 2) {
                        jamDist += routeEvent.getLength();
                        if (jamEvent == null) {
                            jamEvent = routeEvent;
                        }
                    }
                }
                // remind only when jams ahead cover more than a quarter of the remaining route
                if (jamDist * 4 > remainDistance && remainDistance > jamDist) {
                    // Example: remainDistance 10000 with 3000 of jams gives 12000 > 10000 and
                    // 10000 > 3000, so an event is built; 2000 of jams gives 8000 and no event.
                    // Both bounds together force jamDist > 0, so jamEvent is set here.
                    TripEvent tripEvent = new TripEvent();
                    tripEvent.pointType = 5;
                    tripEvent.pointName = "拥堵提醒";
                    tripEvent.eventPos = new RoutePos(jamEvent.getCoorStart(), jamEvent.getStartPoint().getLng(), jamEvent.getStartPoint().getLat());
                    MatchResult curMatchPos = routeResource.getCurrentMatchPos();
                    RoutePos curRoutePos = new RoutePos(curMatchPos.getMatchedIndex(), curMatchPos.getMatchPos().getGeoCoordinate().getLng(), curMatchPos.getMatchPos().getGeoCoordinate().getLat());
                    // The distance is measured along the route from the current matched position
                    // to the jam start, then truncated to int.
                    tripEvent.distance = (int) currentNaviVisitor.getCurrentRoutePlan().getDistOnRoute(routeId, curRoutePos, tripEvent.eventPos);
                    tripEvent.eventType = 8;
                    tripEvent.priority = 9;
                    return tripEvent;
                }
            }
        }
        return null;
    }

    /**
     * Builds one event for each entry that isBadWeather accepts. It returns null only when the
     * route status is missing; otherwise it returns a list, which may be empty.
     */
    public static List<TripEvent> generateBadWeatherEvent(Context context, List<WeatherInfo> badWeatherList, ResourceVisitor currentNaviVisitor) {

        String routeId = currentNaviVisitor.getNaviStatus().getCurrentMainRouteId();
        RouteResource routeResource = currentNaviVisitor.getNaviStatus().getRouteStatus(routeId);
        if (routeResource == null) {
            TLog.e(TAG, "routeResource is null");
            return null;
        }
        MatchResult curMatchPos = routeResource.getCurrentMatchPos();
        // The current position is computed once and reused as the start for every weather entry's
        // distance.
        RoutePos curRoutePos = new RoutePos(curMatchPos.getMatchedIndex(), curMatchPos.getMatchPos().getGeoCoordinate().getLng(), curMatchPos.getMatchPos().getGeoCoordinate().getLat());

        ArrayList<TripEvent> weatherEventList = new ArrayList<>();
        for (int i = 0; i < badWeatherList.size(); i++) {
            WeatherInfo badWeather = badWeatherList.get(i);
            if (isBadWeather(badWeather)) {
                TripEvent tripEvent = new TripEvent();
                tripEvent.pointType = 6;
                tripEvent.pointName = badWeather.weatherState;
                tripEvent.distance = (int) getWeatherDistance(currentNaviVisitor, curRoutePos, badWeather.city);
                // The position uses route index 0 with the weather's own coordinates; the distance
                // above comes from the city border, not from this point.
                tripEvent.eventPos = new RoutePos(0,badWeather.pos.getLng(),badWeather.pos.getLat());
                tripEvent.eventType = 9;
                tripEvent.priority = 10;
                weatherEventList.add(tripEvent);
            }
        }
        return weatherEventList;
    }

    /**
     * Scans the route's city borders for those named cityName; when several match, the last one
     * wins. It returns 0.0 when no border matches, so a city the route never enters reads as
     * distance 0.
     */
    private static double getWeatherDistance(ResourceVisitor currentNaviVisitor, RoutePos curRoutePos, String cityName) {
        String routeId = currentNaviVisitor.getNaviStatus().getCurrentMainRouteId();
        RoutePlanVisitor route = currentNaviVisitor.getCurrentRoutePlan();
        double dist = 0.0d;
        List<CityBorder> cityBorders = route.getRoute(routeId).getCityBorders();
        for (CityBorder border : cityBorders) {
            if (cityName.equals(border.GetCityName())) {
                dist = route.getDistOnRoute(routeId, curRoutePos, border.GetRoutePos());
            }
        }
        return dist;
    }

    private static boolean isBadWeather(WeatherInfo weatherInfo) {
        // Status codes 0, 1 and 2 count as not bad; any other code, including negative ones,
        // produces a weather event.
        return (0 != weatherInfo.statCode) && (1 != weatherInfo.statCode) && (2 != weatherInfo.statCode);
    }

    private static boolean isNewEnergy(String energy) {
        // Only a non-empty string of exactly 8 characters counts; null, empty or any other length
        // takes the fuel branch in generateEnergyEvent.
        return !TextUtils.isEmpty(energy) && energy.length() == 8;
    }

    /**
     * Returns a charging or fuel station reminder at a fixed distance with a default RoutePos, or
     * null when percent is not above the threshold for its branch. Example: an 8-character energy,
     * percent 30 and petrolFactorLower 20 give a charge event at 80000; percent 20 gives null
     * because the comparison is strict.
     */
    public static TripEvent generateEnergyEvent(Context context, String energy, int percent, int petrolFactorLower, int gasFactorLower) {

        TripEvent tripEvent = new TripEvent();
        if (isNewEnergy(energy)) {

            if (percent > petrolFactorLower) {
                tripEvent.pointType = 4;
                tripEvent.pointName = "充电站";
                tripEvent.distance = 80000;
                tripEvent.eventPos = new RoutePos();
                tripEvent.eventType = 7;
                tripEvent.priority = 4;
            } else {
                return null;
            }
        } else {

            // The non-new-energy branch compares against gasFactorLower and uses a fixed distance
            // of 100000.
            if (percent > gasFactorLower) {
                tripEvent.pointType = 3;
                tripEvent.pointName = "加油站";
                tripEvent.distance = 100000;
                tripEvent.eventPos = new RoutePos();
                tripEvent.eventType = 6;
                tripEvent.priority = 3;
            } else {

                return null;
            }
        }
        return tripEvent;
    }

    /**
     * Emits a run-out event only when arrivalStatus is 1. Its distance is noChargeMaxDist
     * truncated to int, and its position is runOutPos with route index 0.
     */
    public static TripEvent generateEnergyEvent(Context context, EnergyConsumeInfo energyConsumeInfo) {

        TripEvent tripEvent = new TripEvent();
        if (energyConsumeInfo.arrivalStatus == 1) {
            tripEvent.pointType = 8;
            tripEvent.pointName = "耗尽点";
            tripEvent.distance = (int) energyConsumeInfo.noChargeMaxDist;
            tripEvent.eventPos = new RoutePos(0, energyConsumeInfo.runOutPos.getLng(), energyConsumeInfo.runOutPos.getLat());
            tripEvent.eventType = 12;
            tripEvent.priority = 4;
        } else {
            return null;
        }

        return tripEvent;
    }

    /**
     * Returns a list, never null, with at most two events: a mini program event plus one parking
     * or charging event.
     */
    public static List<TripEvent> generateDestinationTripEvent(Context context, DestinationInfo destinationInfo, List<TripEvent> orderList) {

        List<TripEvent> tripEventList = new ArrayList<>();
        DynamicInfo.MiniProgramInfo miniProgramInfo = parseMiniAppInfo(destinationInfo.getPoiInfo());
        // The mini program event is made only for destinations that are neither parks nor charge
        // stations. Order status is merged from orderList first, so the event's priority reflects
        // an existing order.
        if (miniProgramInfo != null && !SearchEngine.isPark(destinationInfo.getPoiInfo()) && !SearchEngine.isChargeStation(destinationInfo.getPoiInfo())) {
            updateOrderStatus(miniProgramInfo, orderList);
            TripEvent tripEvent = generateDestinationTripEvent(context, destinationInfo, new DynamicInfo<>(3, miniProgramInfo));
            if (tripEvent != null) {
                tripEventList.add(tripEvent);
            }
        }
        TLog.d(TAG, "destinationInfo.getDynamicInfo():  " + destinationInfo.getDynamicInfo());
        // Without dynamic data, any destination type falls back to static parking data, and the
        // method stops here.
        if (destinationInfo.getDynamicInfo() == null) {
            TripEvent tripEvent = generateStaticParkEvent(context, destinationInfo);
            if (tripEvent != null) {
                tripEventList.add(tripEvent);
            }
            return tripEventList;
        }

        if (SearchEngine.isPark(destinationInfo.getPoiInfo())) {
            // For parks, a non-null charge or park area list makes static data win over the
            // dynamic park record, even when that list is empty.
            if (destinationInfo.getChargeAreaInfoList() != null || destinationInfo.getParkAreaInfoList() != null) {

                TripEvent tripEvent = generateStaticParkEvent(context, destinationInfo);
                if (tripEvent != null) {
                    tripEventList.add(tripEvent);
                }
            } else {
                DynamicInfo.DynamicParkInfo parkInfo = parseParkDynamicInfo(destinationInfo);
                if (parkInfo != null) {
                    TripEvent tripEvent = generateDestinationTripEvent(context, destinationInfo, new DynamicInfo<>(1, parkInfo));
                    if (tripEvent != null) {
                        tripEventList.add(tripEvent);
                    }
                }
            }
        } else if (SearchEngine.isChargeStation(destinationInfo.getPoiInfo())) {
            DynamicInfo.DynamicChargeInfo chargeInfo = parseChargeDynamicInfo(destinationInfo);
            if (chargeInfo != null) {
                TripEvent tripEvent = generateDestinationTripEvent(context, destinationInfo, new DynamicInfo<>(2, chargeInfo));
                if (tripEvent != null) {
                    tripEventList.add(tripEvent);
                }
            }

        }
        return tripEventList;
    }

    private static DynamicInfo.DynamicChargeInfo parseChargeDynamicInfo(DestinationInfo destinationInfo) {
        // Dynamic info is a map keyed by POI id; a destination without an entry yields null.
        JSONObject jsonObject = destinationInfo.getDynamicInfo().get(destinationInfo.getPoiInfo().poiId);
        if (jsonObject != null) {
            try {
                DynamicInfo.DynamicChargeInfo chargeInfo = new DynamicInfo.DynamicChargeInfo();
                // Missing count fields default to -1, so an absent value can be told apart from a
                // real zero; last_modified defaults to 0.
                chargeInfo.availableNormalChargeCnt = jsonObject.optInt("free_normal_conn", -1);
                chargeInfo.availableQuickChargeCnt = jsonObject.optInt("free_quick_conn", -1);
                chargeInfo.normalChargeCnt = jsonObject.optInt("normal_conn", -1);
                chargeInfo.quickChargeCnt = jsonObject.optInt("quick_conn", -1);
                chargeInfo.totalChargeCnt = jsonObject.optInt("total_conn", -1);
                chargeInfo.lastModified = jsonObject.optLong("last_modified");
                return chargeInfo;
            } catch (Exception e) {
                TLog.e(TAG, "parseChargeDynamicInfo json format error:" + e.getMessage());
            }
        }
        return null;
    }

    private static DynamicInfo.DynamicParkInfo parseParkDynamicInfo(DestinationInfo destinationInfo) {
        JSONObject jsonObject = destinationInfo.getDynamicInfo().get(destinationInfo.getPoiInfo().poiId);
        if (jsonObject != null) {
            try {
                DynamicInfo.DynamicParkInfo parkInfo = new DynamicInfo.DynamicParkInfo();
                // Unlike the charge parser, missing counts default to 0, and the available count
                // is read only when the total is positive.
                parkInfo.parkCnt = jsonObject.optInt("total");
                if (parkInfo.parkCnt > 0) {
                    parkInfo.availableParkCnt = jsonObject.optInt("left");
                }
                parkInfo.poiId = destinationInfo.getPoiInfo().poiId;
                return parkInfo;
            } catch (Exception e) {
                TLog.e(TAG, "parseParkDynamicInfo json format error:" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Collapses the POI's mini apps into a single MiniProgramInfo. Each entry overwrites every
     * field, and the loop stops at the first entry with a non-empty service name; if no entry has
     * one, the last entry's values remain. A null or empty list gives null.
     */
    private static DynamicInfo.MiniProgramInfo parseMiniAppInfo(PoiInfo poiInfo) {
        ArrayList<MiniAppInfo> miniList = poiInfo.getMiniAppInfo();
        if (miniList != null && !miniList.isEmpty()) {
            DynamicInfo.MiniProgramInfo miniProgramInfo = new DynamicInfo.MiniProgramInfo();
            for (MiniAppInfo miniAppInfo : miniList) {
                miniProgramInfo.appName = miniAppInfo.getAppName();
                miniProgramInfo.appId = miniAppInfo.getAppId();
                miniProgramInfo.iconUrl = miniAppInfo.getIconUrl();
                miniProgramInfo.intro = miniAppInfo.getIntro();
                miniProgramInfo.isBrand = miniAppInfo.getIsBrand();
                miniProgramInfo.platform = miniAppInfo.getPlatform();
                miniProgramInfo.serviceName = getServiceName(miniAppInfo.getServiceList());
                if (!TextUtils.isEmpty(miniProgramInfo.serviceName)) {
                    break;
                }
            }

            return miniProgramInfo;
        } else {
            return null;
        }
    }

    /**
     * Returns the first service whose name contains a quick-service keyword, otherwise the first
     * service's name. Example: services [A, B], where only B has a keyword, return B. A null or
     * empty list returns null.
     */
    private static String getServiceName(List<AppService> serviceList) {

        if (serviceList != null && !serviceList.isEmpty()) {
            for (AppService appService : serviceList) {
                if (isSupportQuickService(appService.getName())) {
                    return appService.getName();
                }
            }
            // no quick service found, fall back to the first one
            for (AppService appService : serviceList) {
                return appService.getName();
            }
        }
            return null;
    }

    /**
     * Plain substring match on the app name; a null name is never an order service.
     */
    private static boolean isOrderService(String pkgName) {
        return pkgName != null ? pkgName.contains("瑞幸") : false;
    }

    /**
     * True when the name contains any of the four keywords; null is false.
     */
    private static boolean isSupportQuickService(String serviceName) {
        return serviceName != null && (serviceName.contains("点单") || serviceName.contains("预约") || serviceName.contains("排队") || serviceName.contains("优惠"));
    }

    /**
     * Shared single-event builder. It fills the POI, name, remaining distance and route position
     * from the destination, then sets eventType and priority from dynamicInfo.type. pointType is 2
     * when the destination type is 2, otherwise 1. Unknown types return null.
     */
    public static TripEvent generateDestinationTripEvent(Context context, DestinationInfo destinationInfo, DynamicInfo<?> dynamicInfo) {
        TripEvent tripEvent = new TripEvent();
        tripEvent.poiInfo = destinationInfo.getPoiInfo();
            tripEvent.pointName = destinationInfo.getPoiInfo().getPoiName();
        tripEvent.distance = destinationInfo.getRemainDistance();
        tripEvent.eventPos = destinationInfo.getNode().getRoutePos();
        if (destinationInfo.getType() == 2) {
            tripEvent.pointType = 2;
        } else {
            tripEvent.pointType = 1;
        }
        tripEvent.dynamicInfo = dynamicInfo;
        switch (dynamicInfo.type) {
            // Static park data (type 4) gives an event only when the park area list or the park
            // info list is non-empty. Static data holding only charge areas therefore returns
            // null.
            case 4:
                tripEvent.eventType = 3;
                tripEvent.priority = 6;
                if (destinationInfo.getParkAreaInfoList() != null && !destinationInfo.getParkAreaInfoList().isEmpty() || destinationInfo.getParkInfoList() != null && !destinationInfo.getParkInfoList().isEmpty()) {
                    break;
                } else {
                    return null;
                }
            case 3:
                DynamicInfo.MiniProgramInfo miniProgramInfo = (DynamicInfo.MiniProgramInfo) dynamicInfo.data;
                // For order apps, orderStatus 1 or 2 gives eventType 2 with priority 2; status 3
                // gives eventType 1 with priority 2; any other status gives eventType 1 with
                // priority 1. Other mini programs get eventType 4 with priority 8.
                if (isOrderService(miniProgramInfo.appName)) {
                    switch (miniProgramInfo.orderStatus) {
                        case 1:
                        case 2:
                            tripEvent.priority = 2;
                            tripEvent.eventType = 2;
                            break;
                        case 3:
                            tripEvent.priority = 2;
                            tripEvent.eventType = 1;
                            break;
                        default:
                            tripEvent.priority = 1;
                            tripEvent.eventType = 1;
                            break;
                    }
                } else {
                    tripEvent.priority = 8;
                    tripEvent.eventType = 4;
                }
                break;
            // Dynamic park data (type 1) maps to eventType 11 with priority 7; data must be a
            // DynamicParkInfo, or the cast throws ClassCastException.
            case 1:
                tripEvent.eventType = 11;
                tripEvent.priority = 7;


                DynamicInfo.DynamicParkInfo dynamicParkInfo = (DynamicInfo.DynamicParkInfo) dynamicInfo.data;
                int availableParkCnt = dynamicParkInfo.availableParkCnt;
                break;
            // Dynamic charge data (type 2) maps to eventType 5 with priority 5; data must be a
            // DynamicChargeInfo.
            case 2:
                tripEvent.eventType = 5;
                tripEvent.priority = 5;
                DynamicInfo.DynamicChargeInfo dynamicChargeInfo = (DynamicInfo.DynamicChargeInfo) dynamicInfo.data;
                int availableNormalChargeCnt = dynamicChargeInfo.availableNormalChargeCnt;
                break;
            default:
                return null;
        }

        return tripEvent;
    }

    /**
     * Wraps static data in DynamicInfo type 4; returns null when the destination has no non-empty
     * static list.
     */
    private static TripEvent generateStaticParkEvent(Context context, DestinationInfo destinationInfo) {

        DynamicInfo.StaticParkInfo staticParkInfo = parseParkStaticInfo(destinationInfo);
        if (staticParkInfo != null) {
            DynamicInfo dynamicInfo = new DynamicInfo(4, staticParkInfo);
            return generateDestinationTripEvent(context, destinationInfo, dynamicInfo);
        }
        return null;
    }

    /**
     * Copies each non-empty list into the result, and returns null only when all three lists are
     * null or empty.
     */
    private static DynamicInfo.StaticParkInfo parseParkStaticInfo(DestinationInfo destinationInfo) {
        DynamicInfo.StaticParkInfo staticParkInfo = new DynamicInfo.StaticParkInfo();
        boolean isStaticData = false;
        if (destinationInfo.getParkInfoList() != null && !destinationInfo.getParkInfoList().isEmpty()) {
            staticParkInfo.parkInfo = destinationInfo.getParkInfoList();
            isStaticData = true;
        }
        if (destinationInfo.getParkAreaInfoList() != null && !destinationInfo.getParkAreaInfoList().isEmpty()) {
            staticParkInfo.parkAreaInfo = destinationInfo.getParkAreaInfoList();
            isStaticData = true;
        }
        if (destinationInfo.getChargeAreaInfoList() != null && !destinationInfo.getChargeAreaInfoList().isEmpty()) {
            staticParkInfo.chargeAreaInfo = destinationInfo.getChargeAreaInfoList();
            isStaticData = true;
        }
        if (isStaticData) {
            return staticParkInfo;
        } else {
            return null;
        }
    }

    private static void updateOrderStatus(DynamicInfo.MiniProgramInfo miniProgramInfo, List<TripEvent> oderEventList) {

        // A null mini program or an empty order list leaves orderStatus unchanged.
        if (miniProgramInfo == null || oderEventList == null || oderEventList.isEmpty()) {
            return;
        }
        TLog.d(TAG, "updateOrderStatus miniProgramInfo:" + miniProgramInfo.appId + " " + miniProgramInfo.appName + " oderEventList:" + GsonUtils.toJson(oderEventList));
        // Copies orderStatus from events whose appId and appName both match, with later matches
        // overwriting earlier ones. Every event with non-null data is cast to MiniProgramInfo, so
        // the list must hold only mini program events.
        for (TripEvent tripEvent : oderEventList) {
            if (tripEvent.dynamicInfo != null && tripEvent.dynamicInfo.data != null) {
                DynamicInfo.MiniProgramInfo orderInfo = (DynamicInfo.MiniProgramInfo) tripEvent.dynamicInfo.data;
                if (miniProgramInfo.appId.equals(orderInfo.appId) && miniProgramInfo.appName.equals(orderInfo.appName)) {
                    miniProgramInfo.orderStatus = orderInfo.orderStatus;
                }
            }
        }
    }

    /**
     * Collects rest points, sorts them, and emits a fatigue reminder at the midpoint of each gap
     * longer than minDistance. The points are the current position, the remaining vias, the final
     * destination and the highway stations not of type 2. Returns null when the route status is
     * missing.
     */
    public static List<TripEvent> generateTiredTripEvent(Context context, ResourceVisitor currentNaviVisitor, ArrayList<HighwayInstructionInfo> gasStationInfoList, int minDistance) {
        String routeId = currentNaviVisitor.getNaviStatus().getCurrentMainRouteId();
        RouteResource routeResource = currentNaviVisitor.getNaviStatus().getRouteStatus(routeId);
        if (routeResource == null) {
            TLog.e(TAG, "routeResource is null");
            return null;
        }
        List<RestPoint> highWayStationList = new ArrayList<>();
        MatchResult curMatchPos = routeResource.getCurrentMatchPos();
        RoutePos curPos = new RoutePos(curMatchPos.getMatchedIndex(), curMatchPos.getMatchPos().getGeoCoordinate().getLng(), curMatchPos.getMatchPos().getGeoCoordinate().getLat());
        // The current position is the anchor at distance 0, so the first gap is measured from the
        // car.
        highWayStationList.add(new RestPoint(curPos, 0, 0, 0));
        List<ViaRemainInfo> viaRemainInfoList = routeResource.getRemainViaETAInfo();
        if (viaRemainInfoList != null && !viaRemainInfoList.isEmpty()) {
            for (ViaRemainInfo viaRemainInfo : viaRemainInfoList) {
                highWayStationList.add(new RestPoint(viaRemainInfo.routePos, 1, viaRemainInfo.remainDist, viaRemainInfo.remainTime));
            }
        }
        ArrayList<RouteResultNode> destPointList = currentNaviVisitor.getNaviStatus().getRemainDestinations(routeId);
        if (destPointList != null && !destPointList.isEmpty()) {
            // Only the last remaining destination is added, carrying the route's total remaining
            // distance and seconds.
            RouteResultNode routeResultNode = destPointList.get(destPointList.size() - 1);
            highWayStationList.add(new RestPoint(routeResultNode.getRoutePos(), 2, routeResource.getRemainDistance(), routeResource.getRemainSeconds()));
        }
        if (gasStationInfoList != null && !gasStationInfoList.isEmpty()) {

            for (HighwayInstructionInfo highwayInstructionInfo : gasStationInfoList) {
                // Entries of type 2 are skipped; each other entry adds its own distance and a
                // route time estimate from the current position.
                if (highwayInstructionInfo.type != 2) {
                    int remainSeconds = currentNaviVisitor.getCurrentRoutePlan().getEstimatedTimeOnRoute(routeId, curPos, highwayInstructionInfo.routePos);
                    highWayStationList.add(new RestPoint(highwayInstructionInfo.routePos, 3, highwayInstructionInfo.distance, remainSeconds));
                }
            }
        }
        // Ordering comes from RestPoint's own comparison; the gap loop below subtracts consecutive
        // distances, so it relies on that order.
        Collections.sort(highWayStationList);
        // The current position is always added, so this triggers only when no via, destination or
        // station was added.
        if (highWayStationList.size() < 2) {
            return null;
        }
        List<TripEvent> tripEventList = new ArrayList<>();
        for (int i = 1; i < highWayStationList.size(); i++) {
            int nextDiff = highWayStationList.get(i).distance - highWayStationList.get(i - 1).distance;
            // a gap between two rest points longer than minDistance gets a reminder at its midpoint
            if (nextDiff > minDistance) {
                TripEvent tripEvent = new TripEvent();
                tripEvent.pointType = 7;
                tripEvent.pointName = "疲劳驾驶提醒";
                // Example: points at 0 and 250000 with minDistance 100000 give a gap of 250000, so
                // a reminder is placed at 0 + 125000. The shift halves the gap, rounding down, and
                // the position stays at the earlier point.
                tripEvent.distance = highWayStationList.get(i - 1).distance + (nextDiff >> 1);
                tripEvent.eventPos = highWayStationList.get(i - 1).pos;
                tripEvent.eventType = 10;
                tripEvent.priority = 11;
                tripEventList.add(tripEvent);
            }
        }

        return tripEventList;
    }
}
