/*
 * Defines a one-method binder callback that delivers an android.view.InputEvent, or null, across
 * processes; INioGestureManager accepts it in registerInputEvent. Stub checks the token, reads a
 * presence flag and the event, then calls onInputEvent. Proxy writes the same layout and makes a
 * blocking call.
 */
package nio.os;

public interface INioInputCallBack extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements nio.os.INioInputCallBack {
        /**
         * Must match on caller and callee; each proxy call writes it and onTransact enforces it.
         */
        private static final java.lang.String DESCRIPTOR = "nio.os.INioInputCallBack";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an nio.os.INioInputCallBack interface,
         * generating a proxy if needed.
         */
        public static nio.os.INioInputCallBack asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof nio.os.INioInputCallBack))) {
                return ((nio.os.INioInputCallBack) iin);
            }
            return new nio.os.INioInputCallBack.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onInputEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    android.view.InputEvent event;
                    // A leading int marks presence: 1 means an event follows in the parcel, 0
                    // means null. This matches what Proxy writes.
                    if ((0 != data.readInt())) {
                        event = android.view.InputEvent.CREATOR.createFromParcel(data);
                    } else {
                        event = null;
                    }
                    this.onInputEvent(event);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Sole transaction code; Proxy and onTransact must use the same value.
         */
        static final int TRANSACTION_onInputEvent = 1;

        public static class Proxy implements nio.os.INioInputCallBack {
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
            public void onInputEvent(android.view.InputEvent ev) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag before the event so the receiving side knows
                    // whether to read one.
                    if ((ev != null)) {
                        _data.writeInt(1);
                        ev.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make the call block until the receiver returns, and readException
                    // then rethrows any failure from the receiving side.
                    mRemote.transact(Stub.TRANSACTION_onInputEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void onInputEvent(android.view.InputEvent ev) throws android.os.RemoteException;
}
