/*
 * Carries a single float, a Y translation, across a Binder connection. Stub.asInterface returns
 * the local object when the binder lives in the same process, and otherwise a Proxy that writes
 * the interface token and the float into a Parcel and transacts. The receiving Stub's onTransact
 * checks the token, reads the float and calls onTranslationYChanged. Proxy and Stub must agree on
 * DESCRIPTOR and the transaction code.
 */
package com.nio.comfortpanel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IComfortPanelPosCallback extends IInterface {

    void onTranslationYChanged(float translationY) throws RemoteException;

    // binder stub
    public static abstract class Stub extends Binder implements IComfortPanelPosCallback {
        private static final String DESCRIPTOR = "com.nio.comfortpanel.IComfortPanelPosCallback";
        /**
         * Proxy and Stub share this code to identify the single method call.
         */
        static final int TRANSACTION_onTranslationYChanged = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering this object lets queryLocalInterface find it, so same-process callers
            // skip Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IComfortPanelPosCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
                return (iInterface != null && iInterface instanceof IComfortPanelPosCallback)
                        ? (IComfortPanelPosCallback) iInterface
                        : new Stub.Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with this interface's name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onTranslationYChanged:
                    // Throws SecurityException when the caller's token is not DESCRIPTOR, before
                    // anything is read.
                    data.enforceInterface(DESCRIPTOR);
                    float y = data.readFloat();
                    this.onTranslationYChanged(y);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        // binder proxy
        public static class Proxy implements IComfortPanelPosCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onTranslationYChanged(float y) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeFloat(y);
                    // Flag 0 makes the call synchronous, and readException rethrows an exception
                    // the remote side reported.
                    mRemote.transact(Stub.TRANSACTION_onTranslationYChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both Parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
