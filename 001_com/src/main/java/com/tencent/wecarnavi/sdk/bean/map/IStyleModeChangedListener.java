/*
 * Binder interface that delivers a map style mode change as one int. The receiving process extends
 * Stub, whose onTransact verifies the interface token, reads the int and calls onStyleModeChanged.
 * A sender wraps the remote IBinder with Stub.asInterface and calls the same method on the
 * returned Proxy, which writes the token and the int and waits for the reply.
 */
package com.tencent.wecarnavi.sdk.bean.map;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 地图昼夜样式变化监听
 */
public interface IStyleModeChangedListener extends IInterface {
    void onStyleModeChanged(int styleMode) throws RemoteException;

    abstract class Stub extends Binder implements IStyleModeChangedListener {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.map.IStyleModeChangedListener";
        /**
         * Single transaction code; the Proxy and the Stub on the other side must use the same
         * value.
         */
        static final int TRANSACTION_onStyleModeChanged = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Attaching the descriptor lets asInterface in this process hand back this object
            // without a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local implementation when one is registered under
         * the descriptor, and otherwise a new Proxy.
         */
        public static IStyleModeChangedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IStyleModeChangedListener) {
                return (IStyleModeChangedListener) iin;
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
                case TRANSACTION_onStyleModeChanged: {
                    // Stops with an exception if the caller wrote a different interface token;
                    // otherwise the single int is the style mode.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.onStyleModeChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IStyleModeChangedListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onStyleModeChanged(int styleMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(styleMode);
                    // Blocks until the remote handler returns, because flags are 0; remote
                    // exceptions come back through readException.
                    mRemote.transact(TRANSACTION_onStyleModeChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels are pooled, so both go back in finally regardless of failure.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
