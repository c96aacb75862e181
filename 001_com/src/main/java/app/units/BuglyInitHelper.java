/*
 * Records the current build number in private shared preferences at most once per process: init
 * guards a single call to saveVersionInfo with a volatile flag and a lock on TraceReporter.class,
 * and the task only writes when the stored string differs from the build number.
 */
package app.units;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.selritra.vnutil.tool.ThreadManager2;

import trace.TraceReporter;

public class BuglyInitHelper {

    public static volatile boolean initialized;

    public static void init(Context context) {
        if (!initialized) {
            synchronized (TraceReporter.class) {
                if (!initialized) {
                    saveVersionInfo(context);
                    // The flag is set once the task has been handed to the thread manager, not
                    // when the preference write finishes.
                    initialized = true;
                }
            }
        }
    }

    public static void saveVersionInfo(Context context) {
        ThreadManager2.getInstance().executeTask(new Runnable() {
            @Override
            public void run() {
                SharedPreferences p = context.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE);
                String lastVer = p.getString("97f3bab396", "");
                String s = String.valueOf(ContextHolder2.getBuildNumber());
                if (!TextUtils.equals(lastVer, s)) {
                    p.edit().putString("97f3bab396", s).apply();
                }
            }
        });
    }
}
