/*
 * Keeps the navigation via-point lists in step with the route engine and pushes them to the guide
 * view, the history store and the last-navigation store. viaList holds the user-added points and
 * is written into the guide bundle, while the presenter's common POI list holds the points still
 * ahead on the route. refreshViaList rebuilds the second list from the first by matching against
 * the engine's remaining destinations. refreshViaListInNavi is the main pass: it chains that
 * rebuild, destination indoor info and the history update, then draws passed and remaining points
 * on the map layer and saves the tail for restoration. Changes to viaList run under the
 * presenter's sync lock.
 */
package navi.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.navi.last.NaviStatusRestorationModel;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.ParcelableUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.util.PoiUtils2;

import app.navi.energy.ViaPointManager;
import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviSceneManager;
import navi.biz.NaviEventManager;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ViaListHandler {

    public final NaviGuidePresenter navi;
    /**
     * Points added through addViaPoint. After each add the list is put into the guide bundle under
     * viaPointList, and tryResolveEndNodeAndViaPoints may replace it with the bundle's list.
     */
    public ArrayList<CommonPoiInfo> viaList = new ArrayList<>();
    /**
     * Hash of the via points last drawn by refreshViaListInNavi, used to skip redrawing an
     * unchanged list. It is null when the last merged list was empty.
     */
    public volatile String viaLayerData;
    /**
     * Snapshot of the common POI list taken by the previous addViaPointsToHistory call. It is null
     * until the first call, which only fills it.
     */
    public ArrayList<CommonPoiInfo> historyViaList;

    public ViaListHandler(NaviGuidePresenter navi) {
        this.navi = navi;
    }

    public void addViaPoint(Bundle bundle) {
        // The presenter's sync lock is shared with the other code in this class that changes
        // viaList.
        synchronized (navi.getSyncLock()) {
            CommonPoiInfo commonPoiInfo = bundle.getParcelable("poiInfo");
            // A bundle without poiInfo adds nothing, but the list is still written back to the
            // bundle below.
            if (commonPoiInfo != null) {
                viaList.add(commonPoiInfo);
                TLog.d("ViaListHandler", "[debug_via_point] addViaPoint: "
                        + commonPoiInfo.getPoiName() + ","
                        + "mViaList.size = " + viaList.size());
            }
            // 多途经点：将途经点列表放入bundle
            navi.getGuideBundle().putParcelableArrayList("viaPointList", viaList);
        }
    }

    public void clearViaPoints() {
        TLog.d("ViaListHandler", "clearViaPoints ");
        synchronized (navi.getSyncLock()) {
            // Clears both the user-added list and the presenter's on-route list, so neither keeps
            // points the other has dropped.
            viaList.clear();
            navi.getCommonPoiList().clear();
        }
    }

    public ArrayList<CommonPoiInfo> getViaList() {
        return viaList;
    }

    public void recordEtaInfo(ResourceVisitor resourceVisitor) {
        if (resourceVisitor == null) {
            TLog.w("ViaListHandler", "recordEtaInfo: resourceVisitor is null, skip");
            return;
        }
        String mainRouteId = navi.getMainRouteId();
        // Stays 0 when there is no main route id or no status for it, so the saved arrival time is
        // then simply the current time.
        long totalRemainTime = 0L;
        if (!TextUtils.isEmpty(mainRouteId)) {
            RouteResource mainRoute = resourceVisitor.getNaviStatus().getRouteStatus(mainRouteId);
            if (mainRoute != null) {
                totalRemainTime = mainRoute.getRemainSeconds();
            }
        }
        // Seconds are converted to milliseconds: with 600 seconds remaining, the saved time is now
        // plus 600000 ms.
        long arriveTimeMills = System.currentTimeMillis() + totalRemainTime * 1000L;
        NaviStatusRestorationModel.getInstance().saveArriveTime(arriveTimeMills);
    }

    public final void refreshRemainDestinations(ResourceVisitor resourceVisitor) {
        ArrayList<RouteResultNode> currentRemainDestinations = resourceVisitor.getNaviStatus().getRemainDestinations();
        CommonPoiInfo destination = navi.getDestinationPoi();
        CopyOnWriteArrayList<CommonPoiInfo> viaList = navi.getCommonPoiList();
        // A null remaining list clears the stored destinations. Otherwise the stored list is the
        // via tail followed by the destination, and it is saved only when a destination exists.
        if (currentRemainDestinations == null) {
            navi.getLastNaviStore().clearDestinations();
        } else {
            ArrayList<CommonPoiInfo> lastpoiinfoList = new ArrayList<>();
            int viaLastSize = viaList.size();
            // 途经点存储：最多保留最后15个
            if (viaLastSize > 15) {
                // Copies the last 15 points in order: for 18 points, i runs from 15 down to 1 and
                // reads indices 3 through 17.
                for (int i = 15; i >= 1; i--) {
                    lastpoiinfoList.add(viaList.get(viaLastSize - i));
                }
            } else {
                lastpoiinfoList.addAll(viaList);
            }
            if (destination != null) {
                lastpoiinfoList.add(destination);
                navi.getLastNaviStore().saveDestinations(lastpoiinfoList);
            }
        }
    }

    public void refreshEtaViaList() {
        navi.requestResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                // Runs inside the asynchronous resource callback. A missing route plan or main
                // route ends it without touching the view.
                RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                if (routePlanVisitor == null) {
                    TLog.w("ViaListHandler", "refreshEtaViaList: routePlanVisitor is null");
                    return;
                }
                RouteVisitor mainRouteVisitor = routePlanVisitor.getRoute(navi.getMainRouteId());
                if (mainRouteVisitor != null) {
                    CopyOnWriteArrayList<CommonPoiInfo> poiInfoList = navi.getCommonPoiList();
                    ArrayList<ViaRemainInfo> viaPoints = mainRouteVisitor.getViaEtaInfoList();
                    ArrayList<ViaRemainInfo> validPoints = ViaPointManager.getInstance().pickPositiveViaPoints(viaPoints);
                    int size = validPoints.size();
                    TLog.d("ViaListHandler", "refreshEtaViaList ," + "size:" + size + "," + "mViaOnRouteList.size = " + poiInfoList.size());
                    // Remain distances are copied by position into the first size entries, and
                    // only when the on-route list has at least as many points as the positive ETA
                    // entries. Otherwise no distance is updated.
                    if (poiInfoList.size() >= size) {
                        for (int i = 0; i < size; i++) {
                            ViaRemainInfo info = validPoints.get(i);
                            if (info != null) {
                                TLog.d("ViaListHandler", "refreshEtaViaList i = " + i
                                        + " ," + "remainDist = " + info.remainDist
                                        + "," + "poiId = " + info.poiId
                                        + "," + "passPointType = " + info.passPointType
                                );
                                poiInfoList.get(i).setRouteDistance(info.remainDist);
                            }
                        }
                    }
                    int distance = navi.updateRoadSearchDistance(resourceVisitor);
                    int totalDistance = navi.getTotalDistance();
                    ArrayList<RouteEvent> routeEvents = NaviInfoSharedManager.getInstance().getRouteEvents();
                    if (navi.getGuideView() != null) {
                        // When updateRoadSearchDistance equals the total distance, 0 is passed as
                        // progress to both the event manager and the view instead of that
                        // distance.
                        if (distance == totalDistance) {
                            NaviEventManager.getInstance().notifyRouteEvents(totalDistance, 0, routeEvents);
                            navi.getGuideView().setRouteProgress(totalDistance, 0);
                        } else {
                            NaviEventManager.getInstance().notifyRouteEvents(totalDistance, distance, routeEvents);
                            navi.getGuideView().setRouteProgress(totalDistance, distance);

                        }
                        navi.getGuideView().showViaRemain(new CopyOnWriteArrayList<>(validPoints));
                    }
                }
            }
        });
    }

    public void refreshToViaEta(ResourceVisitor resourceVisitor) {
        if (resourceVisitor == null) {
            TLog.w("ViaListHandler", "refreshToViaEta: resourceVisitor is null, skip");
            return;
        }
        GuidanceStatusVisitor guidanceStatusVisitor = resourceVisitor.getNaviStatus();
        // Uses the status's current main route id, not navi.getMainRouteId() as the other methods
        // here do.
        String mainRouteId = guidanceStatusVisitor.getCurrentMainRouteId();
        RouteResource mainRoute = guidanceStatusVisitor.getRouteStatus(mainRouteId);
        if (mainRoute != null) {
            ArrayList<ViaRemainInfo> viaRemainInfoList = mainRoute.getRemainViaETAInfo();
            // The view gets the unfiltered ETA list, while NaviEventManager listeners receive only
            // the points kept by pickPositiveViaPoints.
            navi.getGuideView().updateViaRemain(viaRemainInfoList);
            ArrayList<ViaRemainInfo> validPoints = ViaPointManager.getInstance().pickPositiveViaPoints(viaRemainInfoList);
            NaviEventManager.getInstance().notifyViaRemain(validPoints);
        }
    }

    // 更新mViaOnRouteList
    public void refreshViaList(ResourceVisitor resourceVisitor) {
        synchronized (navi.getSyncLock()) {
            ArrayList<CommonPoiInfo> pureList = viaList;
            CopyOnWriteArrayList<CommonPoiInfo> poiInfoList = navi.getCommonPoiList();
            // All work stops if the navigation status or the user-added list is missing, and the
            // on-route list is then left unchanged.
            if (resourceVisitor == null || resourceVisitor.getNaviStatus() == null || pureList == null) {
                TLog.w("ViaListHandler", "[debug_via_point] refreshViaList data null, return!!");
                return;
            }
            String mainRouteId = navi.getMainRouteId();
            ArrayList<RouteResultNode> nodes = resourceVisitor.getNaviStatus().getRemainDestinations(mainRouteId);
            if (nodes != null && !nodes.isEmpty()) {
                // 剔除终点
                nodes.remove(nodes.size() - 1);
                // The list is cleared before any rebuild, so each early return below leaves it
                // empty unless that branch refills it.
                poiInfoList.clear();
                TLog.d("ViaListHandler", "[debug_via_point] refreshViaList nodes.size = " + nodes.size()
                        + ",mViaList.size = " + pureList.size());
                // With no vias left, listeners and the view both get empty lists. If the view is
                // null this falls through instead, and the code below adds nothing because nodes
                // is empty.
                if (nodes.isEmpty() && navi.getGuideView() != null) {
                    // 没有剩余途经点时清空图标
                    NaviEventManager.getInstance().notifyViaRemain(new ArrayList<>());
                    navi.getGuideView().showViaRemain(new CopyOnWriteArrayList<>());
                    return;
                }
                // 有pip时
                if (NaviSceneManager.getInstance().isPipVisible()) {
                    if (!nodes.isEmpty()) {
                        ArrayList<CommonPoiInfo> allPassedViaList = new ArrayList<>(); // 引擎给回的到达点
                        // 引擎返回的途经点转为mViaOnRouteList的数据结构
                        for (RouteResultNode node : nodes) {
                            allPassedViaList.add(PoiUtils.convertRouteNodeToViaCommonPoi(node));
                        }
                        poiInfoList.clear();
                        pureList.clear();
                        poiInfoList.addAll(allPassedViaList);
                        pureList.addAll(allPassedViaList);
                    }
                    return;
                }
                if (!pureList.isEmpty()) {
                    // 将来自本地的纯途经点信息列表赋值给newList
                    ArrayList<CommonPoiInfo> newList = new ArrayList<>(); // 新队列，去掉重复点
                    // Seeding with the first point means the loop skips that point as a duplicate
                    // and keeps each later point only if isSamePoi matches nothing already kept.
                    // For A, B, A, C the result is A, B, C.
                    newList.add(pureList.get(0));
                    for (CommonPoiInfo info : pureList) {
                        boolean canAdd = true;
                        for (CommonPoiInfo newPoi : newList) {
                            if (PoiUtils2.isSamePoi(info, newPoi)) {
                                canAdd = false;
                                break;
                            }
                        }
                        if (canAdd) {
                            newList.add(info);
                        }
                    }
                    TLog.i("ViaListHandler", "[debug_via_point] refreshViaList newList.size:" + newList.size());
                    // 引擎返回的途经点转为mViaOnRouteList的数据结构
                    for (RouteResultNode node : nodes) {
                        // Each engine node is compared with every kept point. A matching point
                        // takes the engine's on-route position and, if it is a PoiInfo, the node's
                        // indoor building and floor, and is then appended in node order.
                        for (CommonPoiInfo poiInfo : newList) {
                            // 匹配到则认为是同一个点
                            if (poiInfo != null && PoiUtils2.isSamePoiOrNear(poiInfo, node)) {
                                poiInfo.coordinate = node.getPosOnRoute(); // 用引擎返回的位置校准
                                if (poiInfo instanceof PoiInfo) {
                                    // 室内信息更新
                                    IndoorInfo indoorInfo = new IndoorInfo();
                                    indoorInfo.buildId = node.getIndoorBuildingId();
                                    indoorInfo.floorName = node.getIndoorBuildingFloor();
                                    ((PoiInfo) poiInfo).indoorInfo = indoorInfo;
                                }
                                poiInfoList.add(poiInfo);
                                TLog.d("ViaListHandler", "[debug_via_point] refreshViaList same location, for poiInfo="
                                        + poiInfo.getPoiName() + "," + poiInfo.coordinate);
                            }
                        }
                    }
                }

                TLog.w("ViaListHandler", "[debug_via_point] refreshViaList mViaOnRouteList.size = "
                        + poiInfoList.size());
            } else {
                TLog.w("ViaListHandler", "[debug_via_point] refreshViaList no remain RemainDestinations, return!!");
            }
        }
    }

    /**
     * 刷新途经点列表
     *
     * @param resourceVisitor 资源访问器
     */
    public void refreshViaListInNavi(ResourceVisitor resourceVisitor) {
        // Requires a navigation status. The steps below run in this order because refreshViaList
        // must rebuild the on-route list before the history update, passed-point collection and
        // layer drawing read it.
        if (resourceVisitor == null || resourceVisitor.getNaviStatus() == null) {
            TLog.w("ViaListHandler", "refreshViaListInNavi getNaviStatus null, return!!");
            return;
        }
        // 更新过滤的纯途经点
        refreshViaList(resourceVisitor);
        // 补充终点室内信息
        updateDestIndoorInfo(resourceVisitor);
        // 添加信息到历史点
        addViaPointsToHistory();
        // The layer list holds the passed points first, flagged as arrived, followed by the
        // remaining on-route points, flagged as not arrived.
        ArrayList<ViaCommonPoi> passedViaList = new ArrayList<>();
        ArrayList<CommonPoiInfo> commonPoiInfos = collectPassedVias(resourceVisitor);
        // 1.添加已经经过的点
        if (!commonPoiInfos.isEmpty()) {
            for (CommonPoiInfo info : commonPoiInfos) {
                ViaCommonPoi viaCommonPoi = PoiUtils2.toViaCommonPoi(info);
                viaCommonPoi.setArrival(true);
                passedViaList.add(viaCommonPoi);
            }
        }
        // 2.添加途经点
        CopyOnWriteArrayList<CommonPoiInfo> poiInfoList = navi.getCommonPoiList();
        if (poiInfoList != null && !poiInfoList.isEmpty()) {
            for (CommonPoiInfo poiInfo : poiInfoList) {
                TLog.d("ViaListHandler", "refreshViaListInNavi poiInfo.getRoutePoiType = " + poiInfo.getRoutePoiType());
                ViaCommonPoi viaCommonPoi = PoiUtils2.toViaCommonPoi(poiInfo);
                viaCommonPoi.setArrival(false);
                passedViaList.add(viaCommonPoi);
            }
        }
        boolean isSupportNewEnergy = NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing charging stations inside
        // the loop is allowed. They are removed only when new-energy route calculation is
        // supported.
        CopyOnWriteArrayList<ViaCommonPoi> viaPois = new CopyOnWriteArrayList<>(passedViaList);
        for (ViaCommonPoi viaCommonPoi : viaPois) {
            if (isSupportNewEnergy && PoiUtils2.isChargingStation(viaCommonPoi)) {
                // 从途经点中剔除充电站
                viaPois.remove(viaCommonPoi);
            }
        }
        // 3.更新途经点剩余距离
        GuidanceStatusVisitor guidanceStatusVisitor = resourceVisitor.getNaviStatus();
        if (guidanceStatusVisitor != null) {
            String mainRouteId = guidanceStatusVisitor.getCurrentMainRouteId();
            if (mainRouteId != null) {
                RouteResource mainRoute = guidanceStatusVisitor.getRouteStatus(mainRouteId);
                if (mainRoute != null) {
                    ArrayList<ViaRemainInfo> viaRemainInfoList = mainRoute.getRemainViaETAInfo();
                    // The main route's remaining via ETA info is applied to the merged points
                    // before they are hashed and drawn.
                    ViaPointManager.applyRemainInfoToPoints(viaPois, viaRemainInfoList);
                }
            }
        }
        if (viaPois.size() == 0) {
            viaLayerData = null;
        } else {
            String mapPoints = PoiUtils2.buildViaListHash(viaPois);
            // An unchanged non-empty hash returns early, so neither the view nor the stored
            // destinations are refreshed on that pass. An empty merged list always goes on to
            // redraw.
            if (!TextUtils.isEmpty(mapPoints) && mapPoints.equals(viaLayerData)) {
                TLog.w("ViaListHandler", "debug_via_point2 updateViaPointsLayerData same data list, return!");
                return;
            }
            viaLayerData = mapPoints;
        }
        if (navi.getGuideView() != null) {
            navi.getGuideView().showViaPoints(viaPois);
        }
        refreshRemainDestinations(resourceVisitor);
    }

    public final void addViaPointsToHistory() {
        CopyOnWriteArrayList<CommonPoiInfo> poiInfoList = navi.getCommonPoiList();
        CommonPoiInfo destinationInfo = navi.getDestinationPoi();
        // The first call only records the current on-route list as the snapshot; history is
        // rewritten from the second call on.
        if (historyViaList == null) {
            historyViaList = new ArrayList<>();
            historyViaList.addAll(poiInfoList);
        } else {
            // 更新历史点
            TLog.i("ViaListHandler", "[debug_via_point] addViaPointsToHistory start ,"
                    + "mViaOnRouteList.size() = " + poiInfoList.size()
                    + ",oldViaList.size() = " + historyViaList.size());
            // An empty stored id means no history entry exists yet. One is added from the
            // destination and the previous snapshot, so that the delete below has an id to use.
            if (TextUtils.isEmpty(navi.getCityCode())) {
                TLog.i("ViaListHandler", "从历史点击");
                NaviHistoryBean historyBean = new NaviHistoryBean();
                historyBean.convertCommonPoiInfo(destinationInfo);
                historyBean.refreshViaList(historyViaList);
                navi.setCityCode(navi.getHistoryStore().addHistory(historyBean));
            }
            // The entry under the stored id is replaced: it is deleted here, then re-added from
            // the current list, and the id returned by addHistory is stored back through
            // setCityCode.
            navi.getHistoryStore().delHistory(navi.getCityCode());
            if (destinationInfo != null && TextUtils.isEmpty(destinationInfo.getPoiId())) {
                // A destination without a POI id gets one generated from its coordinate before it
                // goes into the history bean.
                destinationInfo.poiId = PoiUtils.genFakePoiUniqueId(destinationInfo.coordinate);
            }
            NaviHistoryBean historyBean = new NaviHistoryBean();
            historyBean.convertCommonPoiInfo(destinationInfo);
            historyBean.refreshViaList(poiInfoList);
            String newHistoryId = navi.getHistoryStore().addHistory(historyBean);
            TLog.d("ViaListHandler", "[debug_via_point] addViaPointsToHistory delete oldHistoryId = "
                    + navi.getCityCode() + ", add newHistoryId = " + newHistoryId);
            navi.setCityCode(newHistoryId);
            historyViaList.clear();
            historyViaList.addAll(poiInfoList);
        }
    }

    public void removePassedViaPoint(String passedViaId, int type) {
        TLog.d("ViaListHandler", "[debug_via_point] removePassedViaPoint ,viaPointId = " + passedViaId + " , type : " + type);
        if (TextUtils.isEmpty(passedViaId)) {
            return;
        }
        CopyOnWriteArrayList<CommonPoiInfo> viaPoiInfo = navi.getCommonPoiList();
        if (viaPoiInfo == null) {
            return;
        }
        // Only the first point whose id matches is handled, since the loop breaks after it.
        // Removing from the CopyOnWriteArrayList inside the loop is allowed because iteration
        // walks a snapshot.
        for (CommonPoiInfo poi : viaPoiInfo) {
            if (poi != null && passedViaId.equals(poi.getPoiId())) {
                // The display name with its tag is set on the JSON copy, so the point held in the
                // list is not renamed.
                CommonPoiInfo passedPoint = ParcelableUtils.copyByJson(poi);
                if (passedPoint != null) {
                    passedPoint.setPoiName(PoiUtils2.getDisplayNameWithTag(poi));
                }
                CommonPoiInfo normalPoint = PoiUtils2.toPoiInfo(passedPoint);
                viaPoiInfo.remove(poi);
                // Type 7 redraws the whole remaining list on the view; any other type removes only
                // the matched point by its id.
                if (type == 7) {
                    ArrayList<ViaCommonPoi> viaPoiList = PoiUtils2.toViaCommonPoiList(viaPoiInfo);
                    navi.getGuideView().showViaPoints(viaPoiList);
                } else {
                    navi.getGuideView().removeViaPoint(normalPoint.getPoiId());
                }
                break;
            }
        }
        TLog.d("ViaListHandler", "[debug_via_point] removePassedViaPoint" + " ,after mViaOnRouteList.size = " + viaPoiInfo.size());
    }

    public final void updateDestIndoorInfo(ResourceVisitor resourceVisitor) {
        CommonPoiInfo destInfo = navi.getDestinationPoi();
        if (resourceVisitor != null && destInfo != null) {
            // Indoor building and floor come from the destination of the last route request. They
            // are written only when the destination object is a PoiInfo.
            RouteNode destNode = resourceVisitor.getNaviStatus().getLastRequestParam().getDestination();
            if (destNode != null) {
                if (destInfo instanceof PoiInfo) {
                    IndoorInfo indoorInfo = new IndoorInfo();
                    indoorInfo.buildId = destNode.getIndoorBuildingId();
                    indoorInfo.floorName = destNode.getIndoorBuildingFloor();
                    ((PoiInfo) destInfo).indoorInfo = indoorInfo;
                }
            }
            TLog.d("ViaListHandler", destInfo.toString());
        }
    }

    public void setViaLayerData(String viaLayerData) {
        this.viaLayerData = viaLayerData;
    }

    public void setViaList(ArrayList<CommonPoiInfo> viaList) {
        this.viaList = viaList;
    }

    public void tryResolveEndNodeAndViaPoints() {
        final Bundle bundle = navi.getGuideBundle();
        if (bundle != null) {
            CommonPoiInfo st = navi.getDestinationPoi();
            if (st != null) {
                TLog.d("ViaListHandler", "[Indoor] tryResolveEndNodeAndViaPoints " + st.getPoiName() + ", coType : " + st.coType);
            } else {
                TLog.d("ViaListHandler", "[Indoor] tryResolveEndNodeAndViaPoints mDestNode is null!");
            }
            // 根据bundle中缓存的数据重建途经点列表
            ArrayList<CommonPoiInfo> viaPointList = bundle.getParcelableArrayList("viaPointList");
            if (viaPointList != null) {
                synchronized (navi.getSyncLock()) {
                    // 只在本地列表为null或不多于缓存列表时更新
                    if (this.viaList == null || this.viaList.size() <= viaPointList.size()) {
                        setViaList(viaPointList);
                    }
                }
                // The bundle's list is cached in ViaPointManager whether or not it replaced the
                // local list.
                ViaPointManager.getInstance().cachePoiInfos(viaPointList);
            }
            TLog.d("ViaListHandler", "[debug_via_point] tryResolveEndNodeAndViaPoints mViaList.size:" + (viaList != null ? viaList.size() : "null"));
            navi.requestResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor resourceVisitor) {
                    // After restoring, a full refreshViaListInNavi pass runs from the resource
                    // callback, through the presenter's poi collection.
                    navi.getPoiCollection().refreshViaListInNavi(resourceVisitor);
                }
            });
        }
    }

    /**
     * 获取已经经过的途经点
     *
     * @param resourceVisitor 资源访问器
     * @return 已经经过的途经点列表
     */
    public final ArrayList<CommonPoiInfo> collectPassedVias(ResourceVisitor resourceVisitor) {
        // 已经通过的途经点
        ArrayList<CommonPoiInfo> passedViaList = new ArrayList<>();
        ArrayList<RouteResultNode> nodes = resourceVisitor.getNaviStatus().getRemainDestinations();
        // Every early return gives an empty list, so callers iterate it without a null check.
        if (nodes == null) {
            return passedViaList;
        }
        TLog.d("ViaListHandler", "updatePassedViaList nodes.size = " + nodes.size());
        RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
        if (routePlanVisitor == null) {
            return passedViaList;
        }
        RouteVisitor mainRouteVisitor = routePlanVisitor.getRoute(navi.getMainRouteId());
        if (mainRouteVisitor == null) {
            return passedViaList;
        }
        ArrayList<RouteResultNode> allVias = mainRouteVisitor.getViaList();  // 来自引擎所有途经点列表
        TLog.d("ViaListHandler", "updatePassedViaList allVias : " + allVias.size());
        // isPassed becomes true when the via still matches one of the remaining nodes, and the
        // vias left false are the ones returned. With main-route vias A, B, C and remaining B, C
        // plus the destination, only A is returned.
        for (int i = 0; i < allVias.size(); i++) {
            RouteResultNode allVia = allVias.get(i);
            boolean isPassed = false;
            for (int j = 0; j < nodes.size(); j++) {
                RouteResultNode remainNode = nodes.get(j);
                if (PoiUtils2.isSameRouteNode(remainNode, allVia)) {
                    isPassed = true;
                }
            }
            if (!isPassed) {
                TLog.i("ViaListHandler", "passed via : " + allVia.getUid() + " , name : " + allVia.getName());
                CommonPoiInfo poi = PoiUtils.convertRouteNodeToCommonPoiInfo(allVia);
                passedViaList.add(poi);
            }
        }
        return passedViaList;
    }
}
