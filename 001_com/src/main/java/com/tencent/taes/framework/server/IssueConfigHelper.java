package com.tencent.taes.framework.server;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class IssueConfigHelper {
    public Intent resolveIntent(Context context, Intent intent, String packagePrefix) {
        return null;
    }

    public void connect(Intent resolvedIntent, Object arg1) {
    }

    public void handleDisconnect() {
    }

    public void handleConnect(IBinder binder) {
    }
}
