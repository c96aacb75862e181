/*
 * Binder contract of the push dispatch service. A client subscribes an IPushMessageDispatcher to a
 * list of domains and later unsubscribes it by the same object. Clients can also register
 * connection-state, mock and per-package dispatch listeners, add messages, and read debug text.
 * The nested Stub makes a local implementation findable through asInterface by attaching the
 * descriptor in its constructor.
 */
package com.tencent.taes.remote.api.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IPushDispatchService extends IInterface {
    void registerPushConnectionStateListener(IPushConnectionStateListener pushConnectionStateListener) throws RemoteException;

    String getDebugInfo() throws RemoteException;

    void addMessage(String fromPackName, int msgType, String msgLabel) throws RemoteException;

    /**
     * One dispatcher covers several domains in a single call, unlike IPushExApi.subscribe, which
     * takes one domain per observer.
     */
    void subscribe(List<String> domains, IPushMessageDispatcher pushMessageDispatcher) throws RemoteException;

    void unsubscribe(IPushMessageDispatcher pushMessageDispatcher) throws RemoteException;

    void registerMockPushListener(IPushDispatchListener push2CarListener) throws RemoteException;

    void registerPushDispatchListener(String pkgName, IPushDispatchListener listener) throws RemoteException;
    abstract class Stub extends Binder implements IPushDispatchService {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.push.IPushDispatchService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPushDispatchService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPushDispatchService) {
                return (IPushDispatchService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
