/**
 * Stand-in for the analytics SDK's log helper.
 */
package com.tencent.beacon.base.util;

import android.util.Log;

public class LogUtil {
    public static void error(Throwable t) {
        Log.e("beacon", String.valueOf(t), t);
    }
}
