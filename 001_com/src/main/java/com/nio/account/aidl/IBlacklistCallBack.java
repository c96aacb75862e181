/*
 * Carries a term string and a boolean back across Binder from the side that checks the blacklist.
 * Stub receives the transaction and calls onBlacklistChecked on the implementer, which
 * BlacklistCallBack extends. Proxy is what the service holds after asInterface wraps the binder it
 * was sent, and its onBlacklistChecked packs the two values for transact.
 */
package com.nio.account.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 关键词是否在黑名单的回调方法.
 *
 */
public interface IBlacklistCallBack extends IInterface {
    /**
     * 回调方法，返回结果.
     *
     * @param term 关键词
     * @param block true为包含黑名单or false为不包含黑名单
     */
    void onBlacklistChecked(String term, boolean block) throws RemoteException;

    /**
     * onTransact存根方法.
     */
    abstract class Stub extends Binder implements IBlacklistCallBack {
        /**
         * Must match the token that Proxy writes, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.nio.account.aidl.IBlacklistCallBack";
        /**
         * The only call code this Stub handles besides INTERFACE_TRANSACTION, so both ends must
         * agree on it.
         */
        static final int TRANSACTION_onBlacklistChecked = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 获取服务实例.
         *
         * @param obj 对象
         */
        public static IBlacklistCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // When the callback lives in the same process this returns the Stub itself, so
            // onBlacklistChecked is called directly with no Parcel.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IBlacklistCallBack) {
                return (IBlacklistCallBack) iin;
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
         * 远程调用黑名单方法.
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
            case TRANSACTION_onBlacklistChecked: {
                data.enforceInterface(DESCRIPTOR);
                // Any nonzero int reads as true, matching Proxy's 1/0 encoding. The term is read
                // before the int because Proxy writes it first.
                onBlacklistChecked(data.readString(), (0 != data.readInt() ? true : false));
                reply.writeNoException();
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * 黑名单代理方法.
         *
         */
        public static class Proxy implements IBlacklistCallBack {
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
             * 黑名单回调的代理方法.
             *
             * @param term 关键词
             * @param block true为包含黑名单or false为不包含黑名单
             */
            public void onBlacklistChecked(String term, boolean block) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(term);
                    // Written after the term. Changing this order needs the same change in
                    // onTransact.
                    data.writeInt(block ? 1 : 0);
                    // Flags 0 make the sending thread block until the callback's onTransact
                    // returns, so a slow callback holds up that thread.
                    mRemote.transact(Stub.TRANSACTION_onBlacklistChecked, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally, so the pooled Parcels are returned even if transact
                    // throws RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
