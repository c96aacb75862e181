/*
 * Defines the binder callback that carries device-info changes as a Bundle. The Proxy writes the
 * interface token and the Bundle and sends one transaction; the Stub checks the token, reads the
 * Bundle and calls onDeviceInfoChange in the receiving process. Both sides must agree on
 * DESCRIPTOR and the transaction code.
 */
package com.tencent.taes.framework.deviceinfo;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 设备信息变化的binder回调
 */
public interface IOnDeviceInfoChangeListener extends IInterface {

    void onDeviceInfoChange(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IOnDeviceInfoChangeListener {
        private static final String DESCRIPTOR = "com.tencent.taes.framework.deviceinfo.IOnDeviceInfoChangeListener";
        static final int TRANSACTION_onDeviceInfoChange = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same lookup as the service interface: the local object in-process, a Proxy across
         * processes, null for a null binder.
         */
        public static IOnDeviceInfoChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOnDeviceInfoChangeListener) {
                return (IOnDeviceInfoChangeListener) local;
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
            if (code == TRANSACTION_onDeviceInfoChange) {
                data.enforceInterface(DESCRIPTOR);
                // The Bundle is read with this class's loader so Parcelable values inside it can
                // be unparceled on this side.
                onDeviceInfoChange(data.readBundle(getClass().getClassLoader()));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IOnDeviceInfoChangeListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onDeviceInfoChange(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeBundle(bundle);
                    // Flag 0 makes this a two-way call: the caller blocks until the listener's
                    // process has run onDeviceInfoChange and replied.
                    mRemote.transact(TRANSACTION_onDeviceInfoChange, data, reply, 0);
                    // Rethrows here an exception the listener side wrote into the reply; the
                    // finally block returns both pooled Parcels either way.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
