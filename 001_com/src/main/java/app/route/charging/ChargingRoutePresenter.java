/*
 * Loads the current route plan, turns each route's recommended charging stations, charging via
 * points and alternative stations into list nodes, and keeps which stations the user has added on
 * each route. Loading is one asynchronous chain: fetchRouteResource clones the plan and fills
 * route tabs, titles and energy status; parseRecommendAndViaList then calls searchPoiNamesByIds
 * when some station has no name, and otherwise searchDynamicInfo; searchBatchRichInfo runs after
 * it, and onDataLoadingCompleted ends the chain. That last step sorts and numbers the nodes,
 * stores them in routeNodeCache under selectedRouteId and tells the view. Most methods read or
 * replace the shared lists, so selectedRouteId must name the route being worked on before any of
 * them runs.
 */
package app.route.charging;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoParam;
import com.tencent.pangu.searchbiz.SearchByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.business.bean.ChargingRouteNode;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.navi.energy.ViaPointManager;
import app.navi.guide.NaviSceneManager;
import app.location2.LocationController;
import app.poi.detail.PoiRichInfoUtils;
import app.util.PoiUtils2;

import search3.SearchModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the charging-route screen. It holds per-route state for one ChargingRouteView and
 * reports results through the view's callbacks.
 */
public class ChargingRoutePresenter {
    private static final String TAG = "ChargingRouteListPresenter";

    /**
     * Shared comparator that orders nodes by distance along the route. Both sort steps use it, in
     * mergeViaNodes and in onDataLoadingCompleted.
     */
    public static final Comparator<ChargingRouteNode> distanceComparator =
            (a, b) -> compareByDistance(a, b);

    // 距离比较方法，处理null固定返回顺序
    public static int compareByDistance(ChargingRouteNode a, ChargingRouteNode b) {
        // Null nodes compare as smaller, so they sort to the front. For example, distances 12000
        // and 3500 give a positive result and the 3500 node comes first.
        if (a == null && b == null) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return Float.compare(a.getRouteDistance(), b.getRouteDistance());
    }

    /**
     * End point read from the bundle under "endNode". When it is missing, restoreFromBundle stops
     * before any route is loaded.
     */
    public PoiInfo endPoi;

    /**
     * Id of the route whose nodes are in chargingRouteNodes. It is also the key for the cache,
     * distance and energy lookups.
     */
    public String selectedRouteId;
    /**
     * Position of the selected route. It counts either in the route id list or in routeList,
     * depending on fromMobileSync.
     */
    public int selectedRouteIndex;
    /**
     * Number of route plans. In mobile sync mode it is reset to the size of routeList, so it
     * counts only the routes that are kept.
     */
    public int routeCount;

    /**
     * A clone of the plan taken in the resource callback. It is volatile because it is written in
     * that callback and read by the tab, distance and bound methods.
     */
    public volatile RoutePlanVisitor routePlanVisitor;
    /**
     * Routes shown as tabs, in the same order as titleList. In mobile sync mode it holds only the
     * selected route.
     */
    public ArrayList<RouteVisitor> routeList;
    /**
     * ETA titles, one for each entry in routeList.
     */
    public List<String> titleList;

    // 路线能量是否可达
    public Map<String, Boolean> energyArrivalStatus = new HashMap<>();
    /**
     * Raw alternative stations from the route, keyed by the poi id of the station they replace.
     */
    public HashMap<String, ArrayList<RouteResultNode>> alternativeStations;
    /**
     * Alternatives wrapped as nodes and keyed like alternativeStations. onDataLoadingCompleted
     * attaches them as sub nodes.
     */
    public HashMap<String, ArrayList<ChargingRouteNode>> alternativeNodeMap;
    public ArrayList<RouteResultNode> recommendViaList; // 推荐点
    public ArrayList<RouteResultNode> viaList; // 途径点
    public ArrayList<RouteResultNode> chargeViaList; // 充电点

    /**
     * Working list for the selected route. searchDynamicInfo rebuilds it; onDataLoadingCompleted
     * then filters, sorts and numbers it.
     */
    public ArrayList<ChargingRouteNode> chargingRouteNodes;

    /**
     * Finished node list for each route id. Tab switches reuse it instead of searching again, and
     * the added flags kept on its nodes feed getAddedPoiIdsByRoute.
     */
    public final HashMap<String, ArrayList<ChargingRouteNode>> routeNodeCache = new HashMap<>();

    /**
     * Nodes keyed by uid that are still waiting for search results. searchDynamicInfo fills it,
     * and entries are removed as prices arrive.
     */
    public ConcurrentHashMap<String, ChargingRouteNode> nodeById;
    public SearchModel poiSearcher;
    /**
     * Comma-joined uids for the dynamic and rich info searches, with a trailing comma, such as
     * "a,b,".
     */
    public String dynamicPoiIds;
    public ChargingRouteView view;

    /**
     * Nodes without a name, keyed by uid. Each entry is removed once the name search returns that
     * uid.
     */
    public ConcurrentHashMap<String, RouteNode> pendingNameNodes = new ConcurrentHashMap<>();

    /**
     * Chargeable via points present when the screen opened. It is the baseline for
     * isViaListChanged and the source of via remain info.
     */
    public ArrayList<ViaCommonPoi> initViaList;

    public SceneMap sceneMap;

    /**
     * Read from the bundle under "fromMobileSyncView". When true, updateTitleList keeps only the
     * selected route.
     */
    public boolean fromMobileSync;

    /**
     * The search model is made here, so every search in this presenter goes through one
     * SearchModel instance.
     */
    public ChargingRoutePresenter(ChargingRouteView view, SceneMap sceneMap) {
        this.view = view;
        this.poiSearcher = new SearchModel();
        this.sceneMap = sceneMap;
    }

    /**
     * Merges the added charging nodes with plain via points into one list sorted by route
     * distance, then returns the underlying route nodes. Plain via points are wrapped in new nodes
     * marked as via points and added, with their distance measured on the selected route. The
     * input list is copied, so the caller's list keeps its order.
     */
    public final ArrayList<RouteNode> mergeViaNodes(ArrayList<ChargingRouteNode> chargingRouteNodes,
                                                    ArrayList<RouteResultNode> viaList) {
        ArrayList<RouteNode> routeNodes = new ArrayList<>();
        ArrayList<ChargingRouteNode> allNodes = new ArrayList<>(chargingRouteNodes);
        for (RouteResultNode node : viaList) {
            if (node == null) {
                continue;
            }
            ChargingRouteNode chargingRouteNode = new ChargingRouteNode();
            // Via points get pass point type 2; getAddedRouteNodes gives added charging stations
            // type 3.
            node.setPassPointType(2);
            chargingRouteNode.setRouteResultNode(node);
            float routeDistance = calculateRouteDistance(node);
            chargingRouteNode.setRouteDistance(routeDistance);
            chargingRouteNode.setViaPoint(true);
            chargingRouteNode.setAdded(true);
            allNodes.add(chargingRouteNode);
        }

        try {
            // A failed sort is only logged, and the unsorted merged list is still returned.
            allNodes.sort(distanceComparator);
        } catch (Exception e) {
            TLog.e(TAG, "Sort all nodes failed: " + e.getMessage());
        }

        for (ChargingRouteNode node : allNodes) {
            if (node != null && node.getRouteResultNode() != null) {
                routeNodes.add(node.getRouteResultNode());
            }
        }
        return routeNodes;
    }

    /**
     * Returns null for a missing list or an index out of range, so callers must check the result.
     */
    public RouteVisitor getRouteAt(int index) {
        if (routeList != null && index >= 0 && index < routeList.size()) {
            return routeList.get(index);
        }
        return null;
    }

    /**
     * Returns the first selected node in list order. Each top-level node is checked before its own
     * sub nodes, and null means no node is selected.
     */
    public ChargingRouteNode getSelectedNode() {
        if (chargingRouteNodes != null) {
            for (ChargingRouteNode chargingRouteNode : chargingRouteNodes) {
                if (chargingRouteNode == null) {
                    continue;
                }
                if (chargingRouteNode.isSelected()) {
                    return chargingRouteNode;
                }
                ArrayList<ChargingRouteNode> subNodes = chargingRouteNode.getSubNodes();
                if (subNodes != null) {
                    for (ChargingRouteNode subNode : subNodes) {
                        if (subNode != null && subNode.isSelected()) {
                            return subNode;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the cached list for the given route, not the live working list, so it works for any
     * route loaded before. Added top-level and sub node poi ids are returned together, in list
     * order.
     */
    public ArrayList<String> getAddedPoiIds(String selectedRouteId) {
        ArrayList<String> addedPoiIds = new ArrayList<>();
        List<ChargingRouteNode> nodeList = routeNodeCache.get(selectedRouteId);
        if (nodeList == null) {
            return addedPoiIds;
        }

        for (ChargingRouteNode node : nodeList) {
            if (node.isAdded()) {
                addedPoiIds.add(node.getPoiId());
            }
            ArrayList<ChargingRouteNode> subNodes = node.getSubNodes();
            if (subNodes != null) {
                for (ChargingRouteNode subNode : subNodes) {
                    if (subNode == null) {
                        continue;
                    }
                    if (subNode.isAdded()) {
                        addedPoiIds.add(subNode.getPoiId());
                    }
                }
            }
        }

        return addedPoiIds;
    }

    public String getSelectedRouteId() {
        return selectedRouteId;
    }

    /**
     * Builds the via node list to plan with. Each added top-level or sub node gets pass point type
     * 3 on its shared route node, and then a clone of it is collected. The result is plain via
     * points when nothing is added, the added nodes alone when there are no via points, and a
     * distance-sorted merge when there are both.
     */
    public ArrayList<RouteNode> getAddedRouteNodes() {
        ArrayList<ChargingRouteNode> addedRouteNodes = new ArrayList<>();
        if (chargingRouteNodes != null && !chargingRouteNodes.isEmpty()) {
            for (ChargingRouteNode node : chargingRouteNodes) {
                if (node == null) {
                    continue;
                }
                if (node.isAdded()) {
                    RouteNode routeNode = node.getRouteResultNode();
                    if (routeNode != null) {
                        // The pass point type is set on the original route node before cloning, so
                        // the list's own nodes change as well.
                        routeNode.setPassPointType(3);
                    }
                    addedRouteNodes.add(node.clone());
                }
                ArrayList<ChargingRouteNode> subNodes = node.getSubNodes();
                if (subNodes != null && !subNodes.isEmpty()) {
                    for (ChargingRouteNode subNode : subNodes) {
                        if (subNode == null) {
                            continue;
                        }
                        if (subNode.isAdded()) {
                            RouteNode routeNode = subNode.getRouteResultNode();
                            if (routeNode != null) {
                                routeNode.setPassPointType(3);
                            }
                            addedRouteNodes.add(subNode.clone());
                        }
                    }
                }
            }
        }

        // When there are no added nodes, a copy of viaList is returned, so the caller cannot
        // change the field.
        boolean hasViaNodes = viaList != null && !viaList.isEmpty();
        return addedRouteNodes.isEmpty()
                ? (hasViaNodes ? new ArrayList<>(viaList) : new ArrayList<>())
                : (hasViaNodes
                ? mergeViaNodes(addedRouteNodes, viaList)
                : toRouteNodes(addedRouteNodes));
    }

    public List<String> getTitleList() {
        return titleList;
    }

    /**
     * True only when every top-level node is added. Sub nodes are not counted, and an empty list
     * gives false.
     */
    public boolean isAllStationsSelected() {
        return chargingRouteNodes != null
                && !chargingRouteNodes.isEmpty()
                && chargingRouteNodes.size() == getSelectedStationsCount();
    }

    /**
     * A route with no energy entry counts as not arrivable.
     */
    public boolean isSelectedRouteArrivable() {
        return Boolean.TRUE.equals(energyArrivalStatus.get(selectedRouteId));
    }

    /**
     * Compares the added top-level nodes with initViaList by count, then checks that each initial
     * point matches some added node. A null working list reports no change.
     */
    public boolean isViaListChanged() {
        if (chargingRouteNodes == null) {
            TLog.e(TAG, "isChargingStationsViaListChanged: mChargingRouteNodeList is null");
            return false;
        }
        ArrayList<ChargingRouteNode> currentChargingRouteNodes = new ArrayList<>();
        for (ChargingRouteNode node : chargingRouteNodes) {
            if (node == null || !node.isAdded()) {
                continue;
            }
            currentChargingRouteNodes.add(node);
        }
        // A different count means the set has changed, and the matching step is skipped.
        if (currentChargingRouteNodes.size() != initViaList.size()) {
            return true;
        }
        for (int i = 0; i < initViaList.size(); i++) {
            boolean isSamePoint = false;
            for (ChargingRouteNode currentNode : currentChargingRouteNodes) {
                if (PoiUtils2.isSameChargingNode(currentNode, initViaList.get(i))) {
                    isSamePoint = true;
                    break;
                }
            }
            if (!isSamePoint) {
                return true;
            }
        }
        return false;
    }

    /**
     * Restores the end point, route id and sync flag, then starts loading. Without an end point,
     * the view shows a message and nothing loads.
     */
    public void restoreFromBundle(Bundle bundle) {
        endPoi = bundle.getParcelable("endNode");
        if (endPoi == null) {
            view.showMessage("缺少终点");
            return;
        }
        selectedRouteId = bundle.getString("routeId");
        fromMobileSync = bundle.getBoolean("fromMobileSyncView", false);
        // Loading runs asynchronously, so route data arrives later through the callback.
        fetchRouteResource();
        // Captures the chargeable via points present now, as the baseline for later comparison.
        initViaList = ViaPointManager.getInstance().getChargeablePoints();
        TLog.d(TAG, "mInitChargeViaList = " + initViaList.size());
    }

    /**
     * Last step of the loading chain. It drops nodes that have no route node or poi id, attaches
     * alternatives as sub nodes, sorts by distance and numbers the nodes from 1. The result is
     * cached for the selected route and the view is told to show it.
     */
    public final void onDataLoadingCompleted() {
        TLog.d(TAG, "onDataLoadingCompleted");
        if (view == null) {
            TLog.e(TAG, "onDataLoadingCompleted: mView is null");
            return;
        }
        // Only via point distances are measured here; other nodes keep the distance they already
        // hold.
        ArrayList<ChargingRouteNode> tempNodes = new ArrayList<>();
        for (ChargingRouteNode node : chargingRouteNodes) {
            if (node == null || node.getRouteResultNode() == null) {
                continue;
            }
            if (node.isViaPoint()) {
                float routeDistance = calculateRouteDistance(node.getRouteResultNode());
                node.setRouteDistance(routeDistance);
            }
            node.setAlternative(false);
            node.setExpanded(false);
            // Nodes without a poi id are left out of the list after their flags are reset.
            if (TextUtils.isEmpty(node.getPoiId())) {
                continue;
            }
            ArrayList<ChargingRouteNode> alternatives = getAlternativeNodes(node.getPoiId());
            if (!alternatives.isEmpty()) {
                for (ChargingRouteNode alternative : alternatives) {
                    if (alternative == null) {
                        continue;
                    }
                    alternative.setAlternative(true);
                }
                node.setSubNodes(alternatives);
            }
            tempNodes.add(node);
        }
        // The filtered list replaces the working list, and it is the same list that goes into the
        // cache below.
        chargingRouteNodes = tempNodes;

        if (!tempNodes.isEmpty()) {
            try {
                chargingRouteNodes.sort(distanceComparator);
            } catch (Exception e) {
                TLog.e(TAG, "Sort charging nodes failed: " + e.getMessage());
            }
        }

        // Each node stores the gap from the node before it. For distances 8000 and 20000, the gaps
        // are 8000 and 12000 and the indexes are 1 and 2.
        if (!chargingRouteNodes.isEmpty()) {
            int index = 0;
            float prevDistance = 0;
            while (index < chargingRouteNodes.size()) {
                ChargingRouteNode current = chargingRouteNodes.get(index);
                float currentDistance = current.getRouteDistance();
                // The first node's gap is measured from 0, so it equals its own distance.
                current.setDistanceDiff(currentDistance - prevDistance);
                prevDistance = currentDistance;
                current.setChargeIndex(++index);
                updateViaRemainInfo(current);
                TLog.d(TAG, "onDataLoadingCompleted node = " + current);
            }
        }

        // Storing the working list makes a later tab switch back to this route reuse these nodes
        // and their flags.
        routeNodeCache.put(selectedRouteId, chargingRouteNodes);
        view.showRouteLoading();
    }

    /**
     * Asks the view whether the node can be removed. If so it is removed first, otherwise the
     * view's loading is hidden; in both cases the node is then added in the view.
     */
    public void onChargingNodeSelected(ChargingRouteNode node) {
        if (node != null) {
            if (view.canRemoveNode(node)) {
                view.removeChargingNode(node);
            } else {
                view.hideRouteLoading2();
            }
            view.addChargingNode(node);
        }
    }

    public final void showStationSearchError() {
        if (view != null) {
            view.showMessage("充电站信息检索失败");
        }
    }

    /**
     * Switches to the route at the given tab. A route already in the cache reuses its nodes, and
     * any other route runs the name, dynamic and price searches again. Selecting the current route
     * again does nothing.
     */
    public void onTabSelected(int tabIndex) {
        if (routePlanVisitor == null) {
            TLog.e(TAG, "onTabSelected mRoutePlanVisitor is null");
            return;
        }
        List<String> routeIdList = routePlanVisitor.getRouteIdList();
        if (routeIdList != null && !routeIdList.isEmpty()) {
            if (tabIndex >= 0 && tabIndex < routeIdList.size()) {
                String routeId = routeIdList.get(tabIndex);
                // The new route id is set before the cache lookup and parsing, because both read
                // selectedRouteId.
                if (TextUtils.isEmpty(selectedRouteId) || !selectedRouteId.equals(routeId)) {
                    TLog.d(TAG, "onTabSelected position = " + tabIndex);
                    selectedRouteId = routeIdList.get(tabIndex);
                    recommendViaList = new ArrayList<>();
                    chargeViaList = new ArrayList<>();
                    // The cached list is copied, but the nodes are shared, so added flags set on
                    // them persist per route.
                    if (routeNodeCache.containsKey(routeId)) {
                        TLog.d(TAG, "mRouteMapToNodes.containsKey(routeId) " + routeId);
                        List<ChargingRouteNode> nodeList = routeNodeCache.get(routeId);
                        chargingRouteNodes = nodeList != null ? new ArrayList<>(nodeList) : new ArrayList<>();
                        TLog.d(TAG, "onTabSelected load cash data = " + chargingRouteNodes.size());
                        view.showRouteLoading();
                    } else {
                        // The list is cleared first so that the view does not show the old route's
                        // nodes while the searches run.
                        chargingRouteNodes = new ArrayList<>();
                        parseRecommendAndViaList(routePlanVisitor);
                    }
                    // Runs on both paths so the power marker follows the newly selected route.
                    updatePowerRemindMarker(routePlanVisitor);
                } else {
                    TLog.e(TAG, "onTabSelected reselect same route");
                }
            } else {
                TLog.e(TAG, "onTabSelected position out of bounds: " + tabIndex);
            }
        } else {
            TLog.e(TAG, "onTabSelected routeIdList is empty");
        }
    }

    /**
     * Shows the power remind marker for the selected route, using the energy consumption info from
     * the plan. If the selected route is not in routeList, null consumption info is passed.
     */
    public final void updatePowerRemindMarker(RoutePlanVisitor routePlanVisitor) {
        // The double negation returns when selectedRouteId is empty.
        if (routePlanVisitor == null || !TextUtils.isEmpty(selectedRouteId) == false) {
            return;
        }
        EnergyConsumeInfo energyConsumeInfo = null;
        for (int i = 0; i < routeList.size(); i++) {
            RouteVisitor routeVisitor = routeList.get(i);
            if (routeVisitor == null) {
                continue;
            }
            String mRouteId = routeVisitor.getRouteId();
            if (selectedRouteId.equals(mRouteId)) {
                energyConsumeInfo = routePlanVisitor.getEnergyConsumeInfo(mRouteId);
                break;
            }
        }
        // The scene map used here comes from NewEnergyManager, not from the sceneMap field.
        SceneMap sceneMap = NewEnergyManager.getInstance().getSceneMap();
        if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
            sceneMap.getNewEnergyController().showPowerRemindMarker(
                    energyConsumeInfo, NewEnergyManager.getInstance().getNewSelvoFenInfo());
        }
    }

    /**
     * Splits the selected route's via points into charging vias and plain vias, then collects
     * recommended, charging and alternative stations that have no name. When any names are
     * missing, the name search runs first; otherwise the chain goes straight to the dynamic info
     * search.
     */
    public final void parseRecommendAndViaList(RoutePlanVisitor routePlanVisitor) {
        if (routePlanVisitor != null && !TextUtils.isEmpty(selectedRouteId)) {
            RouteVisitor routeVisitor = routePlanVisitor.getRoute(selectedRouteId);
            if (routeVisitor == null) {
                return;
            }
            recommendViaList = routeVisitor.getRecommendViaList();
            alternativeStations = routeVisitor.getAlternativeStations();
            viaList = new ArrayList<>();
            chargeViaList = new ArrayList<>();
            // This local list shadows the field; the loop below fills this.viaList and
            // this.chargeViaList from it.
            ArrayList<RouteResultNode> viaList = routeVisitor.getViaList();
            for (RouteResultNode viaNode : viaList) {
                if (PoiUtils2.isViaPassPoint(viaNode)) {
                    this.chargeViaList.add(viaNode);
                } else {
                    this.viaList.add(viaNode);
                }
            }
            ArrayList<String> poiIds = new ArrayList<>();
            // A new map is made for each parse, so names still pending from another route are
            // dropped.
            pendingNameNodes = new ConcurrentHashMap<>();
            for (RouteNode node : recommendViaList) {
                if (node == null) {
                    continue;
                }
                if (TextUtils.isEmpty(node.getName())) {
                    String uid = node.getUid();
                    poiIds.add(uid);
                    pendingNameNodes.put(uid, node);
                }
            }
            for (RouteNode node : chargeViaList) {
                if (node == null) {
                    continue;
                }
                if (TextUtils.isEmpty(node.getName())) {
                    String uid = node.getUid();
                    poiIds.add(uid);
                    pendingNameNodes.put(uid, node);
                }
            }
            // Alternatives from every main station are combined, and only those that have a uid
            // are queued for names.
            ArrayList<RouteNode> combinedAlternativeStationList = new ArrayList<>();
            if (alternativeStations != null && alternativeStations.isEmpty() == false) {
                Collection<ArrayList<RouteResultNode>> alternativeNodeList = alternativeStations.values();
                for (ArrayList<RouteResultNode> alternativeList : alternativeNodeList) {
                    if (alternativeList == null) {
                        continue;
                    }
                    combinedAlternativeStationList.addAll(alternativeList);
                }
            }
            for (RouteNode node : combinedAlternativeStationList) {
                if (node != null && TextUtils.isEmpty(node.getName())) {
                    TLog.d(TAG, "parseRecommendChargeAndViaList combinedAlternativeStationList iterator node.getUid() = "
                            + node.getUid() + " node.getName() = " + node.getName());
                    String uid = node.getUid();
                    if (TextUtils.isEmpty(uid) == false) {
                        poiIds.add(uid);
                        pendingNameNodes.put(uid, node);
                    }
                }
            }
            // Both branches end in searchDynamicInfo; the name path reaches it only after every
            // pending name is resolved.
            if (poiIds.isEmpty() == false) {
                searchPoiNamesByIds(poiIds);
            } else {
                searchDynamicInfo();
            }
        }
    }

    /**
     * Asks the route scene for its resources, asynchronously. The callback keeps a clone of the
     * current plan and then fills route count, tabs, titles, energy status and station lists, in
     * that order.
     */
    public final void fetchRouteResource() {
        view.refreshRoutes();
        RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
        if (routeScene == null) {
            view.showMessage("路线数据为空");
            return;
        }
        // A null return message, visitor or plan stops loading, and only a log entry is written.
        routeScene.asyncGetResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage ret, ResourceVisitor resourceVisitor) {
                if (ret == null) {
                    TLog.e(TAG, "parseRouteResource ret == null");
                    return;
                }
                TLog.d(TAG, "parseRouteResource ret = ", ret);
                if (resourceVisitor == null) {
                    TLog.e(TAG, "parseRouteResource resourceVisitor == null");
                    return;
                }
                RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                if (routePlanVisitor == null) {
                    TLog.e(TAG, ">>>>>> parseRouteResource error routePlanVisitor is null");
                    return;
                }
                // Cloning keeps this presenter's copy of the plan separate from the scene's copy,
                // which may change later.
                ChargingRoutePresenter.this.routePlanVisitor = routePlanVisitor.clone();
                updateRouteData(ChargingRoutePresenter.this.routePlanVisitor);
            }

            private void updateRouteData(RoutePlanVisitor planVisitor) {
                if (planVisitor == null) {
                    TLog.e(TAG, "#updateRouteData error planVisitor is null");
                    return;
                }
                routeCount = planVisitor.getRouteCount();
                view.addRoute(planVisitor);
                updateTitleList(planVisitor);
                updateEnergyArrivalStatus(planVisitor);
                parseRecommendAndViaList(planVisitor);
            }
        });
    }

    /**
     * Sets each top-level and sub node's added flag according to whether its poi id is in the
     * list, which replaces the flags set before. A null or empty list leaves all flags as they
     * are.
     */
    public void restoreSelectedNodes(ArrayList<String> selectedPoiIds) {
        if (chargingRouteNodes == null || selectedPoiIds == null) {
            return;
        }
        if (selectedPoiIds.isEmpty()) {
            TLog.i(TAG, "restoreSelectedNodes, selectedIds is empty");
            return;
        }
        TLog.i(TAG, "restoreSelectedNodes=" + GsonUtils.toJson(selectedPoiIds));
        for (ChargingRouteNode node : chargingRouteNodes) {
            TLog.d(TAG, "restoreSelectedNodes node=" + node.getPoiId());
            // Top-level nodes are not null-checked here, unlike sub nodes.
            boolean selected = selectedPoiIds.contains(node.getPoiId());
            node.setAdded(selected);
            ArrayList<ChargingRouteNode> subNodes = node.getSubNodes();
            if (subNodes == null) {
                continue;
            }
            for (ChargingRouteNode subNode : subNodes) {
                if (subNode == null) {
                    continue;
                }
                subNode.setAdded(selectedPoiIds.contains(subNode.getPoiId()));
            }
        }
    }

    /**
     * Third search step. It fetches charge prices for the ids joined by searchDynamicInfo and sets
     * them on the matching nodes. Every path, including failure, ends in onDataLoadingCompleted.
     */
    public final void searchBatchRichInfo() {
        SearchBatchRichInfoParam param = new SearchBatchRichInfoParam();
        // With no ids, the pending map is cleared and loading completes at once.
        if (dynamicPoiIds.isEmpty()) {
            TLog.d(TAG, "searchBatchRichInfo poiIds is null");
            nodeById.clear();
            onDataLoadingCompleted();
            return;
        }
        param.poiIds = dynamicPoiIds;
        // Type 2 is also used by the dynamic info search, so both searches query the same kind of
        // poi.
        param.poiType = 2;
        poiSearcher.searchBatchRichInfo2(param, new SearchCallback<BatchRichInfo>() {
            @Override
            public void onSearchSuccess(BatchRichInfo info) {
                TLog.d(TAG, " searchBatchRichInfo onSearchSuccess poiInfoList size: "
                        + (info.poiInfoList != null ? info.poiInfoList.size() : 0));
                HashMap<String, Float> chargeFeeMap = PoiRichInfoUtils.parseChargeFeeMap(info);
                if (!chargeFeeMap.isEmpty()) {
                    Set<String> poiIdSet = chargeFeeMap.keySet();
                    for (String poiId : poiIdSet) {
                        ChargingRouteNode chargingNode = nodeById.get(poiId);
                        if (chargingNode == null) {
                            continue;
                        }
                        Float fee = chargeFeeMap.get(poiId);
                        if (fee != null) {
                            chargingNode.setChargePrice(fee);
                        }
                        // Priced nodes are removed, so the ones still in the map afterwards are
                        // those with no price.
                        nodeById.remove(poiId);
                    }
                    TLog.d(TAG, "searchBatchRichInfo chargeFeeMap : " + GsonUtils.toJson(chargeFeeMap));
                } else {
                    TLog.w(TAG, "searchBatchRichInfo is null");
                }

                // Nodes without a price are only logged; they stay in the list without a price.
                if (nodeById.isEmpty()) {
                    TLog.d(TAG, " searchBatchRichInfo all node have chargeFee");
                } else {
                    nodeById.clear();
                    TLog.i(TAG, " searchBatchRichInfo some do not have chargeFee");
                }
                // Loading completes whether or not every price was found.
                onDataLoadingCompleted();
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "searchBatchRichInfo onSearchFailure:msgCode=" + msgCode
                        + ",errMsg=" + errMsg);
                // A failed price search still completes loading, so the list shows without prices.
                onDataLoadingCompleted();
            }
        });
    }

    /**
     * Second search step. It rebuilds the working list from recommended stations and charging
     * vias, wraps alternatives by main station, and registers every node by uid. It then asks for
     * live connector counts and continues to searchBatchRichInfo, whatever the result.
     */
    public final void searchDynamicInfo() {
        ArrayList<String> dynamicPoiIdList = new ArrayList<>();
        chargingRouteNodes = new ArrayList<>();
        nodeById = new ConcurrentHashMap<>();
        // Only entries flagged as recommended become nodes; other recommended via entries are
        // skipped.
        for (RouteResultNode node : recommendViaList) {
            if (node != null && node.isRecommend()) {
                dynamicPoiIdList.add(node.getUid());
                ChargingRouteNode chargingRouteNode = new ChargingRouteNode();
                chargingRouteNode.setRouteResultNode(node);
                chargingRouteNodes.add(chargingRouteNode);
                nodeById.put(node.getUid(), chargingRouteNode);
            }
        }
        // Charging vias are already on the route, so they start added and marked as via points.
        for (RouteResultNode node : chargeViaList) {
            if (node == null) {
                continue;
            }
            dynamicPoiIdList.add(node.getUid());
            ChargingRouteNode chargingRouteNode = new ChargingRouteNode();
            chargingRouteNode.setRouteResultNode(node);
            chargingRouteNode.setViaPoint(true);
            chargingRouteNode.setAdded(true);
            this.chargingRouteNodes.add(chargingRouteNode);
            this.nodeById.put(node.getUid(), chargingRouteNode);
        }

        // Alternatives are kept apart from the working list and join it as sub nodes in
        // onDataLoadingCompleted.
        alternativeNodeMap = new HashMap<>();
        if (alternativeStations != null && !alternativeStations.isEmpty()) {
            for (String poiId : alternativeStations.keySet()) {
                ArrayList<RouteResultNode> rawAlternatives = alternativeStations.get(poiId);
                if (rawAlternatives != null) {
                    ArrayList<ChargingRouteNode> chargingAlternatives = new ArrayList<>();
                    for (RouteResultNode node : rawAlternatives) {
                        if (node != null) {
                            dynamicPoiIdList.add(node.getUid());
                            ChargingRouteNode alternativeNode = new ChargingRouteNode();
                            alternativeNode.setRouteResultNode(node);
                            alternativeNode.setAlternative(true);
                            chargingAlternatives.add(alternativeNode);
                            this.nodeById.put(node.getUid(), alternativeNode);
                        }
                    }
                    alternativeNodeMap.put(poiId, chargingAlternatives);
                }
            }
        }

        TLog.d(TAG, "searchDynamicInfoByIdList dynamicPoiIdList.size = " + dynamicPoiIdList.size());
        // With no ids at all, both searches are skipped and loading completes with an empty list.
        if (dynamicPoiIdList.isEmpty()) {
            onDataLoadingCompleted();
            return;
        }
        // Every id is followed by a comma, so the ids "a" and "b" give "a,b,".
        StringBuilder poiIds = new StringBuilder();
        for (String poiId : dynamicPoiIdList) {
            poiIds.append(poiId);
            poiIds.append(",");
        }
        this.dynamicPoiIds = poiIds.toString();
        SearchDynamicInfoByIdListParam searchDynamicInfoByIdListParam = new SearchDynamicInfoByIdListParam();
        searchDynamicInfoByIdListParam.poiIds = dynamicPoiIds;
        searchDynamicInfoByIdListParam.poiType = 2;
        poiSearcher.searchDynamicInfoByIds(searchDynamicInfoByIdListParam, new SearchCallback<SearchDynamicInfoByIdResult>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onSearchSuccess(SearchDynamicInfoByIdResult result) {
                if (result == null || TextUtils.isEmpty(result.dynamicJson)) {
                    TLog.e(TAG, "searchDynamicInfoById onSearchSuccess dynamicInfoData == null");
                    searchBatchRichInfo();
                    return;
                }
                TLog.d(TAG, "searchDynamicInfoById onSearchSuccess, data = " + result.dynamicJson);
                try {
                    JSONObject json = new JSONObject(result.dynamicJson);
                    JSONObject listJson = json.optJSONObject("list");
                    if (listJson != null) {
                        // The "list" object is keyed by poi id. Ids with no entry keep their
                        // default connector counts, and missing fields read as 0.
                        for (String poiId : dynamicPoiIdList) {
                            JSONObject poiJson = listJson.optJSONObject(poiId);
                            ChargingRouteNode node = nodeById.get(poiId);
                            if (poiJson == null || node == null) {
                                continue;
                            }
                            int quickConn = poiJson.optInt("new_quick_conn", 0);
                            int freeQuickConn = poiJson.optInt("new_free_quick_conn", 0);
                            node.setQuickConn(quickConn);
                            node.setFreeQuickConn(freeQuickConn);

                            int normalConn = poiJson.optInt("normal_conn", 0);
                            int freeNormalConn = poiJson.optInt("free_normal_conn", 0);
                            node.setNormalConn(normalConn);
                            node.setFreeNormalConn(freeNormalConn);

                            long lastModified = poiJson.optLong("last_modified");
                            node.setLastModified(lastModified);
                            TLog.d(TAG, "searchDynamicInfoById " +
                                    String.format("POI:%s 快充总数:%d,空闲:%d 慢充总数:%d,空闲:%d,上次充电时间:%d",
                                            poiId, quickConn, freeQuickConn,
                                            normalConn, freeNormalConn, lastModified));
                        }
                    }
                } catch (JSONException e) {
                    TLog.e(TAG, "parse dynamic info error: " + e.getMessage());
                }
                // Parse errors are only logged, so the price search still runs.
                searchBatchRichInfo();
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "searchDynamicInfoById onSearchFailure:msgCode=" + msgCode
                        + ",errMsg=" + errMsg);
                // A failed dynamic search still goes on to prices, so the chain always reaches
                // completion.
                searchBatchRichInfo();
            }
        });
    }

    /**
     * First search step, run only when some station has no name. The response's "detail" string
     * holds JSON with a "pois" array of uid and name entries. Each name is written into the
     * matching pending node. The chain goes on only when no name is still pending; otherwise the
     * view shows a search error and loading stops.
     */
    public final void searchPoiNamesByIds(ArrayList<String> poiIds) {
        SearchByIdListParam param = new SearchByIdListParam();
        param.poiIdList = poiIds;
        poiSearcher.searchByIdList2(param, new SearchCallback<String>() {

            @Override
            public void onSearchSuccess(String result) {
                TLog.d(TAG, "searchPoiNameByIds data = " + result);
                try {
                    // The "detail" value is a JSON string inside the JSON, so it is parsed a
                    // second time.
                    String detail = new JSONObject(result).
                            optString("detail");
                    JSONObject detailJsonObject = new JSONObject(detail);
                    JSONArray poisArray = detailJsonObject.optJSONArray("pois");
                    if (poisArray != null) {
                        for (int i = 0; i < poisArray.length(); i++) {
                            JSONObject poiObject = poisArray.optJSONObject(i);
                            if (poiObject != null) {
                                String poiId = poiObject.optString("uid");
                                String poiName = poiObject.optString("name");
                                TLog.d(TAG, "searchPoiNameByIds poiId = " + poiId + ",poiName = " + poiName);
                                RouteNode node = pendingNameNodes.get(poiId);
                                if (node != null) {
                                    node.setName(poiName);
                                }
                                // The uid is removed even when it matches no pending node.
                                pendingNameNodes.remove(poiId);
                            }
                        }
                    }
                    // Any name still missing stops the chain here, so the station list is not
                    // built for this route.
                    if (pendingNameNodes.isEmpty()) {
                        searchDynamicInfo();
                    } else {
                        pendingNameNodes.clear();
                        showStationSearchError();
                    }
                } catch (JSONException e) {
                    TLog.e(TAG, "searchPoiNameByIds error = " + e.getLocalizedMessage());
                    showStationSearchError();

                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                pendingNameNodes.clear();
                showStationSearchError();
            }
        });
    }

    /**
     * Sets every top-level node's added flag to the opposite of the argument, so true clears them
     * all and false adds them all. Sub nodes are not changed.
     */
    public void setAllStationsAdded(boolean isAllStationsAdded) {
        if (chargingRouteNodes == null) {
            TLog.e(TAG, "setAllChargingStations: mChargingRouteNodeList is null");
            chargingRouteNodes = new ArrayList<>();
            return;
        }
        for (ChargingRouteNode chargingRouteNode : chargingRouteNodes) {
            chargingRouteNode.setAdded(!isAllStationsAdded);
        }
    }

    /**
     * Rebuilds the energy map for every route in the plan. Routes with no consumption info get no
     * entry.
     */
    public final void updateEnergyArrivalStatus(RoutePlanVisitor routePlanVisitor) {
        if (routePlanVisitor == null) {
            return;
        }
        ArrayList<String> routeIdList = routePlanVisitor.getRouteIdList();
        if (routeIdList == null || routeIdList.isEmpty()) {
            return;
        }
        energyArrivalStatus.clear();
        for (int i = 0; i < routeIdList.size(); i++) {
            EnergyConsumeInfo energyConsumeInfo = routePlanVisitor.getEnergyConsumeInfo(routeIdList.get(i));
            if (energyConsumeInfo == null) {
                continue;
            }
            TLog.d(TAG, "updateEnergyArrivalStatus " + routeIdList.get(i) + " " + energyConsumeInfo.noChargeArrivalStatus);
            // A no-charge arrival status of 0 is stored as true, which means the route can be
            // completed without charging.
            this.energyArrivalStatus.put(routeIdList.get(i), energyConsumeInfo.noChargeArrivalStatus == 0);
        }
    }

    /**
     * Rebuilds routeList and titleList from the plan and chooses the first route when none is
     * selected. In mobile sync mode only the selected route is kept, and the names of the other
     * routes go to the view. Ids that are empty or have no route are skipped, so titles stay
     * matched to routeList.
     */
    public final void updateTitleList(RoutePlanVisitor routePlanVisitor) {
        TLog.d(TAG, "updateTitleList");
        if (routePlanVisitor == null) {
            return;
        }
        List<String> routeIdList = routePlanVisitor.getRouteIdList();
        if (routeIdList == null || routeIdList.isEmpty()) {
            TLog.e(TAG, "updateTitleList routeIdList is empty");
            return;
        }
        // Picking the first route here gives the later parse and energy steps a route id to work
        // with.
        if (TextUtils.isEmpty(selectedRouteId)) {
            selectedRouteId = routeIdList.get(0);
        }
        routeList = new ArrayList<>();
        titleList = new ArrayList<>();
        // Collects the routes skipped in mobile sync mode, so the view can list them by name.
        ArrayList<String> mobileRouteIds = new ArrayList<>();
        for (int i = 0; i < routeIdList.size(); i++) {
            String routeId = routeIdList.get(i);
            if (TextUtils.isEmpty(routeId)) {
                continue;
            }

            if (TextUtils.equals(selectedRouteId, routeId)) {
                // Outside mobile sync the index counts positions in routeIdList; in mobile sync it
                // is the position in routeList, which holds only the selected route.
                selectedRouteIndex = fromMobileSync ? routeList.size() : i;
                TLog.i(TAG, "updateTitleList: Selected route index: " + selectedRouteIndex + ", id: " + routeId);
            } else if (fromMobileSync) {
                mobileRouteIds.add(routeId);
                TLog.i(TAG, "updateTitleList: Mobile route sync is enabled, skipping route: " + routeId);
                continue;
            }
            RouteVisitor routeVisitor = routePlanVisitor.getRoute(routeId);
            if (routeVisitor == null) {
                continue;
            }
            routeList.add(routeVisitor);
            // title
            int mTotalTimeInMinutes = routeVisitor.getFirstEtaSeconds() / 60;
            String title;
            // Under an hour, the title uses only the minute format, such as 45 minutes.
            if (mTotalTimeInMinutes < 60) {
                title = String.format(Locale.CHINESE, view.getAppResources().getString(R.string.ph_unit_minute),
                        mTotalTimeInMinutes);
                titleList.add(title);
                continue;
            }
            // 135 minutes gives 2 hours plus 15 minutes, and 120 minutes gives only the hour part.
            title = String.format(Locale.CHINESE, view.getAppResources().getString(R.string.ph_unit_hour),
                    mTotalTimeInMinutes / 60);
            int remainingMinutes = mTotalTimeInMinutes % 60;
            if (remainingMinutes >= 1) {
                title += String.format(Locale.CHINESE, view.getAppResources().getString(R.string.ph_unit_minute)
                        , remainingMinutes);
            }
            titleList.add(title);
        }
        if (!mobileRouteIds.isEmpty()) {
            view.showRouteNames(mobileRouteIds);
        }
        // In mobile sync mode routeCount is replaced so it counts only the routes that are kept.
        if (fromMobileSync) {
            routeCount = routeList.size();
        }
        // The view clears routes after the tab data is rebuilt.
        view.clearRoutes();
    }

    /**
     * Measures the distance along the selected route from the current location to the node. It
     * returns 0 when there is no plan or node, or when the node's route position has a start index
     * of 0 or less.
     */
    public final float calculateRouteDistance(RouteResultNode node) {
        // 当前位置沿路线到节点的距离
        if (routePlanVisitor == null || node == null || node.getPosOnRoute() == null ||
                node.getPosOnRoute().getCoorStart() <= 0) {
            return 0f;
        }
        GeoCoordinate geoCoordinate = LocationController.getInstance().getCurrentLocation2();
        // The start position uses index 0 and the current longitude and latitude.
        RoutePos startPos = new RoutePos(0, geoCoordinate.getLng(), geoCoordinate.getLat());
        float distance = (float) routePlanVisitor.getDistOnRoute(selectedRouteId, startPos, node.getPosOnRoute());
        TLog.d(TAG, "calculateRouteDistance distOnRoute = " + distance
                + ", mSelectedRouteId = " + selectedRouteId + ", "
                + node.getName() + "," + node.getPosOnRoute());
        return distance;
    }

    /**
     * Gives the node remain info from the energy controller, only when the node matches a point in
     * initViaList. Nodes that already have remain info are left as they are.
     */
    public final void updateViaRemainInfo(ChargingRouteNode node) {
        if (node.getViaRemainInfo() != null) {
            return;
        }
        if (initViaList == null || initViaList.isEmpty()) {
            TLog.d(TAG, "mInitChargeViaList is null");
            return;
        }
        for (ViaCommonPoi initVia : initViaList) {
            if (!PoiUtils2.isSamePoiAsNode(initVia, node.getRouteResultNode())) {
                continue;
            }
            TLog.d(TAG, "checkNodeInInitViaList success and update data: " + node.getPoiId());
            if (sceneMap != null && sceneMap.getNewEnergyController() != null) {
                // The loop breaks only after remain info is set, so when the controller is missing
                // the other initial points are still checked.
                node.setViaRemainInfo(sceneMap.getNewEnergyController().
                        getViaRemainInfoByGeo(node.getRouteResultNode().getLocation()));
                break;
            }
        }
    }

    /**
     * Counts added top-level nodes only; sub nodes are counted in getSelectedSubStationsCount.
     */
    public int getSelectedStationsCount() {
        int selectedCount = 0;
        if (chargingRouteNodes == null) {
            return selectedCount;
        }
        for (ChargingRouteNode chargingRouteNode : chargingRouteNodes) {
            if (chargingRouteNode != null && chargingRouteNode.isAdded()) {
                selectedCount++;
            }
        }
        TLog.d(TAG, "getSelectedStationsCount count = " + selectedCount);
        return selectedCount;
    }

    /**
     * Counts added alternatives across all top-level nodes, whether or not their parent node is
     * added.
     */
    public int getSelectedSubStationsCount() {
        int selectedSubCount = 0;
        if (chargingRouteNodes == null) {
            return selectedSubCount;
        }
        for (ChargingRouteNode node : chargingRouteNodes) {
            if (node == null) {
                continue;
            }
            ArrayList<ChargingRouteNode> subNodes = node.getSubNodes();
            if (subNodes == null) {
                continue;
            }
            for (ChargingRouteNode subNode : subNodes) {
                if (subNode == null) {
                    continue;
                }
                if (subNode.isAdded()) {
                    selectedSubCount++;
                }
            }
        }
        return selectedSubCount;
    }

    /**
     * Maps each cached route id to its added poi ids and leaves out routes with none, so routes
     * not yet loaded never appear.
     */
    public HashMap<String, ArrayList<String>> getAddedPoiIdsByRoute() {
        HashMap<String, ArrayList<String>> result = new HashMap<>();
        if (routeNodeCache.isEmpty()) {
            return result;
        }
        Set<String> routeIds = routeNodeCache.keySet();
        for (String routeId : routeIds) {
            ArrayList<String> addedPoiIds = getAddedPoiIds(routeId);
            if (addedPoiIds.isEmpty()) {
                continue;
            }
            result.put(routeId, addedPoiIds);
        }
        return result;
    }

    /**
     * Always returns a list, never null. When alternatives exist, the returned list is the one
     * stored in the map, not a copy.
     */
    public final ArrayList<ChargingRouteNode> getAlternativeNodes(String poiId) {
        if (TextUtils.isEmpty(poiId) || alternativeNodeMap == null) {
            return new ArrayList<>();
        }
        ArrayList<ChargingRouteNode> alternativeNodes = alternativeNodeMap.get(poiId);
        return alternativeNodes == null ? new ArrayList<>() : alternativeNodes;
    }

    /**
     * Returns the live working list, so changes the caller makes reach the presenter.
     */
    public ArrayList<ChargingRouteNode> getChargingRouteNodes() {
        return chargingRouteNodes == null ? new ArrayList<>() : chargingRouteNodes;
    }

    public String getEndPoiName() {
        return endPoi.getPoiName();
    }

    /**
     * Builds one bounding rectangle around the boundaries of all routes, the destination's main
     * node and the route positions of the given stations. It returns null when there is no plan or
     * no route ids.
     */
    public RectF getGeoRect(ArrayList<ChargingRouteNode> selectedStations) {
        if (routePlanVisitor == null) {
            TLog.w(TAG, "getGeoRect fail:routePlanVisitor error");
            return null;
        }
        List<String> routeIdList = routePlanVisitor.getRouteIdList();
        if (routeIdList == null || routeIdList.isEmpty()) {
            TLog.e(TAG, "getGeoRect, routeIdList is empty");
            return null;
        }
        BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
        for (String routeId : routeIdList) {
            RouteVisitor routeVisitor = routePlanVisitor.getRoute(routeId);
            if (routeVisitor == null) {
                continue;
            }
            ArrayList<GeoCoordinate> bound = routeVisitor.getBoundary();
            if (bound != null) {
                TLog.v(TAG, "getGeoRect bound = ", bound);
                boundaryCalculator.update(bound);
            }
        }
        // The destination is included as well as the route boundaries.
        DestinationInfo destinationInfo = routePlanVisitor.getDestinationInfo();
        if (destinationInfo != null) {
            RouteNode mainNode = destinationInfo.getMainNode();
            if (mainNode != null) {
                boundaryCalculator.update(mainNode.getLocation());
            }
        }
        // Stations add their on-route position, not their own location, and null stations in the
        // list are not checked.
        if (selectedStations != null && !selectedStations.isEmpty()) {
            for (ChargingRouteNode node : selectedStations) {
                RouteResultNode routeNode = node.getRouteResultNode();
                if (routeNode != null) {
                    boundaryCalculator.update(routeNode.getPosOnRoute());
                }
            }
        }
        return boundaryCalculator.getRect();
    }

    /**
     * Returns the position of the id in routeList, or -1 when the list is null or does not contain
     * the id.
     */
    public int getRouteIndex(String routeId) {
        if (routeList == null) {
            TLog.e(TAG, "getRouteIndex: mRouteList is null");
            return -1;
        }
        for (int i = 0; i < routeList.size(); i++) {
            if (routeId.equals(routeList.get(i).getRouteId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Pairs the selected index with the route count, in that order.
     */
    public Pair<Integer, Integer> getRouteIndexAndCount() {
        return new Pair<>(selectedRouteIndex, routeCount);
    }

    /**
     * Keeps input order and skips null nodes and nodes without a route node. The route nodes are
     * returned as they are, not copied.
     */
    public final ArrayList<RouteNode> toRouteNodes(ArrayList<ChargingRouteNode> chargingRouteNodes) {
        ArrayList<RouteNode> routeNodeList = new ArrayList<>();
        for (ChargingRouteNode chargingRouteNode : chargingRouteNodes) {
            if (chargingRouteNode == null || chargingRouteNode.getRouteResultNode() == null) {
                continue;
            }
            routeNodeList.add(chargingRouteNode.getRouteResultNode());
        }
        return routeNodeList;
    }
}
