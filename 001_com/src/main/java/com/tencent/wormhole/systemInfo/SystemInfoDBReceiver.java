/*
 * Broadcast receiver whose onReceive ignores every intent it receives.
 */
package com.tencent.wormhole.systemInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemInfoDBReceiver extends BroadcastReceiver {
    private String tag = getClass().getSimpleName();
    @Override
    public void onReceive(final Context context, Intent intent) {
    }
}
