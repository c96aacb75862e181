/*
 * Receives system broadcasts and, for connectivity changes that carry a NetworkInfo extra,
 * refreshes the app's network state and then forwards the intent to NetworkChangeDispatcher. All
 * handling runs on ThreadExecutor rather than on the broadcast thread.
 */
package com.tencent.qqlive.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.util.Log;

import app.core.AppNetworkUtils;
import app.core.NetworkChangeDispatcher;
import app.core.ThreadExecutor;

public class NetworkMonitorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The task captures the context and the intent, so handling continues after onReceive has
        // returned.
        ThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String action = intent.getAction();
                Log.i("NetworkMonitorReceiver", "onReceive : " + action);
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                    NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                    // Broadcasts without the extra are dropped before any refresh or notification.
                    if (networkInfo == null) {
                        return;
                    }
                    AppNetworkUtils.refreshNetwork();
                    NetworkChangeDispatcher.getInstance().notifyIntent(context, intent);
                }
            }
        });
    }
}
