/*
 * Keeps the charging-station data for the selected route in one shared instance and measures each
 * station's distance along the route from the car through a RoutePlanVisitor. setViaChargeStations
 * keeps only the charging pass points, then rebuilds the route order and the gaps between
 * stations, merging in recommended stations sorted by route distance. Route distances are cached
 * by poi id; the gaps feed marker numbers and the md5 key of a via list. A visitor must be set
 * before any distance can be measured; releaseAll drops the visitor, the route id, the caches and
 * the remain infos.
 */
package com.tencent.wecarnavi.business.scenemap.layerpresenter.energy;

import android.text.TextUtils;

import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import util.hash.Md5Util;

public final class NewEnergyDataHolder {
    private static final String TAG = "NewEnergyDataHolder";

    private final CopyOnWriteArrayList<RouteResultNode> mLessRecommendChargeStations = new CopyOnWriteArrayList<>();
    /**
     * Raw route nodes of recommended stations; each rebuild converts them to poi infos and
     * measures fresh route distances.
     */
    private final CopyOnWriteArrayList<RouteResultNode> mRecommendChargeStations = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ViaCommonPoi> mViaChargeStations = new CopyOnWriteArrayList<>();

    private volatile RoutePlanVisitor mRoutePlanVisitor;
    /**
     * Empty means no route is chosen yet, and getSelectedRouteId then falls back to the visitor's
     * first route id.
     */
    private String mSelectedRouteId = "";

    /**
     * Charging station ids in route order; a station's marker number is its position here plus
     * one.
     */
    private final CopyOnWriteArrayList<String> mOrderedChargeStationIds = new CopyOnWriteArrayList<>();
    /**
     * Gap in meters from the previous charging station, keyed by poi id; the first station's gap
     * is measured from zero, which is the car.
     */
    private final ConcurrentHashMap<String, Integer> mPoiDiffDistanceMap = new ConcurrentHashMap<>();
    /**
     * Route distance in meters from the car, keyed by poi id; a cached 0 is treated the same as a
     * missing entry.
     */
    private final ConcurrentHashMap<String, Integer> mPoiRouteDistanceMap = new ConcurrentHashMap<>();
    /**
     * setViaRemainInfos replaces this list with a new copy rather than changing it in place.
     */
    private CopyOnWriteArrayList<ViaRemainInfo> mViaRemainInfos = new CopyOnWriteArrayList<>();

    /**
     * The JVM initialises this holder class once, on the first call to get(), so the instance is
     * created lazily.
     */
    public static final class MInstanceHolder {
        static final NewEnergyDataHolder mInstance = new NewEnergyDataHolder();

        private MInstanceHolder() {
        }
    }

    private NewEnergyDataHolder() {

    }

    public static NewEnergyDataHolder get() {
        return MInstanceHolder.mInstance;
    }

    /**
     * 收到沿途充电桩设置之后计算一下各个桩的距离
     */
    private void calculateAllChargeIndexAndDistance(GeoCoordinate carPosGeo) {
        // Both builders also write their measured distances into the route-distance cache.
        ArrayList<ViaCommonPoi> viaPointList = getViaChargeStationsWithRouteDistance(carPosGeo);
        ArrayList<CommonPoiInfo> recommendChargers = getRecommendChargeStationWithRouteDistance(carPosGeo);

        // The maps are cleared only after the distances are measured, then rebuilt from scratch so
        // that stale ids get no number.
        mPoiDiffDistanceMap.clear();
        mOrderedChargeStationIds.clear();

        // With no recommended stations only via points are numbered; otherwise via points and
        // recommended ones are merged and sorted by route distance, so numbering and differences
        // follow route order.
        if (recommendChargers.isEmpty()) {
            int lastRouteDistance = 0;
            for (ViaCommonPoi poiInfo : viaPointList) {
                printPoiInfo("calculateAllChargeIndexAndDistance ============> ", poiInfo);
                if (NewEnergyDataHolder.isChargeStation(poiInfo)) {
                    String poiId = poiInfo.getPoiId();
                    // 记录桩的顺序和桩之间的差值
                    mOrderedChargeStationIds.add(poiId);
                    // Example: charging stations at 12000 m and 30500 m get gaps of 12000 and
                    // 18500; the cast drops fractional meters.
                    mPoiDiffDistanceMap.put(poiId, (int) poiInfo.getRouteDistance() - lastRouteDistance);
                    // 最后一个桩距离
                    lastRouteDistance = (int) poiInfo.getRouteDistance();
                }
            }
        } else {
            ArrayList<CommonPoiInfo> totalPointList = new ArrayList<>();
            totalPointList.addAll(viaPointList);
            totalPointList.addAll(recommendChargers);
            // Collections.sort is stable, so points at equal distance keep via points ahead of
            // recommended ones.
            Collections.sort(totalPointList, new Comparator<CommonPoiInfo>() {
                @Override
                public int compare(CommonPoiInfo o1, CommonPoiInfo o2) {
                    return Double.compare(o1.getRouteDistance(), o2.getRouteDistance());
                }
            });
            TLog.d(TAG, "calculateAllChargeIndexAndDistance --------------> start , size = " + totalPointList.size()
                    + "，viaList = " + viaPointList.size() + ",");

            int lastRouteDistance = 0;
            for (CommonPoiInfo poiInfo : totalPointList) {
                String poiId = poiInfo.getPoiId();
                // Points that are not charging stations get no number and do not move
                // lastRouteDistance, so the next gap spans across them.
                if (NewEnergyDataHolder.isChargeStation(poiInfo)) {
                    // 记录桩的顺序和桩之间的差值
                    mOrderedChargeStationIds.add(poiId);
                    mPoiDiffDistanceMap.put(poiId, (int) poiInfo.getRouteDistance() - lastRouteDistance);
                    // 最后一个桩距离
                    lastRouteDistance = (int) poiInfo.getRouteDistance();

                    printPoiInfo("calculateAllChargeIndexAndDistance ---------> chargeIndex = "
                            + mOrderedChargeStationIds.size() + "--", poiInfo);
                }
            }
        }
        TLog.i(TAG, "calculateAllChargeIndexAndDistance chargeStationIds.size = " + mOrderedChargeStationIds.size());
    }

    /**
     * 充电站 沿途充电站室内信息
     */
    private void addChargeIndoorInfo(RouteResultNode chargeStation, CommonPoiInfo poiInfo) {
        // Only PoiInfo instances can hold indoor info; other types pass through unchanged.
        if (poiInfo instanceof PoiInfo) {
            IndoorInfo indoorInfo = new IndoorInfo();
            indoorInfo.buildId = chargeStation.getIndoorBuildingId();
            indoorInfo.floorName = chargeStation.getIndoorBuildingFloor();
            ((PoiInfo) poiInfo).indoorInfo = indoorInfo;
        }
    }

    private void cachePoiRouteDistance(CommonPoiInfo poiInfo) {
        if (poiInfo == null) {
            return;
        }
        // The distance is truncated to whole meters and overwrites any earlier entry for the id;
        // poiId must not be null, because ConcurrentHashMap rejects null keys.
        mPoiRouteDistanceMap.put(poiInfo.poiId, (int) poiInfo.routeDistance);
    }

    private float calculateRouteDistance(RouteResultNode chargeStation, GeoCoordinate carPosGeo) {
        // 0 here means "not measurable", and getRecommendChargeStationWithRouteDistance drops such
        // stations.
        if (mRoutePlanVisitor == null || carPosGeo == null) {
            return 0;
        }
        String routeId = getSelectedRouteId();
        RoutePos carPosOnRoute = new RoutePos(0, carPosGeo.getLng(), carPosGeo.getLat());
        return (float) mRoutePlanVisitor.getDistOnRoute(routeId, carPosOnRoute, chargeStation.getPosOnRoute());
    }

    public static boolean isChargeStation(CommonPoiInfo poiInfo) {
        // A poi counts as a charging station if it carries the fixed route poi type code or if its
        // class string matches the charging-station class.
        return poiInfo != null && (poiInfo.getRoutePoiType() == 191014
                || "充电站".equals(poiInfo.getClasses()));
    }

    private void printPoiInfo(String logTag, CommonPoiInfo poiInfo) {
        if (poiInfo != null) {
            TLog.d(TAG, logTag + "<printPoiInfo> id = " + poiInfo.getPoiId()
                    + ",routeDistance = " + poiInfo.routeDistance + ", name = " + poiInfo.getPoiName());
        }
    }

    // 计算poi到当前位置的沿路线距离，并缓存距离信息
    public void calculateAndSavePoiRoutDistance(CommonPoiInfo poiInfo, GeoCoordinate carPosGeo) {
        // On early return the poi keeps whatever routeDistance it already had, and nothing is
        // cached.
        if (mRoutePlanVisitor == null || poiInfo == null || carPosGeo == null) {
            return;
        }
        ViaCommonPoi viaCommonPoi = null;
        if (poiInfo instanceof ViaCommonPoi) {
            viaCommonPoi = (ViaCommonPoi) poiInfo;
        }
        String routeId = getSelectedRouteId();
        RoutePos carPosOnRoute = new RoutePos(0, carPosGeo.getLng(), carPosGeo.getLat());
        RoutePos poiPosOnRoute;
        // Via points use their stored position on the route; any other poi is placed by its centre
        // coordinate.
        if (viaCommonPoi != null) {
            TLog.v(TAG, "calculateAndSavePoiRoutDistance viaCommonPoi.getPosOnRoute = " + viaCommonPoi.getPosOnRoute());
            poiPosOnRoute = viaCommonPoi.getPosOnRoute();
        } else {
            GeoCoordinate poiCenterGeo = poiInfo.getCoordinate();
            poiPosOnRoute = new RoutePos(0, poiCenterGeo.getLng(), poiCenterGeo.getLat());
        }
        TLog.v(TAG, "calculateAndSavePoiRoutDistance mRoutePlanVisitor=" + mRoutePlanVisitor);
        // The result is truncated to whole meters, written back onto the poi and then cached by
        // its id.
        int routeDistance = (int) mRoutePlanVisitor.getDistOnRoute(routeId, carPosOnRoute, poiPosOnRoute);
        poiInfo.setRouteDistance(routeDistance);
        cachePoiRouteDistance(poiInfo);
        printPoiInfo("calculateAndSavePoiRoutDistance ===>", poiInfo);
    }

    /**
     * Keeps the visitor, the selected route id and the remain infos; releaseAll clears those as
     * well.
     */
    public void clearCacheData() {
        mPoiRouteDistanceMap.clear();
        mPoiDiffDistanceMap.clear();
        mOrderedChargeStationIds.clear();

        mViaChargeStations.clear();
        mRecommendChargeStations.clear();
        mLessRecommendChargeStations.clear();
        TLog.d(TAG, "clearCacheData mViaChargeStations.size = " + mViaChargeStations.size());
    }

    /**
     * Returns "" for a null or empty list.
     */
    public String generateViaListDataKeys(ArrayList<ViaCommonPoi> mEtcPointList) {
        if (mEtcPointList == null || mEtcPointList.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (ViaCommonPoi pintPoi : mEtcPointList) {
            // Each point adds its id, pass type, arrival flag and gap in km, so a change to any of
            // these or to their order changes the digest.
            builder.append(pintPoi.poiId).append(pintPoi.getPassPointType())
                    .append(pintPoi.isArrival()).append(getChargeStationDistance(pintPoi.poiId));
        }
        return Md5Util.md5String(builder.toString());
    }

    public int getCachedPoiRoutDistance(String poiId) {
        TLog.v(TAG, "getCachedPoiRoutDistance poiInfo.poiId = " + poiId
                + ",circlePoiChargerMileMap.containsKey(poiId) = " + mPoiRouteDistanceMap.containsKey(poiId));
        // Unknown ids and cached zeros both give 0, so callers cannot tell them apart.
        if (!mPoiRouteDistanceMap.containsKey(poiId)) {
            return 0;
        }
        Integer trgetPoiRoutDistance = mPoiRouteDistanceMap.get(poiId);
        return trgetPoiRoutDistance != null ? trgetPoiRoutDistance : 0;
    }

    // 返回与上一个桩之间的距离差，单位公里
    public int getChargeStationDistance(String poiId) {
        if (!mPoiDiffDistanceMap.containsKey(poiId)) {
            return 0;
        }
        Integer diffRouteDistance = mPoiDiffDistanceMap.get(poiId);
        // Integer division truncates toward zero, so a gap of 18500 m is reported as 18 km.
        int distance = diffRouteDistance != null ? diffRouteDistance / 1000 : 0;
        Integer routeDistance = mPoiRouteDistanceMap.get(poiId);
        TLog.d(TAG, "<<<<<<<<<<<<<<<<<, getChargeStationDistance poiId = " + poiId
                + "，diffRouteDistance = " + diffRouteDistance + ",routeDistance = " + routeDistance
                +",chargeIndex = " + getMarkerChargeIndex(poiId));
        return distance;
    }

    public ArrayList<RouteResultNode> getLessRecommendChargeStations() {
        // Returns a copy, so callers cannot change the held list.
        return new ArrayList<>(mLessRecommendChargeStations);
    }

    // 取图标编号，list空就返回-1
    public int getMarkerChargeIndex(String poiId) {
        if (mOrderedChargeStationIds.isEmpty()) {
            return -1;
        }
        // Numbering starts at 1; an id not in the list gives 0 (indexOf returns -1), while an
        // empty list gives -1.
        return mOrderedChargeStationIds.indexOf(poiId) + 1;
    }

    public int getRecommendChargeStationCount() {
        return mRecommendChargeStations.size();
    }

    public ArrayList<CommonPoiInfo> getRecommendChargeStationWithRouteDistance(GeoCoordinate carPosGeo) {
        ArrayList<CommonPoiInfo> poiInfoList = new ArrayList<>();
        for (RouteResultNode chargeStation : mRecommendChargeStations) {
            CommonPoiInfo poiInfo = PoiUtils.convertRouteNodeToViaCommonPoi(chargeStation);
            float routeDistance = calculateRouteDistance(chargeStation, carPosGeo);
            // A station measured at exactly 0 is left out of the result and not cached; this
            // includes every station when no visitor or car position is set.
            if (routeDistance != 0) {
                poiInfo.setRouteDistance(routeDistance);
                addChargeIndoorInfo(chargeStation, poiInfo);
                poiInfoList.add(poiInfo);
                cachePoiRouteDistance(poiInfo);
                printPoiInfo("getRecommendChargeStationWithRouteDistance >>>>>>>>>>>", poiInfo);
            }
        }
        return poiInfoList;
    }

    // 优先取缓存距离，没有缓存则计算并缓存
    public float getRouteDistance(CommonPoiInfo poiInfo, GeoCoordinate carPosGeo) {
        if (poiInfo == null) {
            return 0;
        }
        int cachedDistance = getCachedPoiRoutDistance(poiInfo.getPoiId());
        // A cached 0 counts as missing and triggers a fresh calculation; if that cannot run, the
        // poi's existing routeDistance is returned.
        if (cachedDistance == 0) {
            calculateAndSavePoiRoutDistance(poiInfo, carPosGeo);
            return poiInfo.getRouteDistance();
        }
        return cachedDistance;
    }

    public String getSelectedRouteId() {
        // The fallback to the first route id happens once; after that the id stays until
        // setCurrentRouteId or releaseRoutePlanVisitor changes it.
        if (TextUtils.isEmpty(mSelectedRouteId) && mRoutePlanVisitor != null) {
            ArrayList<String> routeIdList = mRoutePlanVisitor.getRouteIdList();
            if (routeIdList != null && !routeIdList.isEmpty()) {
                mSelectedRouteId = routeIdList.get(0);
            }
        }
        return mSelectedRouteId;
    }

    public int getTotalChargeStation() {
        return mOrderedChargeStationIds.size();
    }

    public ArrayList<ViaCommonPoi> getViaChargeStationsWithRouteDistance(GeoCoordinate carPosGeo) {
        ArrayList<ViaCommonPoi> viaChargeStations = new ArrayList<>();
        for (ViaCommonPoi poiInfo : mViaChargeStations) {
            // Sets routeDistance on the stored via poi objects themselves; the returned list holds
            // those same objects.
            calculateAndSavePoiRoutDistance(poiInfo, carPosGeo);
            viaChargeStations.add(poiInfo);
        }
        return viaChargeStations;
    }

    /**
     * 获取位置对应的补能更多信息,使用余量信息
     */
    public ViaRemainInfo getViaRemainInfoByGeo(GeoCoordinate carGeo) {
        for (ViaRemainInfo pointPos : mViaRemainInfos) {
            // Matches when both longitude and latitude lie within 0.005 degrees; the first match
            // in list order wins. carGeo must not be null.
            if (Math.abs(pointPos.pos.getLng() - carGeo.getLng()) < 0.005 && Math.abs(pointPos.pos.getLat() - carGeo.getLat()) < 0.005) {
                return pointPos;
            }
        }
        return null;
    }

    public void releaseAll() {
        TLog.d(TAG, "releaseAll");
        releaseRoutePlanVisitor();
        clearCacheData();
        mViaRemainInfos.clear();
    }

    public void releaseRoutePlanVisitor() {
        TLog.d(TAG, "releaseRoutePlanVisitor: " + mRoutePlanVisitor);
        mRoutePlanVisitor = null;
        // Resetting the id makes the next getSelectedRouteId choose from whichever visitor is set
        // next.
        mSelectedRouteId = "";
    }

    public void setCurrentRouteId(String routeId) {
        mSelectedRouteId = routeId;
    }

    public void setCurrentRoutePlanVisitor(final RoutePlanVisitor routePlanVisitor) {
        TLog.v(TAG, "setCurrentRoutePlanVisitor mRoutePlanVisitor=" + routePlanVisitor);
        mRoutePlanVisitor = routePlanVisitor;
    }

    public void setViaChargeStations(ArrayList<ViaCommonPoi> poiList, GeoCoordinate carGeo) {
        if (poiList != null) {
            // A null poiList leaves all state unchanged; otherwise the input is copied before
            // mViaChargeStations is cleared and refilled.
            CopyOnWriteArrayList<ViaCommonPoi> viaPoiList = new CopyOnWriteArrayList<>(poiList);
            mViaChargeStations.clear();
            for (ViaCommonPoi poiInfo : viaPoiList) {
                // Only non-null points flagged as charging pass points are kept; the rest of the
                // list is ignored.
                if (poiInfo != null && poiInfo.isChargePassPoint()) {
                    mViaChargeStations.add(poiInfo);
                    TLog.v(TAG, "setViaChargeStations poiInfo.getRoutePoiType = " + poiInfo.getRoutePoiType()
                            + ",poiInfo.getClasses = " + poiInfo.getClasses());
                }
            }
            TLog.d(TAG, "setViaChargeStations getSelectedRouteId：" + getSelectedRouteId() +
                    " , mViaChargeStations.size() = " + mViaChargeStations.size());
            // Rebuilds marker order and gaps so that they match the new via list.
            calculateAllChargeIndexAndDistance(carGeo);
        }
    }

    /**
     * Null clears the current list; otherwise a copy is stored, so later changes to the caller's
     * list do not show here.
     */
    public void setViaRemainInfos(ArrayList<ViaRemainInfo> remainInfos) {
        if (remainInfos == null) {
            mViaRemainInfos.clear();
        } else {
            mViaRemainInfos = new CopyOnWriteArrayList<>(remainInfos);
        }
        TLog.d(TAG,"setViaRemainInfos mViaRemainInfos.size() = " + mViaRemainInfos.size());
    }


}
