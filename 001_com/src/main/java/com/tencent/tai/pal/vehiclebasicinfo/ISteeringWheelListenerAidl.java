/*
 * Delivers steering wheel readings across processes over Android Binder through one one-way method
 * taking an int type and a double value; per the listener docs, the type is
 * STEERING_WHEEL_TYPE_ANGEL or STEERING_WHEEL_TYPE_SPEED. asInterface gives callers the local Stub
 * or a Proxy. The Proxy parcels the token, the int and the double and sends code 1, and onTransact
 * unpacks them in that order before calling the receiver. A process-wide default, set once,
 * handles calls whose transact fails.
 */
package com.tencent.tai.pal.vehiclebasicinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISteeringWheelListenerAidl extends IInterface {
    void onSteeringWheelValueChanged(int i, double d) throws RemoteException;

    public static abstract class Stub extends Binder implements ISteeringWheelListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.vehiclebasicinfo.ISteeringWheelListenerAidl";
        static final int TRANSACTION_onSteeringWheelValueChanged = 1;

        public Stub() {
            // Registering under DESCRIPTOR is what lets asInterface return this object directly to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ISteeringWheelListenerAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // Also falls back to a Proxy when the local object found under the descriptor does not
            // implement this interface.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ISteeringWheelListenerAidl)) {
                return new Proxy(iBinder);
            }
            return (ISteeringWheelListenerAidl) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == 1) {
                parcel.enforceInterface(DESCRIPTOR);
                // Arguments are read int first, then double, matching the Proxy's write order;
                // swapping either side would misread the bytes.
                onSteeringWheelValueChanged(parcel.readInt(), parcel.readDouble());
                return true;
            } else if (i != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy implements ISteeringWheelListenerAidl {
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

            /**
             * Static, so one default serves every Proxy of this interface in the process.
             */
            public static ISteeringWheelListenerAidl sDefaultImpl;

            public void onSteeringWheelValueChanged(int i, double d) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeDouble(d);
                    // One-way call: no reply is read, and the fallback to the default
                    // implementation happens only when transact reports failure.
                    if (!this.mRemote.transact(1, obtain, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onSteeringWheelValueChanged(i, d);
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }

        public static ISteeringWheelListenerAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ISteeringWheelListenerAidl iSteeringWheelListenerAidl) {
            // First non-null wins: once set, the default cannot be replaced or cleared through
            // this method.
            if (Proxy.sDefaultImpl != null || iSteeringWheelListenerAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iSteeringWheelListenerAidl;
            return true;
        }
    }

    public static class Default implements ISteeringWheelListenerAidl {
        /**
         * No-op listener; asBinder returns null because no binder stands behind it.
         */
        public IBinder asBinder() {
            return null;
        }

        public void onSteeringWheelValueChanged(int i, double d) throws RemoteException {
        }
    }
}
