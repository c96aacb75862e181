/*
 * Declares a single-method Binder IPC interface that passes one string, info, to onWakeupIntercept
 * in another process. The receiver subclasses Stub, and a sender wraps the IBinder with
 * Stub.asInterface. Proxy writes the interface token and the string under transaction code 1.
 * Stub.onTransact checks the token, reads the string and calls the method, and it answers
 * INTERFACE_TRANSACTION with the descriptor.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWakeupInterceptor extends IInterface {
    void onWakeupIntercept(String info) throws RemoteException;

    public static abstract class Stub extends Binder implements IWakeupInterceptor {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IWakeupInterceptor";
        static final int TRANSACTION_onWakeupIntercept = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, the object itself when it is local and implements the
         * interface, and otherwise a Proxy.
         */
        public static IWakeupInterceptor asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IWakeupInterceptor)) {
                return new Proxy(binder);
            }
            return (IWakeupInterceptor) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (code != 1) {
                // INTERFACE_TRANSACTION is answered with the descriptor. Other
                // unknown codes fall through to Binder.
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(descriptor);
                return true;
            }
            // Throws instead of dispatching if the parcel does not start with this interface's
            // token.
            data.enforceInterface(descriptor);
            onWakeupIntercept(data.readString());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IWakeupInterceptor {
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

            public void onWakeupIntercept(String info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(info);
                    // Flags 0 makes the call two-way and blocking, and readException rethrows any
                    // exception the receiver wrote into the reply.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally releases both parcels whether or not the call succeeds.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
