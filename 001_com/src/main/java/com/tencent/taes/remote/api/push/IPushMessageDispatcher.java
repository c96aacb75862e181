/*
 * Binder callback that receives a domain with its list of messages and returns a boolean to the
 * service. The Stub attaches its descriptor, so asInterface returns a local implementation. It
 * returns null for a null binder or any binder without that descriptor.
 */
package com.tencent.taes.remote.api.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IPushMessageDispatcher extends IInterface {
    boolean onMessageReceived(String domain, List<String> msgList) throws RemoteException;
    /**
     * Subclasses implement onMessageReceived and decide the boolean result.
     */
    abstract class Stub extends Binder implements IPushMessageDispatcher {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.push.IPushMessageDispatcher";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPushMessageDispatcher asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPushMessageDispatcher) {
                return (IPushMessageDispatcher) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
