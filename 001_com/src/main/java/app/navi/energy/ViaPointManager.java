/*
 * Keeps one shared, ordered list of via points for the current route, plus a cache of POI details
 * keyed by POI id, and answers queries about both. updateViaPoints rebuilds the list from the
 * route's via nodes and reuses existing entries by id. It then fills addresses from the cache,
 * applies remaining distance and time, and recomputes on-route distances from the current
 * location. onViaArrived removes or marks the matching point and tells the registered listener.
 * cachePoiInfos feeds the cache that fillAddress and getPositiveViaPoints read, and several
 * queries change behaviour with the new-energy route calculation switch.
 */
package app.navi.energy;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import app.location2.LocationController;
import app.newenergy.route.RouteCalcModeManager;
import app.util.PoiUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Used as a singleton through getInstance, though the public constructor also allows separate
 * instances with their own state.
 */
public class ViaPointManager {
    /**
     * Copy-on-write, so every for-each below walks a snapshot. This is why onViaArrived can remove
     * an element inside its own loop without an exception.
     */
    public final CopyOnWriteArrayList<ViaCommonPoi> viaPoints = new CopyOnWriteArrayList<>();
    /**
     * Keyed by POI id. No method here removes entries; cachePoiInfos is the only writer.
     */
    public final ConcurrentHashMap<String, CommonPoiInfo> poiInfoCache = new ConcurrentHashMap<>();
    /**
     * Replaced by updateViaPoints only when a different id arrives; read here only for log output.
     */
    public String routeId;
    /**
     * Volatile so that a listener set on one thread is visible to the thread that calls
     * onViaArrived.
     */
    public volatile OnViaPointArrivalListener arrivalListener;

    public ViaPointManager() {
    }

    /**
     * Holder is initialised on first access, and JVM class initialisation makes that creation
     * happen once, even under concurrent calls.
     */
    public static ViaPointManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns 0 for a null node or visitor; otherwise the visitor's along-route distance from the
     * current location to the node's on-route position, narrowed from double to float.
     */
    public static float calcDistanceToNode(RouteResultNode node, RoutePlanVisitor routePlanVisitor, String routeId) {
        if (node == null || routePlanVisitor == null) return 0.0f;
        GeoCoordinate coor = LocationController.getInstance().getCurrentLocation2();
        RoutePos startPoint = new RoutePos(0, coor.getLng(), coor.getLat());
        RoutePos posOnRoute = node.getPosOnRoute();
        return (float) routePlanVisitor.getDistOnRoute(routeId, startPoint, posOnRoute);
    }

    /**
     * Finds the remain entry that PoiUtils2 matches to this POI and track position, then
     * overwrites the POI's route distance and arrive time with it; without a match the POI is left
     * unchanged.
     */
    public static void applyRemainInfo(CommonPoiInfo poiInfo, GeoCoordinate trackPos, ArrayList<ViaRemainInfo> viaRemainInfoList) {
        if (poiInfo == null) return;

        ViaRemainInfo viaRemainInfo = PoiUtils2.findViaRemainInfo(viaRemainInfoList, trackPos, poiInfo);
        if (viaRemainInfo != null) {
            TLog.d("ViaPointManager", "parseViaRemainInfo poiInfoId = " + poiInfo.getPoiId() + ",remainDist=" + viaRemainInfo.remainDist + ",remainTime=" + viaRemainInfo.remainTime);
            poiInfo.setRouteDistance(viaRemainInfo.remainDist);
            poiInfo.setArriveTime(viaRemainInfo.remainTime);
        }
    }

    /**
     * Uses the POI's own coordinate as the track position for the match.
     */
    public static void applyRemainInfoFromList(CommonPoiInfo poiInfo, ArrayList<ViaRemainInfo> viaRemainInfoList) {
        if (poiInfo == null) return;
        GeoCoordinate trackPos = poiInfo.getCoordinate();
        applyRemainInfo(poiInfo, trackPos, viaRemainInfoList);
    }

    /**
     * The size of viaRemainInfoList is logged as 0 when the list is null.
     */
    public static void applyRemainInfoToPoints(CopyOnWriteArrayList<ViaCommonPoi> poiInfoList, ArrayList<ViaRemainInfo> viaRemainInfoList) {
        // Each point is updated in place, so the list itself is not structurally changed.
        if (poiInfoList == null || poiInfoList.isEmpty()) return;
        TLog.d("ViaPointManager", "parseViaRemainToViaCommonPoi poiInfoList.size = " + poiInfoList.size() + ",viaRemainInfoList.size = " + (viaRemainInfoList == null ? 0 : viaRemainInfoList.size()));
        for (ViaCommonPoi poiInfo : poiInfoList) {
            applyRemainInfoFromList(poiInfo, viaRemainInfoList);
        }
    }

    /**
     * Returns false whenever new-energy calculation is off. Otherwise the first cached point with
     * the same id decides; ids not found give false.
     */
    public boolean isPassivePoint(CommonPoiInfo poiInfo) {
        if (!NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            return false;
        }
        // 是否是被动途经点
        if (poiInfo == null || TextUtils.isEmpty(poiInfo.getPoiId())) return false;
        for (ViaCommonPoi cacheItem : viaPoints) {
            if (cacheItem != null && poiInfo.getPoiId().equals(cacheItem.getPoiId())) {
                boolean passivePoint = cacheItem.isPassivePassPoint();
                TLog.d("ViaPointManager", "checkIsPositiveViaPoint poiName = " + cacheItem.getPoiName() + ", passivePassPoint = " + passivePoint);
                return passivePoint;
            }
        }
        return false;
    }

    /**
     * The default is the reverse of isPassivePoint: with new-energy calculation off, every input,
     * even null, counts as positive.
     */
    public boolean isPositivePoint(CommonPoiInfo poiInfo) {
        if (!NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            return true;
        }
        // 是否是主动途经点
        if (poiInfo == null || TextUtils.isEmpty(poiInfo.getPoiId())) return false;
        TLog.v("ViaPointManager", "checkIsPositiveViaPoint poiName = " + poiInfo.getPoiName());
        for (ViaCommonPoi cacheItem : viaPoints) {
            if (cacheItem == null) {
                continue;
            }
            if (poiInfo.getPoiId().equals(cacheItem.getPoiId())) {
                boolean positivePoint = cacheItem.isPositivePassPoint();
                TLog.v("ViaPointManager", "checkIsPositiveViaPoint poiName = " + cacheItem.getPoiName() + " positivePassPoint = " + positivePoint);
                return positivePoint;
            }
        }
        return false;
    }

    /**
     * Returns the first entry with an equal id, or null for an empty id or no match.
     */
    public final ViaCommonPoi findViaPoint(String poiId) {
        if (TextUtils.isEmpty(poiId)) return null;
        for (ViaCommonPoi cacheItem : viaPoints) {
            if (cacheItem == null) {
                continue;
            }
            if (poiId.equals(cacheItem.getPoiId())) {
                return cacheItem;
            }
        }
        return null;
    }

    /**
     * Filters a copy without checking the new-energy switch, and hands back the live entries
     * rather than clones.
     */
    public ArrayList<ViaCommonPoi> getChargeablePoints() {
        ArrayList<ViaCommonPoi> list = new ArrayList<>(viaPoints);
        for (Iterator<ViaCommonPoi> it = list.iterator(); it.hasNext(); ) {
            ViaCommonPoi point = it.next();
            if (point.isNotChargeablePassPoint()) it.remove();
        }
        return list;
    }

    /**
     * Only drops charge pass points when new-energy calculation is on; otherwise every point is
     * returned. The result is cloned.
     */
    public ArrayList<CommonPoiInfo> getChargePoints() {
        ArrayList<ViaCommonPoi> list = new ArrayList<>(viaPoints);
        if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            for (Iterator<ViaCommonPoi> it = list.iterator(); it.hasNext(); ) {
                ViaCommonPoi point = it.next();
                if (point.isChargePassPoint()) it.remove();
            }
        }
        return copyPoints(list);
    }

    /**
     * Each entry is cloned so callers can edit the results without touching viaPoints.
     */
    public final ArrayList<CommonPoiInfo> copyPoints(ArrayList<ViaCommonPoi> list) {
        ArrayList<CommonPoiInfo> result = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            ViaCommonPoi viaCommonPoi = list.get(i);
            result.add(viaCommonPoi.clone());
        }
        return result;
    }

    /**
     * Drops passive points regardless of the new-energy switch and returns clones.
     */
    public ArrayList<CommonPoiInfo> getActivePoints() {
        ArrayList<ViaCommonPoi> list = new ArrayList<>(viaPoints);
        for (Iterator<ViaCommonPoi> it = list.iterator(); it.hasNext(); ) {
            ViaCommonPoi point = it.next();
            if (point.isPassivePassPoint()) it.remove();
        }
        return copyPoints(list);
    }

    /**
     * Keeps the order of the filtered remain list and returns cached instances, not copies.
     * Example: types [1, 2, 3] with only the type-3 id cached gives one POI.
     */
    public List<CommonPoiInfo> getPositiveViaPoints(ArrayList<ViaRemainInfo> viaRemainInfos) {
        ArrayList<ViaRemainInfo> viaRemainInfos1 = pickPositiveViaPoints(viaRemainInfos);
        List<CommonPoiInfo> result = new ArrayList<>();
        // pickPositiveViaPoints passes its input straight through when new-energy calculation is
        // off, so this can be null.
        if (viaRemainInfos1 == null) return result;
        for (ViaRemainInfo viaRemainInfo : viaRemainInfos1) {
            if (viaRemainInfo == null || TextUtils.isEmpty(viaRemainInfo.poiId)) {
                TLog.w("ViaPointManager", "getPositiveViaPoiFromCache viaRemainInfo is invalid -> " + viaRemainInfo);
                continue;
            }
            CommonPoiInfo viaPoi = poiInfoCache.get(viaRemainInfo.poiId);
            if (viaPoi == null) {
                TLog.w("ViaPointManager", "getPositiveViaPoiFromCache not found poiInfo from cache -> " + viaRemainInfo);
                continue;
            }
            result.add(viaPoi);
        }
        return result;
    }

    /**
     * 从缓存中填充途经点地址
     */
    public final void fillAddress(ViaCommonPoi viaCommonPoi) {
        // Only fills a point that has no address yet, when the cache is not empty and the id is
        // non-null; a cached entry with a blank address changes nothing.
        if (viaCommonPoi == null || !TextUtils.isEmpty(viaCommonPoi.getAddress()) || poiInfoCache.isEmpty()
                || viaCommonPoi.getPoiId() == null) {
            return;
        }
        CommonPoiInfo cache = poiInfoCache.get(viaCommonPoi.getPoiId());
        if (cache == null || TextUtils.isEmpty(cache.getAddress())) {
            return;
        }
        viaCommonPoi.setAddress(cache.getAddress());
    }

    public void onViaArrived(IxviDexInfo ixviDexInfo) {
        if (ixviDexInfo == null || TextUtils.isEmpty(ixviDexInfo.viaPointId))
            return;
        TLog.d("ViaPointManager", "onArrivalVia ixviDexInfo.viaPointId = " + ixviDexInfo.viaPointId + ",ixviDexInfo.type = " + ixviDexInfo.type + ",ixviDexInfo.routeId = " + ixviDexInfo.routeId + ", mCurrentRouteId = " + this.routeId);
        boolean changed = false;
        // Stops at the first matching id, so a duplicate id later in the list is not affected.
        for (ViaCommonPoi poiInfo : viaPoints) {
            if (poiInfo != null && ixviDexInfo.viaPointId.equals(poiInfo.getPoiId())) {
                changed = true;
                // type 7 removes the point, any other type only marks it as arrived
                if (ixviDexInfo.type == 7) {
                    viaPoints.remove(poiInfo);
                } else {
                    poiInfo.setArrival(true);
                }
                TLog.d("ViaPointManager", "onArrivalVia " + poiInfo.getPoiName() + "," + poiInfo.getPoiId() + ", arrived");
                break;
            }
        }
        // The listener only hears about the event when some point matched, and receives the
        // chargeable points as they are after the change.
        if (changed) {
            // Read into a local once so that the null check and the call use the same reference.
            OnViaPointArrivalListener listener = arrivalListener;
            if (listener != null) {
                listener.onViaPointsChanged(getChargeablePoints());
            }
        }
    }

    /**
     * With new-energy calculation on, only pass-point types 2 and 3 are kept and nulls are
     * skipped. Example: [type 1, type 2, null, type 3] gives [type 2, type 3]. With it off, the
     * same list object (possibly null) is returned.
     */
    public ArrayList<ViaRemainInfo> pickPositiveViaPoints(ArrayList<ViaRemainInfo> viaRemainInfos) {
        if (!NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            return viaRemainInfos;
        }
        ArrayList<ViaRemainInfo> result = new ArrayList<>();
        if (viaRemainInfos == null || viaRemainInfos.isEmpty()) return result;
        for (int i = 0; i < viaRemainInfos.size(); i++) {
            ViaRemainInfo viaRemainInfo = viaRemainInfos.get(i);
            if (viaRemainInfo == null) continue;
            if (viaRemainInfo.passPointType == 2 || viaRemainInfo.passPointType == 3) {
                result.add(viaRemainInfo);
                TLog.i("ViaPointManager", "pickPositiveViaPoint viaRemainInfo.passPointType = " + viaRemainInfo.passPointType + ",viaRemainInfo.poiId = " + viaRemainInfo.poiId + ",index = " + i + " --- picked");
            } else {
                TLog.d("ViaPointManager", "pickPositiveViaPoint viaRemainInfo.passPointType = " + viaRemainInfo.passPointType + ",viaRemainInfo.poiId = " + viaRemainInfo.poiId + ",index = " + i + " --- dropped");
            }
        }
        return result;
    }

    public final void logThreadRoute(String tag) {
        TLog.d("ViaPointManager", "ThreadName_" + Thread.currentThread().getName() + "_RouteId_" + this.routeId + "|---->" + tag);
    }

    /**
     * Prints one line per cached via point, tagged with the calling thread and the route id.
     */
    public final void logViaPoints() {
        String name = Thread.currentThread().getName();
        for (ViaCommonPoi cacheItem : viaPoints) {
            if (cacheItem == null) {
                continue;
            }
            TLog.d("ViaPointManager", "ThreadName_" + name + "_RouteId_" + this.routeId + "|---------> poiId = " + cacheItem.getPoiId() + ", poiName = " + cacheItem.getPoiName() + ", passPointType = " + cacheItem.getPassPointType());
        }
    }

    /**
     * New ids are always stored. An existing id is replaced only when the new entry has an
     * address, so a blank entry never overwrites a known address.
     */
    public void cachePoiInfos(@Nullable List<CommonPoiInfo> poiInfos) {
        if (poiInfos == null || poiInfos.isEmpty()) return;
        for (CommonPoiInfo poiInfo : poiInfos) {
            // poiId为空，则不缓存
            if (poiInfo == null || TextUtils.isEmpty(poiInfo.getPoiId())) continue;
            if (poiInfoCache.containsKey(poiInfo.getPoiId()) && TextUtils.isEmpty(poiInfo.getAddress())) {
                // 已缓存，并且无地址信息，则忽略
                continue;
            }
            // 未缓存或有地址信息
            poiInfoCache.put(poiInfo.getPoiId(), poiInfo);
        }
        // Back-fills addresses of the current via points from the updated cache.
        for (ViaCommonPoi poi : viaPoints) {
            fillAddress(poi);
        }
    }

    /**
     * Passing null removes the listener, and later arrival events then notify nobody.
     */
    public void setOnViaPointArrivalListener(@Nullable OnViaPointArrivalListener listener) {
        arrivalListener = listener;
    }

    /**
     * Compares every node with every via point and sets the distance on each match. The current
     * location is read again for every match.
     */
    public void updateViaDistances(RoutePlanVisitor routePlanVisitor, ArrayList<RouteResultNode> viaList, String routeId) {
        for (RouteResultNode node : viaList) {
            for (CommonPoiInfo cacheItem : viaPoints) {
                if (PoiUtils2.isSamePoiAsNode(cacheItem, node)) {
                    float dist2 = calcDistanceToNode(node, routePlanVisitor, routeId);
                    cacheItem.setRouteDistance(dist2);
                }
            }
        }
    }

    public void updateViaPoints(RoutePlanVisitor routePlanVisitor, String routeId, ArrayList<ViaRemainInfo> viaRemainInfoList) {
        // All three must hold, or the list and routeId are left as they were.
        if (TextUtils.isEmpty(routeId) || routePlanVisitor == null || routePlanVisitor.getRoute(routeId) == null) {
            TLog.w("ViaPointManager", "updateViaPoints routeId is null or routePlanVisitor is null or routePlanVisitor.getRoute(routeId) is null");
            return;
        }
        if (!routeId.equals(this.routeId)) {
            this.routeId = routeId;
            TLog.d("ViaPointManager", "updateViaPoints new routeId = " + routeId);
        }
        // The replacement list is built first. Entries found by id are reused, so fields not set
        // here, such as the arrival flag from onViaArrived, survive a replan.
        ArrayList<ViaCommonPoi> newViaPoints = new ArrayList<>();
        ArrayList<RouteResultNode> viaList = routePlanVisitor.getRoute(routeId).getViaList();
        boolean isOneStepCharging = RouteCalcModeManager.getInstance().isNewVersionEnabled();
        boolean showChargingTime = SettingManager.DebugInfoSettings.isNewEnergyMarkerShowChargingTime();
        // The new order follows the route's via list. Cached points absent from it are dropped,
        // and null nodes are skipped.
        for (RouteResultNode node : viaList) {
            if (node == null) continue;
            ViaCommonPoi result = findViaPoint(node.getUid());
            if (result != null) {
                result.setPosOnRoute(node.getPosOnRoute());
                TLog.d("ViaPointManager", "updateViaPoints  history passPointType = " + result.getPassPointType());
                result.setPassPointType(node.getPassPointType());
            } else {
                // Nodes without a cached entry become new via points.
                result = PoiUtils.convertRouteNodeToViaCommonPoi(node);
            }
            result.setShowChargingTime(showChargingTime);
            result.setOneStepCharging(isOneStepCharging);
            fillAddress(result);
            newViaPoints.add(result);
        }
        // Readers that iterate between this clear and addAll can observe an empty list.
        viaPoints.clear();
        viaPoints.addAll(newViaPoints);
        // Remain info is applied before the distances, so for points matched to a node, the route
        // distance from updateViaDistances overwrites remainDist.
        applyRemainInfoToPoints(viaPoints, viaRemainInfoList);
        updateViaDistances(routePlanVisitor, viaList, routeId);
        logThreadRoute("updateViaPoints");
        logViaPoints();
    }

    /**
     * Called from onViaArrived with the chargeable points after a via point was removed or marked
     * arrived.
     */
    public interface OnViaPointArrivalListener {
        void onViaPointsChanged(ArrayList<ViaCommonPoi> newViaPoints);
    }

    /**
     * Holds the single instance returned by getInstance.
     */
    public static final class Holder {
        public static final ViaPointManager INSTANCE = new ViaPointManager();
    }

}
