/*
 * Defines a binder callback for changes to the home, company and ordinary saved points, each
 * delivered as one JSON string. Stub is the receiving side, and its onTransact dispatches each
 * call by code. asInterface gives the local Stub in the same process, or else a Proxy that
 * marshals each call into a blocking transaction. Both sides must share the descriptor, the six
 * codes and the single-string layout.
 */
package com.tencent.wecarnavi.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 家、公司及普通收藏点变化监听
 */
public interface IHomeAndCompanyChangeListener extends IInterface {
    /**
     * All six methods take exactly one string and return nothing, so each call's parcel holds just
     * the token and that string.
     */
    void onCompanyDel(String json) throws RemoteException;

    void onCompanyUpdate(String json) throws RemoteException;

    void onHomeDel(String json) throws RemoteException;

    void onHomeUpdate(String json) throws RemoteException;

    void onNormalPoiDel(String json) throws RemoteException;

    void onNormalPoiUpdate(String json) throws RemoteException;

    /**
     * Listener implementations extend this, and the Binder framework invokes onTransact on a
     * binder thread for calls from another process.
     */
    abstract class Stub extends Binder implements IHomeAndCompanyChangeListener {
        /**
         * Must match on both sides: the proxy writes it and the stub checks it, and a different
         * value on either side makes enforceInterface throw SecurityException.
         */
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.IHomeAndCompanyChangeListener";
        /**
         * Codes run from 1 (FIRST_CALL_TRANSACTION + 0) to 6; they are read only by this
         * interface's onTransact, so they do not clash with ICommonStateListener's codes.
         */
        static final int TRANSACTION_onCompanyDel = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onCompanyUpdate = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onHomeDel = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onHomeUpdate = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onNormalPoiDel = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onNormalPoiUpdate = IBinder.FIRST_CALL_TRANSACTION + 5;

        /**
         * Attaching under DESCRIPTOR is what lets asInterface return this object unwrapped in its
         * own process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder that already is this interface is returned as is, and
         * any other is wrapped in a new Proxy on each call.
         */
        public static IHomeAndCompanyChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder was created in this process
            // by a Stub.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IHomeAndCompanyChangeListener) {
                return (IHomeAndCompanyChangeListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true for each of the six codes and for the descriptor query; anything else falls
         * to Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Each case checks the token, reads the one string, calls the handler and writes
                // an empty exception header for the caller's readException.
                case TRANSACTION_onCompanyDel: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onCompanyDel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCompanyUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onCompanyUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Code 3 on the wire (1 + 2).
                case TRANSACTION_onHomeDel: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onHomeDel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onHomeUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onHomeUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNormalPoiDel: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onNormalPoiDel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Highest code here, 6; any code above it reaches the default branch.
                case TRANSACTION_onNormalPoiUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onNormalPoiUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Holds only the remote binder, with no caching or retry, so every method is exactly one
         * transaction.
         */
        private static class Proxy implements IHomeAndCompanyChangeListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * The obtained parcels are recycled in finally whether transact succeeds or throws.
             */
            @Override
            public void onCompanyDel(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // Blocks until the listener's handler returns, since flags 0 asks for a reply.
                    mRemote.transact(TRANSACTION_onCompanyDel, _data, _reply, 0);
                    // Surfaces in this thread an exception the stub side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCompanyUpdate(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(TRANSACTION_onCompanyUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onHomeDel(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // A null JSON string is written and read back as null, so handlers can receive
                    // null.
                    mRemote.transact(TRANSACTION_onHomeDel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onHomeUpdate(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(TRANSACTION_onHomeUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNormalPoiDel(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(TRANSACTION_onNormalPoiDel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Last method, code 6, with the same one-string layout as the five before it.
             */
            @Override
            public void onNormalPoiUpdate(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // A RemoteException, such as DeadObjectException when the listener's process
                    // has died, propagates from here after the parcels are recycled.
                    mRemote.transact(TRANSACTION_onNormalPoiUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
