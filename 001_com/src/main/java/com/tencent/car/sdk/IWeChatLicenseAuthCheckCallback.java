/*
 * Binder callback whose single method answers a boolean license check. Stub attaches itself under
 * its descriptor so that asInterface can return it to local callers.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatLicenseAuthCheckCallback extends IInterface {
    boolean doLicenseAuthCheckCallback() throws RemoteException;
    abstract class Stub extends Binder implements IWeChatLicenseAuthCheckCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatLicenseAuthCheckCallback";

        public Stub() {
            // Without this attachment, asInterface would return null even for this stub's own
            // binder.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatLicenseAuthCheckCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Finds the object only when it was attached in this process under the same descriptor
            // string.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatLicenseAuthCheckCallback) {
                return (IWeChatLicenseAuthCheckCallback) iin;
            }
            // A null result means the binder holds no local implementation of this callback.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
