/*
 * Runs as a foreground service that, once NaviInitializer reports Pangu ready and the dashboard
 * map setting is supported, waits a fixed delay and then shows a dashboard view on a presentation
 * display. onCreate and onPanguInitSuccessListener both lead to startDelayedInitIfReady, which
 * unregisters the listener and schedules delayedInitTask on the UI handler. That task checks the
 * device model, builds the DashboardManager and then attaches its view to a DashboardPresentation.
 * onDestroy undoes these steps: it drops the listener and any pending task, releases the manager,
 * dismisses the presentation and leaves the foreground state.
 */
package com.tencent.navibiz.dashboard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.UIHandler;

import com.tencent.navibiz.setting.SettingManager.NaviSettings;

import app.navi.adapter.NaviInitializer;
import app.navi.adapter.NaviInitializer.NaviInitListener;

import navi.biz.NaviEventManager;

import dashboardui.DashboardManager;
import dashboardui.DashboardPresentation;

public class MapAutoDashBoardService extends Service implements NaviInitListener {

    private static final String TAG = "DashboardService";

    /**
     * Delay in milliseconds between Pangu becoming ready and the dashboard init running, passed to
     * postDelayed.
     */
    private static final long DELAY_CREATE_EXE = 6000L;

    public UIHandler uiHandler = new UIHandler();
    public DisplayManager displayManager;
    public DashboardPresentation presentation;
    public DashboardManager dashboardManager;
    public WindowManager windowManager;

    @Override
    public void onCreate() {
        TLog.e(TAG, "MapAutoDashBoardService#onCreate");
        super.onCreate();

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The foreground notification starts before the feature check, so the service goes
        // foreground even where the dashboard map is unsupported and nothing else is set up.
        startForegroundNotification();
        if (!NaviSettings.isDashboardMapSupported()) {
            return;
        }
        // Registered after the feature check so a later Pangu-ready callback can start the delayed
        // init only when the dashboard map is supported.
        NaviInitializer.addNaviInitListener(this);
        startDelayedInitIfReady();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TLog.e(TAG, "#onStartCommand");
        startForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    private void onDelayedCreate() {
        TLog.d(TAG, "onCreateDelay, run");
        String model = Build.MODEL;
        // Build.MODEL is matched by prefix, so any model string that starts with either value
        // skips initialization. The service then stays in the foreground with no presentation.
        if (model.startsWith("CX756") || model.startsWith("CX743")) {
            // 当前型号不支持透出仪表初始化
            TLog.e(TAG, "MapAutoDashBoardService#mInitRunnable Not Support in CX743");
            return;
        }

        initDashboard();
    }

    public final void initDashboard() {
        TLog.e(TAG, "init start");
        // The manager must exist before initPresentation runs, because that method uses its view
        // as the presentation's content.
        dashboardManager = new DashboardManager(this);
        TLog.e(TAG, "init, initPerceptionInfoListener");
        initPerceptionListener();
        TLog.e(TAG, "init, initPresentation");
        initPresentation();
    }

    public final void initPerceptionListener() {
    }

    public final void initPresentation() {
        TLog.e(TAG, "initPresentation, begin");
        // displayManager also acts as a run-once guard. It is set before displays are queried, so
        // a second call does nothing, even when the first call found no presentation display.
        if (this.displayManager == null) {
            TLog.d(TAG, "initPresentation, displayManager == null");
            this.displayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
            Display[] displays = this.displayManager
                    .getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
            TLog.d(TAG, "display cnt: " + displays);
            if (displays != null && displays.length >= 1) {
                for (Display display : displays) {
                    TLog.d(TAG, "display = " + display.toString());
                }
                TLog.d(TAG, "initPresentation, new DashboardPresentation");
                // With several presentation displays, the last entry in the returned array is
                // used. For example, with two displays, the one at index 1 is chosen.
                presentation = new DashboardPresentation(getApplicationContext(),
                        displays[displays.length - 1]);
                presentation.setContentView(dashboardManager.getDashboardView());
                TLog.d(TAG, "initPresentation, DashboardPresentation show");
                presentation.show();
                TLog.d(TAG, "initPresentation, notifyAutoStatusChanged");
                // The created status is announced only after show() has been called on the
                // presentation.
                NaviEventManager.getInstance()
                        .notifyAutoStatusChanged(SdkAutoStatus.DASHBORAD_MAPVIEW_CREATED);
            }
        }
        TLog.e(TAG, "initPresentation, end");
    }

    public final void startDelayedInitIfReady() {
        TLog.e(TAG, "onCreateDelay start, mIsPanguReady:" + NaviInitializer.mIsPanguReady);
        if (NaviInitializer.mIsPanguReady) {
            TLog.e(TAG, "onCreateDelay, runUITaskDelay");
            // The delayed task is pending at most once: when Pangu is already ready in onCreate,
            // both the listener's immediate callback and onCreate itself come here.
            NaviInitializer.removeNaviInitListener(this);
            // Removing the task first means a repeated call restarts the 6000 ms wait instead of
            // queuing a second task.
            uiHandler.removeCallbacks(delayedInitTask);
            uiHandler.postDelayed(delayedInitTask, DELAY_CREATE_EXE);
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so this one Runnable instance is
     * what gets posted and what onDestroy removes by identity.
     */
    public Runnable delayedInitTask = () -> onDelayedCreate();

    @Override
    public void onDestroy() {
        TLog.e(TAG, "onDestroy");
        super.onDestroy();
        NaviInitializer.removeNaviInitListener(this);
        uiHandler.removeCallbacks(delayedInitTask);
        if (dashboardManager != null) {
            dashboardManager.release();
            dashboardManager.destroy();
        }
        if (presentation != null && presentation.isShowing()) {
            presentation.dismiss();
        }
        // Passing true also removes the foreground notification.
        stopForeground(true);
    }

    @Override
    public void onConfigInitSuccessListener() {
        TLog.e(TAG, "onConfigInitSuccessListener");
    }

    @Override
    public void onMapInitSuccessListener() {

    }

    /**
     * Only the Pangu callback acts. The config callback only logs, and the map and all-done
     * callbacks do nothing.
     */
    @Override
    public void onPanguInitSuccessListener() {
        TLog.e(TAG, "onPanguInitSuccessListener");
        startDelayedInitIfReady();
    }

    @Override
    public void onAllInitSuccessListener() {

    }

    /**
     * The service creates its channel and calls startForeground with notification id 1 only on API
     * 26 and later; on older versions it does not go foreground. Because onCreate and
     * onStartCommand both call this method, the same channel id is registered again each time,
     * which NotificationManager accepts for an existing channel.
     */
    public final void startForegroundNotification() {
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        TLog.e(TAG, "#startFgNotification Build.VERSION.SDK_INT: " + sdkVersion);
        if (sdkVersion >= android.os.Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel nc = new NotificationChannel("Map DashBoard Service", "用于远航导航车机版透出仪表服务",
                    NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(nc);
            startForeground(1, new Notification.Builder(this, nc.getId()).build());
        }
    }
}
