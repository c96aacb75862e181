/*
 * Filters incoming broadcasts down to two accepted actions. Each accepted intent is wrapped in a
 * NaviBroadcastBean and passed, with the context, to the dispatcher created in the constructor.
 */
package com.tencent.wecarnavi.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.bean.NaviBroadcastBean;

import app.logcat.HandOutBroadcastSignal;

public class NaviBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "NaviBroadcastReceiver";
    public HandOutBroadcastSignal broadcastDispatcher;

    public NaviBroadcastReceiver(){
        super();
        // Each receiver instance owns its own dispatcher, built once here and reused for every
        // broadcast it receives.
        broadcastDispatcher = new HandOutBroadcastSignal();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        TLog.d(TAG, "onReceive, action:" + action);

        // Both actions take the same path; anything else, including a null action, is logged and
        // dropped.
        if (!"WECARNAVIAUTO_STANDARD_BROADCAST_RECV".equals(action) && !"WECARNAVI_STANDARD_BROADCAST_RECV".equals(action)) {
            TLog.d(TAG, "onReceive, action is not legal:" + action);
            return;
        }

        NaviBroadcastBean receivedBean = new NaviBroadcastBean(intent);
        TLog.d(TAG, "onReceive, keyType:" + receivedBean.getAction());

        broadcastDispatcher.handleAction(context,receivedBean);
    }

}
