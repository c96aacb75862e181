/*
 * Binder callback that receives each dispatched push message as one string. The Stub attaches its
 * descriptor on construction. asInterface returns a local implementation found under that
 * descriptor, and null for a null binder or any other binder.
 */
package com.tencent.taes.remote.api.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPushDispatchListener extends IInterface {
    void onMessageReceived(String msg) throws RemoteException;
    /**
     * Subclasses implement onMessageReceived; the Stub adds only the Binder identity.
     */
    abstract class Stub extends Binder implements IPushDispatchListener {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.push.IPushDispatchListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPushDispatchListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPushDispatchListener) {
                return (IPushDispatchListener) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
