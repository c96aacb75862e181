/*
 * Keeps a dashboard map on a second display or as an overlay window, and feeds it turn,
 * remaining-distance, lane and junction-view updates during guidance. Guide callbacks and the init
 * callback post numbered messages to ServiceHandler, which runs them on the thread that built the
 * service and passes the bundle data to MapAutoDashBoardMapView. onStartCommand records whether
 * and how to show the dashboard. displayDashBoardWindow then builds either a Presentation on the
 * selected live-video route's display or a WindowManager overlay. A broadcast receiver adds or
 * removes the guide listener as guidance starts and ends, and onDestroy takes the window down and
 * unregisters everything.
 */
package com.tencent.wecarnavi.dashboard;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaRouter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.dashboard.view.MapAutoDashBoardMapView;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCallback;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.location.GeoLocation;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.skin.SkinStyleListener;
import com.tencent.wecarnavi.navisdk.business.guide.GuideConstants;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapController;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapView;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapViewManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MapAutoDashBoardService extends Service {
    public static final String TAG = MapAutoDashBoardService.class.getSimpleName();

    // windowmanager
    private WindowManager windowManager;
    /**
     * Built on the first displayDashBoardWindow call that gets past the shared-MapView check, then
     * reused for both presentation and overlay modes. While it is null, every handler update does
     * nothing.
     */
    private MapAutoDashBoardMapView mapView;

    // presentation
    private DashBoardPresentation presentation;

    /**
     * These hold the last type and flag from a start intent with a non-empty type, so that message
     * 256 can replay them once NaviCore has finished init.
     */
    private String dashboardType;
    private boolean dashboardDisplay = false;

    /**
     * Created as a field, so it binds to the looper of the thread that constructs the service.
     */
    private ServiceHandler handler = new ServiceHandler(this);

    // 皮肤变化
    private SkinStyleListener skinStyleListener = new SkinStyleListener() {
        @Override
        public void onSkinStyleChanged(SkinStyle skinStyle) {
            refreshMapSkin();
        }
    };

    /**
     * Applies the current skin to the shared map: day gives mode 0 and any other style gives 1.
     */
    private void refreshMapSkin() {
        MapView mapView = MapViewManager.getInstance().getMapView();
        if (mapView != null) {
            mapView.getMap().setDayNightMode(NaviCore.getSkinManager().getSkinStyle() == SkinStyle.day ? 0 : 1);
        }
    }

    /**
     * Each callback only logs and reposts its data bundle under its own code (6, 7, 1 to 3, 25 to
     * 27), so all view work happens in ServiceHandler.
     */
    private NaviEventListener naviListener = new NaviEventListener() {
        @Override
        public void onSimpleGuideInfoUpdate(Message msg) {
            super.onSimpleGuideInfoUpdate(msg);
            LogUtils2.debug(TAG, "onSimpleGuideInfoUpdate msg : " + msg.toString());
            handler.obtainMessage(6, msg.getData()).sendToTarget();
        }

        @Override
        public void onTotalRemainDistAndTimeUpdate(Message msg) {
            super.onTotalRemainDistAndTimeUpdate(msg);
            LogUtils2.debug(TAG, "onTotalRemainDistAndTimeUpdate msg : " + msg.toString());
            handler.obtainMessage(7, msg.getData()).sendToTarget();
        }

        @Override
        public void onRasterExpandMapShow(Message msg) {
            super.onRasterExpandMapShow(msg);
            LogUtils2.debug(TAG, "onRasterExpandMapShow msg : " + msg.toString());
            handler.obtainMessage(1, msg.getData()).sendToTarget();
        }

        @Override
        public void onRasterExpandMapUpdate(Message msg) {
            super.onRasterExpandMapUpdate(msg);
            LogUtils2.debug(TAG, "onRasterExpandMapUpdate msg : " + msg.toString());
            handler.obtainMessage(2, msg.getData()).sendToTarget();
        }

        @Override
        public void onRasterExpandMapHide(Message msg) {
            super.onRasterExpandMapHide(msg);
            LogUtils2.debug(TAG, "onRasterExpandMapHide msg : " + msg.toString());
            handler.obtainMessage(3, msg.getData()).sendToTarget();
        }

        @Override
        public void onLaneLineShow(Message msg) {
            LogUtils2.debug(TAG, "onLaneLineShow msg : " + msg.toString());
            handler.obtainMessage(25, msg.getData()).sendToTarget();
        }

        @Override
        public void onLaneLineUpdate(Message msg) {
            LogUtils2.debug(TAG, "onLaneLineUpdate msg : " + msg.toString());
            handler.obtainMessage(26, msg.getData()).sendToTarget();
        }

        @Override
        public void onLaneLineHide(Message msg) {
            LogUtils2.debug(TAG, "onLaneLineHide msg : " + msg.toString());
            handler.obtainMessage(27, msg.getData()).sendToTarget();
        }

    };

    /**
     * Holds the service weakly, so queued messages don't keep a destroyed service reachable. A
     * message that arrives after collection is logged and dropped.
     */
    static class ServiceHandler extends Handler {

        private WeakReference<MapAutoDashBoardService> serviceRef;
        /**
         * True while the latest turn update carries a turn icon of 87. That update then shows the
         * near-destination text instead of the road name.
         */
        private boolean nearDestination = false;

        ServiceHandler(MapAutoDashBoardService ref) {
            serviceRef = new WeakReference<>(ref);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MapAutoDashBoardService mTarget = serviceRef.get();

            if (mTarget == null) {
                LogUtils2.error(TAG, "mTarget.get() = null!!!");
                return;
            }

            switch (msg.what) {
                // Sent after NaviCore init. It re-shows the dashboard only if the last start
                // intent asked for display, since an earlier attempt returns early while the
                // shared MapView is missing.
                case 256:
                    if (mTarget.dashboardDisplay) {
                        mTarget.displayDashBoardWindow(true, mTarget.dashboardType);
                    }
                    break;

                // 更新路口放大图信息
                case 1:
                // Show, update and hide all lead to the same expand-map refresh.
                case 2:
                case 3:
                    updateRasterExpandMap(mTarget, msg.what, (Bundle) msg.obj);
                    break;
                case 25:
                case 26:
                case 27:
                    updateLaneLine(mTarget, msg.what, (Bundle) msg.obj);
                    break;
                // 更新出口信息
                case 6:
                    updateTurnInfo(mTarget, (Bundle) msg.obj);
                    break;
                case 7:
                    updateRemainInfo(mTarget, (Bundle) msg.obj);
                    break;
                default:
                    break;
            }
        }

        /**
         * Builds the drawable name from the turn code: turnIcon 12 with no remap entry gives
         * sdk_rg_ic_turn_12, and a remap entry other than ICON_NULL replaces the number. The
         * distance is formatted with English units, and when turnIcon is 87 the road name is
         * replaced by the near-destination string. A missing bundle or a dashboard map not yet
         * built skips the update.
         */
        private void updateTurnInfo(MapAutoDashBoardService mTarget, Bundle bundle) {
            if (bundle == null || mTarget.mapView == null) {
                return;
            }

            int turnDis = bundle.getInt("turnDis", 0);
            int turnIcon = bundle.getInt("turnIcon", 0);
            String nearDestStr = "";
            nearDestination = turnIcon == 87;
            if (nearDestination) {
                nearDestStr = ResourceUtils.getString(R.string.sdk_rg_dest_near);
            }

            String iconName = "sdk_rg_ic_turn_" + turnIcon;
            // Compared after unboxing, so a mapped value equal to ICON_NULL keeps the original
            // code.
            Integer aIConMapTimeInt = turnIconMap.get(turnIcon);
            if (aIConMapTimeInt != null && aIConMapTimeInt != GuideConstants.ICON_NULL) {
                iconName = "sdk_rg_ic_turn_" + aIConMapTimeInt;
            }

            String nextRoadName = bundle.getString("nextRoadName");
            String distStr = StringUtils.formatDistance(turnDis, StringUtils.UnitLangEnum.EN);
            iconName = iconName.trim();

            if (nearDestination) {
                nextRoadName = nearDestStr;
            }

            mTarget.mapView.showTurnInfo(nextRoadName, distStr, iconName);
        }

        /**
         * Missing keys read as 0, so an incomplete bundle shows zero distance and zero time.
         */
        private void updateRemainInfo(MapAutoDashBoardService mTarget, Bundle bundle) {
            if (mTarget.mapView == null) {
                return;
            }
            int remainDistance = bundle.getInt("RemainDistance");
            int naviRemainTime = bundle.getInt("NaviRemainTime");

            mTarget.mapView.showRemainInfo(remainDistance, naviRemainTime);
        }

        /**
         * Codes 25 and 26 show the lane array, but a null or empty array leaves the previous lanes
         * on screen. Code 27 hides them without an array.
         */
        private void updateLaneLine(MapAutoDashBoardService mTarget, int what, Bundle bundle) {
            if (mTarget.mapView == null) {
                return;
            }
            if (25 == what || 26 == what) {
                int[] lineCode = bundle.getIntArray("LaneLine");

                if (lineCode != null && lineCode.length > 0) {
                    mTarget.mapView.showLaneLine(true, lineCode);
                }
            } else {
                mTarget.mapView.showLaneLine(false, null);
            }
        }

        private void updateRasterExpandMap(MapAutoDashBoardService mTarget,
                                           int what,
                                           Bundle bundle) {
            if (mTarget.mapView != null) {
                mTarget.mapView.refreshExpandMap();
            }
        }

        // Remaps a turn icon code to another icon code
        private static final Map<Integer, Integer> turnIconMap = new HashMap<>();
    }

    public MapAutoDashBoardService() {
    }

    /**
     * Registers for NaviCore init, the guide listener, the guidance broadcast and, when skins are
     * on, skin changes; onDestroy undoes each of these. The init callback first removes any queued
     * 256, so only one replay is pending.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils2.debug(TAG, "MapAutoDashBoardService onCreate()");

        NaviCore.addInitCallback(new NaviCallback() {
            @Override
            public void onInitSuccess() {
                handler.removeMessages(256);
                handler.sendEmptyMessage(256);
            }

            @Override
            public void onInitFailure() {
            }
        });
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        NaviCore.getGuideManager().addGuideListener(naviListener);
        IntentFilter localIntentFilter = new IntentFilter("WECARNAVIAUTO_STANDARD_BROADCAST_SEND");
        registerReceiver(guideStateReceiver, localIntentFilter);

        if (NaviCore.getConfig().isSkinEnabled()) {
            NaviCore.getSkinManager().addSkinStyleListener(skinStyleListener);
        }
    }

    /**
     * Only an intent with a non-empty dashboard type changes the stored state and shows or hides
     * the window. A null intent, as after a START_STICKY restart, changes nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            try {
                boolean logicDis = intent.getBooleanExtra("wecar_navi_dashboard_display", false);
                String logicType = intent.getStringExtra("wecar_navi_dashboard_type");

                if (!TextUtils.isEmpty(logicType)) {
                    dashboardDisplay = logicDis;
                    dashboardType = logicType;
                    displayDashBoardWindow(dashboardDisplay, dashboardType);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The destroy type tears down whichever window exists before the listeners are removed.
        displayDashBoardWindow(false, "destroyDashBoardWindow");

        if (NaviCore.getConfig().isSkinEnabled()) {
            NaviCore.getSkinManager().removeSkinStyleListener(skinStyleListener);
        }
        // The guide listener is removed here as well as on the guide-end broadcast.
        NaviCore.getGuideManager().removeGuideListener(naviListener);
        unregisterReceiver(guideStateReceiver);
    }

    /**
     * Nothing happens until the shared MapView exists, and the dashboard view is created once and
     * kept. The presentation is also created once, on the display found at that time, so later
     * calls only show or dismiss it. An unknown type is logged and ignored.
     */
    private void displayDashBoardWindow(boolean display, String type) {
        LogUtils2.debug(TAG, "dashboard window show : " + display + ", type : " + type);

        if (MapViewManager.getInstance().getMapView() == null) {
            LogUtils2.warn(TAG, "Dashboard MapView Res is initializing...");
            return;
        }

        if (mapView == null) {
            mapView = new MapAutoDashBoardMapView(AppContext.getContext());
        }

        if ("wecar_navi_dashboard_type_presentation".equals(type)) {
            if (presentation == null) {
                MediaRouter mediaRouter = (MediaRouter) AppContext.getContext().getSystemService(Context.MEDIA_ROUTER_SERVICE);
                if (mediaRouter == null) {
                    LogUtils2.error(TAG, "mediaRouter is null");
                    return;
                }
                MediaRouter.RouteInfo routeInfo = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
                final Display display1 = routeInfo != null ? routeInfo.getPresentationDisplay() : null;
                // With no selected live-video route, or no presentation display for it,
                // presentation stays null and the next call tries again.
                if (display1 == null) {
                    LogUtils2.error(TAG, "display is null");
                    return;
                }

                presentation = new DashBoardPresentation(AppContext.getContext(), display1);
                presentation.setContentView(mapView);
            }

            if (display) {
                try {
                    // A service has no activity window token, so the system-alert window type is
                    // set before show.
                    presentation.getWindow().getAttributes().type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                    presentation.show();

                    // 显示presentation之后, 发送广播
                    Intent intent = new Intent("WECARNAVIAUTO_STANDARD_BROADCAST_SEND");
                    // Sent on the same action the service listens to. The receiver reads only
                    // TYPE, so this KEY_TYPE broadcast falls through to its default branch.
                    intent.putExtra("KEY_TYPE", 4000);
                    AppContext.getContext().sendBroadcast(intent);

                    LogUtils2.debug(TAG, "mapAutoDashBoardPresentation.show()");
                } catch (WindowManager.InvalidDisplayException ex) {
                    LogUtils2.debugWithThrowable(TAG, "Couldn't show presentation!  Display was removed in " + "the meantime.", ex);
                    // Dropping the instance makes the next call build a presentation on whatever
                    // display is selected then.
                    presentation = null;
                }
            } else {
                presentation.dismiss();
            }
        } else if ("wecar_navi_dashboard_type_windowmanager".equals(type)) {
            // WindowManager throws when adding a view that is already added or removing one that
            // is not attached. Those exceptions are printed here and don't propagate out of this
            // method.
            try {
                if (display) {
                    windowManager.addView(mapView, mapView.getWindowLayoutParams());
                } else {
                    windowManager.removeView(mapView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("destroyDashBoardWindow".equals(type)) {
            // Dismisses the presentation if one was ever built; only when none was is the overlay
            // view removed.
            if (!display) {
                try {
                    if (presentation != null) {
                        presentation.dismiss();
                    } else {
                        if (windowManager != null && mapView != null) {
                            windowManager.removeView(mapView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtils2.error(TAG, "displayDashBoardWindow --> Invalid parameters.");
        }
    }

    /**
     * TYPE 6 or 22 adds the guide listener and 7, 23 or 19 removes it, matching the guidance begin
     * and end logs. At guidance end the shared map is also moved to the current location, with the
     * coordinates narrowed to float.
     */
    private BroadcastReceiver guideStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WECARNAVIAUTO_STANDARD_BROADCAST_SEND".equals(intent.getAction())) {
                int type = intent.getIntExtra("TYPE", -1);
                switch (type) {
                    case 6:
                    case 22:
                        LogUtils2.debug(TAG, "ROUTE_GUIDE_BEGIN");
                        NaviCore.getGuideManager().addGuideListener(naviListener);
                        break;

                    case 7:
                    case 23:
                    case 19:
                        LogUtils2.debug(TAG, "ROUTE_GUIDE_END");
                        NaviCore.getGuideManager().removeGuideListener(naviListener);

                        GeoLocation geoLocation = TNGeoLocationManager.getInstance().getCurLocation();
                        if (geoLocation != null) {
                            LogUtils2.debug(TAG, "setLocation : " + (float) geoLocation.longitude + ", "
                                    + (float) geoLocation.latitude);
                            MapView currentMapView = MapViewManager.getInstance().getMapView();
                            MapController mapController = currentMapView != null ? currentMapView.getMap() : null;
                            if (mapController != null) {
                                mapController.setLocation((float) geoLocation.longitude,
                                        (float) geoLocation.latitude,
                                        geoLocation.direction,
                                        geoLocation.accuracy, false);
                            }
                        } else {
                            LogUtils2.error(TAG, "location is null");
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };

}
