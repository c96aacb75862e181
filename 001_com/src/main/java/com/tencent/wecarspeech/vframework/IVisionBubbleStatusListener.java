/*
 * Declares a Binder IPC contract with two no-argument notifications, onShowVisionBubble and
 * onHideVisionBubble. The receiving process subclasses Stub and implements both. The sending
 * process wraps the IBinder it holds with Stub.asInterface and calls the methods on the result.
 * Proxy sends each call as a transaction code after the interface token, and Stub.onTransact maps
 * the code back to the method, so both sides must keep the same numbering: 1 is show and 2 is
 * hide.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IVisionBubbleStatusListener extends IInterface {
    void onHideVisionBubble() throws RemoteException;

    void onShowVisionBubble() throws RemoteException;

    public static abstract class Stub extends Binder implements IVisionBubbleStatusListener {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IVisionBubbleStatusListener";
        static final int TRANSACTION_onHideVisionBubble = 2;
        static final int TRANSACTION_onShowVisionBubble = 1;

        /**
         * Attaching the descriptor makes queryLocalInterface on this binder return this object,
         * which lets asInterface skip the Proxy for callers in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local object when the binder lives in
         * this process and implements the interface, and otherwise a new Proxy that marshals each
         * call.
         */
        public static IVisionBubbleStatusListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IVisionBubbleStatusListener)) {
                return new Proxy(binder);
            }
            return (IVisionBubbleStatusListener) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    // Replying to INTERFACE_TRANSACTION with the descriptor
                    // lets a client check which interface this binder implements.
                    if (code != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // enforceInterface checks the token that Proxy writes first, so a parcel without
                // the matching descriptor throws instead of reaching onHideVisionBubble.
                data.enforceInterface(DESCRIPTOR);
                onHideVisionBubble();
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            onShowVisionBubble();
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IVisionBubbleStatusListener {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void onHideVisionBubble() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flags 0 makes this a blocking two-way call, so it returns only after the
                    // other side's onTransact has run. readException then rethrows any exception
                    // written into the reply.
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onShowVisionBubble() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
