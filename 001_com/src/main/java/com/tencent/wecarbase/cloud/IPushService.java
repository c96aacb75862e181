/*
 * Declares a Binder service with four calls: registerClient takes a name, a URL string and an
 * IConnectCallback; registerMessageListener takes a tag and an IPushMessageListener; pushInstant
 * takes an int; and addMessage takes a string, an int and a long. Callers get a Proxy or the local
 * Stub from Stub.asInterface. Each Proxy method writes the descriptor token and its arguments in
 * declaration order, and onTransact reads them back in that order before calling the
 * implementation. Callback and listener objects cross as binders, so the service can later call
 * back into the registering process through them.
 */
package com.tencent.wecarbase.cloud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPushService extends IInterface {
    String DESCRIPTOR = "com.tencent.wecarbase.cloud.IPushService";

    void addMessage(String message, int instantOrList, long latency) throws RemoteException;

    void pushInstant(int priority) throws RemoteException;

    void registerClient(String name, String pushServiceUrl, IConnectCallback callback) throws RemoteException;

    void registerMessageListener(String tag, IPushMessageListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IPushService {
        /**
         * Each code pairs one Proxy method with one onTransact branch; both ends must use the same
         * numbers, so renumbering one end alone routes calls to the wrong method.
         */
        static final int TRANSACTION_registerClient = 1;
        static final int TRANSACTION_registerMessageListener = 2;
        static final int TRANSACTION_pushInstant = 3;
        static final int TRANSACTION_addMessage = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a binder from this process gives the attached Stub itself so
         * calls are direct, and any other gives a Proxy that marshals through transact.
         */
        public static IPushService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IPushService) {
                return (IPushService) iInterface;
            }
            return new Proxy(binder);
        }

        public static IPushService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Stores the fallback used by every Proxy in the process when transact returns false; a
         * second call throws, and null before that returns false.
         */
        public static boolean setDefaultImpl(IPushService aImpl) {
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
         * Each branch checks the interface token first, then reads arguments in exactly the order
         * the matching Proxy method wrote them, since a mismatch would misread the parcel.
         * writeNoException tells the caller the call succeeded.
         */
        public boolean onTransact(int code, Parcel parcelData, Parcel parcelReply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                parcelReply.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_registerClient) {
                parcelData.enforceInterface(DESCRIPTOR);
                String param1 = parcelData.readString();
                String param2 = parcelData.readString();
                // readStrongBinder gives the caller's binder, which asInterface turns into a Proxy
                // across processes or the caller's own object in-process; a null binder becomes a
                // null callback.
                IConnectCallback param3 = IConnectCallback.Stub.asInterface(parcelData.readStrongBinder());
                registerClient(param1, param2, param3);
                parcelReply.writeNoException();
                return true;
            } else if (code == TRANSACTION_registerMessageListener) {
                parcelData.enforceInterface(DESCRIPTOR);
                String param1 = parcelData.readString();
                // Same conversion as for the callback above, yielding an IPushMessageListener or
                // null.
                IPushMessageListener param2 = IPushMessageListener.Stub.asInterface(parcelData.readStrongBinder());
                registerMessageListener(param1, param2);
                parcelReply.writeNoException();
                return true;
            } else if (code == TRANSACTION_pushInstant) {
                parcelData.enforceInterface(DESCRIPTOR);
                int param1 = parcelData.readInt();
                pushInstant(param1);
                parcelReply.writeNoException();
                return true;
            } else if (code == TRANSACTION_addMessage) {
                parcelData.enforceInterface(DESCRIPTOR);
                String param1 = parcelData.readString();
                int param2 = parcelData.readInt();
                // readLong follows readInt here because the Proxy writes the int before the long.
                long param3 = parcelData.readLong();
                addMessage(param1, param2, param3);
                parcelReply.writeNoException();
                return true;
            } else {
                return super.onTransact(code, parcelData, parcelReply, flags);
            }
        }

        public static class Proxy implements IPushService {
            private android.os.IBinder remote;

            public Proxy(android.os.IBinder obj) {
                this.remote = obj;
            }

            public android.os.IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void addMessage(String param1, int param2, long param3) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param1);
                    _data.writeInt(param2);
                    _data.writeLong(param3);
                    // If the receiver reports the code unhandled (false) and a default exists, the
                    // call is repeated locally on the default and the reply is not read.
                    boolean _status = this.remote.transact(TRANSACTION_addMessage, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().addMessage(param1,param2,param3);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pushInstant(int param) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(param);
                    boolean _status = this.remote.transact(TRANSACTION_pushInstant, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().pushInstant(param);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerClient(String param1, String param2, IConnectCallback param3) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param1);
                    _data.writeString(param2);
                    // A null callback is sent as a null binder, which the receiving onTransact
                    // turns back into null.
                    _data.writeStrongBinder(param3 != null ? param3.asBinder() : null);
                    boolean _status = this.remote.transact(TRANSACTION_registerClient, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerClient(param1,param2,param3);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerMessageListener(String param1, IPushMessageListener param2) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param1);
                    // asBinder on a local Stub returns itself and on a Proxy returns its remote
                    // binder, so either kind can be forwarded; null becomes a null binder.
                    _data.writeStrongBinder(param2 != null ? param2.asBinder() : null);
                    boolean _status = this.remote.transact(TRANSACTION_registerMessageListener, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().registerMessageListener(param1,param2);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Static, so one default serves every IPushService proxy in the process.
             */
            public static IPushService sDefaultImpl;
        }
    }

    /**
     * No-op implementation; every call is ignored and asBinder returns null.
     */
    class Default implements IPushService {
        @Override
        public void addMessage(String message, int instantOrList, long latency) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void pushInstant(int priority) throws RemoteException {
        }

        @Override
        public void registerClient(String name, String pushServiceUrl, IConnectCallback callback) throws RemoteException {
        }

        @Override
        public void registerMessageListener(String tag, IPushMessageListener listener) throws RemoteException {
        }
    }
}
