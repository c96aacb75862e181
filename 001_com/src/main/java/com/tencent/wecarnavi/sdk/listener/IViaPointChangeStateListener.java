/*
 * Binder interface for five via-point and destination events, each carrying one string. Stub maps
 * transaction codes 1 to 5 onto the five callback methods of the implementing object, and Proxy
 * sends the same codes with the interface token and the string. Both sides must agree on the code
 * for each method and on DESCRIPTOR; otherwise calls reach the wrong method or are rejected. If
 * the remote side reports a transaction as unhandled, Proxy forwards the call to a process-wide
 * default implementation when one has been set.
 */
package com.tencent.wecarnavi.sdk.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IViaPointChangeStateListener extends IInterface {
    void onViaPointAdd(String viaPointInfo) throws RemoteException;

    void onViaPointDel(String viaPointInfo) throws RemoteException;

    void onViaPointArrival(String viaPointInfo) throws RemoteException;

    void onArrivalDestination(String viaPointInfo) throws RemoteException;

    void onSelectDestinationPark(String viaPointInfo) throws RemoteException;

    public abstract static class Stub extends Binder implements IViaPointChangeStateListener {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener";
        /**
         * These codes are the wire contract between Proxy and Stub. Renumbering or reordering them
         * on one side only sends each call to a different method on the other.
         */
        static final int TRANSACTION_onViaPointAdd = 1;
        static final int TRANSACTION_onViaPointDel = 2;
        static final int TRANSACTION_onViaPointArrival = 3;
        static final int TRANSACTION_onArrivalDestination = 4;
        static final int TRANSACTION_onSelectDestinationPark = 5;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IViaPointChangeStateListener interface,
         * generating a proxy if needed.
         */
        public static IViaPointChangeStateListener asInterface(IBinder obj) {
            // A null binder yields null, so callers must check the result before use.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Binders in the same process return the real object and skip parceling; remote ones
            // get a Proxy that marshals every call.
            if (((iin != null) && (iin instanceof IViaPointChangeStateListener))) {
                return ((IViaPointChangeStateListener) iin);
            }
            return new IViaPointChangeStateListener.Stub.Proxy(obj);
        }

        public static IViaPointChangeStateListener getDefaultImpl() {
            return IViaPointChangeStateListener.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Only one default may be installed per process. A second non-null set throws
         * IllegalStateException, and passing null returns false without storing anything.
         */
        public static boolean setDefaultImpl(IViaPointChangeStateListener impl) {
            if (IViaPointChangeStateListener.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                IViaPointChangeStateListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the descriptor query that clients use to identify this interface; no
                // token check is done for this code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Each case follows the same steps. It verifies the interface token, reads the
                // single string Proxy wrote, calls the matching method, and writes a no-exception
                // header so the proxy's readException returns normally.
                case TRANSACTION_onViaPointAdd: {
                    data.enforceInterface(DESCRIPTOR);
                    String viaPointInfo = data.readString();
                    this.onViaPointAdd(viaPointInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onViaPointDel: {
                    data.enforceInterface(DESCRIPTOR);
                    String viaPointInfo = data.readString();
                    this.onViaPointDel(viaPointInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onViaPointArrival: {
                    data.enforceInterface(DESCRIPTOR);
                    String viaPointInfo = data.readString();
                    this.onViaPointArrival(viaPointInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onArrivalDestination: {
                    data.enforceInterface(DESCRIPTOR);
                    String viaPointInfo = data.readString();
                    this.onArrivalDestination(viaPointInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSelectDestinationPark: {
                    data.enforceInterface(DESCRIPTOR);
                    String viaPointInfo = data.readString();
                    this.onSelectDestinationPark(viaPointInfo);
                    reply.writeNoException();
                    return true;
                }
                // Unknown codes go to Binder's default handling, which returns false for codes it
                // does not recognise. A Proxy caller then falls back to its default impl.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IViaPointChangeStateListener {
            /**
             * The remote binder that every call is sent through; asBinder returns it unchanged.
             */
            private IBinder mRemote;
            /**
             * Shared by all Proxy instances of this interface and written only by
             * Stub.setDefaultImpl.
             */
            public static IViaPointChangeStateListener sDefaultImpl;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onViaPointAdd(String viaPointInfo) throws RemoteException {
                // Both parcels come from the pool and go back in the finally block on every path,
                // including the early return and thrown exceptions.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(viaPointInfo);
                    // Flag 0 blocks until the receiver replies. A false status means the receiver
                    // did not handle code 1. Only in that case, and only with a default impl
                    // installed, does the call run locally and skip reading the reply.
                    boolean _status = mRemote.transact(TRANSACTION_onViaPointAdd, _data, _reply, 0);
                    if (!_status && IViaPointChangeStateListener.Stub.getDefaultImpl() != null) {
                        IViaPointChangeStateListener.Stub.getDefaultImpl().onViaPointAdd(viaPointInfo);
                        return;
                    }
                    // Rethrows any exception the receiving Stub recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onViaPointDel(String viaPointInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(viaPointInfo);
                    // Same sequence as onViaPointAdd but with code 2. If this code and the Stub
                    // case disagreed, a delete would be delivered as a different event.
                    boolean _status = mRemote.transact(TRANSACTION_onViaPointDel, _data, _reply, 0);
                    if (!_status && IViaPointChangeStateListener.Stub.getDefaultImpl() != null) {
                        IViaPointChangeStateListener.Stub.getDefaultImpl().onViaPointDel(viaPointInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onViaPointArrival(String viaPointInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(viaPointInfo);
                    // Code 3 reaches onViaPointArrival on the receiving side; the fallback passes
                    // the same string to the default impl.
                    boolean _status = mRemote.transact(TRANSACTION_onViaPointArrival, _data, _reply, 0);
                    if (!_status && IViaPointChangeStateListener.Stub.getDefaultImpl() != null) {
                        IViaPointChangeStateListener.Stub.getDefaultImpl().onViaPointArrival(viaPointInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onArrivalDestination(String viaPointInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(viaPointInfo);
                    // Code 4 carries the destination payload under the viaPointInfo parameter
                    // name. On the wire it is still a single string.
                    boolean _status = mRemote.transact(TRANSACTION_onArrivalDestination, _data, _reply, 0);
                    if (!_status && IViaPointChangeStateListener.Stub.getDefaultImpl() != null) {
                        IViaPointChangeStateListener.Stub.getDefaultImpl().onArrivalDestination(viaPointInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSelectDestinationPark(String viaPointInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(viaPointInfo);
                    // Code 5 is the highest code. If the receiver does not handle it, transact
                    // returns false and the default impl, if any, receives the call.
                    boolean _status = mRemote.transact(TRANSACTION_onSelectDestinationPark, _data, _reply, 0);
                    if (!_status && IViaPointChangeStateListener.Stub.getDefaultImpl() != null) {
                        IViaPointChangeStateListener.Stub.getDefaultImpl().onSelectDestinationPark(viaPointInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Every method is a no-op and asBinder returns null. It can be installed with setDefaultImpl
     * to absorb calls the remote side does not handle.
     */
    class Default implements IViaPointChangeStateListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onViaPointAdd(String viaPointInfo) throws RemoteException {
        }

        @Override
        public void onViaPointDel(String viaPointInfo) throws RemoteException {
        }

        @Override
        public void onViaPointArrival(String viaPointInfo) throws RemoteException {
        }

        @Override
        public void onArrivalDestination(String viaPointInfo) throws RemoteException {
        }

        @Override
        public void onSelectDestinationPark(String viaPointInfo) throws RemoteException {
        }
    }
}
