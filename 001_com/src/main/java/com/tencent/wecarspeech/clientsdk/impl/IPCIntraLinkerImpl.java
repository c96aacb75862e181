/*
 * Binds to the intra speech service with a plain Android bindService call. It first resolves which
 * package provides the service action and builds an explicit intent for it. The optional
 * keep-connect callback decides whether a bound service is kept, and without one every service is
 * kept. mConnection and the rest of the link flow come from IPCLinkerImpl.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.wecarspeech.clientsdk.ipcservice.IPCKeepConnectCallback;
import com.tencent.wecarspeech.clientsdk.ipcservice.IPCLinkCallback;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

/**
 * wecarspeech中，client与server通信使用的linker
 */
public class IPCIntraLinkerImpl extends IPCLinkerImpl {

    private static final String TAG = "IPCIntraLinkerImpl";

    private IPCKeepConnectCallback mIPCKeepConnectCallback;

    public IPCIntraLinkerImpl(IPCKeepConnectCallback ipcKeepConnectCallback) {
        mIPCKeepConnectCallback = ipcKeepConnectCallback;
    }

    @Override
    public boolean keepLinkConnect(Context context, IBinder service) {
        if (mIPCKeepConnectCallback != null) {
            return mIPCKeepConnectCallback.keepLinkConnect(context, service);
        } else {
            return true;
        }
    }

    @Override
    public boolean startBind(Context context, IPCLinkCallback linkCallback) {
        LogUtils.d(TAG, "start bind service");
        boolean result = false;
        String pkg = SpeechServerTool.getPkgFromServiceAction(context, "com.tencent.wecarspeech.intervrlogic.InterVrLogicService");
        // When no explicit intent can be built, intent is null and startBind returns false without
        // binding.
        Intent intent = SpeechServerTool.getExplicitIntent(context, new Intent("com.tencent.wecarspeech.intervrlogic.InterVrLogicService"), pkg);
        if (intent != null) {
            try {
                // 建立连接
                result = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            } catch (SecurityException e) {
                // bindService can throw SecurityException when binding is not permitted, and that
                // case is reported as a false result.
                e.printStackTrace();
                result = false;
            }
        }
        LogUtils.d(TAG, "bind result = " + result);
        return result;
    }
}
