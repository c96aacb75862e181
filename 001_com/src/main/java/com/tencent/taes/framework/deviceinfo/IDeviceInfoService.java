/*
 * Defines a binder interface through which a client registers a device-info change callback, in
 * the shape of an AIDL stub. Stub is the service side: onTransact checks the interface token,
 * turns the received binder back into a listener and calls registerOnDeviceInfoChangeListener.
 * Proxy is the client side: it packs the token and the listener binder into a Parcel and sends one
 * transaction. Both sides must agree on DESCRIPTOR and the transaction code.
 */
package com.tencent.taes.framework.deviceinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 设备信息服务的binder接口：注册设备信息变化回调
 */
public interface IDeviceInfoService extends IInterface {

    void registerOnDeviceInfoChangeListener(IOnDeviceInfoChangeListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceInfoService {
        private static final String DESCRIPTOR = "com.tencent.taes.framework.deviceinfo.IDeviceInfoService";
        static final int TRANSACTION_registerOnDeviceInfoChangeListener = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process, so calls skip parceling;
         * otherwise wraps the remote binder in a Proxy. A null binder gives null.
         */
        public static IDeviceInfoService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDeviceInfoService) {
                return (IDeviceInfoService) local;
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
            if (code == TRANSACTION_registerOnDeviceInfoChangeListener) {
                // Throws when the Parcel's interface token differs from DESCRIPTOR, so a caller of
                // another interface cannot reach this method by using the same code.
                data.enforceInterface(DESCRIPTOR);
                registerOnDeviceInfoChangeListener(
                        IOnDeviceInfoChangeListener.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDeviceInfoService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerOnDeviceInfoChangeListener(IOnDeviceInfoChangeListener listener)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener travels as a null binder, which the Stub's asInterface turns
                    // back into null.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flag 0 makes this a two-way call that blocks until the service has replied.
                    mRemote.transact(TRANSACTION_registerOnDeviceInfoChangeListener, data, reply, 0);
                    // Rethrows here an exception that the service wrote into the reply.
                    reply.readException();
                } finally {
                    // Both Parcels come from a pool and are returned even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
