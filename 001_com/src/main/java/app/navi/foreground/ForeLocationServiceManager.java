/*
 * Starts a foreground location service on Android 8.0 and later by one of three routes chosen from
 * the feature config: binding the service when the app may start activities from the background,
 * starting an activity through a custom intent action when overlays are allowed, or plain binding
 * otherwise. running marks a completed start and blocks repeats; bound mirrors the
 * ServiceConnection callbacks and is used to drop an existing binding before a new start. Binding
 * goes through the application context, so it is not tied to a shorter-lived component.
 */
package app.navi.foreground;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import app.util.AppUtils2;

import com.tencent.navibiz.location.foreground.ForeLocationService;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class ForeLocationServiceManager {
    /**
     * Set after a start that counts as done and cleared only through setRunning, so later starts
     * are skipped until it is reset.
     */
    private final AtomicBoolean running = new AtomicBoolean();
    /**
     * True between onServiceConnected and either an unbind or onServiceDisconnected.
     */
    private final AtomicBoolean bound = new AtomicBoolean();

    private static class InstanceHolder {
        private static final ForeLocationServiceManager INSTANCE = new ForeLocationServiceManager();

    }

    public static ForeLocationServiceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed; the result is only logged, and bound is set
     * later by the connection callback.
     */
    public void bindForegroundService(Context context) {
        boolean result = context.getApplicationContext().bindService(
                new Intent(context, ForeLocationService.class), connection, Context.BIND_AUTO_CREATE);
        TLog.i("ForeLocationServiceManager", "bindService result:" + result);
    }

    /**
     * bound is cleared here because onServiceDisconnected is not delivered on a normal unbind;
     * unbindService throws IllegalArgumentException if this connection is not registered.
     */
    public void unbindForegroundService(Context context) {
        context.getApplicationContext().unbindService(connection);
        TLog.i("ForeLocationServiceManager", "bindService unbind");
        bound.set(false);
    }

    private boolean hasStartActivitiesFromBackground() {
        return ContextCompat.checkSelfPermission(AppUtils2.getAppContext(),
                "android.permission.START_ACTIVITIES_FROM_BACKGROUND") == PackageManager.PERMISSION_GRANTED;
    }

    public void setRunning(boolean isRunning) {
        running.set(isRunning);
    }

    public void startForegroundLocationService() {
        startForegroundLocationServiceWithFlag(false);
    }

    /**
     * Type 1 with background-start permission binds and marks running; type 2 with overlay
     * permission starts the activity and returns without marking running, so a later call may
     * start again; other cases fall through to a plain bind, and only the splash start marks
     * running there.
     */
    public void startForegroundLocationServiceWithFlag(boolean isSplashForegound) {
        // 大于等于8.0打开前台定位Service
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            TLog.i("ForeLocationServiceManager", "startForegroundLocationService version < O");
            return;
        }
        TLog.i("ForeLocationServiceManager", "startForegroundLocationService:" + isSplashForegound);
        if (running.get()) {
            TLog.i("ForeLocationServiceManager", "startForegroundLocationService current is running");
            return;
        }
        // An existing binding is released first so the bind below registers the connection afresh.
        if (bound.get()) {
            TLog.i("ForeLocationServiceManager", "startForegroundLocationService current is running background unbind");
            unbindForegroundService(AppUtils2.getAppContext());
        }
        if (!isSplashForegound) {
            int openForeLocationServiceType = AppFeatureConfigManager.getInstance().getConfigInfo().getOpenForeLocationServiceType();
            TLog.i("ForeLocationServiceManager", "getOpenForeLocationServiceType:" + openForeLocationServiceType);
            if (openForeLocationServiceType == 1 && hasStartActivitiesFromBackground()) {
                TLog.i("ForeLocationServiceManager", "hasStartActivitiesFromBackground=true");
                bindForegroundService(AppUtils2.getAppContext());
                setRunning(true);
                return;
            } else if (openForeLocationServiceType == 2 && Settings.canDrawOverlays(AppUtils2.getAppContext())) {
                TLog.i("ForeLocationServiceManager", "canDrawOverlays=true");
                Intent intent = new Intent("com.tencent.wecarnavi.one_pixel.action");
                // NEW_TASK is required because the activity is started from the application
                // context rather than an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.getAppContext().startActivity(intent);
                return;
            } else {
                TLog.i("ForeLocationServiceManager", "startForegroundLocationService or fail");
            }
        }
        bindForegroundService(AppUtils2.getAppContext());
        if (isSplashForegound) {
            TLog.i("ForeLocationServiceManager", "splash is foreground");
            setRunning(true);
        }
    }

    /**
     * One connection object is shared by every bind and unbind, so unbindService releases exactly
     * what bindService registered.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            TLog.i("ForeLocationServiceManager", "ForeLocationServiceManager ForeLocationService onServiceConnected :" + name);
            bound.set(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TLog.i("ForeLocationServiceManager", "ForeLocationServiceManager ForeLocationService onServiceDisconnected :" + name);
            bound.set(false);
        }
    };

}
