/*
 * Delivers a gesture-lock verification result, a single boolean, across Binder to the party that
 * called gestureLockVerify. Stub decodes the incoming transaction and calls onVerification on the
 * implementer, such as GestureLockVerifyCallBack. Proxy is the form the service side holds, and it
 * encodes the boolean as an int for transact.
 */
package com.nio.account.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 手势锁校验结果的回调方法.
 *
 */
public interface IGestureLockVerifyCallBack extends IInterface {
    /**
     * 回调方法，返回结果.
     *
     * @param result true为手势显示锁定or false为不锁定
     */
    void onVerification(boolean result) throws RemoteException;

    /**
     * onTransact存根方法.
     */
    abstract class Stub extends Binder implements IGestureLockVerifyCallBack {
        /**
         * Checked against the token that Proxy.onVerification writes. A mismatch makes
         * enforceInterface throw before the result is read.
         */
        private static final String DESCRIPTOR = "com.nio.account.aidl.IGestureLockVerifyCallBack";
        /**
         * The only call code here, so Proxy and Stub must use the same value.
         */
        static final int TRANSACTION_onVerification = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 获取服务实例.
         *
         * @param obj 对象
         */
        public static IGestureLockVerifyCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Callbacks in the same process are returned as they are, so their onVerification runs
            // directly on the calling thread without a transaction.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IGestureLockVerifyCallBack) {
                return (IGestureLockVerifyCallBack) iin;
            }
            return new Proxy(obj);
        }

        /**
         * 获取binder实例.
         *
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * 远程调用手势锁校验回调的方法.
         * int code
         * Parcel data
         * Parcel reply
         * int flags
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onVerification: {
                data.enforceInterface(DESCRIPTOR);
                // Decodes Proxy's 1/0 int, and any nonzero value becomes true.
                onVerification((0 != data.readInt() ? true : false));
                reply.writeNoException();
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * 手势锁校验回调代理方法.
         *
         */
        public static class Proxy implements IGestureLockVerifyCallBack {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * 手势锁校验回调的代理方法.
             *
             * @param result true为手势显示锁定or false为不锁定
             */
            public void onVerification(boolean result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt((result ? 1 : 0));
                    // Flags 0 make this synchronous: transact returns only after the receiving
                    // Stub's onVerification finishes and the reply is written.
                    mRemote.transact(Stub.TRANSACTION_onVerification, data, reply, 0);
                    // Rethrows any exception that the receiving side recorded in reply.
                    reply.readException();
                } finally {
                    // The finally block recycles both Parcels whether or not transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
