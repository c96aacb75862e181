/*
 * Binder contract for network detection, with init, quality and weak-network queries, an AlviNia
 * start call and remote listener registration. The nested Stub binds its descriptor in the
 * constructor so that asInterface can return a local implementation.
 */
package com.tencent.taes.remote.api.netdetect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface INetDetectService extends IInterface {
    boolean init() throws RemoteException;

    int getNetQuality() throws RemoteException;

    boolean isWeakNetwork() throws RemoteException;

    void startAlviNia(INetDetectRemoteCallback callback) throws RemoteException;

    void registerAlviNiaRemoteListener(INetDetectRemoteListener listener) throws RemoteException;
    abstract class Stub extends Binder implements INetDetectService {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.netdetect.INetDetectService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Yields null for a null binder, or when no local INetDetectService is attached under the
         * descriptor; a remote binder is never wrapped.
         */
        public static INetDetectService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INetDetectService) {
                return (INetDetectService) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
