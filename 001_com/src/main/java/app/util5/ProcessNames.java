/*
 * Looks up the current process name by matching its pid against the running app processes, and
 * caches the result statically.
 */
package app.util5;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessNames {
    public static String processName;

    public static String getProcessName(Context context) {
        // An empty cache triggers a new lookup; if the list is null or no entry matches, null is
        // returned and the next call tries again.
        if (TextUtils.isEmpty(processName)) {
            int pid = android.os.Process.myPid();

            ActivityManager nActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = nActivityManager.getRunningAppProcesses();
            if (runningAppProcessInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfoList) {
                    if (appProcessInfo.pid == pid) {
                        processName = appProcessInfo.processName;
                        break;
                    }
                }
            }
        }
        return processName;
    }
}
