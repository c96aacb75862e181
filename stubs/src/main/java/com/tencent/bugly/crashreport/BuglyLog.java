// Stand-in for the Bugly crash SDK's log: lines go to logcat (no crash report carries them here).
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
