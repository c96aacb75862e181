/*
 * Reads the account environment number saved under the shared-preferences key taes_account_env and
 * tests it: 1 passes isDevEnv, 0 passes isOnlineEnv, and any other value passes neither check.
 */
package com.tencent.navicommon.utils;

import android.content.Context;

import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.SPUtils;

public class AccountUtils {
    private static final String TAG = "AccountUtils";

    public static int getAccountEnv(Context context) {
        Integer env = SPUtils.getSP(context.getApplicationContext(), "taes_account_env", Integer.class, 0);
        TLog.d(TAG, "getAccountEnv env=" + env);
        // A null result is treated as the default 0, so it counts as online.
        return env != null ? env : 0;
    }

    public static boolean isDevEnv(Context context) {
        return getAccountEnv(context) == 1;
    }

    public static boolean isOnlineEnv(Context context) {
        return getAccountEnv(context) == 0;
    }
}
