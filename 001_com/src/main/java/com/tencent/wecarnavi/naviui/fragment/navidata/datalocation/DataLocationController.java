/*
 * Holds a single DataLocationStore behind a singleton kept in Holder and answers whether a data
 * path has been chosen yet. Its receiver acts on that answer: when no data path is set and it runs
 * outside the main and sync processes, it kills both of those processes. It then schedules the
 * app's launch activity shortly afterwards, so the app starts again.
 */
package com.tencent.wecarnavi.naviui.fragment.navidata.datalocation;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

public final class DataLocationController {
    /**
     * Shared with LocationSearchTask, which reads and updates the selected location through this
     * field.
     */
    DataLocationStore store = new DataLocationStore();

    private DataLocationController() {
    }

    /**
     * True for both a null and an empty data path.
     */
    public final boolean isLocationEmpty() {
        return TextUtils.isEmpty(this.store.getDataPath());
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public static final class Holder {
        private static final DataLocationController instance = new DataLocationController();

        public static DataLocationController getInstance() {
            return instance;
        }
    }

    public class DataLocationBroadCastReceiver extends BroadcastReceiver {
        private final String packageName = "com.tencent.wecarnavi";
        private final String syncProcessName = "com.tencent.wecarnavi:sync";

        public DataLocationBroadCastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing once a data path is set.
            if (Holder.getInstance().isLocationEmpty()) {
                // These stay -1 when a process is not in the list or when the listing throws
                // SecurityException.
                int mainPid = -1;
                int syncPid = -1;

                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                try {
                    for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                        String name = info.processName;
                        if ("com.tencent.wecarnavi".equals(name)) {
                            mainPid = info.pid;
                        } else if ("com.tencent.wecarnavi:sync".equals(name)) {
                            syncPid = info.pid;
                        }
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

                int myPid = android.os.Process.myPid();
                // When the receiver runs inside the main or sync process, nothing is killed,
                // because killing its own process would stop it before the restart alarm is set.
                if (myPid != mainPid && myPid != syncPid) {
                    Toast.makeText(context, "导航重启", Toast.LENGTH_LONG).show();
                    // A pid of -1 means the process is not running; killing -1 would hit every process
                    if (mainPid != -1) {
                        android.os.Process.killProcess(mainPid);
                    }
                    if (syncPid != -1) {
                        android.os.Process.killProcess(syncPid);
                    }
                    Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context
                            .getPackageName());
                    // FLAG_ONE_SHOT lets this pending intent be sent only once.
                    PendingIntent mPendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0,
                            mStartActivity, PendingIntent.FLAG_ONE_SHOT);
                    AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // RTC fires 50 ms after the current wall-clock time and does not wake the
                    // device.
                    mgr.set(AlarmManager.RTC, java.lang.System.currentTimeMillis() + 50, mPendingIntent);
                }
            }
        }
    }
}
