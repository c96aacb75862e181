/*
 * Binder callback that delivers whether the microphone is open as a boolean. Stub attaches itself
 * under its descriptor so that asInterface can find it in the same process.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatMicStateCallback extends IInterface {
    void onReceiveWeChatMicState(boolean isOpen) throws RemoteException;
    abstract class Stub extends Binder implements IWeChatMicStateCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatMicStateCallback";

        public Stub() {
            // The descriptor registered here must match the one asInterface queries, or the lookup
            // fails.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatMicStateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The lookup only succeeds for an object attached locally under this descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatMicStateCallback) {
                return (IWeChatMicStateCallback) iin;
            }
            // Binders from other processes, or with other descriptors, give null.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
