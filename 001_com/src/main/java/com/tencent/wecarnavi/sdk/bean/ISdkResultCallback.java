/*
 * Reports the outcome of an SDK call back to its caller over Binder. onSuccess carries a JSON
 * result string, and onFail carries an int code and a message. The caller implements Stub. The
 * side holding only an IBinder calls asInterface and invokes one of the two methods, and a Proxy
 * marshals that call to the caller's onTransact. Each method has its own transaction code, and
 * onTransact dispatches on it, reading arguments in exactly the order the Proxy wrote them.
 */
package com.tencent.wecarnavi.sdk.bean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * SDK调用结果回调：onSuccess携带JSON结果，onFail携带错误码和错误信息
 */
public interface ISdkResultCallback extends IInterface {
    void onSuccess(String data) throws RemoteException;

    void onFail(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements ISdkResultCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.ISdkResultCallback";
        static final int TRANSACTION_onSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        /**
         * The codes are numbered upward from FIRST_CALL_TRANSACTION in declaration order, so
         * onSuccess is +0 and onFail is +1. Reordering them on one side only would route a success
         * to onFail.
         */
        static final int TRANSACTION_onFail = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null rather than a Proxy, so callers must check the result before
         * invoking it.
         */
        public static ISdkResultCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISdkResultCallback) {
                return (ISdkResultCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This answers the framework's descriptor query, so a peer can learn which
                // interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onSuccess(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFail: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string to match the Proxy, which writes code then
                    // msg. Swapping either side misreads the parcel.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onFail(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ISdkResultCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSuccess(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    mRemote.transact(TRANSACTION_onSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFail(int code, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order here, code then msg, is the read order that onTransact
                    // relies on.
                    _data.writeInt(code);
                    _data.writeString(msg);
                    mRemote.transact(TRANSACTION_onFail, _data, _reply, 0);
                    // If the receiver's onFail threw an exception that was written into the reply,
                    // it resurfaces here as a thrown exception in the caller.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
