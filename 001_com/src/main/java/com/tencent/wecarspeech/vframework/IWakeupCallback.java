/*
 * Declares a Binder IPC callback that delivers a wake-up event, either as timestamp, word and
 * extra, or with an extra int doa as well. The receiving side subclasses Stub, and the sending
 * side wraps a received IBinder through Stub.asInterface and calls onWakeup or onWakeupWithDoa.
 * Each Proxy method writes the interface token and then its arguments in a fixed order, and
 * Stub.onTransact reads them back in the same order under the same code. Codes and argument order
 * must therefore change together on both sides.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWakeupCallback extends IInterface {
    void onWakeup(long timestamp, String word, String extra) throws RemoteException;

    void onWakeupWithDoa(long timestamp, String word, String extra, int doa) throws RemoteException;

    public static abstract class Stub extends Binder implements IWakeupCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarspeech.vframework.IWakeupCallback";
        static final int TRANSACTION_onWakeup = 1;
        static final int TRANSACTION_onWakeupWithDoa = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in this process that implements the interface is
         * returned as itself, and any other binder is wrapped in a Proxy.
         */
        public static IWakeupCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof IWakeupCallback)) {
                return new Proxy(binder);
            }
            return (IWakeupCallback) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Code 1 is onWakeup, code 2 is onWakeupWithDoa, and the third is
            // IBinder.INTERFACE_TRANSACTION. Anything else goes to Binder's default handling.
            if (code != 1) {
                if (code != 2) {
                    if (code != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString(descriptor);
                    return true;
                }
                data.enforceInterface(descriptor);
                // Java evaluates arguments left to right, so the reads consume the parcel as long,
                // string, string, int, the order Proxy.onWakeupWithDoa writes them. Reordering the
                // reads would hand the values to the wrong parameters.
                onWakeupWithDoa(data.readLong(), data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(descriptor);
            // Reads timestamp, word, extra, the same order that Proxy.onWakeup writes them.
            onWakeup(data.readLong(), data.readString(), data.readString());
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IWakeupCallback {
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

            public void onWakeup(long timestamp, String word, String extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeLong(timestamp);
                    data.writeString(word);
                    data.writeString(extra);
                    // The call blocks until the receiver's method returns, and readException
                    // rethrows anything the receiving Stub reported.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally releases both parcels even if the transaction fails.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onWakeupWithDoa(long timestamp, String word, String extra, int doa) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeLong(timestamp);
                    data.writeString(word);
                    data.writeString(extra);
                    // doa goes after the three values shared with onWakeup, matching the read
                    // order in onTransact.
                    data.writeInt(doa);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
