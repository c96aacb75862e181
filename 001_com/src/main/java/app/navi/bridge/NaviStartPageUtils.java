/*
 * Brings the navigation UI to the front with the given extras. It targets MainUIActivity directly
 * when the tracker reports it running, and otherwise uses the package's launcher intent. NEW_TASK
 * lets the start work from a non-Activity context, and REORDER_TO_FRONT brings an existing
 * instance forward instead of stacking a new one.
 */
package app.navi.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navicommon.log.TLog;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import app.util.ActivityTracker;

public class NaviStartPageUtils {

    public static void startLaunchActivity(Bundle bundle) {

        Context context = ContextHolder.getContext();
        Intent intent;
        boolean isHmiRunning = ActivityTracker.isMainActivityRunning();
        TLog.d("NaviSdkStartPageUtils", "startLaunchActivity isMainActivityRunning = " + isHmiRunning);
        if (isHmiRunning) {
            intent = new Intent(context, MainUIActivity.class);
        } else {
            // This path relies on the package declaring a launcher activity;
            // getLaunchIntentForPackage returns null otherwise.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            intent.setPackage(ContextHolder.getContext().getPackageName());
        }
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
