/*
 * IPC client that binds straight to a router service. Each connect overload builds an Intent whose
 * data URI comes from IPCRouterService.getConnectServerUriString with the client name, then passes
 * it to the inherited connect.
 */
package com.lanvenex.component.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * IPC客户端（直连IPCRouterService）
 */
public class IPCDirectClient extends IPCClient {

    public IPCDirectClient(Context context) {
        super(context);
        mTag = "IPCDirectClient";
    }

    /**
     * Targets a service class inside this app's own package, setting both the class name and the
     * package.
     */
    private Intent makeConnectIntent(Context context, Class<? extends IPCBaseService> routerService) {
        Intent intent = new Intent();
        intent.setClassName(context, routerService.getName());
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(IPCRouterService.getConnectServerUriString(name())));
        return intent;
    }

    public void connect(Class<? extends IPCBaseService> routerService, IPCConnection.Listener listener) {
        connect(makeConnectIntent(mContext, routerService), listener);
    }

    public void connect(ComponentName routerServiceComponent, IPCConnection.Listener listener) {
        connect(makeConnectIntent(routerServiceComponent, name()), listener);
    }

    /**
     * Static, so IPCClientManager can build the Intent without an IPCDirectClient instance; unlike
     * the class-based overload it sets no package, and the component alone picks the target.
     */
    public static Intent makeConnectIntent(ComponentName componentName, String componentClientName) {
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setData(Uri.parse(IPCRouterService.getConnectServerUriString(componentClientName)));
        return intent;
    }
}
