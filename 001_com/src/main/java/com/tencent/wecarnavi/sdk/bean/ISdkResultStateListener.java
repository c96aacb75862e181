/*
 * Pushes SDK state changes, encoded as a JSON string, to a listener over Binder. The listener
 * extends Stub. A holder of the listener's IBinder calls asInterface to get a direct reference in
 * the same process or a Proxy across processes. Each onStateChanged on the Proxy becomes one
 * synchronous transaction that Stub.onTransact turns back into a local onStateChanged call.
 */
package com.tencent.wecarnavi.sdk.bean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * SDK状态变化监听，状态以JSON字符串传递
 */
public interface ISdkResultStateListener extends IInterface {
    void onStateChanged(String state) throws RemoteException;

    abstract class Stub extends Binder implements ISdkResultStateListener {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.ISdkResultStateListener";
        static final int TRANSACTION_onStateChanged = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The same call works whether the listener is local or remote. Only a null binder returns
         * null.
         */
        public static ISdkResultStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISdkResultStateListener) {
                return (ISdkResultStateListener) iin;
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
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onStateChanged: {
                    // A mismatched interface token makes this check fail before the state string
                    // is read, so onStateChanged is not called.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onStateChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not handled here go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ISdkResultStateListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onStateChanged(String state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(state);
                    // The sender waits here for the listener to finish, so a slow onStateChanged
                    // delays the notifying thread.
                    mRemote.transact(TRANSACTION_onStateChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
