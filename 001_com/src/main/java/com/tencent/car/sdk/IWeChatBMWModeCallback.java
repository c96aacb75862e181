/*
 * Binder callback whose single method returns an int mode value. Stub attaches itself under its
 * descriptor so that asInterface can recover it locally.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatBMWModeCallback extends IInterface {
    int onBMWModeCallback() throws RemoteException;
    abstract class Stub extends Binder implements IWeChatBMWModeCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatBMWModeCallback";

        public Stub() {
            // Attaching under the descriptor makes this stub visible to queryLocalInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatBMWModeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Returns an object only when it was attached locally under this exact descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatBMWModeCallback) {
                return (IWeChatBMWModeCallback) iin;
            }
            // Any other binder, including a remote one, yields null here.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
