/*
 * Binder contract for callbacks the service sends back: a layout change (layer, close flag,
 * trigger source, reason) and a window focus change (token, title). Stub receives transactions and
 * unpacks their arguments into the two abstract methods. Proxy packs the same arguments in the
 * same order and sends them one-way, so the caller neither waits nor gets a reply. Transaction
 * codes and field order must match on both sides.
 */
package com.nio.recents;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface INioLayoutCallback extends IInterface {
    void onLayoutChange(int nioLayout,boolean close,int triggerFrom,String changeReason) throws RemoteException;
    void onWindowFocusChanged(IBinder token, String windowTitle) throws RemoteException;

    abstract class Stub extends Binder implements INioLayoutCallback {
        private final static String DESCRIPTOR = "com.nio.recents.INioLayoutCallback";
        /**
         * Codes follow declaration order starting at FIRST_CALL_TRANSACTION, and a peer using
         * different codes would dispatch to the wrong method.
         */
        final static int TRANSACTION_onLayoutChange = IBinder.FIRST_CALL_TRANSACTION;
        final static int TRANSACTION_onWindowFocusChanged = IBinder.FIRST_CALL_TRANSACTION + 1;

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets asInterface find it through
            // queryLocalInterface in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an INioLayoutCallback interface,
         * generating a proxy if needed.
         */
        public static INioLayoutCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // An in-process binder returns the Stub itself, so calls are direct; for a remote
            // binder, a Proxy is built instead.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof INioLayoutCallback))) {
                return ((INioLayoutCallback) iin);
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
                // Lets a peer ask which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onLayoutChange: {
                    // Rejects a parcel whose interface token does not match DESCRIPTOR by
                    // throwing, instead of reading misaligned data.
                    data.enforceInterface((DESCRIPTOR));
                    int nioLayout = data.readInt();
                    // The boolean is carried as an int, with nonzero meaning true, matching the
                    // 1/0 that Proxy writes.
                    boolean close = data.readInt() != 0;
                    int triggerFrom = data.readInt();
                    String changeReason = data.readString();
                    onLayoutChange(nioLayout,close,triggerFrom,changeReason);
                    // Nothing is written to reply, since the Proxy sends these calls one-way with
                    // no reply parcel.
                    return true;
                }
                case TRANSACTION_onWindowFocusChanged:{
                    data.enforceInterface((DESCRIPTOR));
                    IBinder windowToken = data.readStrongBinder();
                    String windowTitle = data.readString();
                    onWindowFocusChanged(windowToken, windowTitle);
                    return true;
                }
            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements INioLayoutCallback {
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
            public void onLayoutChange(int nioLayout,boolean close,int triggerFrom,String changeReason) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(nioLayout);
                    _data.writeInt(close ? 1 : 0);
                    _data.writeInt(triggerFrom);
                    _data.writeString(changeReason);
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, which is
                    // why the reply parcel is null.
                    mRemote.transact(Stub.TRANSACTION_onLayoutChange, _data, null, FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }

            @Override
            public void onWindowFocusChanged(IBinder token, String windowTitle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    _data.writeString(windowTitle);
                    mRemote.transact(Stub.TRANSACTION_onWindowFocusChanged, _data, null, FLAG_ONEWAY);
                } finally {
                    _data.recycle();
                }
            }


        }

    }
}
