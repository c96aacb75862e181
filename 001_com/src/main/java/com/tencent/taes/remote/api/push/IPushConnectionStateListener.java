/*
 * Binder callback that delivers the push connection state as an int. The Stub binds its descriptor
 * in the constructor. asInterface returns the local object found under that descriptor, or null
 * for a null binder or a binder without it.
 */
package com.tencent.taes.remote.api.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPushConnectionStateListener extends IInterface {
    void onConnectionStateChanged(int state) throws RemoteException;
    /**
     * Subclass this to receive state changes; asBinder returns the subclass instance itself.
     */
    abstract class Stub extends Binder implements IPushConnectionStateListener {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.push.IPushConnectionStateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPushConnectionStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPushConnectionStateListener) {
                return (IPushConnectionStateListener) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
