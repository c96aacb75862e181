/*
 * Defines a binder interface with a Stub and Proxy pair written by hand, carrying four
 * transactions: onCall, onEvent, onGetValue and onSetValue. Their codes are numbered from
 * FIRST_CALL_TRANSACTION in that order. Each Proxy method starts a parcel with obtain, which
 * writes the token and the leading strings, then appends its other fields. All but onEvent send
 * the parcel through the shared transact helper, which reads back an exception header and a result
 * bundle. The Stub's switch reads each field in the exact order the matching Proxy method writes
 * it, so adding or reordering a parameter means changing both sides together.
 */
package com.lanvenex.component.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface a client hands to the service, through which other clients reach the modules
 * it registered and through which it receives published events.
 */
public interface IIPCClientCallback extends IInterface {

    Bundle onCall(String moduleName, String interfaceId, Bundle args, IIPCCall ipcCall, Bundle remote)
            throws RemoteException;

    void onEvent(String moduleName, Bundle event, Bundle remote) throws RemoteException;

    Bundle onGetValue(String moduleName, String key, int valueType, Bundle remote) throws RemoteException;

    Bundle onSetValue(String moduleName, String key, int valueType, Bundle value, Bundle remote)
            throws RemoteException;

    abstract class Stub extends Binder implements IIPCClientCallback {
        private static final String DESCRIPTOR = "com.lanvenex.component.ipc.IIPCClientCallback";
        /**
         * These codes must match on both ends. Because they are assigned by position, inserting a
         * new code in the middle shifts every code after it.
         */
        static final int TRANSACTION_onCall = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onGetValue = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onSetValue = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIPCClientCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIPCClientCallback) {
                return (IIPCClientCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This loader is used to unparcel the Parcelables carried inside the incoming bundles.
            ClassLoader cl = getClass().getClassLoader();
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onCall: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments from left to right, so the fields are read in the
                    // order Proxy.onCall writes them: module name, interface id, args, call
                    // binder, then the remote bundle.
                    Bundle result = onCall(data.readString(), data.readString(), data.readBundle(cl),
                            IIPCCall.Stub.asInterface(data.readStrongBinder()), data.readBundle(cl));
                    reply.writeNoException();
                    reply.writeBundle(result);
                    return true;
                }
                case TRANSACTION_onEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // No result bundle is written here, which matches the Proxy's onEvent reading
                    // only the exception header.
                    onEvent(data.readString(), data.readBundle(cl), data.readBundle(cl));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onGetValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the module name, key, value type int and remote bundle, in the order
                    // Proxy.onGetValue writes them.
                    Bundle result = onGetValue(data.readString(), data.readString(), data.readInt(),
                            data.readBundle(cl));
                    reply.writeNoException();
                    reply.writeBundle(result);
                    return true;
                }
                case TRANSACTION_onSetValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same layout as onGetValue, with the value bundle placed between the type int
                    // and the remote bundle.
                    Bundle result = onSetValue(data.readString(), data.readString(), data.readInt(),
                            data.readBundle(cl), data.readBundle(cl));
                    reply.writeNoException();
                    reply.writeBundle(result);
                    return true;
                }
                default:
                    // Binder.onTransact handles the framework's own codes and returns false for
                    // unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IIPCClientCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Takes ownership of data and recycles it together with reply, even on failure, so
             * callers must not use data afterwards. The reply is read as an exception header
             * followed by one bundle, which matches only the Stub cases that write a result.
             */
            private Bundle transact(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readBundle(IIPCClientCallback.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the token and then each string in argument order; obtain(moduleName, key)
             * writes the token, moduleName, then key.
             */
            private Parcel obtain(String... strings) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                for (String value : strings) {
                    data.writeString(value);
                }
                return data;
            }

            @Override
            public Bundle onCall(String moduleName, String interfaceId, Bundle args, IIPCCall ipcCall,
                    Bundle remote) throws RemoteException {
                Parcel data = obtain(moduleName, interfaceId);
                data.writeBundle(args);
                // A missing handle is written as a null binder, which the Stub's asInterface turns
                // back into null.
                data.writeStrongBinder(ipcCall != null ? ipcCall.asBinder() : null);
                data.writeBundle(remote);
                return transact(TRANSACTION_onCall, data);
            }

            @Override
            public void onEvent(String moduleName, Bundle event, Bundle remote) throws RemoteException {
                Parcel data = obtain(moduleName);
                data.writeBundle(event);
                data.writeBundle(remote);
                // This reply carries no bundle, so it cannot use the transact helper, which always
                // reads one. Flags of 0 make the call synchronous, so it blocks until the
                // receiver's onEvent returns.
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle onGetValue(String moduleName, String key, int valueType, Bundle remote)
                    throws RemoteException {
                Parcel data = obtain(moduleName, key);
                data.writeInt(valueType);
                data.writeBundle(remote);
                return transact(TRANSACTION_onGetValue, data);
            }

            @Override
            public Bundle onSetValue(String moduleName, String key, int valueType, Bundle value,
                    Bundle remote) throws RemoteException {
                Parcel data = obtain(moduleName, key);
                data.writeInt(valueType);
                data.writeBundle(value);
                data.writeBundle(remote);
                return transact(TRANSACTION_onSetValue, data);
            }
        }
    }
}
