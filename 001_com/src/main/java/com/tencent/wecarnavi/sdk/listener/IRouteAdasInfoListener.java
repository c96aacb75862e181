/*
 * Binder interface for passing one route ADAS info string across processes. Stub receives
 * transactions and calls onRouteAdasInfoUpdate on the implementing object. Proxy writes the
 * interface token and the string into a Parcel and sends it as transaction 1. When the remote side
 * reports the transaction as unhandled, a process-wide default implementation is used instead; it
 * can be set only once.
 */
package com.tencent.wecarnavi.sdk.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRouteAdasInfoListener extends IInterface {
    void onRouteAdasInfoUpdate(String info) throws RemoteException;

    public abstract static class Stub extends Binder implements IRouteAdasInfoListener {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener";
        static final int TRANSACTION_onRouteAdasInfoUpdate = 1;

        /**
         * Returns the local object when the binder lives in this process, so calls skip parceling;
         * otherwise the binder is wrapped in a Proxy. A null binder gives null.
         */
        public static com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
                return iin != null && iin instanceof com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener ? (com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener)iin : new com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener.Stub.Proxy(binder);
            }
        }

        /**
         * The first non-null impl stays for good: a second call throws, and null is refused with
         * false without storing anything.
         */
        public static boolean setDefaultImpl(com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch(code) {
                    // The literal 1 must stay equal to TRANSACTION_onRouteAdasInfoUpdate and to
                    // the code Proxy sends. enforceInterface rejects parcels whose token is not
                    // DESCRIPTOR.
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        String info = data.readString();
                        this.onRouteAdasInfoUpdate(info);
                        reply.writeNoException();
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // INTERFACE_TRANSACTION is answered with the descriptor so callers can identify
                // the interface.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class Proxy implements com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener {
            /**
             * Shared by every Proxy instance and assigned only through Stub.setDefaultImpl.
             */
            public static com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener";
            }

            @Override
            public void onRouteAdasInfoUpdate(String info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // This token string must match DESCRIPTOR, or enforceInterface on the
                    // receiving side rejects the call.
                    data.writeInterfaceToken("com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener");
                    data.writeString(info);
                    // Flag 0 makes this a blocking call that waits for a reply. If transact
                    // returns false and a default impl exists, the call goes to that impl and the
                    // reply is not read.
                    if (!this.mRemote.transact(1, data, reply, 0) && com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener.Stub.getDefaultImpl() != null) {
                        com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener.Stub.getDefaultImpl().onRouteAdasInfoUpdate(info);
                        return;
                    }

                    // Rethrows an exception written by the receiving side. The finally block
                    // recycles both parcels on every path, including the early return.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * No-op implementation whose asBinder returns null, so it can be installed as the default
     * impl.
     */
    class Default implements IRouteAdasInfoListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onRouteAdasInfoUpdate(String info) throws RemoteException {
        }
    }
}
