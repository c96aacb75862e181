/*
 * Defines a binder callback that delivers a search outcome across processes, either as a failure
 * code with a message or as a result bean. Stub is the receiving side: onTransact checks the
 * interface token, unpacks the arguments according to the transaction code, and calls the abstract
 * methods. Proxy is the sending side: it packs the same arguments in the same order and calls
 * transact on the remote binder, falling back to a registered default implementation when transact
 * returns false. Both sides rely on the descriptor string and the codes 1 and 2 agreeing.
 */
package com.tencent.wecarnavi.sdk.bean.search.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.bean.search.SearchPoiResultBean;

public interface ISearchPoiResultCallback extends IInterface {

    void onSearchFailure(final int reason, final String msg) throws RemoteException;

    void onSearchSuccess(SearchPoiResultBean result) throws RemoteException;

    abstract class Stub extends Binder implements ISearchPoiResultCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.search.listener.ISearchPoiResultCallback";
        static final int TRANSACTION_onSearchFailure = 1;
        static final int TRANSACTION_onSearchSuccess = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ISearchPoiResultCallback interface, generating a proxy if needed.
         */
        public static ISearchPoiResultCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }

            // A binder from this process answers queryLocalInterface with the Stub itself, so
            // calls go straight to it without marshaling. A remote binder gets wrapped in a Proxy
            // instead.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ISearchPoiResultCallback))) {
                return ((ISearchPoiResultCallback) iin);
            }

            return new ISearchPoiResultCallback.Stub.Proxy(obj);
        }

        /**
         * Only the first non-null impl is stored. Passing null returns false and leaves the slot
         * empty, and any call made after a successful one throws.
         */
        public static boolean setDefaultImpl(ISearchPoiResultCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISearchPoiResultCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query with the interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSearchFailure:
                    // Rejects a parcel whose leading token is not this descriptor before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int reason = data.readInt();
                    String msg;
                    msg = data.readString();
                    this.onSearchFailure(reason, msg);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSearchSuccess:
                    data.enforceInterface(DESCRIPTOR);
                    SearchPoiResultBean result;
                    // A leading int of 0 means the sender passed null; any other value means a
                    // serialized bean follows.
                    if (0 != data.readInt()) {
                        result = SearchPoiResultBean.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    this.onSearchSuccess(result);
                    // Writes the no-exception marker that the Proxy's readException expects.
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ISearchPoiResultCallback {

            public static ISearchPoiResultCallback sDefaultImpl;
            private IBinder mRemote;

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
            public void onSearchFailure(int reason, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(reason);
                    _data.writeString(msg);
                    // Flags of 0 make this a blocking call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSearchFailure, _data, _reply, 0);
                    // If transact returns false and a default implementation is set, the call goes
                    // to that local object instead, and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSearchFailure(reason, msg);
                        return;
                    }
                    // Rethrows any exception that the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Runs on every path, including the early return, so both pooled parcels are
                    // always recycled.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSearchSuccess(SearchPoiResultBean result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Mirrors the Stub's null check: it writes 1 followed by the bean, or 0 alone.
                    if (result != null) {
                        _data.writeInt(1);
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onSearchSuccess, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onSearchSuccess(result);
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
     * Empty implementation of the AIDL interface
     */
    class Default implements ISearchPoiResultCallback {

        @Override
        public IBinder asBinder() {
            // Returns null because this implementation is not backed by any binder.
            return null;
        }

        @Override
        public void onSearchFailure(int i, String s) throws RemoteException {
            // do nothing
        }

        @Override
        public void onSearchSuccess(SearchPoiResultBean res) throws RemoteException {
            //do nothing
        }
    }
}
