/*
 * Carries a single int notification across a Binder boundary from the side that raises it to a
 * registered listener. A caller holding an IBinder turns it into this interface through
 * Stub.asInterface, which gives either the local object or a Proxy. The Proxy packs the int after
 * the interface token and sends it one-way. Stub.onTransact on the receiving side checks the token
 * and hands the int to the listener's implementation. A process-wide default implementation,
 * stored once in Proxy.sDefaultImpl, receives the call when the transaction is not handled.
 */
package com.tencent.tai.pal.vehiclerichinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 中控状态变化监听接口
 */
public interface IDrivingControlStatusChangeListenerAidl extends IInterface {
    /**
     * Receivers subclass Stub and implement onDrivingControlStatusChange. The constructor
     * registers the object under DESCRIPTOR, so asInterface in the same process finds it directly
     * instead of wrapping it.
     */
    public static abstract class Stub extends Binder implements IDrivingControlStatusChangeListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.vehiclerichinfo.IDrivingControlStatusChangeListenerAidl";
        static final int TRANSACTION_onDrivingControlStatusChange = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. For a binder owned by this process it returns the Stub
         * itself, so calls run on the caller's thread without parceling; otherwise it wraps the
         * binder in a new Proxy.
         */
        public static IDrivingControlStatusChangeListenerAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && (queryLocalInterface instanceof IDrivingControlStatusChangeListenerAidl)) {
                return (IDrivingControlStatusChangeListenerAidl) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static IDrivingControlStatusChangeListenerAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Can be set only once: the first call with a non-null listener stores it and returns
         * true. Every later call, and any call with null, returns false and leaves the stored
         * value unchanged.
         */
        public static boolean setDefaultImpl(IDrivingControlStatusChangeListenerAidl iDrivingControlStatusChangeListenerAidl) {
            if (Proxy.sDefaultImpl != null || iDrivingControlStatusChangeListenerAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iDrivingControlStatusChangeListenerAidl;
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 must match the code the Proxy sends. INTERFACE_TRANSACTION, the Binder
            // descriptor query, is answered with DESCRIPTOR.
            if (i != 1) {
                if (i != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // Throws if the token the Proxy wrote first does not equal DESCRIPTOR, before the int
            // is read, so a parcel meant for another interface is rejected.
            parcel.enforceInterface(DESCRIPTOR);
            onDrivingControlStatusChange(parcel.readInt());
            return true;
        }

        public static class Proxy implements IDrivingControlStatusChangeListenerAidl {
            /**
             * Shared by every Proxy and read through Stub.getDefaultImpl; it stays null until
             * setDefaultImpl succeeds.
             */
            public static IDrivingControlStatusChangeListenerAidl sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.tencent.tai.pal.vehiclerichinfo.IDrivingControlStatusChangeListenerAidl
            public void onDrivingControlStatusChange(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    // This is a one-way call: there is no reply parcel and the caller
                    // does not wait. The default implementation runs only when transact returns
                    // false.
                    if (this.mRemote.transact(1, obtain, null, IBinder.FLAG_ONEWAY) || Stub.getDefaultImpl() == null) {
                        return;
                    } else {
                        Stub.getDefaultImpl().onDrivingControlStatusChange(i);
                    }
                } finally {
                    // Runs on both the return and the exception paths, so the pooled parcel is
                    // handed back even when transact throws.
                    obtain.recycle();
                }
            }
        }
    }

    void onDrivingControlStatusChange(int i) throws RemoteException;

    public static class Default implements IDrivingControlStatusChangeListenerAidl {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.tencent.tai.pal.vehiclerichinfo.IDrivingControlStatusChangeListenerAidl
        public void onDrivingControlStatusChange(int i) throws RemoteException {
        }
    }
}
