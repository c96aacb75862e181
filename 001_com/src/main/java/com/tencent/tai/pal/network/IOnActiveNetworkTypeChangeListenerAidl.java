/*
 * Carries one integer network-type change event across a Binder boundary as a one-way call. A
 * holder of an IBinder calls Stub.asInterface, which returns the same-process implementation
 * directly or wraps a remote one in a Proxy. The Proxy writes the interface token and the int into
 * a Parcel and sends transaction code 1. On the receiving side, Stub.onTransact checks the token,
 * reads the int back and calls the subclass's onActiveNetworkTypeChange.
 */
package com.tencent.tai.pal.network;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnActiveNetworkTypeChangeListenerAidl extends IInterface {
    void onActiveNetworkTypeChange(int i) throws RemoteException;

    public static abstract class Stub extends Binder implements IOnActiveNetworkTypeChangeListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.network.IOnActiveNetworkTypeChangeListenerAidl";
        static final int TRANSACTION_onActiveNetworkTypeChange = 1;

        /**
         * Attaching under DESCRIPTOR is what lets queryLocalInterface find this object when the
         * caller is in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnActiveNetworkTypeChangeListenerAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object of the right type is returned as is, so no parcels are used. Anything
            // else, including a binder from another process, gets a fresh Proxy on each call.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOnActiveNetworkTypeChangeListenerAidl)) {
                return new Proxy(iBinder);
            }
            return (IOnActiveNetworkTypeChangeListenerAidl) queryLocalInterface;
        }

        public static IOnActiveNetworkTypeChangeListenerAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept for the whole process. A null argument or
         * any later call returns false and changes nothing.
         */
        public static boolean setDefaultImpl(IOnActiveNetworkTypeChangeListenerAidl iOnActiveNetworkTypeChangeListenerAidl) {
            if (Proxy.sDefaultImpl != null || iOnActiveNetworkTypeChangeListenerAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iOnActiveNetworkTypeChangeListenerAidl;
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 is the sole method and INTERFACE_TRANSACTION is answered with the descriptor.
            // Any other code goes to Binder.onTransact, which reports it as unhandled.
            if (i != 1) {
                if (i != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            onActiveNetworkTypeChange(parcel.readInt());
            return true;
        }

        public static class Proxy implements IOnActiveNetworkTypeChangeListenerAidl {
            public static IOnActiveNetworkTypeChangeListenerAidl sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void onActiveNetworkTypeChange(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    // FLAG_ONEWAY returns without waiting for the receiver, so no reply parcel is
                    // used. The process-wide default runs locally only when transact returns
                    // false.
                    if (!this.mRemote.transact(1, obtain, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onActiveNetworkTypeChange(i);
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }
    }

    public static class Default implements IOnActiveNetworkTypeChangeListenerAidl {
        @Override // com.tencent.tai.pal.network.IOnActiveNetworkTypeChangeListenerAidl
        public void onActiveNetworkTypeChange(int i) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
