/*
 * Binder callback whose single method answers a boolean about privacy mode. Stub attaches itself
 * under its descriptor so that asInterface finds it within the process.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatAudiPrivacyModeCallback extends IInterface {
    boolean OnAudiPrivacyModeCallback() throws RemoteException;
    abstract class Stub extends Binder implements IWeChatAudiPrivacyModeCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatAudiPrivacyModeCallback";

        public Stub() {
            // Registering the descriptor is what lets asInterface return this object later.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatAudiPrivacyModeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an object only when it was attached in this process under
            // the same descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatAudiPrivacyModeCallback) {
                return (IWeChatAudiPrivacyModeCallback) iin;
            }
            // A binder from another process, or one with a different descriptor, gives null.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
