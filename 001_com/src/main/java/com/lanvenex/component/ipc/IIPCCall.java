/*
 * Defines a one-method binder interface with a Stub and Proxy pair written by hand in the AIDL
 * pattern. The Proxy writes the interface token, method name, args bundle, callback binder and
 * extra bundle, then transacts synchronously. The Stub's onTransact reads those fields in the same
 * order, calls call, and replies with a no-exception header followed by the result bundle. The
 * DESCRIPTOR string and the field order must match on both sides.
 */
package com.lanvenex.component.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of one callable object: a call carries the method name, its arguments, an
 * optional handle to call back through, and extra data; the reply holds "code" and "data".
 */
public interface IIPCCall extends IInterface {

    Bundle call(String method, Bundle args, IIPCCall callback, Bundle extra) throws RemoteException;

    abstract class Stub extends Binder implements IIPCCall {
        private static final String DESCRIPTOR = "com.lanvenex.component.ipc.IIPCCall";
        /**
         * This is the only transaction code. onTransact answers INTERFACE_TRANSACTION itself and
         * hands every other code to Binder.
         */
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering this object lets queryLocalInterface find it, so asInterface called in
            // the same process returns the Stub itself.
            attachInterface(this, DESCRIPTOR);
        }

        public static IIPCCall asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this returns the local object, so calls skip parceling.
            // Otherwise the remote binder is wrapped in a Proxy.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIPCCall) {
                return (IIPCCall) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code != TRANSACTION_call) {
                return super.onTransact(code, data, reply, flags);
            }
            // Checks the token written by the Proxy's writeInterfaceToken, and throws on a
            // mismatch instead of reading misaligned fields.
            data.enforceInterface(DESCRIPTOR);
            String method = data.readString();
            Bundle args = data.readBundle(getClass().getClassLoader());
            // When the caller passed no callback, the binder it wrote is null, and asInterface
            // turns it back into null.
            IIPCCall callback = asInterface(data.readStrongBinder());
            Bundle extra = data.readBundle(getClass().getClassLoader());
            Bundle result = call(method, args, callback, extra);
            // The Proxy's readException expects this header before it reads the bundle.
            reply.writeNoException();
            reply.writeBundle(result);
            return true;
        }

        private static class Proxy implements IIPCCall {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public Bundle call(String method, Bundle args, IIPCCall callback, Bundle extra)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    data.writeBundle(args);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    data.writeBundle(extra);
                    mRemote.transact(TRANSACTION_call, data, reply, 0);
                    // Rethrows an exception that the remote side wrote in place of the
                    // no-exception header. On success, the result bundle follows.
                    reply.readException();
                    return reply.readBundle(IIPCCall.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
