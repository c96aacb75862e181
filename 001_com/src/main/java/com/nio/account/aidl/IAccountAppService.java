/*
 * Defines a Binder IPC contract with three calls: two pass a string plus a callback binder, and
 * one maps an int pid to a package-name string. Stub is the receiving side: onTransact unpacks
 * each incoming Parcel by transaction code and invokes the abstract methods that a service
 * implements. Proxy is the calling side: each method packs its arguments in the same order the
 * Stub reads them and sends them through the remote IBinder. For the first two calls the reply
 * carries no result, which comes back only through the callback binder.
 */
package com.nio.account.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 服务类接口，定义一系列黑名单匹配、手势锁校验等服务.
 *
 */
public interface IAccountAppService extends IInterface {
    /**
     * 异步接口：判断输入term是否在黑名单中.
     *
     * @param term 关键词
     * @param callback 回调方法
     */
    void hasBlacklistTerms(String term, IBlacklistCallBack callback) throws RemoteException;
    /**
     * 异步接口：判断输入的手势密码是否匹配.
     *
     * @param gestureLock 输入的手势密码
     * @param callback 回调方法
     */
    void gestureLockVerify(String gestureLock, IGestureLockVerifyCallBack callback) throws RemoteException;
    /**
     * 同步接口：通过pid获取包名.
     *
     * @param pid pid
     */
    String getPackageNameFromPid(int pid) throws RemoteException;


    /**
     * 存根方法.
     */
    abstract class Stub extends Binder implements IAccountAppService {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.nio.account.aidl.IAccountAppService";
        /**
         * Proxy and Stub choose the handler by these numbers. Changing one on only one side sends
         * calls to the wrong method or to Binder's default handling.
         */
        static final int TRANSACTION_hasBlacklistTerms = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_gestureLockVerify = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getPackageNameFromPid = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface, in the same process, get
            // it back through queryLocalInterface and skip Parcel marshaling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 获取服务实例.
         *
         * @param obj 对象
         */
        public static IAccountAppService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This is non-null only when the binder is a local Stub registered under DESCRIPTOR,
            // and then methods are called directly. Otherwise a Proxy wraps the binder and every
            // call goes through transact.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IAccountAppService) {
                return (IAccountAppService) iin;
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
         * 远程调用关键词黑名单判断方法.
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
            case TRANSACTION_hasBlacklistTerms: {
                // Throws SecurityException before any argument is read when the caller's token
                // does not match DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                // Reads the string and then the binder, the order Proxy writes them. A null binder
                // becomes a null callback because asInterface returns null for it;
                // BlacklistCallBack inherits asInterface from IBlacklistCallBack.Stub.
                hasBlacklistTerms(data.readString(), BlacklistCallBack.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_gestureLockVerify: {
                data.enforceInterface(DESCRIPTOR);
                gestureLockVerify(data.readString(), GestureLockVerifyCallBack.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getPackageNameFromPid: {
                data.enforceInterface(DESCRIPTOR);
                String pkgName = getPackageNameFromPid(data.readInt());
                // The status header must come before the string because Proxy calls readException
                // first and only then readString.
                reply.writeNoException();
                reply.writeString(pkgName);
                return true;
            }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * 黑名单代理方法.
         *
         */
        public static class Proxy implements IAccountAppService {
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
             * 黑名单匹配代理方法.
             *
             * @param term 关键词
             * @param callback 回调方法
             */
            public void hasBlacklistTerms(String term, IBlacklistCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(term);
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    // Flags 0 make this a two-way call, so the caller blocks until the service's
                    // onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_hasBlacklistTerms, data, reply, 0);
                    // Rethrows an exception that the service wrote into reply; otherwise it
                    // consumes the header written by writeNoException.
                    reply.readException();
                } finally {
                    // Runs in finally, so both pooled Parcels are returned even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 手势锁校验与指定手势密码是否一致代理方法.
             *
             * @param gestureLock 输入的手势密码
             * @param callback 回调方法
             */
            public void gestureLockVerify(String gestureLock, IGestureLockVerifyCallBack callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(gestureLock);
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    mRemote.transact(Stub.TRANSACTION_gestureLockVerify, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 通过pid获取包名.
             *
             * @param pid pid
             */
            public String getPackageNameFromPid(int pid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String pkgName;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(pid);
                    mRemote.transact(Stub.TRANSACTION_getPackageNameFromPid, data, reply, 0);
                    reply.readException();
                    pkgName = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return pkgName;
            }
        }
    }
}
