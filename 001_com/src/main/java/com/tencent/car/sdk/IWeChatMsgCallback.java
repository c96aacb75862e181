/*
 * Declares a Binder callback that carries one message string to a listener. Its Stub base class
 * registers itself under a fixed descriptor so that a binder can be turned back into this
 * interface.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatMsgCallback extends IInterface {
    void onReceiveWeChatMsg(String msg) throws RemoteException;
    abstract class Stub extends Binder implements IWeChatMsgCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatMsgCallback";

        public Stub() {
            // Registering here is what lets queryLocalInterface on this object find it again in
            // asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatMsgCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder yields a callback only if it holds a local interface of this type under
            // this descriptor; any other binder gives null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatMsgCallback) {
                return (IWeChatMsgCallback) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
