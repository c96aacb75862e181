/*
 * Defines the service's eight operations as a Stub and Proxy pair written by hand. Their codes are
 * numbered consecutively from FIRST_CALL_TRANSACTION in declaration order. Every request starts
 * with the interface token and, except for registerModule, one leading string. Every request also
 * ends with the ext bundle, which the Proxy's transact helper appends just before sending. The
 * Stub checks the code range once, enforces the token, dispatches through a switch, and always
 * replies with an exception header plus a bundle that is null for the void operations. The Proxy
 * reads that bundle for every call and returns it only from methods that have a result.
 */
package com.lanvenex.component.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the IPC service as one client sees it: module registry, lookup and event
 * subscription.
 */
public interface IIPCServerInterface extends IInterface {

    void attachClientCallback(String process, String clientName, IIPCClientCallback client, Bundle ext)
            throws RemoteException;

    Bundle publish(String eventName, Bundle eventBundle, Bundle ext) throws RemoteException;

    Bundle queryModule(String moduleName, Bundle ext) throws RemoteException;

    Bundle queryModuleAndClient(String moduleName, Bundle ext) throws RemoteException;

    void registerModule(Bundle encodeModuleInfo, Bundle ext) throws RemoteException;

    void subscribe(String eventName, Bundle ext) throws RemoteException;

    void unregisterModule(String moduleName, Bundle ext) throws RemoteException;

    void unsubscribe(String eventName, Bundle ext) throws RemoteException;

    abstract class Stub extends Binder implements IIPCServerInterface {
        private static final String DESCRIPTOR = "com.lanvenex.component.ipc.IIPCServerInterface";
        static final int TRANSACTION_attachClientCallback = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_publish = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_queryModule = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_queryModuleAndClient = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_registerModule = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_subscribe = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_unregisterModule = IBinder.FIRST_CALL_TRANSACTION + 6;
        /**
         * This is the last code. The range check in onTransact relies on the codes running without
         * gaps from attachClientCallback to this one.
         */
        static final int TRANSACTION_unsubscribe = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIPCServerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIPCServerInterface) {
                return (IIPCServerInterface) local;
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
            // Codes outside the block go to Binder, so only in-range codes reach enforceInterface
            // and the switch.
            if (code < TRANSACTION_attachClientCallback || code > TRANSACTION_unsubscribe) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            ClassLoader cl = getClass().getClassLoader();
            // Stays null for the void operations. writeBundle(null) still writes a marker, so the
            // Proxy's readBundle gets null back.
            Bundle result = null;
            switch (code) {
                case TRANSACTION_attachClientCallback:
                    attachClientCallback(data.readString(), data.readString(),
                            IIPCClientCallback.Stub.asInterface(data.readStrongBinder()), data.readBundle(cl));
                    break;
                case TRANSACTION_publish:
                    // Reads eventName, eventBundle and ext, in the order Proxy.publish writes
                    // them.
                    result = publish(data.readString(), data.readBundle(cl), data.readBundle(cl));
                    break;
                case TRANSACTION_queryModule:
                    result = queryModule(data.readString(), data.readBundle(cl));
                    break;
                case TRANSACTION_queryModuleAndClient:
                    result = queryModuleAndClient(data.readString(), data.readBundle(cl));
                    break;
                case TRANSACTION_registerModule:
                    // This request has no leading string, so both reads are bundles: the encoded
                    // module info and then ext.
                    registerModule(data.readBundle(cl), data.readBundle(cl));
                    break;
                case TRANSACTION_subscribe:
                    subscribe(data.readString(), data.readBundle(cl));
                    break;
                case TRANSACTION_unregisterModule:
                    unregisterModule(data.readString(), data.readBundle(cl));
                    break;
                // After the range check, only the unsubscribe code can reach default. Adding a new
                // code after it needs both its own case and a new upper bound in the range check.
                default:
                    unsubscribe(data.readString(), data.readBundle(cl));
                    break;
            }
            reply.writeNoException();
            reply.writeBundle(result);
            return true;
        }

        private static class Proxy implements IIPCServerInterface {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Starts every request that has one leading string: the token, then that string.
             */
            private Parcel obtain(String value) {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(value);
                return data;
            }

            /**
             * Appends ext as the final field for every operation, which is why each Stub case
             * reads ext last. Both parcels are recycled even when the transaction throws.
             */
            private Bundle transact(int code, Parcel data, Bundle last) throws RemoteException {
                data.writeBundle(last);
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readBundle(IIPCServerInterface.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void attachClientCallback(String process, String clientName, IIPCClientCallback client,
                    Bundle ext) throws RemoteException {
                Parcel data = obtain(process);
                data.writeString(clientName);
                data.writeStrongBinder(client != null ? client.asBinder() : null);
                // The result bundle is discarded because the Stub writes null for this operation.
                transact(TRANSACTION_attachClientCallback, data, ext);
            }

            @Override
            public Bundle publish(String eventName, Bundle eventBundle, Bundle ext) throws RemoteException {
                Parcel data = obtain(eventName);
                data.writeBundle(eventBundle);
                return transact(TRANSACTION_publish, data, ext);
            }

            @Override
            public Bundle queryModule(String moduleName, Bundle ext) throws RemoteException {
                return transact(TRANSACTION_queryModule, obtain(moduleName), ext);
            }

            @Override
            public Bundle queryModuleAndClient(String moduleName, Bundle ext) throws RemoteException {
                return transact(TRANSACTION_queryModuleAndClient, obtain(moduleName), ext);
            }

            @Override
            public void registerModule(Bundle encodeModuleInfo, Bundle ext) throws RemoteException {
                // Builds the parcel directly instead of using obtain, because this request has no
                // leading string.
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeBundle(encodeModuleInfo);
                transact(TRANSACTION_registerModule, data, ext);
            }

            @Override
            public void subscribe(String eventName, Bundle ext) throws RemoteException {
                transact(TRANSACTION_subscribe, obtain(eventName), ext);
            }

            @Override
            public void unregisterModule(String moduleName, Bundle ext) throws RemoteException {
                transact(TRANSACTION_unregisterModule, obtain(moduleName), ext);
            }

            @Override
            public void unsubscribe(String eventName, Bundle ext) throws RemoteException {
                transact(TRANSACTION_unsubscribe, obtain(eventName), ext);
            }
        }
    }
}
