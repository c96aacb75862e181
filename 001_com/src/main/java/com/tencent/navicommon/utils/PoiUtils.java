/*
 * Static helpers that turn place data from several sources (AI common-data POIs, saved NavPoi
 * records, road-trip points of interest, route nodes) into the search-layer PoiInfo and
 * CommonPoiInfo types, and that decide whether two places are the same. Single-item converters
 * return null for null input. List converters return a new list, possibly empty, and call the
 * single-item converter for each element. Where a converter builds a GeoCoordinate it passes
 * longitude before latitude. Sameness checks compare ids, compare coordinates exactly, or compare
 * a spherical distance with a threshold of 10 or 100.
 */
package com.tencent.navicommon.utils;

import android.text.TextUtils;

import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.AddressInfo;
import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;
import com.tencent.tsdm.usercenter.userassets.NavPoi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PoiUtils {

    /**
     * Class label given to route nodes whose pass-point type is 1 or 3, always set together with
     * CHARGE_STATION_POI_TYPE.
     */
    public final static String CHARGE_STATION = "充电站";

    public final static int CHARGE_STATION_POI_TYPE = 191014;

    /**
     * Marker substring; isInNoPoiOrOfflineScene reports true for any poiId that contains it.
     */
    public final static String IN_NOPOI_OR_OFFLINE_SCENE = "in_nopoi_or_offline_scene";

    private static final String TAG = "PoiUtils";

    /**
     * Copies the fields one to one and uses the single converted coordinate object as both the
     * display coordinate and the navigation coordinate; a null source coordinate leaves both null.
     */
    public static PoiInfo convertAIPoiInfoToSearchPoiInfo(final com.tencent.tsdm.ai.bean.commonData.PoiInfo aiPoiInfo) {
        if (aiPoiInfo == null) {
            return null;
        }
        PoiInfo searchPoiInfo = new PoiInfo();
        searchPoiInfo.setPoiId(aiPoiInfo.poiId);
        searchPoiInfo.setPoiName(aiPoiInfo.poiName);
        searchPoiInfo.setAddress(aiPoiInfo.address);
        searchPoiInfo.setClasses(aiPoiInfo.classes);

        GeoCoordinate convertedCord = convertAiGeoCoordinate(aiPoiInfo.coordinate);
        searchPoiInfo.setCoordinate(convertedCord);
        searchPoiInfo.setArriveTime(aiPoiInfo.arriveTime);
        searchPoiInfo.setRouteDistance(aiPoiInfo.routeDistance);
        searchPoiInfo.setDistanceToCenter(aiPoiInfo.distanceToCenter);
        searchPoiInfo.setPoiShowName(aiPoiInfo.poiShowName);
        searchPoiInfo.setNaviCoordinate(convertedCord);
        searchPoiInfo.setCoType(aiPoiInfo.coType);
        searchPoiInfo.setRoutePoiType(aiPoiInfo.routePoiType);

        return searchPoiInfo;
    }

    /**
     * A null list gives an empty list; null elements convert to null and are still added, so the
     * output has the same size and order as the input.
     */
    public static ArrayList<PoiInfo> convertAIPoiListToSearchPoiList(final List<com.tencent.tsdm.ai.bean.commonData.PoiInfo> dataPois) {
        if (dataPois == null) {
            return new ArrayList<>();
        }

        ArrayList<PoiInfo> pois = new ArrayList<>();
        for (com.tencent.tsdm.ai.bean.commonData.PoiInfo poi : dataPois) {
            PoiInfo converted = convertAIPoiInfoToSearchPoiInfo(poi);
            pois.add(converted);
        }
        return pois;
    }

    private static GeoCoordinate convertAiGeoCoordinate(final com.tencent.tsdm.ai.bean.commonData.GeoCoordinate coordinate) {
        if (coordinate == null) {
            return null;
        }
        return new GeoCoordinate(coordinate.getLng(), coordinate.getLat());
    }

    /**
     * Unlike convertAIPoiListToSearchPoiList, null elements are dropped here, and the result is
     * presized to the input length.
     */
    public static ArrayList<CommonPoiInfo> convertCommonDataPoiListToSearchPoiList(final List<com.tencent.tsdm.ai.bean.commonData.PoiInfo> subPois) {
        if (subPois == null || subPois.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList<CommonPoiInfo> result = new ArrayList<>(subPois.size());

        for (com.tencent.tsdm.ai.bean.commonData.PoiInfo commonDataPoi : subPois) {
            PoiInfo searchPoi = convertCommonDataPoiToSearchPoiInfo(commonDataPoi);

            if (searchPoi != null) {
                result.add(searchPoi);
            }
        }

        return result;
    }

    /**
     * Lighter mapping than convertAIPoiInfoToSearchPoiInfo: only id, name, address and coordinate
     * are copied, the show name reuses poiName, and the navigation coordinate is never set.
     */
    public static PoiInfo convertCommonDataPoiToSearchPoiInfo(final com.tencent.tsdm.ai.bean.commonData.PoiInfo commonDataPoi) {
        if (commonDataPoi == null) {
            return null;
        }

        final PoiInfo poi = new PoiInfo();
        poi.setPoiId(commonDataPoi.getPoiId());
        poi.setPoiName(commonDataPoi.getPoiName());
        poi.setPoiShowName(commonDataPoi.getPoiName());
        poi.setAddress(commonDataPoi.getAddress());
        final com.tencent.tsdm.ai.bean.commonData.GeoCoordinate coordinate = commonDataPoi.getCoordinate();

        if (coordinate != null) {
            poi.setCoordinate(new GeoCoordinate(coordinate.getLng(), coordinate.getLat()));
        }

        return poi;
    }

    /**
     * NavPoi holds longitude and latitude scaled by one million, so each is divided by 1e6, e.g.
     * lng 116397000 becomes 116.397.
     */
    public static CommonPoiInfo convertNavPoiToCommonPoiInfo(final NavPoi navPoi) {
        if (navPoi == null) {
            return null;
        }

        final CommonPoiInfo poi = new CommonPoiInfo();
        poi.setPoiId(navPoi.poiId);
        poi.setPoiName(navPoi.poiName);
        poi.setCoordinate(new GeoCoordinate(navPoi.lng / 1000000d, navPoi.lat / 1000000d));

        return poi;
    }

    /**
     * Walks by index and skips the null results that null elements produce.
     */
    public static ArrayList<CommonPoiInfo> convertNavPoisToCommonPois(final List<NavPoi> navPoiList) {
        if (navPoiList == null) {
            return new ArrayList<>();
        }
        ArrayList<CommonPoiInfo> result = new ArrayList<>();

        for (int i = 0; i < navPoiList.size(); i++) {
            CommonPoiInfo poi = convertNavPoiToCommonPoiInfo(navPoiList.get(i));
            if (poi != null) {
                result.add(poi);
            }
        }

        return result;
    }

    /**
     * The description becomes the show name, and a fixed placeholder address is used when
     * addressInfo is null or its address is empty. The location strings must hold decimal numbers
     * because Double.parseDouble throws otherwise.
     */
    public static CommonPoiInfo convertRoadTripPoiInfoToCommonPoiInfo(final PointOfInterest poiInfo) {
        if (poiInfo == null) {
            return null;
        }

        final CommonPoiInfo poi = new CommonPoiInfo();
        poi.setPoiId(poiInfo.id);
        poi.setPoiName(poiInfo.title);
        poi.setPoiShowName(poiInfo.desc);
        poi.setAddress((poiInfo.addressInfo == null || TextUtils.isEmpty(poiInfo.addressInfo.address))
                ? "位置地址" : poiInfo.addressInfo.address);
        poi.setCoordinate(new GeoCoordinate(Double.parseDouble(poiInfo.location.lng), Double.parseDouble(poiInfo.location.lat)));

        return poi;
    }

    /**
     * The title serves as both name and show name, the address is set only when addressInfo
     * exists, and one coordinate object is shared by the navigation and display coordinates.
     */
    public static PoiInfo convertRoadTripPoiInfoToPoiInfo(final PointOfInterest poiInfo) {
        if (poiInfo == null) {
            return null;
        }

        final PoiInfo poi = new PoiInfo();
        poi.setPoiId(poiInfo.id);
        poi.setPoiName(poiInfo.title);
        poi.setPoiShowName(poiInfo.title);
        if (poiInfo.addressInfo != null) {
            poi.setAddress(poiInfo.addressInfo.address);
        }
        GeoCoordinate coord = new GeoCoordinate(Double.parseDouble(poiInfo.location.lng), Double.parseDouble(poiInfo.location.lat));
        poi.setNaviCoordinate(coord);
        poi.setCoordinate(coord);

        return poi;
    }

    /**
     * Builds a PoiInfo and returns it as a CommonPoiInfo. Pass-point types 3 and 1 mark the node
     * as a charging stop, and indoor building and floor data are always attached.
     */
    public static CommonPoiInfo convertRouteNodeToCommonPoiInfo(final RouteNode routeNode) {
        if (routeNode == null) {
            return null;
        }

        final PoiInfo poi = new PoiInfo();
        poi.setPoiId(routeNode.getUid());
        poi.setPoiName(routeNode.getName());
        poi.setCoordinate(routeNode.getLocation());
        if (routeNode.getPassPointType() == 3 || routeNode.getPassPointType() == 1) {
            poi.setRoutePoiType(CHARGE_STATION_POI_TYPE);
            poi.setClasses(CHARGE_STATION);
        }
        handleRouteNodeIndoorInfo(routeNode, poi);
        return poi;
    }

    /**
     * Never returns null: a null node yields a bare ViaCommonPoi(false). Both coordinate and
     * posOnRoute take the node's position on the route rather than its location.
     */
    public static ViaCommonPoi convertRouteNodeToViaCommonPoi(final RouteResultNode node) {
        ViaCommonPoi result = new ViaCommonPoi(false);

        if (node != null) {
            result.setPoiId(node.getUid());
            result.setPoiName(node.getName());
            result.setAddress(node.getAddress());
            result.setCoordinate(node.getPosOnRoute());
            result.setPassPointType(node.getPassPointType());
            result.setPosOnRoute(node.getPosOnRoute());
            result.setChargePositionType(node.getChargePositionType());
            handleRouteNodeIndoorInfo(node, result);
            if (node.getPassPointType() == 1 || node.getPassPointType() == 3) {
                result.setRoutePoiType(CHARGE_STATION_POI_TYPE);
                result.setClasses(CHARGE_STATION);
            }
        }

        return result;
    }

    /**
     * Null elements are skipped, and any exception thrown while building a coordinate drops that
     * point silently, so the result can be shorter than the input.
     */
    public static List<GeoCoordinate> convertToMapGeoCoordinates(final List<com.tencent.tsdm.ai.bean.commonData.GeoCoordinate> coordinates) {
        if (coordinates == null) {
            return new ArrayList<>();
        }

        if (coordinates.isEmpty()) {
            return new ArrayList<>();
        }

        List<GeoCoordinate> result = new ArrayList<>(coordinates.size());

        for (com.tencent.tsdm.ai.bean.commonData.GeoCoordinate coordinate : coordinates) {
            if (coordinate == null) {
                continue;
            }

            try {
                result.add(new GeoCoordinate(coordinate.getLng(), coordinate.getLat()));
            } catch (Exception ignored) {
            }
        }

        return result;
    }

    // 生成poi的唯一标识  fake_poiid_lat,lng
    public static String genFakePoiUniqueId(GeoCoordinate geoCoordinate) {
        // Null input gives an empty string; otherwise latitude comes first, e.g. lat 39.9 and lng
        // 116.4 give fake_poiid_39.9,116.4.
        if (geoCoordinate == null) {
            return "";
        }
        return "fake_poiid_" + geoCoordinate.getLat() + "," + geoCoordinate.getLng();
    }

    /**
     * Null route nodes convert to null and are left out of the result.
     */
    public static List<CommonPoiInfo> getCommonPoiList(ArrayList<RouteNode> inputPoiList) {
        List<CommonPoiInfo> poiInfoList = new ArrayList<>();
        if (null == inputPoiList) {
            return poiInfoList;
        }


        for (RouteNode routeNode : inputPoiList) {
            CommonPoiInfo poiInfo = convertRouteNodeToCommonPoiInfo(routeNode);
            if (poiInfo != null) {
                poiInfoList.add(poiInfo);
            }
        }
        return poiInfoList;
    }

    /**
     * Prefers the node uid. Without one it falls back to the "lat,lng" text of the location, and
     * to an empty string when there is no location.
     */
    public static String getPointIdUniqueId(RouteNode point) {
        if (point == null) {
            return "";
        }
        if (!TextUtils.isEmpty(point.getUid())) {
            return point.getUid();
        }

        if (point.getLocation() == null) {
            return "";
        }

        return point.getLocation().getLat() + "," + point.getLocation().getLng();
    }

    /**
     * Replaces any existing indoorInfo on the poi with a new one built from the node's building id
     * and floor; it does nothing when either argument is null.
     */
    public static void handleRouteNodeIndoorInfo(final RouteNode routeNode, final PoiInfo poi) {
        if (routeNode == null || poi == null) {
            return;
        }
        IndoorInfo indoorInfo = new IndoorInfo();
        indoorInfo.buildId = routeNode.getIndoorBuildingId();
        indoorInfo.floorName = routeNode.getIndoorBuildingFloor();
        poi.indoorInfo = indoorInfo;
    }

    /**
     * 经纬度在100米以内都认为是位置相同
     */
    private static boolean isDeviationLocation(GeoCoordinate coordinate1, GeoCoordinate coordinate2) {
        if (coordinate1 == null || coordinate2 == null) {
            return false;
        }
        double distance = DistanceUtils.geoSphereDistance(coordinate1, coordinate2);
        // The bound is inclusive, so a distance of exactly 100 still counts as the same place.
        return distance <= 100;
    }

    /**
     * 判断当前address是否无POI或通过离线导航接口请求到的
     * 规则：poiId包含 IN_NOPOI_OR_OFFLINE_SCENE 字段时即满足
     */
    public static boolean isInNoPoiOrOfflineScene(final CommonPoiInfo address) {
        // Null address or empty id gives false; the marker may appear anywhere inside the id.
        if (address == null || TextUtils.isEmpty(address.getPoiId())) {
            return false;
        }
        return address.getPoiId().contains(IN_NOPOI_OR_OFFLINE_SCENE);
    }

    /**
     * 经纬度 是否无效
     */
    public static boolean isInvalidCoordinate(GeoCoordinate geoCoordinate) {
        // A coordinate counts as invalid only when both axes are below 0.00005, e.g. (0, 0);
        // (0.00001, 116.4) is still valid.
        return geoCoordinate == null || (geoCoordinate.getLat() < 0.00005 && geoCoordinate.getLng() < 0.00005);
    }


    /**
     * Threshold for isNotNullCoordinateSame, compared with a strict less-than.
     */
    private static final int MIN_DISTANCE = 10;//POI为坐标相同的判断区间

    /**
     * 判断两个POI的距离
     */
    public static boolean isNotNullCoordinateSame(PoiInfo address, PoiInfo history) {
        if (address == null || history == null || address.getCoordinate() == null || history.getCoordinate() == null) {
            return false;
        }
        // A distance of exactly 10 is not treated as the same position.
        double dis = DistanceUtils.geoSphereDistance(address.getCoordinate(), history.getCoordinate());
        //距离小于10
        return dis < MIN_DISTANCE;
    }

    /**
     * 判断两个POI的名字
     */
    public static boolean isNotNullNameSame(PoiInfo address, PoiInfo history) {
        if (address == null || history == null) {
            return false;
        }
        if (TextUtils.isEmpty(address.getPoiName()) || TextUtils.isEmpty(history.getPoiName())) {
            return false;
        }
        // Names are trimmed before comparing, so "Park " matches "Park"; an empty or null name
        // never matches.
        return address.getPoiName().trim().equals(history.getPoiName().trim());
    }

    /**
     * 判断两个POI的Id
     */
    public static boolean isNotNullPoiIdSame(PoiInfo address, PoiInfo history) {
        if (address == null || history == null) {
            return false;
        }
        // An id of "0" is treated as absent, so two POIs that both carry "0" never match; other
        // ids are trimmed before comparing.
        if (TextUtils.isEmpty(address.getPoiId()) || "0".equals(address.getPoiId())
                || TextUtils.isEmpty(history.getPoiId()) || "0".equals(history.getPoiId())) {
            return false;
        }
        return address.getPoiId().trim().equals(history.getPoiId().trim());
    }

    /**
     * 判断系统定义地址是否为同一坐标
     *
     * @return 经纬度在100米以内且名称相同都认为是位置相同
     */
    public static boolean isSameAssetsLocation(CommonPoiInfo assets1, CommonPoiInfo assets2) {
        if (assets1 == null || assets2 == null) {
            return false;
        }
        // Both tests must pass: distance within the 100 limit, and names equal under
        // Objects.equals, where two null names count as equal.
        if (!isDeviationLocation(assets1.coordinate, assets2.coordinate)) {
            //位距离超过100米，不是同一地址
            return false;
        }
        if (!Objects.equals(assets1.getPoiName(), assets2.getPoiName())) {
            //地址名称不同，不是同一地址
            return false;
        }
        return true;
    }

    public static boolean isSameLocation(PoiInfo address, PointOfInterest point) {
        if (address == null || point == null) {
            return false;
        }
        // The PoiInfo argument resolves to the CommonPoiInfo overload of getPointIdUniqueId, so
        // point.id is first compared with the "lat,lng" text of the address coordinate and only
        // then with its poiId.
        if (!TextUtils.isEmpty(point.id) && point.id.equals(getPointIdUniqueId(address))) {
            return true;
        }

        return address.getPoiId() != null && address.getPoiId().equals(point.id);

    }

    /**
     * Matches when the node's point id equals the address's "lat,lng" text; otherwise the
     * CommonPoiInfo and RouteNode overload decides.
     */
    public static boolean isSameViaLocation(PoiInfo address, RouteNode node) {
        if (address == null || node == null) {
            return false;
        }
        if (!TextUtils.isEmpty(node.getPointId()) && node.getPointId().equals(getPointIdUniqueId(address))) {
            return true;
        }
        return isSameLocation(address, node);
    }

    public static boolean isSameLocation(CommonPoiInfo address, RouteNode routeNode) {
        if (address == null || routeNode == null) {
            return false;
        }

        // When both ids are present the answer rests on the ids alone, even if the coordinates are
        // identical; exact coordinate equality is used only when an id is missing.
        if (!TextUtils.isEmpty(address.getPoiId()) && !TextUtils.isEmpty(routeNode.getUid())) {
            return address.getPoiId().equals(routeNode.getUid());
        }

        return isSameLocation(address.coordinate, routeNode.getLocation());
    }

    /**
     * Uses only the coordinate, never the poi id, unlike the RouteNode overload; e.g. lat 39.9 and
     * lng 116.4 give "39.9,116.4".
     */
    public static String getPointIdUniqueId(CommonPoiInfo point) {
        if (point == null) {
            return "";
        }
        if (point.coordinate == null) {
            return "";
        }
        return point.coordinate.getLat() + "," + point.coordinate.getLng();
    }

    public static boolean isSameLocation(GeoCoordinate coordinate1, GeoCoordinate coordinate2) {
        if (coordinate1 == null || coordinate2 == null) {
            return false;
        }
        // Relies on GeoCoordinate.equals with no distance tolerance.
        return coordinate1.equals(coordinate2);
    }

    public static boolean isSameLocation(CommonPoiInfo poi1, CommonPoiInfo poi2) {
        if (poi1 == null || poi2 == null) {
            return false;
        }
        // Ids decide when both are present; exact coordinate equality decides otherwise.
        if (!TextUtils.isEmpty(poi1.getPoiId()) && !TextUtils.isEmpty(poi2.getPoiId())) {
            return poi1.getPoiId().equals(poi2.getPoiId());
        }

        return isSameLocation(poi1.coordinate, poi2.coordinate);
    }

    /**
     * poiInfos must not be null because size() is called on it directly; elements that convert to
     * null are dropped.
     */
    public static ArrayList<PoiInfo> convertRoadTripPoiInfoToPoiInfo(final ArrayList<PointOfInterest> poiInfos) {
        ArrayList<PoiInfo> result = new ArrayList<>();

        for (int i = 0; i < poiInfos.size(); i++) {
            PoiInfo poi = convertRoadTripPoiInfoToPoiInfo(poiInfos.get(i));
            if (poi != null) {
                result.add(poi);
            }
        }

        return result;
    }

}
