/*
 * Declares a Binder listener that hands one string message to another process. Stub.asInterface
 * gives either the local Stub or a Proxy. Proxy.onMessageReceived writes the descriptor token and
 * the string, and the receiving Stub's onTransact checks the token, reads the string and calls the
 * implementer. If transact returns false and a default has been set through setDefaultImpl, the
 * call goes to that default instead.
 */
package com.tencent.wecarbase.cloud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPushMessageListener extends IInterface {
    String DESCRIPTOR = "com.tencent.wecarbase.cloud.IPushMessageListener";

    void onMessageReceived(String message) throws RemoteException;

    abstract class Stub extends Binder implements IPushMessageListener {
        static final int TRANSACTION_onMessageReceived = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder was created in this
         * process, and a new Proxy otherwise.
         */
        public static IPushMessageListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IPushMessageListener) {
                return (IPushMessageListener) iInterface;
            }
            return new Proxy(iBinder);
        }

        public static IPushMessageListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Once a default is stored, every later call throws IllegalStateException, even with null;
         * a null argument before that just returns false.
         */
        public static boolean setDefaultImpl(IPushMessageListener aImpl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (aImpl != null) {
                Proxy.sDefaultImpl = aImpl;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * INTERFACE_TRANSACTION answers a descriptor query; unknown codes fall through to
         * Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_onMessageReceived) {
                parcel.enforceInterface(DESCRIPTOR);
                String _arg0 = parcel.readString();
                onMessageReceived(_arg0);
                parcel2.writeNoException();
                return true;
            } else {
                return super.onTransact(code, parcel, parcel2, flags);
            }
        }

        public static class Proxy implements IPushMessageListener {
            private IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onMessageReceived(String message) throws RemoteException {
                // Parcels come from a shared pool and must be recycled, which the finally block
                // does on every path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    // Flag 0 is a two-way call: transact waits for the receiver to finish and fill
                    // the reply.
                    boolean _status = this.remote.transact(TRANSACTION_onMessageReceived, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onMessageReceived(message);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static IPushMessageListener sDefaultImpl;
        }
    }

    /**
     * Empty implementation: messages are dropped and asBinder returns null.
     */
    class Default implements IPushMessageListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onMessageReceived(String message) throws RemoteException {
        }
    }
}
