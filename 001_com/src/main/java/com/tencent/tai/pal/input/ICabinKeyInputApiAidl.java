/*
 * Defines the cross-process entry point where a client registers or unregisters an
 * ICabinKeyEventHandlerAidl callback. Proxy sends the handler as its binder in a one-way
 * transaction. Stub.onTransact turns that binder back into a handler before calling the receiver's
 * implementation. The receiver therefore gets a handle to the client's callback object, not a
 * copy. Because both calls are one-way and return nothing, the caller gets no result and no remote
 * exception back. The descriptor, the transaction codes and the default-implementation fallback
 * work as they do in the handler interface.
 */
package com.tencent.tai.pal.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICabinKeyInputApiAidl extends IInterface {
    void registerKeyEventHandler(ICabinKeyEventHandlerAidl eventHandler) throws RemoteException;

    void unregisterKeyEventHandler(ICabinKeyEventHandlerAidl eventHandler) throws RemoteException;

    abstract class Stub extends Binder implements ICabinKeyInputApiAidl {
        /**
         * Checked by enforceInterface before any argument is read, so it must match on both sides.
         */
        private static final String DESCRIPTOR = "com.tencent.tai.pal.input.ICabinKeyInputApiAidl";

        /**
         * Register is offset 0 and unregister is offset 1 on both sides. Swapping them on one side
         * would turn registrations into removals.
         */
        static final int TRANSACTION_registerKeyEventHandler = (Binder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterKeyEventHandler = (Binder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder from this process is used directly, any other is wrapped in a Proxy, and null
         * gives null.
         */
        public static ICabinKeyInputApiAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICabinKeyInputApiAidl))) return ((ICabinKeyInputApiAidl) iin);
            return new Proxy(obj);
        }

        public static ICabinKeyInputApiAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Only the first non-null value is kept. Later calls return false.
         */
        public static boolean setDefaultImpl(ICabinKeyInputApiAidl iface) {
            if (Proxy.sDefaultImpl == null && iface != null) {
                Proxy.sDefaultImpl = iface;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_registerKeyEventHandler: {
                    data.enforceInterface(descriptor);
                    // The binder is wrapped through the handler's asInterface. A handler from
                    // another process arrives as a new Proxy on each call, and one from this
                    // process arrives as the original object. A null binder gives a null handler.
                    this.registerKeyEventHandler(ICabinKeyEventHandlerAidl.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case TRANSACTION_unregisterKeyEventHandler: {
                    data.enforceInterface(descriptor);
                    this.unregisterKeyEventHandler(ICabinKeyEventHandlerAidl.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ICabinKeyInputApiAidl {
            private IBinder mRemote;
            public static ICabinKeyInputApiAidl sDefaultImpl;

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
            public void registerKeyEventHandler(ICabinKeyEventHandlerAidl eventHandler) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The handler is sent as a binder reference, not as data. A null handler is
                    // sent as a null binder.
                    _data.writeStrongBinder((eventHandler != null) ? eventHandler.asBinder() : null);
                    // One-way: this returns before the receiver runs, and no reply or remote
                    // exception comes back.
                    boolean status = mRemote.transact(TRANSACTION_registerKeyEventHandler, _data, null, Binder.FLAG_ONEWAY);
                    // Falls back to the default implementation only when transact reports that the
                    // code was not handled.
                    if (!status && ICabinKeyInputApiAidl.Stub.getDefaultImpl() != null) {
                        ICabinKeyInputApiAidl.Stub.getDefaultImpl().registerKeyEventHandler(eventHandler);
                    }
                } finally {
                    _data.recycle();
                }
            }

            @Override
            public void unregisterKeyEventHandler(ICabinKeyEventHandlerAidl eventHandler) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((eventHandler != null) ? eventHandler.asBinder() : null);
                    boolean status = mRemote.transact(TRANSACTION_unregisterKeyEventHandler, _data, null, Binder.FLAG_ONEWAY);
                    if (!status && ICabinKeyInputApiAidl.Stub.getDefaultImpl() != null) {
                        ICabinKeyInputApiAidl.Stub.getDefaultImpl().unregisterKeyEventHandler(eventHandler);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    public class Default implements ICabinKeyInputApiAidl {
        @Override
        public void registerKeyEventHandler(ICabinKeyEventHandlerAidl eventHandler) throws RemoteException {
        }

        @Override
        public void unregisterKeyEventHandler(ICabinKeyEventHandlerAidl eventHandler) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
