/*
 * Declares a Binder callback that reports a boolean semi-auto-login state. Its Stub attaches
 * itself under its own descriptor, and asInterface uses that descriptor to map an IBinder back to
 * the callback.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatSemiAutoLoginCallback extends IInterface {
    void onReceiveWeChatSemiAutoLogin(boolean isSemiAutoLogin) throws RemoteException;
    abstract class Stub extends Binder implements IWeChatSemiAutoLoginCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatSemiAutoLoginCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatSemiAutoLoginCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The descriptor string must match the one passed to attachInterface, or no binder can
            // be resolved and every call returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatSemiAutoLoginCallback) {
                return (IWeChatSemiAutoLoginCallback) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
