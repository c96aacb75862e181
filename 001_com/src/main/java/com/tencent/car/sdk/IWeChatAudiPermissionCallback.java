/*
 * Binder callback with the single method onAudiPermissionCallback. Stub registers itself under its
 * descriptor so that asInterface can recover it from a binder in the same process.
 */
package com.tencent.car.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatAudiPermissionCallback extends IInterface {
    void onAudiPermissionCallback() throws RemoteException;
    abstract class Stub extends Binder implements IWeChatAudiPermissionCallback {
        private static final String DESCRIPTOR = "com.tencent.car.sdk.IWeChatAudiPermissionCallback";

        public Stub() {
            // attachInterface makes queryLocalInterface on this binder return this object for the
            // descriptor.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatAudiPermissionCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Only a local implementation is found this way; the lookup gives null for a binder
            // owned by another process.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatAudiPermissionCallback) {
                return (IWeChatAudiPermissionCallback) iin;
            }
            // Any binder without a matching local interface yields null here.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
