/*
 * Reports the lifecycle of a text-to-speech playback to a callback object over Binder. There are
 * four events: begin, cancel, onPlayCompete, and error, and only error carries data, an int code
 * and a message. The callback extends Stub. The playing side obtains an ITTSPlayCallback through
 * asInterface and calls the event methods, and each call is sent as its own synchronous
 * transaction. onTransact maps each transaction code back to the matching method, so the four
 * codes and the argument order of onPlayError must agree on both sides.
 */
package com.tencent.wecarnavi.sdk.bean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * TTS播报状态回调
 */
public interface ITTSPlayCallback extends IInterface {
    void onPlayBegin() throws RemoteException;

    void onPlayCancel() throws RemoteException;

    void onPlayCompete() throws RemoteException;

    void onPlayError(int code, String msg) throws RemoteException;

    abstract class Stub extends Binder implements ITTSPlayCallback {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.ITTSPlayCallback";
        /**
         * The four codes run from FIRST_CALL_TRANSACTION +0 to +3 in declaration order. For
         * example, onPlayError is +3, and changing any offset on only one side delivers events to
         * the wrong method.
         */
        static final int TRANSACTION_onPlayBegin = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onPlayCancel = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onPlayCompete = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onPlayError = IBinder.FIRST_CALL_TRANSACTION + 3;

        /**
         * Attaching the interface is what lets asInterface hand back this object itself for
         * in-process callers.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITTSPlayCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds a local object only when the binder is a Stub in this
            // process. Otherwise a Proxy is built.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITTSPlayCallback) {
                return (ITTSPlayCallback) iin;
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
                // The reply holds just the descriptor string, and no callback method runs.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // The begin, cancel and complete events carry no arguments, so after the token
                // check the method runs at once.
                case TRANSACTION_onPlayBegin: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlayBegin();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayCancel: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlayCancel();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayCompete: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPlayCompete();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayError: {
                    data.enforceInterface(DESCRIPTOR);
                    // The code is read before the message because the Proxy writes them in that
                    // order.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onPlayError(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Any code outside the four events and the descriptor query is passed to
                    // Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ITTSPlayCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onPlayBegin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is written, since onPlayBegin has no arguments, but
                    // the token is still required by enforceInterface on the receiving side.
                    mRemote.transact(TRANSACTION_onPlayBegin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayCancel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onPlayCancel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayCompete() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_onPlayCompete, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayError(int code, String msg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int code must precede the message to match the read order in onTransact.
                    _data.writeInt(code);
                    _data.writeString(msg);
                    mRemote.transact(TRANSACTION_onPlayError, _data, _reply, 0);
                    // Flag 0 means the caller waits for onPlayError to return, and any exception
                    // the callback reported is rethrown here.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally so they go back to the pool even if the
                    // transaction fails.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
