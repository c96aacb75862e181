/*
 * Carries vehicle state events across processes over Android Binder: the Acc state, day/night
 * mode, gear, per-seat belt status and power events. Each of the five methods is a one-way
 * transaction with its own code. A Proxy writes the descriptor token and the arguments into a
 * Parcel, and the receiving Stub's onTransact dispatches on the code, checks the token and reads
 * the arguments back in the same order, with booleans travelling as ints. asInterface returns the
 * local Stub when one is registered in the calling process, and a static default implementation,
 * set once, receives calls whose transact fails.
 */
package com.tencent.tai.pal.vehiclebasicinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVehicleBasicInfoListenerAidl extends IInterface {

    void onAccStateChanged(boolean z) throws RemoteException;

    void onDayNightModeChanged(int i) throws RemoteException;

    void onGearChanged(int i) throws RemoteException;

    void onPowerEventChange(int i) throws RemoteException;

    void onSeatBeltBuckledChanged(int i, boolean z) throws RemoteException;

    public static abstract class Stub extends Binder implements IVehicleBasicInfoListenerAidl {

        private static final String DESCRIPTOR = "com.tencent.tai.pal.vehiclebasicinfo.IVehicleBasicInfoListenerAidl";

        /**
         * Codes are fixed by these constants, not by declaration order: onPowerEventChange is
         * declared fourth but sends 5, and onSeatBeltBuckledChanged sends 4; both sides must agree
         * on each number.
         */
        static final int TRANSACTION_onAccStateChanged = 1;
        static final int TRANSACTION_onDayNightModeChanged = 2;
        static final int TRANSACTION_onGearChanged = 3;
        static final int TRANSACTION_onSeatBeltBuckledChanged = 4;
        static final int TRANSACTION_onPowerEventChange = 5;


        public Stub() {
            // Registering under DESCRIPTOR lets asInterface hand this object back unwrapped to
            // same-process callers.
            attachInterface(this, DESCRIPTOR);
        }

        public static IVehicleBasicInfoListenerAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // Any binder from another process, or one whose local object is of another type, is
            // wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IVehicleBasicInfoListenerAidl)) {
                return new Proxy(iBinder);
            }
            return (IVehicleBasicInfoListenerAidl) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case TRANSACTION_onAccStateChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Booleans arrive as ints; any non-zero value reads as true, so the Proxy's 1
                    // maps to true and 0 to false.
                    onAccStateChanged(parcel.readInt() != 0);
                    return true;
                case TRANSACTION_onDayNightModeChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    onDayNightModeChanged(parcel.readInt());
                    return true;
                case TRANSACTION_onGearChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    onGearChanged(parcel.readInt());
                    return true;
                case TRANSACTION_onSeatBeltBuckledChanged:
                    parcel.enforceInterface(DESCRIPTOR);
                    // The seat id is read before the buckled flag, the order the Proxy writes
                    // them; for example, SEAT_ROW_2_LEFT (0x10) buckled arrives as ints 16 then 1.
                    onSeatBeltBuckledChanged(parcel.readInt(), parcel.readInt() != 0);
                    return true;
                case TRANSACTION_onPowerEventChange:
                    parcel.enforceInterface(DESCRIPTOR);
                    onPowerEventChange(parcel.readInt());
                    return true;
                // Answers the standard interface query with the descriptor; unknown codes go to
                // Binder's default handling.
                case INTERFACE_TRANSACTION:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        public static class Proxy implements IVehicleBasicInfoListenerAidl {

            /**
             * Shared by all proxies in the process and read through Stub.getDefaultImpl.
             */
            public static IVehicleBasicInfoListenerAidl sDefaultImpl;

            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onAccStateChanged(boolean b) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(b ? 1 : 0);
                    // A true result means the one-way call was handed to the binder; only a false
                    // result tries the default implementation.
                    if (mRemote.transact(TRANSACTION_onAccStateChanged, obtain, null, FLAG_ONEWAY)) {
                        return;
                    }
                    if (getDefaultImpl() != null) {
                        getDefaultImpl().onAccStateChanged(b);
                    }
                } finally {
                    // Runs on the early return too, so every path gives the Parcel back.
                    obtain.recycle();
                }
            }

            public void onDayNightModeChanged(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The mode is sent as a raw int, for example DAY_NIGHT_MODE_DAY as 1; nothing
                    // here validates it.
                    obtain.writeInt(i);
                    if (mRemote.transact(TRANSACTION_onDayNightModeChanged, obtain, null, FLAG_ONEWAY)) {
                        return;
                    }
                    if (getDefaultImpl() != null) {
                        getDefaultImpl().onDayNightModeChanged(i);
                    }
                } finally {
                    obtain.recycle();
                }
            }

            public void onGearChanged(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // The gear is sent as its raw bit value, for example GEAR_DRIVE as 8; nothing
                    // here validates it.
                    obtain.writeInt(i);
                    if (mRemote.transact(TRANSACTION_onGearChanged, obtain, null, FLAG_ONEWAY)) {
                        return;
                    }
                    if (getDefaultImpl() != null) {
                        getDefaultImpl().onGearChanged(i);
                    }
                } finally {
                    obtain.recycle();
                }
            }

            public void onSeatBeltBuckledChanged(int i, boolean b) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    // Encodes the flag as 1 or 0 so onTransact can decode it with readInt.
                    obtain.writeInt(b ? 1 : 0);
                    if (mRemote.transact(TRANSACTION_onSeatBeltBuckledChanged, obtain, null, FLAG_ONEWAY)) {
                        return;
                    }
                    if (getDefaultImpl() != null) {
                        getDefaultImpl().onSeatBeltBuckledChanged(i, b);
                    }
                } finally {
                    obtain.recycle();
                }
            }


            public void onPowerEventChange(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    if (mRemote.transact(TRANSACTION_onPowerEventChange, obtain, null, FLAG_ONEWAY)) {
                        return;
                    }
                    if (getDefaultImpl() != null) {
                        getDefaultImpl().onPowerEventChange(i);
                    }
                } finally {
                    obtain.recycle();
                }
            }
        }

        public static IVehicleBasicInfoListenerAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IVehicleBasicInfoListenerAidl iVehicleBasicInfoListenerAidl) {
            // Rejects null and any second call; the first non-null implementation stays, and this
            // method cannot replace it.
            if (Proxy.sDefaultImpl != null || iVehicleBasicInfoListenerAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iVehicleBasicInfoListenerAidl;
            return true;
        }
    }

    /**
     * Empty implementation of all five callbacks; asBinder returns null, so it has no binder of
     * its own.
     */
    public static class Default implements IVehicleBasicInfoListenerAidl {
        public void onAccStateChanged(boolean z) throws RemoteException {
        }

        public void onDayNightModeChanged(int i) throws RemoteException {
        }

        public void onGearChanged(int i) throws RemoteException {
        }

        public void onPowerEventChange(int i) throws RemoteException {
        }

        public void onSeatBeltBuckledChanged(int i, boolean z) throws RemoteException {
        }
        public IBinder asBinder() {
            return null;
        }
    }
}
