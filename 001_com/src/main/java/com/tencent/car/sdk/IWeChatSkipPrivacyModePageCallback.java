/*
 * Declares a Binder callback with one method that takes no arguments, used as a signal to skip the
 * privacy mode page. Its Stub registers itself under a fixed descriptor so that asInterface can
 * recover it from an IBinder.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatSkipPrivacyModePageCallback extends IInterface {
    /**
     * The call carries no data, so the signal itself is the whole message.
     */
    void skipPrivacyModePage() throws RemoteException;
    abstract class Stub extends Binder implements IWeChatSkipPrivacyModePageCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatSkipPrivacyModePageCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatSkipPrivacyModePageCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder with no matching local interface yields null rather than a callback.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatSkipPrivacyModePageCallback) {
                return (IWeChatSkipPrivacyModePageCallback) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
