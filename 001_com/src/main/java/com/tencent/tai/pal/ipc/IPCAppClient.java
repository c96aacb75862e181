/*
 * Android IPC client that decides once, at construction, which package hosts the IPC service, then
 * connects by sending explicit connectServer intents to a named service class in that package. In
 * remote adaptation mode the package is resolved by CommonUtils from the service action, with the
 * given default name passed in; otherwise the service lives in the calling app's own package. Each
 * intent carries a URI that names this client.
 */
package com.tencent.tai.pal.ipc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanvenex.component.ipc.IPCConnection;
import com.lanvenex.component.ipc.IPCDirectClient;
import com.tencent.tai.pal.client.PALServiceManager;
import com.tencent.tai.pal.util.CommonUtils;
import com.tencent.tai.pal.util.Log;

public class IPCAppClient extends IPCDirectClient {

    private static final String ACTION_IPC_SERVICE = "com.tencent.tai.pal.IPC.SERVICE";
    private static final String DEFAULT_PLATFORM_PACKAGE_NAME = "com.tencent.tai.pal.server.app";

    private static final String TAG = "PAL_SDK.IPCAppClient";
    private String packageName;

    public IPCAppClient(Context context) {
        super(context);
        // Resolved only here, so a later change of adaptation mode does not affect an existing
        // client.
        packageName = getIpcServicePackageName(context);
    }

    private String getIpcServicePackageName(Context context) {
        String serviceName = "";
        if (PALServiceManager.getCurrentAdaptationMode() == PALServiceManager.AdaptationMode.ADAPTATION_TYPE_REMOTE) { // 远程模式, 包名与匹配到的远程服务一致
            serviceName =
                    CommonUtils.getMatchServicePackageName(context, ACTION_IPC_SERVICE, DEFAULT_PLATFORM_PACKAGE_NAME);
        } else { // 本地模式, Service 本地存在
            serviceName = context.getPackageName();
        }
        Log.i(TAG, "getIpcServicePackageName package name:" + serviceName);
        return serviceName;
    }

    public static String getConnectServerUriString(String srcAppName) {
        return "txaiagent://ktcp.ipc.server?action=connectServer&clientName=" + srcAppName;
    }

    private Intent makeConnectIntent(String serviceName, String targetPackage) {
        Intent i = new Intent("connectServer");
        // Setting both the component and the package makes the intent resolve only inside the
        // target package.
        i.setClassName(targetPackage, serviceName);
        i.setPackage(targetPackage);
        // The client name from name() is appended as-is, so a name "foo" gives a URI ending in
        // clientName=foo.
        Uri data = Uri.parse(getConnectServerUriString(name()));
        i.setData(data);
        return i;
    }

    public void connect(String className, IPCConnection.Listener connectionListener) {
        connect(makeConnectIntent(className, packageName), connectionListener);
    }

    public String getPackageName() {
        return packageName;
    }

}
