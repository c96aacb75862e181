/*
 * Binder for the IPushService interface, with the same uid check and Base64 message path as
 * PushDispatchBinder plus app registration. The constructor schedules MqttManager.init on the
 * thread pool two seconds later, so construction does not block on it. registerClient records the
 * app through MqttManager and unregisters that appId when the callback's process dies.
 * registerMessageListener then attaches a listener for a registered appId.
 */
package com.tencent.taes.push.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import com.tencent.taes.framework.server.ServiceBindCtrl;
import com.tencent.taes.push.PushLog;
import com.tencent.taes.push.mqtt.MqttManager;
import com.tencent.taes.push.mqtt.bean.CloudMessage;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarbase.cloud.IConnectCallback;
import com.tencent.wecarbase.cloud.IPushMessageListener;
import com.tencent.wecarbase.cloud.IPushService;

public class TaiPushBinder extends IPushService.Stub {
    private static final String TAG = "TaiPushBinder";

    public TaiPushBinder() {
        PushLog.logDebug(TAG, "#TaiPushBinder()");
        // Runs as a high-priority task after 2000 ms, so calls arriving within the first two
        // seconds reach MqttManager before this init has run.
        ThreadPool.runHighTaskDelay(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 2000L);
    }

    @Override
    public void addMessage(String base64PushMessage, int type, long recSM) {
        try {
            // This interface carries no token, so null is passed; type is handed to createMessage
            // unchanged.
            CloudMessage message = CloudMessage.createMessage(type, Base64.decode(base64PushMessage, Base64.NO_WRAP), null);
            PushLog.logDebug(TAG, "addMessage:" + message.toString());
            MqttManager.getInstance().sendCloudMessage(message);
        } catch (Exception e) {
            PushLog.logErrorWithThrowable(TAG, "addMessage exception", e);
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (ServiceBindCtrl.isAllowBind(null, Binder.getCallingUid())) {
            return super.onTransact(code, data, reply, flags);
        }
        return false;
    }

    @Override
    public void pushInstant(int type) {
        PushLog.logDebug(TAG, "PushBinder pushInstant");
    }

    @Override
    public void registerClient(String appId, String appInfo, IConnectCallback callback) {
        PushLog.logDebug(TAG, "registerClient appId = " + appId + " appInfo = " + appInfo);
        // The appInfo string is passed to MqttManager as is.
        MqttManager.getInstance().registerClient(appId, appInfo);
        IBinder iBinder = callback.asBinder();
        try {
            // Cleanup is keyed by appId, taken from the callback's binder rather than from any
            // message listener.
            iBinder.linkToDeath(() -> {
                onAppIdDied(appId);
            }, 0);
        } catch (RemoteException e) {
            PushLog.logErrorWithThrowable(TAG, "registerClient", e);
            // The callback's process is already gone, so the app is unregistered at once.
            onAppIdDied(appId);
        }

    }

    @Override
    public void registerMessageListener(String appId, IPushMessageListener listener) {
        PushLog.logDebug(TAG, "registerMessageListener appId = " + appId);
        // No death link is made here; only registerClient sets one up.
        MqttManager.getInstance().registerMessageListener(appId, listener);
    }

    private static void onAppIdDied(String appId) {
        PushLog.logDebug(TAG, "onClientBinderDied appId = " + appId);
        MqttManager.getInstance().unRegisterClient(appId);
    }

    private void init() {
        PushLog.logDebug(TAG, "init() thread=" + Thread.currentThread().getName());
        MqttManager.getInstance().init();
    }

}
