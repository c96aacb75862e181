package com.tencent.tai.pal.util;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Util class proxies to support new feature flags added to the system APIs.
 */
public class CompatUtils {

    /** Implement our own registerReceiver method and add new feature flags in it. */
    @SuppressLint({"WrongConstant", "UnspecifiedRegisterReceiverFlag"})
    public static Intent registerReceiver(
            Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // On API 34 and above an export flag is required for receivers, and this one is registered
        // as exported; older releases have no such flag and use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return context.registerReceiver(
                    receiver,
                    filter,
                    /* A new feature flag in Android 14. */
                    Context.RECEIVER_EXPORTED);
        } else {
            // otherwise use old registerReceiver method
            return context.registerReceiver(receiver, filter);
        }
    }
}
