/*
 * Delivers route information as a JSON string from a caller to a listener, which may run in
 * another process. Stub is the receiving end and Proxy is the sending end. asInterface chooses
 * between the local object and a Proxy, and onTransact turns each incoming transaction back into
 * an onRouteInfoReceived call.
 */
package com.tencent.wecarnavi.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 路线信息监听
 */
public interface IRouteInfoListener extends IInterface {
    void onRouteInfoReceived(String json) throws RemoteException;

    abstract class Stub extends Binder implements IRouteInfoListener {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.IRouteInfoListener";
        /**
         * This is the only method code, and it is shared by the Proxy write and the onTransact
         * switch.
         */
        static final int TRANSACTION_onRouteInfoReceived = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRouteInfoListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result means the binder belongs to a Stub in this process, so its method
            // is called directly.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRouteInfoListener) {
                return (IRouteInfoListener) iin;
            }
            // Any other binder is wrapped, so every call on the result crosses the process
            // boundary.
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
                case TRANSACTION_onRouteInfoReceived: {
                    // This check rejects a parcel whose interface token does not match DESCRIPTOR
                    // before the payload is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onRouteInfoReceived(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IRouteInfoListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onRouteInfoReceived(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // The caller blocks until the listener returns, because the flags are 0 rather
                    // than one-way.
                    mRemote.transact(TRANSACTION_onRouteInfoReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
