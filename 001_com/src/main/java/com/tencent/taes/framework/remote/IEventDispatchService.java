/*
 * Declares the binder contract for cross-component events: clients subscribe to event names under
 * a client id with a config Bundle, senders publish IPCEvents under their own name with an
 * isDirect flag, and a component can register an IPCEventListener. Stub attaches DESCRIPTOR on
 * construction.
 */
package com.tencent.taes.framework.remote;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.tencent.taes.framework.bean.IPCEvent;
import com.tencent.taes.framework.listener.IPCEventListener;

public interface IEventDispatchService extends IInterface {
    void publish(String from, IPCEvent event, boolean isDirect) throws RemoteException;

    void subscribe(String client, String event, Bundle config) throws RemoteException;

    void unsubscribe(String client, String event, Bundle config) throws RemoteException;

    void registerEventListener(String componentName, IPCEventListener listener) throws RemoteException;
    abstract class Stub extends Binder implements IEventDispatchService {
        private static final String DESCRIPTOR = "com.tencent.taes.framework.remote.IEventDispatchService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEventDispatchService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The object is returned only when the binder's local interface implements this type;
            // in every other case, including a null binder, the result is null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IEventDispatchService) {
                return (IEventDispatchService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
