/*
 * Links the client to the intra speech service over the component IPC library, and finds the
 * package hosting that service in one of two ways. startBind first reads ArkServerPkg meta-data
 * declared for the fusion SDK service action. If that is present, it connects straight to the
 * intra speech service in that package; otherwise it connects to the fusion SDK service and asks
 * that module for the ArkServerPkg string. Once the intra speech service connects, its remote
 * interface is fetched and checked by the keep-connect callback. It is then handed to the link
 * callback on mHandler, or the link fails with code 100. mHandler, mConnected and the success and
 * failure hooks come from RetryLinkerImpl.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvenex.component.ipc.IPCModule;
import com.lanvenex.component.ipc.IPCResult;
import com.tencent.wecarspeech.clientsdk.impl.ktipc.ServiceKtIPCConnector;
import com.tencent.wecarspeech.clientsdk.ipcservice.IPCKeepConnectCallback;
import com.tencent.wecarspeech.clientsdk.ipcservice.IPCLinkCallback;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.connector.IServiceConnector;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import com.tencent.wecarspeech.intraspeech.ktipc.IIntraSpeechServiceIPC;
import com.tencent.wecarspeech.util.AppUtils;

/**
 * 监听fusion sdk service（提供服务端包含名）
 * 再连接intra speech service
 */
public class IPCIntraKtIPCLinkerImpl extends RetryLinkerImpl {

    private static final String TAG = "IPCIntraKtIPCLinkerImpl";

    /**
     * Each connector is created once and reused. Each connect attempt on the intra speech
     * connector disconnects it first and then connects again.
     */
    private volatile ServiceKtIPCConnector mFusionSdkServiceConnector;
    private volatile ServiceKtIPCConnector mIntraSpeechServiceConnector;

    /**
     * This may be null, in which case every service passes the keep-connect check.
     */
    private IPCKeepConnectCallback mIPCKeepConnectCallback;

    public IPCIntraKtIPCLinkerImpl(IPCKeepConnectCallback ipcKeepConnectCallback) {
        mIPCKeepConnectCallback = ipcKeepConnectCallback;
    }

    private boolean connectFusionSdkService(Context context, IPCLinkCallback linkCallback) {
        LogUtils.w(TAG, "connectFusionSdkService");
        // Null means no installed package provides the fusion SDK service action, so startBind
        // reports false without binding anything.
        String fusionSdkServicePkg = SpeechServerTool.getPkgFromServiceAction(context,
                "com.tencent.wecarspeech.fusionsdk.new.FusionSdkService");
        if (fusionSdkServicePkg == null) {
            LogUtils.e(TAG, "connectFusionSdkService, failed to find fusion sdk service.");
            return false;
        }

        Intent fusionSdkIntent = getConnectIntent(context, "com.tencent.wecarspeech.fusionsdk.new.FusionSdkService", fusionSdkServicePkg);
        if (fusionSdkIntent == null) {
            LogUtils.e(TAG, "connectFusionSdkService, failed to get fusion sdk service intent");
            return false;
        }

        // The listener is built only on the first call, so it keeps that call's context and link
        // callback for all later connections.
        if (mFusionSdkServiceConnector == null) {
            mFusionSdkServiceConnector = new ServiceKtIPCConnector(new IServiceConnector.IConnectionListener() {
                @Override
                public void onConnected(Object service) {
                    // fusion sdk service连接成功
                    LogUtils.w(TAG, "connectFusionSdkService, onConnected");
                    if (!(service instanceof IPCModule)) {
                        LogUtils.w(TAG, "connectFusionSdkService, onConnected witch invalid parameter.");
                        return;
                    }

                    String arkServerPkg = getArkServerPkgFromFusionSdkModule((IPCModule) service);
                    LogUtils.w(TAG, "connectFusionSdkService, onConnected with ark server pkg:" + arkServerPkg);
                    // An empty package means the fusion SDK service has not registered one yet.
                    // The link is not failed here; this listener simply starts no next step.
                    if (TextUtils.isEmpty(arkServerPkg)) {
                        LogUtils.w(TAG, "connectFusionSdkService, onConnected need to wait for registering ark server pkg");
                        return;
                    }

                    if (!connectIntraSpeechService(context, linkCallback, arkServerPkg)) {
                        LogUtils.e(TAG, "connectFusionSdkService, onConnected failed to start connect intra speech service");
                        // Code 101 marks a failure to start the intra speech connection after the
                        // fusion SDK service connected. Code 100 marks a service rejected by the
                        // keep-connect check.
                        onFailedToLink(linkCallback, 101);
                    }
                }

                @Override
                public void onDisconnected() {
                    LogUtils.w(TAG, "onDisconnected, fusion sdk service disconnected");
                }
            }, "fusion_sdk_service");
        }

        // A fusion SDK service that is already connected is asked for the package directly instead
        // of being reconnected.
        if (mFusionSdkServiceConnector.isConnected()) {
            LogUtils.w(TAG, "connectFusionSdkService, fusion sdk service is connected");
            String arkPkg = getArkServerPkgFromFusionSdkService(mFusionSdkServiceConnector);
            if (TextUtils.isEmpty(arkPkg)) {
                LogUtils.w(TAG, "connectFusionSdkService, ark server pkg is null, wait for registering ark server pkg");
                // True here only means the attempt is pending, not that a link exists.
                return true;
            }
            LogUtils.w(TAG, "connectFusionSdkService, get ark server pkg:" + arkPkg);
            return connectIntraSpeechService(context, linkCallback, arkPkg);
        }

        // When not connected, the connector is reset and connected again. The result arrives later
        // in the listener's onConnected, so true only means the connect call was made.
        mFusionSdkServiceConnector.disconnect();
        mFusionSdkServiceConnector.connect(context, fusionSdkIntent.getComponent());
        return true;
    }

    private boolean connectIntraSpeechService(Context context, IPCLinkCallback linkCallback, String arkPkg) {
        Intent intent = getConnectIntent(context, "com.tencent.wecarspeech.intervrlogic.new.InterVrLogicService", arkPkg);
        if (intent == null) {
            LogUtils.w(TAG, "connectIntraSpeechService, fail to get intra speech intent");
            return false;
        }

        if (mIntraSpeechServiceConnector == null) {
            mIntraSpeechServiceConnector = new ServiceKtIPCConnector(new IServiceConnector.IConnectionListener() {
                @Override
                public void onConnected(Object service) {
                    LogUtils.w(TAG, "onConnected, listener:" + hashCode());
                    if (!(service instanceof IPCModule)) {
                        LogUtils.w(TAG, "onConnected, can't get intra speech module");
                        return;
                    }

                    IPCModule module = (IPCModule) service;
                    LogUtils.w(TAG, "onConnected, ark server process:" + module.process());
                    // The remote interface is looked up in the process that the connected module
                    // reports.
                    IIntraSpeechServiceIPC intraSpeechService = mIntraSpeechServiceConnector.getRemoteObject(module.process(), IIntraSpeechServiceIPC.class);
                    if (intraSpeechService != null) {
                        onIntraSpeechServiceConnected(context, intraSpeechService, linkCallback);
                    } else {
                        LogUtils.w(TAG, "onConnected, fail to get IIntraSpeechServiceIPC");
                    }
                }

                @Override
                public void onDisconnected() {
                    LogUtils.w(TAG, "onDisconnected, intra speech service disconnected");
                    // A lost intra speech connection goes through onSpeechServiceDisconnected,
                    // which notifies the link callback and then the base class.
                    onSpeechServiceDisconnected(context, linkCallback);
                }
            }, "intra_speech_service");
        }

        // Disconnecting first means a repeat call drops any earlier connection. True is returned
        // whenever an explicit intent was built, before the connection exists.
        mIntraSpeechServiceConnector.disconnect();
        mIntraSpeechServiceConnector.connect(context, intent.getComponent());

        return true;
    }

    private String getArkServerPkgFromFusionSdkModule(IPCModule module) {
        // instanceof is also false for null, so a missing module from getModule yields null here
        // instead of a NullPointerException.
        if (!(module instanceof IPCModule)) {
            LogUtils.w(TAG, "getArkServerPkgFromFusionSdkModule, module is not IPCModule.");
            return null;
        }

        IPCResult result = module.getString("ArkServerPkg");
        if (result == null || !result.isSuccess()) {
            LogUtils.e(TAG, "getArkServerPkgFromFusionSdkModule, failed to get ark server pkg");
            return null;
        }

        // The result data is cast to String; a successful result holding another type would throw
        // ClassCastException.
        return (String) result.data;
    }

    private String getArkServerPkgFromFusionSdkService(ServiceKtIPCConnector ipcConnector) {
        IPCModule module = ipcConnector.getModule("fusion_sdk_service");
        return getArkServerPkgFromFusionSdkModule(module);
    }

    /**
     * Returns null when the package is null or SpeechServerTool cannot build an explicit intent,
     * and every caller treats null as a failure to connect.
     */
    private Intent getConnectIntent(Context context, String action, String pkg) {
        LogUtils.w(TAG, "getConnectIntent, action:" + action + ", pkg:" + pkg);
        if (pkg == null) {
            LogUtils.w(TAG, "getConnectIntent, pkg is null");
            return null;
        }
        Intent baseIntent = new Intent(action);
        Intent intent = SpeechServerTool.getExplicitIntent(context, baseIntent, pkg);
        if (intent == null) {
            LogUtils.e(TAG, "connectIntraSpeechService, failed to get explict intent for action:"
                    + action + ", pkg:" + pkg);
            return null;
        }
        return intent;
    }

    private boolean keepLinkConnect(Context context, IIntraSpeechService service) {
        if (mIPCKeepConnectCallback != null) {
            return mIPCKeepConnectCallback.keepLinkConnect(context, service);
        } else {
            return true;
        }
    }

    private void onIntraSpeechServiceConnected(Context context, IIntraSpeechService service,
                                               IPCLinkCallback linkCallback) {
        // The inherited flag is set before the check runs, so it is already true for a service the
        // check then rejects.
        mConnected = true;

        // service校验失败将断开连接
        if (!keepLinkConnect(context, service)) {
            LogUtils.w(TAG, "onIntraSpeechServiceConnected, disconnect intra speech service.");
            mIntraSpeechServiceConnector.disconnect();
            onFailedToLink(linkCallback, 100);
            return;
        }

        // service校验通过，连接成功，返回
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.w(TAG, "onIntraSpeechServiceConnected, call onLink success with : " + service);
                linkCallback.onLinkSuccess(service);
                onLinkSuccess();
            }
        });
    }

    @Override
    public void linkRemoteService(Context context, IPCLinkCallback callback) {
        LogUtils.d(TAG, "linkRemoteService");
        super.linkRemoteService(context, callback);
    }

    @Override
    public void onSpeechServiceDisconnected(Context context, IPCLinkCallback linkCallback) {
        // The link callback is told first, then the base class handles the disconnect.
        linkCallback.onLinkDisconnected();
        super.onSpeechServiceDisconnected(context, linkCallback);
    }

    @Override
    public boolean startBind(Context context, IPCLinkCallback linkCallback) {
        LogUtils.d(TAG, "start bind service");

        // When this meta-data names a package, the fusion SDK service is never contacted.
        String arkPkg = AppUtils.getServiceMataData(context,
                "com.tencent.wecarspeech.fusionsdk.new.FusionSdkService", "ArkServerPkg");
        LogUtils.w(TAG, "startBind, get static ark server pkg: " + arkPkg);

        if (!TextUtils.isEmpty(arkPkg)) {
            return connectIntraSpeechService(context, linkCallback, arkPkg);
        }

        return connectFusionSdkService(context, linkCallback);
    }
}
