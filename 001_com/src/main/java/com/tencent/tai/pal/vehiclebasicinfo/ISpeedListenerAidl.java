/*
 * Delivers speed updates across processes over Android Binder through one one-way method that
 * takes a float. A receiver subclasses Stub, and asInterface gives callers either that local
 * object or a Proxy. The Proxy writes the descriptor token and the float into a Parcel and sends
 * transaction code 1. On the receiving side, onTransact checks the token, reads the float back and
 * calls onSpeedChanged. A process-wide default, set once, takes the call when transact fails.
 */
package com.tencent.tai.pal.vehiclebasicinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISpeedListenerAidl extends IInterface {
    void onSpeedChanged(float speed) throws RemoteException;

    public static abstract class Stub extends Binder implements ISpeedListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.vehiclebasicinfo.ISpeedListenerAidl";
        static final int TRANSACTION_onSpeedChanged = 1;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object when caller and receiver share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISpeedListenerAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A local match is returned as is, so same-process calls skip parceling; any other
            // binder is wrapped in a Proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ISpeedListenerAidl)) {
                return new Proxy(iBinder);
            }
            return (ISpeedListenerAidl) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == 1) {
                // Rejects a parcel whose token is not DESCRIPTOR before the float is read; code 1
                // here must equal the code the Proxy sends.
                parcel.enforceInterface(DESCRIPTOR);
                onSpeedChanged(parcel.readFloat());
                return true;
            } else if (i != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy implements ISpeedListenerAidl {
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

            public static ISpeedListenerAidl sDefaultImpl;

            public void onSpeedChanged(float f) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeFloat(f);
                    // The call is one-way with no reply parcel; the default
                    // implementation runs only when transact returns false.
                    if (!this.mRemote.transact(1, obtain, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSpeedChanged(f);
                    }
                } finally {
                    // Recycled in finally so the pooled Parcel goes back even if transact throws.
                    obtain.recycle();
                }
            }
        }

        public static ISpeedListenerAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ISpeedListenerAidl iSpeedListenerAidl) {
            // Only the first non-null implementation is kept; later calls return false and leave
            // it in place.
            if (Proxy.sDefaultImpl != null || iSpeedListenerAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iSpeedListenerAidl;
            return true;
        }
    }

    public static class Default implements ISpeedListenerAidl {
        public IBinder asBinder() {
            return null;
        }

        public void onSpeedChanged(float f) throws RemoteException {
        }
    }
}
