/*
 * Hosts the route-guidance screen and passes events between a RouteGuideController, the shared map
 * view and a RouteGuideViewListener. Public request methods wrap their calls in factory-made
 * events, which go either through the controller's event sender or to controller.handleEvent when
 * a direct result is needed. Events coming back arrive in onEvent. There the guidance layout is
 * inflated once per instance, a broadcast receiver is registered or removed, touch handling is
 * bound, and map, zoom and POI changes are forwarded to the listener. Map margins are kept in
 * static fields, computed on the first init in the process and again on screen changes when
 * NaviConfig.mapResetNeeded is set.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapController;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapView;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.navigation.NaviState;
import com.tencent.wecarnavi.navisdk.api.poi.PoiInfo;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanOption;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.fastui.layout.FastUiLayoutManager;
import com.tencent.wecarnavi.navisdk.fastui.base.FastUIViewListener;
import com.tencent.wecarnavi.navisdk.fastui.base.IFastUIView;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.event.RouteGuideEvent;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.event.RouteGuideEventFactory;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.event.RouteGuideEventListener;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.controller.RouteGuideController;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.controller.RouteGuideEventCollector;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.controller.RouteGuideEventSender;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.message.MapActionEvent;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.message.MapBackEvent;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.message.MapStateEvent;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.message.NaviStateEvent;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.message.PoiSelectEvent;
import com.tencent.wecarnavi.navisdk.fastui.routeguide.message.ZoomEvent;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;

import java.util.List;

public class RouteGuideView extends IFastUIView implements MapController.MapEventListener,
                                                           RouteGuideEventListener {

    private final String logTag = RouteGuideView.class.getSimpleName();

    /**
     * Map margin rectangle shared by all instances and written only by updateMapMargins.
     */
    private static int mapRight;
    private static int mapBottom;

    private static int mapTop;
    private static int mapLeft;

    /**
     * Static, so only the first instance created in the process computes margins during init.
     */
    private static boolean firstInit = true;

    /**
     * Non-null exactly while a receiver is registered; registerReceiver2 and unregisterRgReceiver
     * both test it to stay idempotent.
     */
    private BroadcastReceiver broadcastReceiver;
    private RouteGuideController controller;

    private RouteGuideEventSender eventSender;
    private Activity activity;
    /**
     * Keeps the guidance layout from being inflated more than once per instance.
     */
    private boolean routeViewAdded = false;

    class BroadcastReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without the extra are ignored, and missing or unknown values fall to
            // default; types 1 and 4 both resend map margins and differ only in the close-speak
            // flag, false and true; type 2 picks its event by whether navigation is active.
            if (intent.hasExtra("RECEIVER_TYPE")) {
                int state = intent.getIntExtra("RECEIVER_TYPE", -1);
                switch (state) {
                    case 1:
                        sendMapMarginEvent(false);
                        break;
                    case 2:
                        if (NaviState.getInstance().isNavigating()) {
                            eventSender.sendEvent(RouteGuideEventFactory.create(1050));
                        } else {
                            eventSender.sendEvent(RouteGuideEventFactory.create(1044));
                        }
                        break;
                    case 3:
                        eventSender.sendEvent(RouteGuideEventFactory.create(1021));
                        break;
                    case 4:
                        sendMapMarginEvent(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public RouteGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RouteGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only this constructor records an Activity, and only when the context is one; the other
     * constructors leave activity null.
     */
    public RouteGuideView(Context context) {
        super(context);
        setActivity(context);
        init();
    }

    @Override
    public void setViewListener(FastUIViewListener listener) {
        viewListener = listener;
    }

    @Override
    protected RouteGuideViewListener getViewListener() {
        return (RouteGuideViewListener) viewListener;
    }

    /**
     * Sends event 1014 before enabling route guidance and joining the map's listeners;
     * unregisterMapListener mirrors this with 1015.
     */
    public void registerMapListener() {
        eventSender.sendEvent(RouteGuideEventFactory.create(1014));
        NaviSdk.getInstance().enableRouteGuide();
        MapManager.getInstance().getMapView().getMap().addListener(this);
    }

    public void unregisterMapListener() {
        eventSender.sendEvent(RouteGuideEventFactory.create(1015));
        NaviSdk.getInstance().disableRouteGuide();
        MapManager.getInstance().getMapView().getMap().removeListener(this);
    }

    private void setActivity(Context context) {
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onEvent(RouteGuideEvent event) {
        // A map-state event always removes the receiver; when the map is ready it first notifies
        // onMapShown, if a listener is set, and resets the controller.
        if (event instanceof MapStateEvent) {
            if (((MapStateEvent) event).isMapReady()) {
                if (getViewListener() != null) {
                    getViewListener().onMapShown();
                }
                controller.reset();
            }
            // unregisterRgReceiver does nothing if registerReceiver2 has not run or the receiver
            // was already removed.
            unregisterRgReceiver();
        } else if (event instanceof NaviStateEvent) {
            NaviStateEvent naviStateEvent = (NaviStateEvent) event;
            if (naviStateEvent.isActive()) {
                // Both branches inflate the same layout at most once, so any active state has the
                // same effect here.
                if (naviStateEvent.getState() == 2) {
                    if (!routeViewAdded) {
                        routeViewAdded = true;
                        ViewUtils.inflate(ResourceIds.LayoutRes.sdk_rg_layout_main, this, true);
                    }
                } else {
                    if (!routeViewAdded) {
                        routeViewAdded = true;
                        ViewUtils.inflate(ResourceIds.LayoutRes.sdk_rg_layout_main, this, true);
                    }
                }
            }
            // A receiver is registered only if none is currently registered.
            registerReceiver2();
            // Replaces the touch listener on each navi-state event rather than stacking a new one.
            bindTouchListener();
        } else if (event instanceof ZoomEvent) {
            ZoomEvent zoomEvent = (ZoomEvent) event;
            if (zoomEvent.isValid() && getViewListener() != null) {
                // Zoom-in is reported as 1 and anything else as 0; invalid zoom events are
                // dropped.
                getViewListener().onZoomChanged(zoomEvent.isZoomIn() ? 1 : 0);
            }
        } else if (event instanceof PoiSelectEvent) {
            PoiSelectEvent poiEvent = (PoiSelectEvent) event;
            if (poiEvent.isSelected()) {
                // A selection without a POI is dropped; dismissal is reported only for events that
                // are cleared and not selected.
                if (getViewListener() != null && poiEvent.getPoi() != null) {
                    getViewListener().onPoiSelected(poiEvent.getPoi());
                }
            } else if (poiEvent.isCleared()) {
                if (getViewListener() != null) {
                    getViewListener().onPoiDismissed();
                }
            }
        } else if (event instanceof MapBackEvent) {
            if (getViewListener() != null) {
                getViewListener().onMapBack();
            }
        } else if (event instanceof MapActionEvent) {
            if (getViewListener() != null) {
                Bundle b = new Bundle();
                // Every map action is reported with action_type 1, whatever the event contains.
                b.putInt("action_type", 1);
                getViewListener().onMapAction(b);
            }
        }
    }

    //地图重置请求
    public void requestMapReset() {
        eventSender.sendEvent(RouteGuideEventFactory.create(1053));
    }

    //请求隐藏Panel
    public void requestPanelHide() {
        eventSender.sendEvent(RouteGuideEventFactory.create(1009));
    }

    //线路导航是否显示
    public boolean isGuiding() {
        // Returns false before the controller exists; otherwise the controller's answer to event
        // 1003.
        return (controller == null) ? false : controller.handleEvent(RouteGuideEventFactory.create(1003));
    }

    // Internal methods.
    private void init() {
        setKeepScreenOn(true);
        // Every request method relies on this sender, so init must run before any of them.
        controller = new RouteGuideController(this);
        eventSender = controller.getEventSender();

        if (firstInit) {
            firstInit = false;
            updateMapMargins();
        }
    }

    /**
     * Places a box at the top right of the map whose width and height both equal the over-view
     * dimension, right-aligned to the screen width minus the common margin and minus the panel
     * width when the panel shows; for example, screen 1920, margin 20, panel 600 shown and
     * dimension 300 give left 1000, top 20, right 1300, bottom 320.
     */
    private void updateMapMargins() {
        MapView mapView = MapManager.getInstance().getMapView();
        int margin = ViewUtils.getDimen(ResourceIds.DimenRes.sdk_rg_over_view_width);
        int rightMarg = ViewUtils.getDimen(ResourceIds.DimenRes.sdk_rg_common_margin);
        int topMarg = ViewUtils.getDimen(ResourceIds.DimenRes.sdk_rg_common_margin);

        int screenWidth = mapView.getScreenWidth();
        mapView.getScreenHeight();
        if (FastUiLayoutManager.getInstance().isPanelVisible()) {
            mapRight = screenWidth - rightMarg - FastUiLayoutManager.getInstance().getPanelWidth();
        } else {
            mapRight = screenWidth - rightMarg;
        }
        mapBottom = topMarg + margin;
        mapLeft = mapRight - margin;
        mapTop = topMarg;
        mapView.getMap().setMargins(mapLeft, mapTop, mapRight, mapBottom);

    }

    public void sendBundleEvent(Bundle bundle) {
        // A null bundle is replaced so the orientation can always be added; otherwise the caller's
        // bundle is modified in place.
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putInt("Event_Orientation", ViewUtils.getResources().getConfiguration().orientation);
        // The controller is prepared before event 1008 is sent.
        controller.prepare();
        eventSender.sendEvent(RouteGuideEventFactory.create(1008, bundle));
    }

    public void sendMapMarginEvent(boolean isSpeak) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Event_Resume_Map_Margin", true);
        bundle.putBoolean("Event_CLOSE_SPEAK", isSpeak);
        // Uses event type 1009, the same as requestPanelHide, but adds the margin-resume and
        // close-speak flags.
        eventSender.sendEvent(RouteGuideEventFactory.create(1009, bundle));
    }

    public void sendValueEvent(int msg) {
        controller.handleEvent(RouteGuideEventFactory.create(4000, msg));
    }

    public void updatePreferences(List<RoutePlanOption> options) {
        eventSender.sendEvent(RouteGuideEventFactory.create(1018));
        // Event 1018 is sent before applying; 1048 follows only when applyPreferences succeeds,
        // and failure is just logged.
        if (NaviSdk.getInstance().applyPreferences(options)) {
            Logger2.debug(logTag, "update preference");
            eventSender.sendEvent(RouteGuideEventFactory.create(1048));
        } else {
            Logger2.debug(logTag, "update preference failed");
        }
    }

    public void sendBooleanEvent(boolean isCarNormalState) {
        controller.handleEvent(RouteGuideEventFactory.create(1060, isCarNormalState));
    }

    public void requestRefresh() {
        eventSender.sendEvent(RouteGuideEventFactory.create(1000));
    }

    private void registerReceiver2() {
        if (broadcastReceiver != null) {
            return;
        }
        broadcastReceiver = new BroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.wecarnavi.rg.view");
        // Registered with a broadcaster permission, so only broadcasts from holders of that
        // permission are delivered, and with a BaseHandler for onReceive.
        getContext().registerReceiver(broadcastReceiver, filter, "com.tencent.wecarnavi.permission.RG_ACTION", new BaseHandler());
    }

    private void bindTouchListener() {
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // The controller's answer decides whether this view consumes the touch.
                return controller.handleEvent(RouteGuideEventFactory.create(1013));
            }
        });
    }

    private void unregisterRgReceiver() {
        if (broadcastReceiver == null) {
            return;
        }
        getContext().unregisterReceiver(broadcastReceiver);
        // Cleared after unregistering so a later registerReceiver2 call can register again.
        broadcastReceiver = null;
    }

    @Override
    public void onScreenChanged(int prevWidth, int prevHeight) {

        // The previous sizes are not used; margins are recomputed only when the config flag asks
        // for it.
        if (NaviConfig.mapResetNeeded) {
            updateMapMargins();
        }
    }

    public RouteGuideEventCollector getWCEventCollector() {
        return controller.getEventCollector();
    }

    // 显示POI.
    public void showSearchPoi(PoiInfo.PoiItem item) {
        SearchPoi poi = new SearchPoi();
        poi.setAddress(item.getAddress());
        poi.setViewCoordinate(new LatLng(item.getLatitude(), item.getLongitude()));
        poi.setName(item.getName());
        // Builds a SearchPoi from the item's address, coordinates and name, dispatches it as event
        // 29, then centres the map on the same coordinates when a map view exists.
        controller.getEventSender().dispatchEvent(RouteGuideEventFactory.create(29, poi));

        // 居中.
        LatLng location = new LatLng(item.getLatitude(), item.getLongitude());
        MapView mapView = MapManager.getInstance().getMapView();
        if (null != mapView) {
            mapView.getMap().setCenter(location);
        }
    }
}
