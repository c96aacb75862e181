package com.tencent.taes.framework.server;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import java.util.List;

/**
 * Binds a component's service and reports the binder to handleConnect, a lost service to
 * handleDisconnect.
 */
public class IssueConfigHelper {
    private final Context context;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            handleConnect(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            handleDisconnect();
        }
    };

    public IssueConfigHelper(Context context) {
        this.context = context;
    }

    /**
     * The intent aimed at the first service that answers it from a package starting with
     * packagePrefix, or null when there is none.
     */
    public Intent resolveIntent(Context context, Intent intent, String packagePrefix) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null) {
            return null;
        }
        for (ResolveInfo info : services) {
            if (info.serviceInfo != null && info.serviceInfo.packageName.startsWith(packagePrefix)) {
                Intent explicit = new Intent(intent);
                explicit.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
                return explicit;
            }
        }
        return null;
    }

    public void connect(Intent resolvedIntent, Bundle extras) {
        if (extras != null) {
            resolvedIntent.putExtras(extras);
        }
        context.bindService(resolvedIntent, connection, Context.BIND_AUTO_CREATE);
    }

    public void handleDisconnect() {
    }

    public void handleConnect(IBinder binder) {
    }
}
