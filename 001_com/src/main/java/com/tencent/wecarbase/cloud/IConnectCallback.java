/*
 * Declares a Binder callback that delivers an int flag and a string message across processes. A
 * caller turns an IBinder into this interface with Stub.asInterface and calls onCallback. Across
 * processes the Proxy marshals both values into a Parcel, and the receiving Stub's onTransact
 * reads them back in the same order and invokes the implementer's onCallback. A static fallback on
 * Proxy is used only when transact reports the call was not handled.
 */
package com.tencent.wecarbase.cloud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IConnectCallback extends IInterface {
    String DESCRIPTOR = "com.tencent.wecarbase.cloud.IConnectCallback";

    void onCallback(int commuteFlag, String message) throws RemoteException;

    abstract class Stub extends Binder implements IConnectCallback {
        /**
         * Code written by Proxy and matched in onTransact; 1 equals
         * IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onCallback = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * When the binder belongs to this process, queryLocalInterface returns the attached Stub
         * and calls skip marshalling; a null binder yields null.
         */
        public static IConnectCallback asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IConnectCallback) {
                return (IConnectCallback) iInterface;
            }
            return new Proxy(iBinder);
        }

        public static IConnectCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A second call throws even with the same object; null is ignored and returns false.
         */
        public static boolean setDefaultImpl(IConnectCallback callback) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (callback != null) {
                Proxy.sDefaultImpl = callback;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * enforceInterface rejects a parcel whose token is not DESCRIPTOR; the int is read before
         * the string because Proxy writes them in that order.
         */
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_onCallback) {
                parcel.enforceInterface(DESCRIPTOR);
                int _arg0 = parcel.readInt();
                String _arg1 = parcel.readString();
                onCallback(_arg0, _arg1);
                parcel2.writeNoException();
                return true;
            } else {
                return super.onTransact(code, parcel, parcel2, flags);
            }
        }

        public static class Proxy implements IConnectCallback {
            private android.os.IBinder remote;

            public Proxy(android.os.IBinder iBinder) {
                this.remote = iBinder;
            }

            public android.os.IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onCallback(int commuteFlag, String message) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(commuteFlag);
                    _data.writeString(message);
                    boolean _status = this.remote.transact(TRANSACTION_onCallback, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onCallback(commuteFlag,message);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One static slot shared by every proxy in the process.
             */
            public static IConnectCallback sDefaultImpl;
        }
    }

    class Default implements IConnectCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onCallback(int commuteFlag, String message) throws RemoteException {
        }
    }
}
