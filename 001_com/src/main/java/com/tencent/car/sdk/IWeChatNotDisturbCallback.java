/*
 * Declares a Binder callback that reports the do-not-disturb state as an int. Its Stub registers
 * itself under its own descriptor so that asInterface can recover it from an IBinder.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatNotDisturbCallback extends IInterface {
    /**
     * The int is passed as it stands; nothing in this interface limits its range or gives its
     * values a meaning.
     */
    void onReceiveWeChatNotDisturb(int isNotDisturb) throws RemoteException;
    abstract class Stub extends Binder implements IWeChatNotDisturbCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatNotDisturbCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatNotDisturbCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null result here, or a local interface of a different type, makes the method
            // return null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatNotDisturbCallback) {
                return (IWeChatNotDisturbCallback) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
