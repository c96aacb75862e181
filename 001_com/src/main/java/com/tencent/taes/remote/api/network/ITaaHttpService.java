/*
 * Defines a Binder IPC contract whose single call passes a host-name string to the service side.
 * Callers obtain an ITaaHttpService through Stub.asInterface, which returns a same-process Stub
 * directly or wraps a remote binder in a Proxy that marshals the string under transaction code 1.
 * On the service side, Stub.onTransact checks the interface token, reads the string and calls the
 * implementation. A process-wide fallback implementation can be registered once.
 */
package com.tencent.taes.remote.api.network;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITaaHttpService extends IInterface {
    public static final String DESCRIPTOR = "com.tencent.taes.remote.api.network.ITaaHttpService";

    void addDnsHost(String str) throws RemoteException;

    /**
     * No-op implementation; asBinder returns null, so it has no IPC channel.
     */
    public static class Default implements ITaaHttpService {
        @Override
        public void addDnsHost(String str) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements ITaaHttpService {
        static final int TRANSACTION_addDnsHost = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out; a Stub living in this process is returned as is, skipping Parcel
         * marshalling.
         */
        public static ITaaHttpService asInterface(IBinder iBinder) {
            if (iBinder != null) {
                IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                return (queryLocalInterface == null || !(queryLocalInterface instanceof ITaaHttpService)) ? new Proxy(iBinder) : (ITaaHttpService) queryLocalInterface;
            }
            return null;
        }

        public static ITaaHttpService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Stores only the first non-null value; null returns false, and any call after a value is
         * stored throws.
         */
        public static boolean setDefaultImpl(ITaaHttpService iTaaHttpService) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iTaaHttpService == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iTaaHttpService;
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 is addDnsHost and INTERFACE_TRANSACTION answers descriptor queries; other
            // codes fall through to Binder.
            if (i != 1) {
                if (i != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // The token must be read before the string, matching the write order in
            // Proxy.addDnsHost.
            parcel.enforceInterface(DESCRIPTOR);
            addDnsHost(parcel.readString());
            parcel2.writeNoException();
            return true;
        }

        public static class Proxy implements ITaaHttpService {
            public static ITaaHttpService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.tencent.taes.remote.api.network.ITaaHttpService
            public void addDnsHost(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(ITaaHttpService.DESCRIPTOR);
                    data.writeString(str);
                    // When transact returns false and a fallback is registered, the fallback runs
                    // locally instead of the reply being read.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().addDnsHost(str);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return ITaaHttpService.DESCRIPTOR;
            }
        }
    }
}
