/*
 * Carries one callback across processes, reporting a display id, a state, a device name and a
 * device MAC address. Proxy packs the four values behind the interface token and sends them as a
 * one-way Binder call, so the sender never waits for the receiver. Stub's onTransact checks the
 * token, reads the values back in the same order and calls the receiver's implementation without
 * writing a reply. asInterface chooses between a local Stub and a new Proxy, and a process-wide
 * default implementation answers calls the remote side does not handle.
 */
package com.tencent.tai.pal.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBluetoothForSubDisplayListenerAidl extends IInterface {
    void onDeviceConnectionStateChangeForSubDisplay(int displayId, int state, String deviceName, String deviceMac) throws RemoteException;

    public static abstract class Stub extends Binder implements IBluetoothForSubDisplayListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.bluetooth.IBluetoothForSubDisplayListenerAidl";
        /**
         * The Proxy sends this code as the literal 1, so both sides must keep the same number.
         */
        static final int TRANSACTION_onDeviceConnectionStateChangeForSubDisplay = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null, a Stub in this process is returned as itself, and any other binder is
         * wrapped in a new Proxy.
         */
        public static IBluetoothForSubDisplayListenerAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IBluetoothForSubDisplayListenerAidl)) {
                return new Proxy(iBinder);
            }
            return (IBluetoothForSubDisplayListenerAidl) queryLocalInterface;
        }

        public static IBluetoothForSubDisplayListenerAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Keeps only the first non-null implementation; null or any later call returns false.
         */
        public static boolean setDefaultImpl(IBluetoothForSubDisplayListenerAidl iBluetoothForSubDisplayListenerAidl) {
            if (Proxy.sDefaultImpl != null || iBluetoothForSubDisplayListenerAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iBluetoothForSubDisplayListenerAidl;
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            // Code 1 goes to the callback, INTERFACE_TRANSACTION is answered with the descriptor,
            // and any other code goes to Binder's own handling.
            if (code != 1) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, parcel, parcel2, flags);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so the reads happen in the order written:
            // display id, state, name, MAC. Nothing is written back because the caller sent no
            // reply Parcel.
            onDeviceConnectionStateChangeForSubDisplay(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString());
            return true;
        }

        /**
         * Sending side, held by whoever raises the event, to reach a listener in another process.
         */
        public static class Proxy implements IBluetoothForSubDisplayListenerAidl {
            public static IBluetoothForSubDisplayListenerAidl sDefaultImpl;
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

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothForSubDisplayListenerAidl
            public void onDeviceConnectionStateChangeForSubDisplay(int displayId, int state, String deviceName, String deviceMac) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(displayId);
                    data.writeInt(state);
                    data.writeString(deviceName);
                    data.writeString(deviceMac);
                    // No reply parcel is passed and the call
                    // returns without waiting for the listener, so exceptions thrown by the
                    // listener never reach this side.
                    if (!this.mRemote.transact(1, data, null, IBinder.FLAG_ONEWAY) && Stub.getDefaultImpl() != null) {
                        // When the remote side does not handle code 1, the default implementation,
                        // if set, gets the same four values.
                        Stub.getDefaultImpl().onDeviceConnectionStateChangeForSubDisplay(displayId, state, deviceName, deviceMac);
                    }
                } finally {
                    // Only the request Parcel exists to recycle, since a one-way call has no
                    // reply.
                    data.recycle();
                }
            }
        }
    }

    /**
     * Ignores every callback, and asBinder returns null.
     */
    public static class Default implements IBluetoothForSubDisplayListenerAidl {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothForSubDisplayListenerAidl
        public void onDeviceConnectionStateChangeForSubDisplay(int displayId, int state, String deviceName, String deviceMac) throws RemoteException {
        }
    }
}
