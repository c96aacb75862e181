/*
 * Binder interface for connection-state callbacks, split into a Stub that the receiving side
 * extends and a Proxy that the sending side calls. The proxy writes the interface token, then
 * state, code and message into a parcel and transacts. The stub's onTransact checks the token,
 * reads the three values in the same order and calls the receiver's implementation. When both
 * sides share a process, asInterface returns the receiver itself, so no parcel is involved.
 */
package com.tencent.map.longlinkmqtt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback the service reports the connection state through: 0/1 lost, 2 connecting,
 * 3 connected, 4 reconnecting, with an error code and message.
 */
public interface ConnectStateCallBack extends IInterface {
    void onConnectStateChange(int state, int code, String message) throws RemoteException;

    abstract class Stub extends Binder implements ConnectStateCallBack {
        private static final String DESCRIPTOR = "com.tencent.map.longlinkmqtt.ConnectStateCallBack";
        static final int TRANSACTION_onConnectStateChange = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, which callers must handle.
         */
        public static ConnectStateCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ConnectStateCallBack ? (ConnectStateCallBack) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onConnectStateChange:
                    // enforceInterface throws SecurityException if the token the proxy wrote does
                    // not match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // The read order of state, code and message must match the proxy's write
                    // order, and Java evaluates the arguments left to right to keep it.
                    this.onConnectStateChange(data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ConnectStateCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onConnectStateChange(int state, int code, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    data.writeInt(code);
                    data.writeString(message);
                    // Flags 0 makes the call synchronous, so the sender waits until the receiver
                    // returns; readException rethrows an exception the receiver wrote back.
                    remote.transact(TRANSACTION_onConnectStateChange, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
