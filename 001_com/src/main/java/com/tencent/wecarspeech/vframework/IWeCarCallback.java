/*
 * Declares a Binder IPC callback that carries an int code and a string result to onCallBack in
 * another process. A receiver subclasses Stub, and a sender wraps the remote IBinder with
 * Stub.asInterface. Proxy writes the token, the int and then the string under transaction code 1.
 * Stub.onTransact verifies the token and reads the int and the string in that same order before
 * dispatching.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWeCarCallback extends IInterface {
    void onCallBack(int code, String result) throws RemoteException;

    public static abstract class Stub extends Binder implements IWeCarCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IWeCarCallback";
        static final int TRANSACTION_onCallBack = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, the local object when one is attached under this
         * descriptor, and otherwise a Proxy.
         */
        public static IWeCarCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IWeCarCallback)) {
                return new Proxy(binder);
            }
            return (IWeCarCallback) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (code != 1) {
                // Codes other than 1 and INTERFACE_TRANSACTION go
                // to Binder's default handling.
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(descriptor);
                return true;
            }
            data.enforceInterface(descriptor);
            // The int is read before the string because Proxy.onCallBack writes them in that
            // order.
            onCallBack(data.readInt(), data.readString());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IWeCarCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void onCallBack(int code, String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(code);
                    data.writeString(result);
                    // The call blocks until the receiver returns, and readException rethrows an
                    // exception reported by the receiver.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally releases both parcels on success and on failure.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
