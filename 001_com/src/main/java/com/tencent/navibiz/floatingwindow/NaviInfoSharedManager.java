/*
 * Holds the current navigation state in one process-wide instance and fans changes out to
 * observers. Producers call the set methods: some only store a value, while setRouteInfo,
 * setDistance, setDistanceAndEvents, setNaviStatus, setRecommendInfo, setLaneLineInfo,
 * setFollowPolicy and setViaRemainList also notify every registered NaviInfoCallback. The
 * notifyViaPoint methods only notify ViaPointListeners and store nothing, and notifyNaviReset
 * notifies before clearing route state. Consumers either register a callback or read the getters
 * later. Both listener lists are copy-on-write, so a callback may add or remove listeners while a
 * notification loop runs without disturbing that loop.
 */
package com.tencent.navibiz.floatingwindow;

import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.searchbiz.MiniAppInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Description:
 * 1.主要是用于缓存导航中需要使用的各信息组件的数据
 */
public class NaviInfoSharedManager {

    /**
     * Created eagerly when the class loads; getInstance returns whatever this field holds.
     */
    public static NaviInfoSharedManager INSTANCE = new NaviInfoSharedManager();

    public static NaviInfoSharedManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each loop iterates over a snapshot, so adding or removing during a callback affects only the
     * next notification.
     */
    public CopyOnWriteArrayList<NaviInfoCallback> listeners = new CopyOnWriteArrayList<>();
    public CopyOnWriteArrayList<ViaPointListener> viaPointListeners = new CopyOnWriteArrayList<>();
    public int routeType;
    public String routeId;
    public String routeName;
    public int totalDistance;
    public long remainTime;
    /**
     * Last drag offsets of the overlay window in pixels, read when FloatingWindowService lays out
     * a new window; 20 each until the first drag.
     */
    public int overviewWidth = 20;
    public int overviewHeight = 20;
    /**
     * volatile makes a newly written reference visible to other threads, but a read followed by a
     * write is not atomic.
     */
    public volatile PoiParkInfo parkInfo;
    public com.tencent.navicommon.service.adapter.bean.MiniAppInfo miniApp;
    public ArrayList<MiniAppInfo> miniAppList;
    public int passedDistance;
    public ArrayList<RouteEvent> routeEvents;
    public volatile long updateTime;
    public ResourceVisitor resourceVisitor;
    public long lastEventTime;
    public CopyOnWriteArrayList<ViaRemainInfo> viaRemainList;

    /**
     * Starts true and is not touched by clearNaviState.
     */
    public boolean followPolicy = true;
    public LaneInfo laneInfo;
    public String miniAppSummary;
    public String poiId;
    public SpEnhanceInfo spEnhanceInfo;

    public final AtomicBoolean parkOfDestNode = new AtomicBoolean(false);
    public String routeExtra;
    // 当前导航状态
    public int naviStatus = -1;
    public String recommendTitle;
    public String recommendDesc;
    public AtomicBoolean recommendParkFlag = new AtomicBoolean(false);
    public volatile boolean recommendParkToArea;
    public volatile boolean destinationChangePending;
    /**
     * Only stored and returned here; no method in this class checks it before notifying.
     */
    public volatile boolean isEnabled = true;

    public String getRouteName() {
        return routeName;
    }

    public CopyOnWriteArrayList<ViaRemainInfo> getViaRemainList() {
        return viaRemainList;
    }

    public int getNaviStatus() {
        return naviStatus;
    }

    /**
     * All four values are stored before notifying, so a callback that reads the getters already
     * sees the new route.
     */
    public void setRouteInfo(int type, String id, String routeName, String routeExtra) {
        this.routeType = type;
        this.routeId = id;
        this.routeName = routeName;
        this.routeExtra = routeExtra;
        for (NaviInfoCallback callback : listeners) {
            callback.onRoadInfoChanged(type, id, routeName, routeExtra);
        }
    }

    public void notifyViaPointArrival(String poiName) {
        // The isEmpty check only skips creating an iterator; the loop alone would also do nothing
        // for an empty list.
        if (!viaPointListeners.isEmpty()){
            for (ViaPointListener viaPointListener : viaPointListeners) {
                viaPointListener.onViaPointArrival(poiName);
            }
        }
    }

    public void notifyViaPointsReached(){
        if (!viaPointListeners.isEmpty()){
            for (ViaPointListener viaPointListener : viaPointListeners) {
                viaPointListener.onViaPointsReached();
            }
        }
    }

    /**
     * The list goes straight to listeners and is not stored, so no getter returns it later.
     */
    public void notifyViaPointsUpdated(List<ViaCommonPoi> pois){
        if (!viaPointListeners.isEmpty()){
            for (ViaPointListener viaPointListener : viaPointListeners) {
                viaPointListener.onViaPointsUpdated(pois);
            }
        }
    }
    public void setDistance(int totalDistance, int passedDistance) {
        this.totalDistance = totalDistance;
        this.passedDistance = passedDistance;
        // The log fires only when the whole route is passed, e.g. total 5000 and passed 5000;
        // callbacks receive the same onDistanceChanged either way.
        if (totalDistance == passedDistance) {
            TLog.d("NaviInfoSharedManager", "totalDistance = " + totalDistance + " , passedDistance = " + passedDistance);
        }
        for (NaviInfoCallback callback : listeners) {
            callback.onDistanceChanged(totalDistance, passedDistance);
        }
    }

    /**
     * No check for an unchanged value, so setting the same status twice notifies twice.
     */
    public void setNaviStatus(int status) {
        this.naviStatus = status;
        for (NaviInfoCallback callback : listeners) {
            callback.onStatusChanged(status);
        }
    }

    public boolean isNavigating() {
        // Status 0 and 2 count as navigating; -1, 1 and any other value do not.
        return naviStatus == 0
                || naviStatus == 2;
    }

    /**
     * Removing a callback that was never added changes nothing.
     */
    public void removeListener(NaviInfoCallback callback) {
        if (this.listeners.contains(callback)) {
            this.listeners.remove(callback);
        }
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public void setMiniApp(com.tencent.navicommon.service.adapter.bean.MiniAppInfo miniApp) {
        this.miniApp = miniApp;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setMiniAppList(ArrayList<MiniAppInfo> mPlusInfoList) {
        miniAppList = mPlusInfoList;
    }

    public void setMiniAppSummary(String miniAppSummary) {
        this.miniAppSummary = miniAppSummary;
    }

    public void setResourceVisitor(ResourceVisitor resourceVisitor) {
        this.resourceVisitor = resourceVisitor;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setParkInfo(PoiParkInfo parkInfo) {
        this.parkInfo = parkInfo;
    }

    public void setRecommendParkFlag(boolean recommendParkFlag) {
        this.recommendParkFlag.set(recommendParkFlag);
    }

    public void setRecommendParkToArea(boolean recommendParkToArea) {
        TLog.d("NaviInfoSharedManager", "setIsRecommendParkToArea " + recommendParkToArea);
        this.recommendParkToArea = recommendParkToArea;
    }

    /**
     * Called on each drag step; it stores the offsets without notifying anyone.
     */
    public void setOverviewSize(int x, int y) {
        this.overviewWidth = x;
        this.overviewHeight = y;
    }

    public void setParkOfDestNode(boolean enabled) {
        TLog.d("NaviInfoSharedManager", "[Indoor] setParkOfDestNode " + enabled);
        parkOfDestNode.set(enabled);
    }

    public void setLastEventTime(long lastEventTime) {
        this.lastEventTime = lastEventTime;
    }

    /**
     * contains compares with equals, so a callback registered twice still gets each event once.
     */
    public void addListener(NaviInfoCallback callback) {
        if (!this.listeners.contains(callback)) {
            this.listeners.add(callback);
        }
    }

    public void setSpEnhanceInfo(SpEnhanceInfo spEnhanceInfo) {
        this.spEnhanceInfo = spEnhanceInfo;
    }

    /**
     * Same duplicate rule as addListener, applied to the via-point list.
     */
    public void addViaPointListener(ViaPointListener callback) {
        if (!this.viaPointListeners.contains(callback)) {
            this.viaPointListeners.add(callback);
        }
    }
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * The summary becomes an empty string rather than null, so getMiniAppSummary returns non-null
     * after this call.
     */
    public void clearMiniAppInfo() {
        this.miniApp = null;
        this.miniAppList = null;
        this.miniAppSummary = "";
    }

    /**
     * Callbacks run before the state is cleared, so during onNaviReset the getters still return
     * the old route values.
     */
    public void notifyNaviReset() {
        for (NaviInfoCallback callback : listeners) {
            callback.onNaviReset();
        }
        clearNaviState();
    }

    /**
     * routeId and routeName become empty strings, not null; routeExtra, remain time, lane,
     * recommendation, park, mini-app, follow policy and overview offsets keep their values.
     */
    public final void clearNaviState() {
        routeType = 0;
        routeId = "";
        routeName = "";
        totalDistance = 0;
        passedDistance = 0;
        routeEvents = null;
        resourceVisitor = null;
        viaRemainList = null;
        naviStatus = -1;
    }

    /**
     * Title and description are stored before notifying, and either may be null.
     */
    public void setRecommendInfo(String title, String desc) {
        this.recommendTitle = title;
        this.recommendDesc = desc;
        for (NaviInfoCallback callback : listeners) {
            callback.onRecommendInfoChanged(title, desc);
        }
    }

    public long getRemainTime() {
        return remainTime;
    }

    /**
     * Stores the lane info before notifying, like the other notifying setters.
     */
    public void setLaneLineInfo(LaneInfo laneInfo) {
        this.laneInfo = laneInfo;
        for (NaviInfoCallback callback : listeners) {
            callback.updateLaneLineInfo(laneInfo);
        }
    }

    public PoiParkInfo getParkInfo() {
        return parkInfo;
    }

    /**
     * Notifies even when the value is unchanged.
     */
    public void setFollowPolicy(boolean followPolicy) {
        this.followPolicy = followPolicy;
        for (NaviInfoCallback callback : listeners) {
            callback.onFollowPolicyChanged(followPolicy);
        }
    }

    public String getRouteId() {
        return routeId;
    }

    public void setDistanceAndEvents(int totalDistance, int passedDistance, ArrayList<RouteEvent> routeEvents) {
        this.totalDistance = totalDistance;
        this.passedDistance = passedDistance;
        // A null or empty list keeps the previously stored events, yet callbacks still get the
        // argument as passed, so they may receive null while getRouteEvents returns the older
        // list.
        if (routeEvents != null && routeEvents.size() > 0) {
            this.routeEvents = routeEvents;
        }

        if (totalDistance == passedDistance) {
            TLog.d("NaviInfoSharedManager", "totalDistance = " + totalDistance + " , passedDistance = " + passedDistance);
        }

        for (NaviInfoCallback callback : listeners) {
            callback.onRouteEventsChanged(totalDistance, passedDistance, routeEvents);
        }
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    /**
     * The reference is stored and passed on as is; later edits to that list are seen by readers
     * but send no new event.
     */
    public void setViaRemainList(CopyOnWriteArrayList<ViaRemainInfo> viaList) {
        this.viaRemainList = viaList;
        for (NaviInfoCallback callback : listeners) {
            callback.onViaRemainChanged(viaList);
        }
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public boolean isRecommendParkFlag() {
        return recommendParkFlag.get();
    }

    public boolean isParkOfDestNode() {
        return parkOfDestNode.get();
    }

    public com.tencent.navicommon.service.adapter.bean.MiniAppInfo getMiniAppInfo() {
        return miniApp;
    }

    public boolean isDestinationChangePending() {
        return destinationChangePending;
    }

    public void setDestinationChangePending(boolean pending) {
        destinationChangePending = pending;
    }

    public boolean isRecommendParkToArea() {
        return recommendParkToArea;
    }

    public boolean isFollowPolicy() {
        return followPolicy;
    }

    public com.tencent.navicommon.service.adapter.bean.MiniAppInfo getMiniApp() {
        return miniApp;
    }

    public LaneInfo getLaneInfo() {
        return laneInfo;
    }

    public int getOverviewWidth() {
        return overviewWidth;
    }

    public int getOverviewHeight() {
        return overviewHeight;
    }

    public ArrayList<MiniAppInfo> getMiniAppList() {
        return miniAppList;
    }

    public int getPassedDistance() {
        return passedDistance;
    }

    public String getRouteExtra() {
        return routeExtra;
    }

    public ArrayList<RouteEvent> getRouteEvents() {
        return routeEvents;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public String getMiniAppSummary() {
        return miniAppSummary;
    }

    public ResourceVisitor getResourceVisitor() {
        return resourceVisitor;
    }

    public int getRouteType() {
        return routeType;
    }

    public SpEnhanceInfo getSpEnhanceInfo() {
        return spEnhanceInfo;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
