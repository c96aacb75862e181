/*
 * Wraps the application context handed to vendor plugins so that broadcast receivers are
 * registered only in the main process; in any other process, registration is silently skipped.
 * getApplicationContext and getBaseContext return the wrapper itself, so a plugin cannot get
 * around the filter by unwrapping.
 */
package com.tencent.wecarnavi.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

public class VendorPluginContextImpl extends ContextWrapper {

    public VendorPluginContextImpl(Context base) {
        super(base);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Off the main process, an empty non-null Intent is returned instead of a sticky broadcast
        // or null, so the caller sees an Intent with no action or extras and the receiver never
        // gets broadcasts.
        if (PackageUtils.isMainProcess()) {
            return super.registerReceiver(receiver, filter);
        } else {
            // 非主进程不注册广播接收器
            return new Intent();
        }
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission,
                                   Handler scheduler) {
        if (PackageUtils.isMainProcess()) {
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
        } else {
            // 非主进程不注册广播接收器
            return new Intent();
        }
    }

    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public Context getBaseContext() {
        return this;
    }

}
