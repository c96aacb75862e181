/*
 * Forwards map, route, navigation, location and favorite events from callers to the single
 * NaviEventListener2 held in listener. Some notify methods call the listener at once on the
 * caller's thread; the rest wrap the call in a Runnable handed to uiHandler.postToUIThread, and
 * that Runnable reads the listener only when it runs. The last MainNaviViewApi passed to
 * notifyNaviMainBind is kept in naviMain so that notifyApplicationCreate can replay the bind
 * before onApplicationCreate. Events that need a POI or favorite are dropped with a warning log
 * when that argument is null, and nothing is delivered while no listener is set.
 */
package navi.biz;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.location2.LocationController;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteLinkInfo;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.wecarnavi.business.PanguSDKManager;

import java.util.ArrayList;

/**
 * 地图路线事件、导航事件通知类
 */
public class NaviEventManager {

    /**
     * Every deferred notify method passes its Runnable here. Methods that skip it reach the
     * listener synchronously, inside the notify call itself.
     */
    private UIHandler uiHandler = new UIHandler();

    /**
     * Only one listener is kept at a time. It is null until setListener runs, and while it is null
     * every notify method quietly skips delivery.
     */
    private NaviEventListener2 listener;

    /**
     * Holder idiom: the JVM initializes InstanceHolder once, on the first getInstance call, so the
     * single manager is built lazily without explicit locking.
     */
    private static class InstanceHolder {
        private static NaviEventManager INSTANCE = new NaviEventManager();
    }

    public static NaviEventManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to reach the manager.
     */
    private NaviEventManager() {
    }

    /**
     * Replaces any earlier listener, and null is accepted, which detaches it. Runnables already
     * posted but not yet run deliver to whatever listener is set when they run, not to the one set
     * when they were posted.
     */
    public void setListener(NaviEventListener2 listener) {
        this.listener = listener;
    }

    /**
     * Written by notifyNaviMainBind, cleared by notifyNaviReset and read by
     * notifyApplicationCreate to replay the bind.
     */
    private MainNaviViewApi naviMain;

    /**
     * Deferred event with no payload; the listener is checked at run time, not at call time.
     */
    public void notifyLeaveZalnoZa() {
        TLog.d("NaviSdkEventManager", "notifyLeaveZalnoZa");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onLeaveZalnoZa2();
                }
            }
        });
    }

    /**
     * Deferred like the others but without a log line; locationInfo, null included, is passed
     * through unchanged.
     */
    public void notifyMatchLocation(MatchLocation locationInfo) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onMatchLocation(locationInfo);
                }
            }
        });
    }

    public void notifyNaviMainBind(MainNaviViewApi mainNaviView) {
        // Stored before the listener check, so a bind made while no listener is set is still
        // remembered and replayed by notifyApplicationCreate.
        naviMain = mainNaviView;
        if (listener != null) {
            listener.onNaviMainBind(mainNaviView);
        }
    }

    public void notifyNaviReset() {
        // Cleared so that a later notifyApplicationCreate does not replay a view that has already
        // been unbound.
        naviMain = null;
        if (listener != null) {
            listener.onNaviReset();
        }
    }

    /**
     * All three arguments are captured by the Runnable and forwarded as they are, with no null
     * checks, so a missing next segment reaches the listener as null.
     */
    public void notifyGuidanceUpdate(RouteGuidanceUpdateInfo guidanceInfo, GuidanceSegment currentGuidanceSegment,
                                     GuidanceSegment nextGuidanceSegment) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onGuidanceUpdate(guidanceInfo, currentGuidanceSegment, nextGuidanceSegment);
                }
            }
        });
    }

    public void notifyGuideInfoHide() {
        TLog.d("NaviSdkEventManager", "notifyNaviGuideInfoHide ");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onGuideInfoHide();
                }
            }
        });
    }

    /**
     * Unlike notifyCruiseStart, starting navigation emits no SdkAutoStatus change here.
     */
    public void notifyNaviStart() {
        TLog.d("NaviSdkEventManager", "notifyNaviStart ");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onNaviStart();
                }
            }
        });
    }

    public void notifyNaviStop() {
        TLog.d("NaviSdkEventManager", "notifyNaviStop ");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onNaviStop();
                }
            }
        });
    }

    /**
     * Synchronous and unlogged: onNoaBtnClick runs on the caller's thread before this method
     * returns.
     */
    public void notifyNoaBtnClick() {
        if (listener != null) {
            listener.onNoaBtnClick();
        }
    }

    /**
     * A null favorite is dropped with a warning and never reaches the listener; the delete variant
     * below follows the same rule.
     */
    public void notifyNormalPoiAddFavorite(FavoritePoi favoritePoi) {
        if (favoritePoi == null) {
            TLog.w("NaviSdkEventManager", "notifyNormalPoiAddFavorite fail: favoritePoi = null");
            return;
        }
        if (listener != null) {
            listener.onFavoriteAdd(favoritePoi);
        }
    }

    public void notifyNormalPoiDelFavorite(FavoritePoi favoritePoi) {
        if (favoritePoi == null) {
            TLog.w("NaviSdkEventManager", "notifyNormalPoiDelFavorite fail: favoritePoi = null");
            return;
        }
        if (listener != null) {
            listener.onFavoriteRemove(favoritePoi);
        }
    }

    /**
     * The same list object the caller passed, not a copy, is handed to onHighwayRemain when the
     * Runnable runs.
     */
    public void notifyRemainHighWay(ArrayList<HighwayInstructionInfo> highwayInstructionInfo) {
        TLog.d("NaviSdkEventManager", "notifyRemainHighWay");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onHighwayRemain(highwayInstructionInfo);
                }
            }
        });
    }

    public void notifyRouteEvents(int remainDistance, int remainTime,
                                  ArrayList<RouteEvent> routeEventsWithRemainInfoList) {
        // The lambda defers dispatchRouteEvents, which does the listener null check itself at run
        // time.
        uiHandler.postToUIThread(() -> dispatchRouteEvents(remainDistance, remainTime, routeEventsWithRemainInfoList));
    }

    public void notifyRouteLinkInfo(RouteLinkInfo routeLinkInfo) {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onRouteLinkInfo(routeLinkInfo);
                }
            }
        });
    }

    public void notifyRouteListInfoUpdate(@Nullable RouteCalculationParam routeCalculationParam, @Nullable ResourceVisitor resourceVisitor) {
        // Logged at warn level before the feature check, so the call shows up in the log even when
        // it is then ignored.
        TLog
                .w("NaviSdkEventManager", "notifyRouteListInfoUpdate: routeCalculationParam = " + routeCalculationParam +
                        ", resourceVisitor=" + resourceVisitor
                );

        // When link info is disabled in the app config, the method returns here and the listener
        // never receives route-list updates.
        if (!AppFeatureConfigManager.getInstance().getConfigInfo().isEnableLinkInfo()) {
            return;
        }

        // Stays an empty string when resourceVisitor is null, so the listener gets "" rather than
        // null as the main route id.
        String mainRouteId = "";
        if (null != resourceVisitor) {
            mainRouteId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
        }

        // The current plan is cloned here, on the calling thread at notify time, rather than
        // inside the Runnable; without a visitor or a current plan the listener receives null.
        RoutePlanVisitor routePlanVisitor = null;
        if (resourceVisitor != null && resourceVisitor.getCurrentRoutePlan() != null) {
            routePlanVisitor = resourceVisitor.getCurrentRoutePlan().clone();
        }
        // Effectively final copies, because the anonymous Runnable can only capture effectively
        // final locals and mainRouteId and routePlanVisitor are reassigned above.
        final RoutePlanVisitor routePlanVisitorClone = routePlanVisitor;
        final String finalMainRouteId = mainRouteId;
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onRouteListInfoUpdate(routeCalculationParam, finalMainRouteId,
                            routePlanVisitorClone
                    );
                }
            }
        });
    }

    /**
     * A null parking POI is dropped with a warning; otherwise onDestinationParked runs
     * synchronously.
     */
    public void notifySelectDestinationPark(ProtocolPoi protocolPoi) {
        if (protocolPoi == null) {
            TLog.w("NaviSdkEventManager", "notifySelectDestinationPark fail: protocolPoi = null");
            return;
        }
        if (listener != null) {
            listener.onDestinationParked(protocolPoi);
        }
    }

    /**
     * The id is logged and forwarded unchanged, null included.
     */
    public void notifySelectRoute(String mainRouteId) {
        TLog.w("NaviSdkEventManager", "notifySelectRoute: mainRouteId = " + mainRouteId);
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onRouteSelected(mainRouteId);
                }
            }
        });
    }

    public void notifyShowContinueLastNaviDialog() {
        TLog.d("NaviSdkEventManager", "notifyShowContinueLastNaviDialog");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onShowContinueLastNaviDialog();
                }
            }
        });
    }

    /**
     * Deferred; overSpeedInfo is forwarded without a null check.
     */
    public void notifySpeedInfo(OverSpeedInfo overSpeedInfo) {
        TLog.d("NaviSdkEventManager", "notifySpeedInfo");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onSpeedInfo(overSpeedInfo);
                }
            }
        });
    }

    /**
     * Deferred; the zone update is passed to onZalnoZaUpdate2 unchanged.
     */
    public void notifyZalnoZaUpdate(SpeedLimitZoneUpdateInfo movingSpeedTriggerEvent2) {
        TLog.d("NaviSdkEventManager", "notifyZalnoZaUpdate");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onZalnoZaUpdate2(movingSpeedTriggerEvent2);
                }
            }
        });
    }

    public void notifyViaRemain(ArrayList<ViaRemainInfo> viaRemainInfoList) {
        // Deferred through dispatchViaRemain, which checks the listener when it runs.
        uiHandler.postToUIThread(() -> dispatchViaRemain(viaRemainInfoList));
    }

    public void notifyViaPointAdd(ProtocolPoi protocolPoi) {
        // The debug log comes before the null check, so a null POI produces both a debug line and
        // a warning line.
        TLog.d("NaviSdkEventManager", "notifyViaPointAdd");
        if (protocolPoi == null) {
            TLog.w("NaviSdkEventManager", "notifyViaPointAdd fail: protocolPoi = null");
            return;
        }
        if (listener != null) {
            listener.onViaPointAdd(protocolPoi);
        }
    }

    /**
     * Null arrival POIs are dropped with a warning; delivery is synchronous.
     */
    public void notifyViaPointArrival(ProtocolPoi protocolPoi) {
        if (protocolPoi == null) {
            TLog.w("NaviSdkEventManager", "notifyViaPointArrival fail: protocolPoi = null");
            return;
        }
        if (listener != null) {
            listener.onViaPointArrival(protocolPoi);
        }
    }

    /**
     * Same rule as the add and arrival methods: null is rejected before the listener is consulted.
     */
    public void notifyViaDel(ProtocolPoi protocolPoi) {
        if (protocolPoi == null) {
            TLog.w("NaviSdkEventManager", "notifyViaDel fail: protocolPoi = null");
            return;
        }
        if (listener != null) {
            listener.onViaPointDelete(protocolPoi);
        }
    }

    public void notifyApplicationCreate(PanguSDKManager panguSdkManager) {
        TLog.d("NaviSdkEventManager", "notifyApplicationCreate, begin");

        // Order matters: the remembered view is re-sent before onApplicationCreate, so the
        // listener already has the MainNaviViewApi when it handles the SDK manager. With no
        // listener nothing is sent, and naviMain stays stored.
        if (listener != null) {
            // 重新通知已绑定的MainNaviView
            if (naviMain != null) {
                listener.onNaviMainBind(naviMain);
            }

            listener.onApplicationCreate(panguSdkManager);
        }
        TLog.d("NaviSdkEventManager", "notifyApplicationCreate, end");
    }

    /**
     * Used inside deferred Runnables so the field is read when they run, not when they are posted.
     */
    private NaviEventListener2 getListener() {
        return listener;
    }

    /**
     * Null destinations are dropped with a warning; otherwise onArrivalDestination runs
     * synchronously.
     */
    public void notifyArrivalDestination(ProtocolPoi protocolPoi) {
        if (protocolPoi == null) {
            TLog.w("NaviSdkEventManager", "notifyArrivalDestination fail: protocolPoi = null");
            return;
        }
        if (listener != null) {
            listener.onArrivalDestination(protocolPoi);
        }
    }

    /**
     * Null or empty names are dropped silently, with no log, unlike the POI methods.
     */
    public void notifyRoadNameUpdate(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (listener != null) {
            listener.onRoadNameUpdate(name);
        }
    }

    public void notifyAutoStatusChanged(SdkAutoStatus autoStatus) {
        // The logged listener is the one present at call time, but delivery uses the one present
        // when the Runnable runs.
        TLog.d("NaviSdkEventManager", "notifyAutoStatusChanged autoStatus=" + autoStatus + ", listener =" + listener);
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onAutoStatusChanged(autoStatus);
                }
            }
        });
    }

    /**
     * Deferred through dispatchRouteIndex; the index is not range-checked here.
     */
    public void notifyRouteIndexChanged(int currentIndex) {
        uiHandler.postToUIThread(() -> dispatchRouteIndex(currentIndex));
    }

    /**
     * Reads the field directly when run by the posted lambda, so a listener swapped in the
     * meantime receives the event.
     */
    private void dispatchRouteIndex(int currentIndex) {
        if (listener != null) {
            listener.onRouteIndexChanged(currentIndex);
        }
    }

    private void dispatchRouteEvents(int remainDistance, int remainTime,
                                     ArrayList<RouteEvent> routeEvents) {
        if (listener != null) {
            listener.onRouteEvents(remainDistance, remainTime, routeEvents);
        }
    }

    private void dispatchViaRemain(ArrayList<ViaRemainInfo> viaRemainInfoList) {
        if (listener != null) {
            listener.onViaRemainUpdate(viaRemainInfoList);
        }
    }

    /**
     * Null company favorites are rejected with a warning before delivery.
     */
    public void notifyCompanyDel(FavoritePoi favoritePoi) {
        if (favoritePoi == null) {
            TLog.w("NaviSdkEventManager", "notifyCompanyDel fail: favoritePoi = null");
            return;
        }
        if (listener != null) {
            listener.onCompanyDelete(favoritePoi);
        }
    }

    /**
     * Same null rule as notifyCompanyDel; delivery is synchronous.
     */
    public void notifyCompanyUpdate(FavoritePoi favoritePoi) {
        if (favoritePoi == null) {
            TLog.w("NaviSdkEventManager", "notifyCompanyUpdate fail: favoritePoi = null");
            return;
        }
        if (listener != null) {
            listener.onCompanyUpdate(favoritePoi);
        }
    }

    /**
     * Within the Runnable, the status change goes through notifyAutoStatusChanged, which posts a
     * further Runnable rather than calling the listener directly, so
     * onAutoStatusChanged(CRUISE_START) comes from that second Runnable while onCruiseStart is
     * called from this one.
     */
    public void notifyCruiseStart() {
        TLog.d("NaviSdkEventManager", "notifyCruiseStart ");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                getInstance().notifyAutoStatusChanged(SdkAutoStatus.CRUISE_START);
                if (getListener() != null) {
                    getListener().onCruiseStart();
                }
            }
        });
    }

    /**
     * Mirrors notifyCruiseStart, with CRUISE_STOP posted through notifyAutoStatusChanged.
     */
    public void notifyCruiseStop() {
        TLog.d("NaviSdkEventManager", "notifyCruiseStop ");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                getInstance().notifyAutoStatusChanged(SdkAutoStatus.CRUISE_STOP);
                if (getListener() != null) {
                    getListener().onCruiseStop();
                }
            }
        });
    }

    /**
     * Explicitly sends null as the road name; this is the only path by which
     * onCurrentRoadNameUpdate receives null.
     */
    public void notifyCurrentRoadNameUpdate() {
        if (listener != null) {
            listener.onCurrentRoadNameUpdate(null);
        }
    }

    /**
     * Null or empty input is replaced before delivery: for example, notifyDefaultRoadName("")
     * sends "当前道路" to onCurrentRoadNameUpdate.
     */
    public void notifyDefaultRoadName(String defaultRoadName) {
        if (TextUtils.isEmpty(defaultRoadName)) {
            defaultRoadName = "当前道路";
        }

        if (listener != null) {
            listener.onCurrentRoadNameUpdate(defaultRoadName);
        }
    }

    /**
     * Synchronous, with both arguments forwarded without null checks.
     */
    public void notifyDistrictChanged(DistrictInfo districtInfo, GeoCoordinate lastLocation) {
        if (listener != null) {
            listener.onDistrictChanged(districtInfo, lastLocation);
        }
    }

    /**
     * A null exit is logged and then dropped. The position is read on the calling thread before
     * posting, so the listener gets the location as of the notify call, not as of when the
     * Runnable runs.
     */
    public void notifyHighwayExitInfo(ExitInfo exitInfo) {
        TLog.d("NaviSdkEventManager", "notifyHighwayExitInfo exitInfo=" + exitInfo);
        if (exitInfo == null) {
            return;
        }
        GeoCoordinate location = LocationController.getInstance().getCurrentLocation2();
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onHighwayExit(exitInfo, location);
                }
            }
        });
    }

    /**
     * Deferred clear of the guidance display, with no payload.
     */
    public void notifyNaviGuideClear() {
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onNaviGuideClear();
                }
            }
        });
    }

    /**
     * Null home favorites are rejected with a warning before delivery.
     */
    public void notifyHomeDel(FavoritePoi favoritePoi) {
        if (favoritePoi == null) {
            TLog.w("NaviSdkEventManager", "notifyHomeDel fail: favoritePoi = null");
            return;
        }
        if (listener != null) {
            listener.onHomeDelete(favoritePoi);
        }
    }

    /**
     * Same null rule as notifyHomeDel; onHomeUpdate runs synchronously.
     */
    public void notifyHomeUpdate(FavoritePoi favoritePoi) {
        if (favoritePoi == null) {
            TLog.w("NaviSdkEventManager", "notifyHomeUpdate fail: favoritePoi = null");
            return;
        }
        if (listener != null) {
            listener.onHomeUpdate(favoritePoi);
        }
    }

    /**
     * laneInfo is logged and forwarded unchanged, with no null check.
     */
    public void notifyLaneLineInfoChanged(LaneInfo laneInfo) {
        TLog.d("NaviSdkEventManager", "notifyLaneLineInfoChanged laneInfo=" + laneInfo);
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onLaneLineInfoChanged(laneInfo);
                }
            }
        });
    }

    public void notifyLaneLineInfoClear() {
        // The log text is "clearLastLaneLineInfo", not the method name, so search for that string
        // when tracing this event in logs.
        TLog.d("NaviSdkEventManager", "clearLastLaneLineInfo");
        uiHandler.postToUIThread(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onLaneLineInfoClear();
                }
            }
        });
    }
}
