/*
 * Delivers a network-signal-strength change, an int network type plus a float strength, to a
 * listener over Binder without waiting for it. Callers turn an IBinder into this interface with
 * Stub.asInterface and get either the local object or a Proxy. The Proxy marshals the token, the
 * int and the float in that order under code 1. Stub.onTransact reads them back in the same order
 * before calling the subclass.
 */
package com.tencent.tai.pal.network;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOnNetworkSignalStrengthChangeListenerAidl extends IInterface {
    void onNetworkSignalStrengthChange(int i, float f) throws RemoteException;

    public static abstract class Stub extends Binder implements IOnNetworkSignalStrengthChangeListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.network.IOnNetworkSignalStrengthChangeListenerAidl";
        static final int TRANSACTION_onNetworkSignalStrengthChange = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnNetworkSignalStrengthChangeListenerAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test catches a local object registered under this descriptor that
            // does not implement the interface. Such a binder is wrapped in a Proxy like a remote
            // one.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOnNetworkSignalStrengthChangeListenerAidl)) {
                return new Proxy(iBinder);
            }
            return (IOnNetworkSignalStrengthChangeListenerAidl) queryLocalInterface;
        }

        public static IOnNetworkSignalStrengthChangeListenerAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IOnNetworkSignalStrengthChangeListenerAidl iOnNetworkSignalStrengthChangeListenerAidl) {
            if (Proxy.sDefaultImpl != null || iOnNetworkSignalStrengthChangeListenerAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iOnNetworkSignalStrengthChangeListenerAidl;
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i != 1) {
                // Codes other than 1 and INTERFACE_TRANSACTION fall through to Binder.onTransact,
                // whose false result tells the caller the code was not handled.
                if (i != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so readInt consumes the int before readFloat
            // reads the float. Swapping the order on either side would misread both values.
            onNetworkSignalStrengthChange(parcel.readInt(), parcel.readFloat());
            return true;
        }

        /**
         * Client-side wrapper: each call marshals its arguments and sends them through mRemote.
         */
        public static class Proxy implements IOnNetworkSignalStrengthChangeListenerAidl {
            public static IOnNetworkSignalStrengthChangeListenerAidl sDefaultImpl;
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

            public void onNetworkSignalStrengthChange(int i, float f) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeFloat(f);
                    // Passing null as the reply parcel matches FLAG_ONEWAY, which returns as soon
                    // as the call is sent. The default implementation runs only when transact
                    // returns false.
                    if (!this.mRemote.transact(1, obtain, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onNetworkSignalStrengthChange(i, f);
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Does nothing and has no binder, so it can serve as the fallback given to setDefaultImpl.
     */
    public static class Default implements IOnNetworkSignalStrengthChangeListenerAidl {
        @Override // com.tencent.tai.pal.network.IOnNetworkSignalStrengthChangeListenerAidl
        public void onNetworkSignalStrengthChange(int i, float f) throws RemoteException {
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
