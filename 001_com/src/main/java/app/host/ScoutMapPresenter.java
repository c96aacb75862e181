/*
 * Bridges the main scene map to whichever fragment is current on a FragmentStackManager. The
 * constructor registers five listener objects on the map's event, camera-view and scale-skew
 * controllers. Each callback looks up the current fragment through the weak fragmentRef and
 * forwards the event, doing nothing or returning false when there is none. The most recently
 * tapped tile marker is cached so that requestTileMarker can answer for it later. Events reach
 * fragments only after setFragment, and release unregisters all five listeners and clears their
 * fields.
 */
package app.host;

import app.device3.DensityAdapter;
import app.mapview.MapState;
import app.util.AppUtils2;

import com.tencent.mapsdk2.api.controllers.OutdoorParkingTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IndoorTappedInfo;
import com.tencent.mapsdk2.api.models.data.Object3DInfo;
import com.tencent.mapsdk2.api.models.data.PoiInfo;
import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.navibiz.main.FragmentStackManager;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.fendaren.FendaRenEventListener;
import com.tencent.pangu.fendaren.api.common.ViaPointEvent;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.wecarnavi.business.map.controller.mapevent.IMapEventListener;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInfo;
import com.tencent.wecarnavi.business.map.controller.mapevent.MapEventInterceptor;
import com.tencent.wecarnavi.business.scenemap.listener.AutoSkewCallback;
import com.tencent.wecarnavi.business.scenemap.listener.LocatorViewChangerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ScoutMapPresenter {

    public UIHandler uiHandler = new UIHandler();
    /**
     * Set to an empty reference in the constructor, so events are dropped until setFragment is
     * called.
     */
    public WeakReference<FragmentStackManager> fragmentRef;

    public MainNaviViewApi navFragmentHost;

    /**
     * The message and marker from the last tile-marker tap that reached a fragment;
     * requestTileMarker hands them back when the uid matches.
     */
    public ReturnMessage lastMessage;
    public MapTileMarkerDetail lastTileMarker;

    public FendaRenEventListener bizListener = new FendaRenEventListener() {
        @Override
        public void onClick(String s) {
            // getBaseFragment is evaluated again on each use, and the fragment is told only when
            // one is current.
            if (getBaseFragment() != null) {
                getBaseFragment().onPointEventClick(s);
            }
        }

        @Override
        public boolean onViaPointEvent(ViaPointEvent viaPointEvent) {
            if (getBaseFragment() != null) {
                return getBaseFragment().onViaPointEvent(viaPointEvent);
            }

            // With no current fragment, the via-point event is reported as not consumed.
            return false;
        }

        @Override
        public void onTapTileLayerMarker(ReturnMessage returnMessage, MapTileMarkerDetail mapTileMarkerDetail) {
            if (getBaseFragment() != null) {
                // The cache is updated only when a fragment is present, so a tap with no fragment
                // leaves the previous marker cached.
                lastMessage = returnMessage;
                lastTileMarker = mapTileMarkerDetail;
                getBaseFragment().onTapTileLayerMarker(returnMessage, mapTileMarkerDetail);
            }
        }

        @Override
        public void onRouteLinesCreated(HashMap<String, ArrayList<Integer>> hashMap) {
            // Delivered later through the handler rather than directly from the map callback.
            uiHandler.post(() -> notifyRouteLinesCreated(hashMap));
        }

        private void notifyRouteLinesCreated(HashMap<String, ArrayList<Integer>> hashMap) {
            // Unlike the other callbacks, this one targets the fragment registered under the tag
            // "NaviGuideFragment", whichever fragment is current. It logs an error when either the
            // stack or that fragment is missing.
            FragmentStackManager fsm = fragmentRef.get();
            if (fsm != null) {
                NaviGuideFragment guideFragment = (NaviGuideFragment)fsm.getNavibizFragmentByTag("NaviGuideFragment");
                if (guideFragment != null) {
                    guideFragment.onRouteLinesCreated(hashMap);
                } else {
                    TLog.e("ScoutMapOperationPresenter", "onRouteLinesCreated naviFragment == null");
                }
            } else {
                TLog.e("ScoutMapOperationPresenter", "onRouteLinesCreated fsm == null");
            }
        }

        @Override
        public void onTapRouteMarker(RouteResultNode node, GeoCoordinate point, GeoCoordinate lastPoint) {
            if (getBaseFragment() != null) {
                getBaseFragment().onTapRouteMarker(node, point, lastPoint);
            }
        }

        @Override
        public void onTapRouteLine(String routeId) {
            if (getBaseFragment() != null) {
                TLog.d("ScoutMapOperationPresenter", "onTapRouteLine routeId = " + routeId);
                getBaseFragment().onTapRouteLine(routeId);
            }
        }
    };


    /**
     * Each handler passes the event unchanged to the current fragment and drops it when there is
     * none.
     */
    public IMapEventListener mapEventListener = new IMapEventListener() {
        @Override
        public void onMapClick(int flag, GeoCoordinate geoCoordinate) {
            if (getBaseFragment() != null) {
                getBaseFragment().onMapClick(flag, geoCoordinate);
            }
        }

        @Override
        public void onPoiClick(PoiInfo poiInfo) {
            if (getBaseFragment() != null) {
                getBaseFragment().onPoiClick(poiInfo);
            }
        }

        @Override
        public void onIndoorClick(IndoorTappedInfo indoorTappedInfo) {
            if (getBaseFragment() != null) {
                getBaseFragment().onIndoorClick(indoorTappedInfo);
            }
        }

        @Override
        public void onTouchMap(MapEventInfo mapEventInfo) {
            if (getBaseFragment() != null) {
                getBaseFragment().onTouchMap(mapEventInfo);
            }
        }

        @Override
        public void onOutdoorParkingTapped(OutdoorParkingTappedInfo outdoorParkingTappedInfo) {
            if (getBaseFragment() != null) {
                getBaseFragment().onOutdoorParkingTapped(outdoorParkingTappedInfo);
            }
        }

        @Override
        public void onRoadClosureMarkerClick(RoadClosureInfo roadClosureInfo) {
            if (getBaseFragment() != null) {
                getBaseFragment().onRoadClosureMarkerClick(roadClosureInfo);
            }
        }

        @Override
        public void onObject3DPicked(Object3DInfo info, boolean b) {
            if (getBaseFragment() != null) {
                getBaseFragment().onObject3DPicked(info, b);
            }
        }
    };

    public AutoSkewCallback autoSkewCallback = new AutoSkewCallback() {
        @Override
        public boolean enableAutoSkewAngel() {
            // Auto skew is allowed when the fragment permits it, or no fragment is current, and
            // navigation is either not running or showing the overview. Example: while navigating
            // with overview off, the result is false whatever the fragment answers.
            return (getBaseFragment() == null
                    || getBaseFragment().enableAutoSkewAngel())
                    && ( !MapState.getInstance().isNaviRunning() || MapState.getInstance().isOverviewOn());
        }

        @Override
        public boolean isLaneScreen() {
            // Only screen mode 2 counts as the lane screen; every other mode returns false.
            int mode =  DensityAdapter.getCurrentScreenMode(AppUtils2.getAppContext().getResources());
            if (mode == 2) {
                return true;
            }
            return false;
        }
    };

    public MapEventInterceptor mapEventInterceptor = new MapEventInterceptor() {
        @Override
        public boolean interceptFreeModeEvent(int mode) {
            // Without a current fragment, free-mode events are not intercepted.
            if (getBaseFragment() != null) {
                return getBaseFragment().interceptFreeModeEvent(mode);
            }

            return false;
        }
    };

    public LocatorViewChangerListener locatorListener = new LocatorViewChangerListener() {
        @Override
        public void onLocatorFreeModeSet(boolean b) {
            if (getBaseFragment() != null) {
                // The boolean from the locator is not passed on; the fragment is notified on every
                // free-mode change.
                getBaseFragment().onLocatorFreeModeSet();
            }
        }
    };

    /**
     * Registration happens at once, so callbacks may arrive before setFragment; they are ignored
     * until then because fragmentRef starts empty. release undoes each registration made here.
     */
    public ScoutMapPresenter(MainNaviViewApi navFragmentHost) {
        this.navFragmentHost = navFragmentHost;
        this.fragmentRef = new WeakReference<>(null);
        this.navFragmentHost.getMainSceneMap().getMap().getMapEventController().registerMapEventListener(mapEventListener);
        this.navFragmentHost.getMainSceneMap().getMap().getMapEventController().registerFendaRenEventListener(bizListener);
        this.navFragmentHost.getMainSceneMap().getCameraViewController().addTouchMapEventInterceptor(mapEventInterceptor);
        this.navFragmentHost.getMainSceneMap().getCameraViewController().addLocatorViewModeListener(locatorListener);
        this.navFragmentHost.getMainSceneMap().getScaleSkewController().addAutoSkewListener(autoSkewCallback);
    }

    public final BaseNewFragment getBaseFragment() {
        FragmentStackManager manager = fragmentRef.get();
        if (manager == null) {
            return null;
        }

        return manager.getCurrentFragment();
    }

    /**
     * Answers synchronously, and a null callback gets nothing. If the cached marker has the same
     * uid, the cached message and detail are returned; otherwise the answer is ReturnMessage(0,
     * "no data") with a null detail. Example: after a tap on marker "a", requestTileMarker("a",
     * cb) replays that tap, while requestTileMarker("b", cb) gets "no data".
     */
    public void requestTileMarker(String uid, TileMarkerCallback callback) {

        if (callback == null) {
            return;
        }

        if (lastTileMarker != null && lastTileMarker.uid.equals(uid)) {
            callback.onTileMarkerResult(lastMessage, lastTileMarker);
            return;
        }

        ReturnMessage message = new ReturnMessage(0, "no data");
        callback.onTileMarkerResult(message, null);
    }

    /**
     * Only the reference changes; the map listeners stay registered.
     */
    public void setFragment(FragmentStackManager fragment) {
        this.fragmentRef = new WeakReference<FragmentStackManager>(fragment);
    }

    /**
     * Each listener is unregistered before its field is cleared, because the controller needs the
     * same instance to remove it. Registration happens only in the constructor, so a released
     * presenter stays detached.
     */
    public void release() {
        navFragmentHost.getMainSceneMap().getMap().getMapEventController().unRegisterMapEventListener(mapEventListener);
        mapEventListener = null;
        navFragmentHost.getMainSceneMap().getMap().getMapEventController().unRegisterFendaRenEventListener(bizListener);
        bizListener = null;
        navFragmentHost.getMainSceneMap().getCameraViewController().removeTouchMapEventInterceptor(mapEventInterceptor);
        mapEventInterceptor = null;
        navFragmentHost.getMainSceneMap().getCameraViewController().removeLocatorViewModeListener(locatorListener);
        locatorListener = null;
        navFragmentHost.getMainSceneMap().getScaleSkewController().destroyAutoSkewListener(autoSkewCallback);
        autoSkewCallback = null;
    }
}
