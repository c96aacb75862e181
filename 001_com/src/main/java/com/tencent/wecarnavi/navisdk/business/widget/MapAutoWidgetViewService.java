/*
 * Bound service that lets a client render the map into a Surface it supplies, through the
 * MapWidgetStub.Callback2 returned from onBind. Surface creation and destruction are posted to a
 * TaskExecutor and always act on map window 1 of MapWindowManager. The window is created on first
 * use and reused afterwards with the new surface, and setup is skipped while the main map is not
 * running. The same mapWindow field is read by a skin listener, which applies the current skin,
 * and by a broadcast receiver, which toggles the navigating state when route guidance begins or
 * ends. Both the receiver and the skin listener are registered in onCreate and removed in
 * onDestroy.
 */
package com.tencent.wecarnavi.navisdk.business.widget;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.skin.SkinStyleListener;
import com.tencent.wecarnavi.navisdk.api.location.CarViewController;
import com.tencent.wecarnavi.navisdk.api.location.GeoLocation;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapViewManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.window.MapWindow;
import com.tencent.wecarnavi.navisdk.compositeui.map.window.MapWindowManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutor;

public class MapAutoWidgetViewService extends Service {

    public final static String TAG = MapAutoWidgetViewService.class.getSimpleName();

    /**
     * Window work from the surface callbacks is posted here rather than run inside the callback
     * itself.
     */
    private TaskExecutor taskExecutor = new TaskExecutor();
    /**
     * Assigned only by the posted surface tasks, so it stays null until the first surface arrives;
     * every reader checks it first.
     */
    private MapWindow mapWindow;
    private SkinStyleListener skinStyleListener = new SkinStyleListener() {

        @Override
        public void onSkinStyleChanged(SkinStyle skinStyle) {
            applySkinStyle();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils2.d(TAG, "MapAutoWidgetViewService onCreate()");
        IntentFilter filter = new IntentFilter("WECARNAVIAUTO_STANDARD_BROADCAST_SEND");
        registerReceiver(routeReceiver, filter);

        NaviCore.getSkinManager().addSkinStyleListener(skinStyleListener);
    }
    private void applySkinStyle(){
        if(mapWindow != null){
            // The day skin maps to style 0, and every other skin maps to 1.
            mapWindow.getMapController().setSkinStyle(NaviCore.getSkinManager().getSkinStyle() == SkinStyle.day ? 0 : 1);
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return stub;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(routeReceiver);

        NaviCore.getSkinManager().removeSkinStyleListener(skinStyleListener);
    }

    MapWidgetStub.Callback2 stub = new MapWidgetStub.Callback2() {

        @Override
        public void onSurfaceCreated(final Surface surface, final int width, final int height, final int type) throws RemoteException {
            taskExecutor.post(new Runnable() {

                @Override
                public void run() {
                    LogUtils2.d(TAG, "Surface type = " + type);
                    try {
                        if (!isMapRunning()) {
                            Log.e(TAG, "the main map is not running");
                            return;
                        }
                    } catch (RemoteException e) {
                        // If the running check throws, the exception is printed and window setup
                        // goes on anyway.
                        e.printStackTrace();
                    }

                    // Window 1 is used regardless of the reported type, which is only logged.
                    mapWindow = MapWindowManager.getInstance().getWindow(1);
                    if (mapWindow == null) {
                        // On first use the window is created on the given surface and then told
                        // its surface exists with a null holder; on later calls the existing
                        // window just takes the new surface.
                        MapWindowManager.getInstance().createWindow(getApplicationContext(), surface, 1);
                        mapWindow = MapWindowManager.getInstance().getWindow(1);
                        mapWindow.surfaceCreated(null);
                    } else {
                        mapWindow.setSurface(surface);
                    }
                    // Each creation replays attach, resume and a size change so the window renders
                    // at the client's width and height. It then resets the window to follow the
                    // car, not navigating, with the saved map mode and the current skin.
                    mapWindow.onAttachedToWindow();
                    mapWindow.onResume();
                    mapWindow.surfaceChanged(null, 0, width, height);
                    mapWindow.getMapController().setFollowCar(true, true);
                    mapWindow.getMapController().setNavigating(false);
                    mapWindow.getMapController().setMapMode(NaviCore.getSettings().getMapMode());
                    mapWindow.getMapController().setSkinStyle(NaviCore.getSkinManager().getSkinStyle() == SkinStyle.day ? 0 : 1);
                    CarViewController.getInstance().refresh();

                }
            });

        }

        @Override
        public void onSurfaceDestroyed(final Surface surface, final int type) throws RemoteException {
            // Like creation, destruction is posted to the task executor and always uses window 1,
            // whatever type the client reports.
            taskExecutor.post(new Runnable() {

                @Override
                public void run() {
                    mapWindow = MapWindowManager.getInstance().getWindow(1);
                    if (mapWindow != null) {
                        // The window is detached and paused here, not destroyed, so the next
                        // onSurfaceCreated finds it through getWindow(1).
                        mapWindow.onDetachedFromWindow();
                        mapWindow.onPause();
                    }
                }
            });
        }

        @Override
        public boolean isMapRunning() throws RemoteException {
            return MapViewManager.getInstance().isRunning();
        }
    };

    private BroadcastReceiver routeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("WECARNAVIAUTO_STANDARD_BROADCAST_SEND".equals(intent.getAction())) {
                // A missing TYPE extra gives -1, which falls to the default case and is ignored.
                int intentType = intent.getIntExtra("TYPE", -1);

                switch (intentType) {
                    // Types 6, 18 and 22 are all logged as guidance begin and switch an existing
                    // window into navigating mode.
                    case 6:
                    case 18:
                    case 22:
                        LogUtils2.d(TAG, "ROUTE_GUIDE_BEGIN");
                        if (mapWindow != null) {
                            mapWindow.getMapController().setNavigating(true);
                        }
                        break;
                    // Types 7, 19 and 23 end guidance: navigating is cleared and, when a current
                    // location exists, the map is moved to it with its bearing.
                    case 7:
                    case 19:
                    case 23:
                        LogUtils2.d(TAG, "ROUTE_GUIDE_END");
                        if (mapWindow != null) {
                            mapWindow.getMapController().setNavigating(false);
                            GeoLocation location = TNGeoLocationManager.getInstance().getCurLocation();
                            if (location != null && mapWindow != null) {
                                LogUtils2.d(TAG, "setLocation : " + (float) location.latitude + ", " + (float) location.longitude);
                                // Latitude and longitude are narrowed to float before being passed
                                // on, so they keep only float precision.
                                mapWindow.getMapController().updateLocation((float) location.latitude, (float) location.longitude, 0, location.bearing
                                        , false);
                            } else {
                                LogUtils2.e(TAG, "location = " + location);
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    };

}
