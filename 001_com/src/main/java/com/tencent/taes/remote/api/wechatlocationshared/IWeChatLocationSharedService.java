/*
 * Declares a Binder interface with one query, getShareStatus, and an abstract Stub that a service
 * extends to implement it. The Stub ties itself to the descriptor string so that asInterface can
 * find it.
 */
package com.tencent.taes.remote.api.wechatlocationshared;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWeChatLocationSharedService extends IInterface {
    int getShareStatus() throws RemoteException;
    abstract class Stub extends Binder implements IWeChatLocationSharedService {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.wechatlocationshared.IWeChatLocationSharedService";

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR, which is what lets
            // queryLocalInterface in asInterface return it within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWeChatLocationSharedService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder is returned only when its local interface is registered under DESCRIPTOR
            // and implements this interface; any other binder yields null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWeChatLocationSharedService) {
                return (IWeChatLocationSharedService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
