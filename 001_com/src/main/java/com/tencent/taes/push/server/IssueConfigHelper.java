/*
 * Wraps a Context to send push content to a single package as an explicit broadcast, the path
 * Client uses when that app has no live listener.
 */
package com.tencent.taes.push.server;

import android.content.Context;
import android.content.Intent;

import com.tencent.taes.push.PushLog;

public class IssueConfigHelper {
    public static final String TAG = "a";
    public Context context;

    public IssueConfigHelper(Context context) {
        this.context = context;
    }

    public void broadcastIntent(Intent intent) {
        context.sendBroadcast(intent);
    }

    public void sendStaticBroadcast(String content, String pkgName) {
        PushLog.logDebug(TAG, "sendStaticBrocast pkgName = " + pkgName);
        Intent intent = new Intent();
        intent.setAction("com.tencent.wecarcloud.PUSH_TAISceneMsg");
        intent.putExtra("push_content", content);
        // Lets the broadcast reach the package even while it is stopped; setPackage then limits
        // delivery to that one package.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage(pkgName);
        broadcastIntent(intent);
    }
}
