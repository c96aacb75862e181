/*
 * Defines a binder IPC contract with four calls: register an input callback (returns a boolean),
 * unregister it, pause and resume. Stub receives transactions, checks the interface token, unpacks
 * arguments and dispatches by code to the abstract methods implemented on the serving side. Proxy
 * does the reverse on the calling side: it writes the token and arguments into a parcel, sends it
 * synchronously and reads back any exception and result. Both sides must agree on DESCRIPTOR and
 * the four transaction codes.
 */
package nio.os;

public interface INioGestureManager extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements nio.os.INioGestureManager {
        /**
         * Written as the interface token by every proxy call and checked by enforceInterface in
         * onTransact; both ends must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "nio.os.INioGestureManager";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Attaching the interface lets queryLocalInterface return this object within the same
            // process, which asInterface uses to skip the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an nio.os.INioGestureManager interface,
         * generating a proxy if needed.
         */
        public static nio.os.INioGestureManager asInterface(android.os.IBinder obj) {
            // Returns null for a null binder, and returns the object itself when it lives in this
            // process, so calls become plain method calls. Otherwise it wraps the remote binder in
            // a Proxy that parcels each call.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof nio.os.INioGestureManager))) {
                return ((nio.os.INioGestureManager) iin);
            }
            return new nio.os.INioGestureManager.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers a descriptor query with DESCRIPTOR so the caller can identify the
                // interface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerInputEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    nio.os.INioInputCallBack callback;
                    // A null binder in the parcel yields a null callback, which is passed on to
                    // registerInputEvent as is.
                    callback = nio.os.INioInputCallBack.Stub.asInterface(data.readStrongBinder());
                    boolean _result = this.registerInputEvent(callback);
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0 after the no-exception marker, the order in
                    // which Proxy reads it.
                    reply.writeInt(((_result) ? 1 : 0));
                    return true;
                }
                case TRANSACTION_unregisterInputEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    nio.os.INioInputCallBack callback;
                    callback = nio.os.INioInputCallBack.Stub.asInterface(data.readStrongBinder());
                    this.unregisterInputEvent(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseInputEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseInputEvent();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeInputEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    this.resumeInputEvent();
                    reply.writeNoException();
                    return true;
                }
                // Codes not listed here fall back to the default Binder handling.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Proxy sends and onTransact matches these codes; changing a value on one side only would
         * route calls to the wrong method.
         */
        static final int TRANSACTION_registerInputEvent = 1;
        static final int TRANSACTION_unregisterInputEvent = 2;
        static final int TRANSACTION_pauseInputEvent = 3;
        static final int TRANSACTION_resumeInputEvent = 4;

        public static class Proxy implements nio.os.INioGestureManager {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean registerInputEvent(nio.os.INioInputCallBack client) throws android.os.RemoteException {
                // Writes the token and the callback's binder (null when the callback is null) and
                // makes a blocking call with flags 0. readException rethrows an exception raised
                // on the serving side, and any nonzero int reads as true. Both parcels are
                // recycled in finally, even when the call throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((client != null)) ? (client.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerInputEvent, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void unregisterInputEvent(nio.os.INioInputCallBack client) throws android.os.RemoteException {
                // Same layout as registerInputEvent without a result; readException still surfaces
                // a failure from the serving side.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((client != null)) ? (client.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterInputEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseInputEvent() throws android.os.RemoteException {
                // Sends only the interface token; the call blocks until the serving side replies.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pauseInputEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resumeInputEvent() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resumeInputEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Each method may throw RemoteException when the call crosses processes and the binder fails.
     */
    public boolean registerInputEvent(nio.os.INioInputCallBack client) throws android.os.RemoteException;

    public void unregisterInputEvent(nio.os.INioInputCallBack client) throws android.os.RemoteException;

    public void pauseInputEvent() throws android.os.RemoteException;

    public void resumeInputEvent() throws android.os.RemoteException;
}
