/*
 * Sends a single true/false network availability event to a listener through Binder as a one-way
 * call. Stub.asInterface gives callers either the in-process implementation or a Proxy around a
 * remote binder. The Proxy encodes the flag as an int after the interface token and sends code 1.
 * Stub.onTransact verifies the token and decodes the int before calling the subclass.
 */
package com.tencent.tai.pal.network;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnNetworkAvailabilityChangeListenerAidl extends IInterface {
    void onNetworkAvailabilityChange(boolean z) throws RemoteException;

    public static abstract class Stub extends Binder implements IOnNetworkAvailabilityChangeListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.network.IOnNetworkAvailabilityChangeListenerAidl";
        static final int TRANSACTION_onNetworkAvailabilityChange = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnNetworkAvailabilityChangeListenerAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOnNetworkAvailabilityChangeListenerAidl)) {
                return new Proxy(iBinder);
            }
            return (IOnNetworkAvailabilityChangeListenerAidl) queryLocalInterface;
        }

        public static IOnNetworkAvailabilityChangeListenerAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IOnNetworkAvailabilityChangeListenerAidl iOnNetworkAvailabilityChangeListenerAidl) {
            // The static default lives in Proxy and is shared by all proxies of this interface. It
            // can be set once, only to a non-null value, and nothing here clears it.
            if (Proxy.sDefaultImpl != null || iOnNetworkAvailabilityChangeListenerAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iOnNetworkAvailabilityChangeListenerAidl;
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                if (i != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // enforceInterface throws SecurityException when the token at the start of the parcel
            // differs, so nothing is read from a parcel meant for another interface.
            parcel.enforceInterface(DESCRIPTOR);
            // Any non-zero int reads as true. The Proxy writes 1 or 0, so true is sent as 1 and
            // comes back as true.
            onNetworkAvailabilityChange(parcel.readInt() != 0);
            return true;
        }

        public static class Proxy implements IOnNetworkAvailabilityChangeListenerAidl {
            public static IOnNetworkAvailabilityChangeListenerAidl sDefaultImpl;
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

            public void onNetworkAvailabilityChange(boolean z) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(z ? 1 : 0);
                    // A true result from transact ends the call. False means code 1 went
                    // unhandled, and the call then falls back to the default implementation if one
                    // has been set.
                    if (!this.mRemote.transact(1, obtain, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onNetworkAvailabilityChange(z);
                    }
                } finally {
                    // Recycling in finally returns the pooled parcel even if writing or transact
                    // throws.
                    obtain.recycle();
                }
            }
        }
    }

    public static class Default implements IOnNetworkAvailabilityChangeListenerAidl {
        @Override // com.tencent.tai.pal.network.IOnNetworkAvailabilityChangeListenerAidl
        public void onNetworkAvailabilityChange(boolean z) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
