/*
 * Thin client for the cloud push service over Binder. It wraps the binder in an IPushService
 * proxy, swaps the proxy in binderConnect after a reconnect, and forwards pushInstant and
 * addMessage to it. Each call is skipped when no proxy is set, and a RemoteException is logged
 * instead of thrown.
 */
package com.tencent.taes.push;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Pair;

import androidx.annotation.Keep;

import com.tencent.taes.remote.api.push.IPushApi;
import com.tencent.taes.remote.impl.BaseRemoteApi;
import com.tencent.wecarbase.cloud.IPushService;

@Keep
public class PushRemoteApi extends BaseRemoteApi implements IPushApi {

    private static final String TAG = "PushRemoteApi";
    private int mTraceLog = 0;
    private IPushService mPushService;

    /**
     * Private, so other classes cannot create instances with new; the first binder becomes the
     * service proxy.
     */
    private PushRemoteApi(IBinder iBinder, IBinder iBinder1) {
        super(iBinder, iBinder1);
        mPushService = IPushService.Stub.asInterface(iBinder);
    }

    @Override
    public Pair<String, String> subscribeModuleBinder() {
        return new Pair<>("Push", IPushService.Stub.class.getName());
    }

    @Override
    public void binderConnect(IBinder binder) {
        mPushService = IPushService.Stub.asInterface(binder);
    }

    @Override
    public void binderDisConnect() {
    }

    @Override
    public void pushInstant(final int numType) {
        if (mPushService != null) {
            try {
                PushLog.logDebug(TAG, "PushRemoteApi mPushService.pushInstant  type:" + numType);
                mPushService.pushInstant(numType);
            } catch (RemoteException e) {
                // Unlike addMessage, this failure is logged with the full exception rather than
                // only its text.
                PushLog.logErrorWithThrowable(TAG, "PushRemoteApi # pushInstant  type:" + numType, e);
            }
        }
    }

    @Override
    public void addMessage(String fromPackName, int what, long sequence) {
        PushLog.logDebug(TAG, "PushRemoteApi #addMessage msgType=" + what + " nonce=" + sequence);
        if (mPushService != null) {
            try {
                mPushService.addMessage(fromPackName, what, sequence);
            } catch (RemoteException e) {
                PushLog.logError(TAG, "PushRemoteApi# addMessage  RemoteException:" + e.toString());
            }
        }
    }

}
