/*
 * Binder service that lets other processes send messages, register listeners and subscribe through
 * the MqttManager and SubscriptionManager2 singletons. Every transaction first passes
 * ServiceBindCtrl.isAllowBind with the caller's uid, and refused calls never reach the method
 * bodies. Each register method hands the remote listener to MqttManager and then links to its
 * binder's death, so the listener is removed once its process dies. If linking fails, the listener
 * is removed straight away. Incoming messages arrive as Base64 text and are decoded into a
 * CloudMessage before MqttManager sends them.
 */
package com.tencent.taes.push.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import androidx.annotation.Keep;

import com.tencent.taes.framework.server.ServiceBindCtrl;
import com.tencent.taes.push.PushLog;
import com.tencent.taes.push.mqtt.MqttManager;
import com.tencent.taes.push.mqtt.bean.CloudMessage;
import com.tencent.taes.remote.api.push.IPushConnectionStateListener;
import com.tencent.taes.remote.api.push.IPushDispatchListener;
import com.tencent.taes.remote.api.push.IPushDispatchService;
import com.tencent.taes.remote.api.push.IPushMessageDispatcher;

import java.util.List;

@Keep
public class PushDispatchBinder extends IPushDispatchService.Stub {
    private static final String TAG = PushDispatchBinder.class.getSimpleName();

    public PushDispatchBinder() {
        PushLog.logDebug(TAG, "#PushDispatchBinder()");
    }

    @Override
    public void addMessage(String base64PushMessage, int identiId, String token) throws RemoteException {
        try {
            // NO_WRAP decodes text without line breaks; identiId and token are passed through
            // unchanged to CloudMessage.createMessage.
            CloudMessage message = CloudMessage.createMessage(identiId, Base64.decode(base64PushMessage, Base64.NO_WRAP), token);
            PushLog.logDebug(TAG, "addMessage:" + message.toString());
            MqttManager.getInstance().sendCloudMessage(message);
        } catch (Exception e) {
            PushLog.logErrorWithThrowable(TAG, "addMessage exception", e);
        }
    }

    @Override
    public String getDebugInfo() throws RemoteException {
        // Returns whatever text MqttManager builds in dump for diagnostics.
        return MqttManager.getInstance().dump();
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The calling uid is only meaningful inside the transaction, so the check runs here before
        // dispatch; returning false treats the call as an unknown transaction code.
        if (ServiceBindCtrl.isAllowBind(null,Binder.getCallingUid())) {
            return super.onTransact(code, data, reply, flags);
        }
        return false;
    }

    @Override
    public void registerMockPushListener(IPushDispatchListener push2CarListener) {
        PushLog.logDebug(TAG, "registerMockPushListener listener = " + push2CarListener);
        MqttManager.getInstance().addMockMessageListener(push2CarListener);
        IBinder iBinder = push2CarListener.asBinder();
        try {
            // Flag 0 is the normal linkToDeath flag; the lambda captures this exact listener so
            // the same object is removed when its process dies.
            iBinder.linkToDeath(() -> onDispatchListenerDied(push2CarListener), 0);
        } catch (RemoteException e) {
            PushLog.logErrorWithThrowable(TAG, "registerMockPushListener", e);
            // linkToDeath throws when the binder is already dead, so the listener just added is
            // removed at once instead of being kept.
            onDispatchListenerDied(push2CarListener);
        }
    }

    @Override
    public void registerPushConnectionStateListener(IPushConnectionStateListener listener) {
        PushLog.logDebug(TAG, "registerPushConnectionStateListener listener = " + listener);
        MqttManager.getInstance().addConnectionStateListener(listener);
        IBinder iBinder = listener.asBinder();
        try {
            iBinder.linkToDeath(() -> onConnectionStateListenerDied(listener), 0);
        } catch (RemoteException e) {
            PushLog.logErrorWithThrowable(TAG, "registerPushConnectionStateListener", e);
            onConnectionStateListenerDied(listener);
        }
    }

    @Override
    public void registerPushDispatchListener(String pkgName, IPushDispatchListener listener) {
        PushLog.logDebug(TAG, "registerPushDispatchListener pkg = " + pkgName + "  listener: " + listener);
        MqttManager.getInstance().addPushDispatchListener(pkgName, listener);
        IBinder iBinder = listener.asBinder();
        try {
            // pkgName is captured with the listener so removal uses the same key as registration.
            iBinder.linkToDeath(() -> onPkgDispatchListenerDied(pkgName, listener), 0);
        } catch (RemoteException e) {
            PushLog.logErrorWithThrowable(TAG, "registerPushDispatchListener", e);
            onPkgDispatchListenerDied(pkgName, listener);
        }
    }

    @Override
    public void subscribe(List<String> domains, IPushMessageDispatcher callback) throws RemoteException {
        PushLog.logError(TAG, "subscribe domains = " + domains.toString() + " callback = " + callback);
        // Subscription bookkeeping is left entirely to the SubscriptionManager2 singleton.
        SubscriptionManager2.getInstance().subscribe(domains, callback);
    }

    @Override
    public void unsubscribe(IPushMessageDispatcher callback) throws RemoteException {
        PushLog.logError(TAG, "unsubscribe callback = " + callback);
        // Unsubscribing is keyed only by the callback object, so all of its domains go together.
        SubscriptionManager2.getInstance().unsubscribe(callback);
    }

    /**
     * Invoked from death recipients on a binder thread, or directly when linking fails.
     */
    private static void onDispatchListenerDied(IPushDispatchListener listener) {
        PushLog.logDebug(TAG, "onClientBinderDied listener = " + listener);
        MqttManager.getInstance().removeMockMessageListener(listener);
    }

    private static void onConnectionStateListenerDied(IPushConnectionStateListener listener) {
        PushLog.logDebug(TAG, "onClientBinderDied listener=" + listener);
        MqttManager.getInstance().removeConnectionStateListener(listener);
    }

    private static void onPkgDispatchListenerDied(String pkg, IPushDispatchListener listener) {
        PushLog.logDebug(TAG, "onClientBinderDied pkg = " + pkg);
        MqttManager.getInstance().removePushDispatchListener(pkg, listener);
    }
}
