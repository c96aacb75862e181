/*
 * A broadcast receiver that logs a debug line under the tag NETCHANGE and then passes the context
 * to NetStateHandler.onNetworkChanged. It does this for every intent it receives and never reads
 * the intent's contents.
 */
package com.tencent.naviadapter.xdomain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import uploader.NetStateHandler;
import app.uploader.NavLog;

public class NetChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent){
        NavLog.logDebug("NETCHANGE","receive network change.");
        NetStateHandler.onNetworkChanged(context);
    }
}
