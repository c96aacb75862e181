/*
 * Defines a cross-process callback for cabin key events: a receiver handles single presses and
 * long presses, and returns a KeyFilter when asked. Stub runs in the receiving process, where
 * onTransact unpacks each incoming Binder transaction and calls the matching method. Proxy runs in
 * the calling process, packing arguments into a Parcel and sending them through the remote
 * IBinder. Both sides must agree on the descriptor, the transaction codes and the order of fields
 * in each Parcel. Key event calls are one-way, while getKeyFilter waits for a reply.
 */
package com.tencent.tai.pal.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICabinKeyEventHandlerAidl extends IInterface {
    void onKeyEvent(CabinKeyEvent keyEvent) throws RemoteException;

    void onKeyLongPressEvent(CabinKeyEvent keyEvent) throws RemoteException;

    KeyFilter getKeyFilter() throws RemoteException;

    abstract class Stub extends Binder implements ICabinKeyEventHandlerAidl {
        /**
         * Interface token written first into every outgoing Parcel and checked by enforceInterface
         * on receipt, so a Parcel meant for another interface is rejected before any argument is
         * read.
         */
        private static final String DESCRIPTOR = "com.tencent.tai.pal.input.ICabinKeyEventHandlerAidl";

        /**
         * Caller and receiver must use identical codes. getKeyFilter takes offset 0 although it is
         * declared last, so renumbering only one side would send calls to the wrong method.
         */
        static final int TRANSACTION_getKeyFilter = (Binder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onKeyEvent = (Binder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onKeyLongPressEvent = (Binder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * When the binder lives in this process and implements this interface, the local object is
         * returned and no marshalling happens. Otherwise the binder is wrapped in a Proxy. A null
         * binder gives null.
         */
        public static ICabinKeyEventHandlerAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ICabinKeyEventHandlerAidl))) return ((ICabinKeyEventHandlerAidl) iin);
            return new Proxy(obj);
        }
        public static ICabinKeyEventHandlerAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Only the first non-null implementation is stored. A later call, or a null argument,
         * leaves the stored value as it is and returns false.
         */
        public static boolean setDefaultImpl(ICabinKeyEventHandlerAidl iface) {
            if (Proxy.sDefaultImpl == null && iface != null) {
                Proxy.sDefaultImpl = iface;
                return true;
            }
            return false;
        }

        /**
         * Each case reads arguments in exactly the order Proxy wrote them. Codes not listed here
         * go to Binder's own handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getKeyFilter: {
                    data.enforceInterface(descriptor);
                    KeyFilter result = this.getKeyFilter();
                    reply.writeNoException();
                    // A null result is encoded as a single 0. Otherwise a 1 is written, followed
                    // by the filter's fields, with flag 1 marking them as a return value.
                    // Proxy.getKeyFilter reads the same marker to rebuild null or an object.
                    if ((result == null)) {
                        reply.writeInt(0);
                    }
                    else {
                        reply.writeInt(1);
                        result.writeToParcel(reply,1);
                    }
                    return true;
                }
                case TRANSACTION_onKeyEvent: {
                    data.enforceInterface(descriptor);
                    CabinKeyEvent keyEvent;
                    // A 0 marker means the caller passed null, so no event fields follow in the
                    // Parcel.
                    if ((0 != data.readInt())) {
                        keyEvent = CabinKeyEvent.CREATOR.createFromParcel(data);
                    }
                    else {
                        keyEvent = null;
                    }
                    this.onKeyEvent(keyEvent);
                    return true;
                }
                case TRANSACTION_onKeyLongPressEvent: 
                    data.enforceInterface(descriptor);
                    CabinKeyEvent keyEvent;
                    if ((0 != data.readInt())) {
                        keyEvent = CabinKeyEvent.CREATOR.createFromParcel(data);
                    }
                    else {
                        keyEvent = null;
                    }
                    this.onKeyLongPressEvent(keyEvent);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ICabinKeyEventHandlerAidl {
            private IBinder mRemote;
            /**
             * Shared by every Proxy of this interface and set only through Stub.setDefaultImpl.
             */
            public static ICabinKeyEventHandlerAidl sDefaultImpl;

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
            public void onKeyEvent(CabinKeyEvent keyEvent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((keyEvent != null)) {
                        _data.writeInt(1);
                        keyEvent.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY sends the call without a reply Parcel and without waiting. This
                    // returns before the receiver runs, and nothing the receiver throws comes back
                    // here.
                    boolean status = mRemote.transact(TRANSACTION_onKeyEvent, _data, null, Binder.FLAG_ONEWAY);
                    // transact returns false when the remote side did not handle the code. The
                    // same call is then made on the default implementation, if one is set.
                    if (!status && ICabinKeyEventHandlerAidl.Stub.getDefaultImpl() != null) {
                        ICabinKeyEventHandlerAidl.Stub.getDefaultImpl().onKeyEvent(keyEvent);
                    }
                }
                finally {
                    _data.recycle();
                }
            }

            @Override
            public void onKeyLongPressEvent(CabinKeyEvent keyEvent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((keyEvent != null)) {
                        _data.writeInt(1);
                        keyEvent.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    boolean status = mRemote.transact(TRANSACTION_onKeyLongPressEvent, _data, null, Binder.FLAG_ONEWAY);
                    if (!status && ICabinKeyEventHandlerAidl.Stub.getDefaultImpl() != null) {
                        ICabinKeyEventHandlerAidl.Stub.getDefaultImpl().onKeyLongPressEvent(keyEvent);
                    }
                }
                finally {
                    _data.recycle();
                }
            }

            @Override
            public KeyFilter getKeyFilter() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                KeyFilter _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a blocking call that fills _reply before it returns.
                    boolean status = mRemote.transact(TRANSACTION_getKeyFilter, _data, _reply, 0);
                    if (!status && ICabinKeyEventHandlerAidl.Stub.getDefaultImpl() != null) {
                        return ICabinKeyEventHandlerAidl.Stub.getDefaultImpl().getKeyFilter();
                    }
                    // Rethrows any exception the receiver recorded. This read must come before the
                    // marker, because writeNoException is written first in the reply.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = KeyFilter.CREATOR.createFromParcel(_reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    // Both Parcels are recycled even when an exception escapes or the fallback
                    // returns early.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * Ignores every event, returns a null filter and has no binder, so it cannot be sent to
     * another process.
     */
    public class Default implements ICabinKeyEventHandlerAidl {
        @Override
        public KeyFilter getKeyFilter() throws RemoteException {
            return null;
        }

        @Override
        public void onKeyEvent(CabinKeyEvent keyEvent) throws RemoteException {
        }

        @Override
        public void onKeyLongPressEvent(CabinKeyEvent keyEvent) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
