/*
 * Bound service that restarts the app after a delay. onBind hands out one lazily created
 * RestartBinder, whose scheduleRestart arms a Timer that relaunches the package's launch activity
 * and then ends the process. onDestroy cancels any pending restart.
 */
package com.tencent.navibiz;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 通过Binder延时重启应用的服务
 */
public class RestartAppService extends Service {

    public Timer restartTimer;
    public RestartBinder binder;

    public RestartAppService() {
    }

    @Override
    public IBinder onBind(Intent to) {
        Log.e("RestartAppService", "onBind");
        // Created once and reused, so every client that binds gets the same binder.
        if (binder == null) {
            binder = new RestartBinder();
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("RestartAppService", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.e("RestartAppService", "onDestroy");
        super.onDestroy();
        if (restartTimer != null) {
            restartTimer.cancel();
            restartTimer = null;
        }
    }

    // 延时2秒后重新拉起应用并退出当前进程
    public class RestartBinder extends Binder {
        public void scheduleRestart(Context context) {
            Log.e("RestartAppService", "restart app check");
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Log.e("RestartAppService", "running restartService");
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
                    // NEW_TASK combined with CLEAR_TASK starts the launch activity in a fresh task
                    // in place of the existing one, and System.exit(0) then ends this process.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    System.exit(0);
                }
            };
            // Cancels any earlier pending restart, so repeated calls within the delay produce a
            // single relaunch 2000 ms after the latest call.
            if (restartTimer != null) {
                restartTimer.cancel();
                restartTimer = null;
            }
            restartTimer = new Timer();
            restartTimer.schedule(task, 2000);
        }
    }

}
