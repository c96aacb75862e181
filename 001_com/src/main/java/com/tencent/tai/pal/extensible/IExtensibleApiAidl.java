/*
 * Defines the binder contract for the extensible API: a Bundle-in, Bundle-out call plus adding and
 * removing IExtensibleListenerAidl callbacks. Stub is the receiving side: onTransact checks the
 * interface token, unpacks arguments from the Parcel, calls the abstract methods and writes the
 * reply. Proxy is the sending side that asInterface returns for a binder in another process; it
 * packs the same layout and calls transact with matching codes. Both sides must agree on
 * DESCRIPTOR, the three transaction codes, and the encoding of a nullable Bundle as a nonzero
 * marker followed by the Bundle. Default does nothing and returns null.
 */
package com.tencent.tai.pal.extensible;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 扩展性功能的AIDL定义类
 */
public interface IExtensibleApiAidl extends IInterface {
    public static abstract class Stub extends Binder implements IExtensibleApiAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.extensible.IExtensibleApiAidl";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, so callExtensibleApi uses that value,
         * register one higher and unregister two higher; Proxy and onTransact must use the same
         * values.
         */
        static final int TRANSACTION_callExtensibleApi = (FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_registerExtensibleListener = (FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_unregisterExtensibleListener = (FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            // Attaching this object under DESCRIPTOR lets asInterface in the same process find it
            // and skip the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IExtensibleApiAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // For a local binder this returns the Stub itself, so in-process callers invoke its
            // methods directly without parceling; for a remote binder it returns null and the
            // binder is wrapped in a Proxy.
            IInterface iin = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IExtensibleApiAidl)) {
                return new Proxy(iBinder);
            }
            return (IExtensibleApiAidl) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_callExtensibleApi) {
                if (code == TRANSACTION_registerExtensibleListener) {
                    // enforceInterface checks the token the Proxy wrote with writeInterfaceToken
                    // and throws if the caller used a different interface.
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a raw binder and is turned back into an
                    // IExtensibleListenerAidl, which is a Proxy when the listener lives in the
                    // client process.
                    registerExtensibleListener(IExtensibleListenerAidl.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                } else if (code == TRANSACTION_unregisterExtensibleListener) {
                    data.enforceInterface(DESCRIPTOR);
                    unregisterExtensibleListener(IExtensibleListenerAidl.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                } else if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            data.enforceInterface(DESCRIPTOR);
            // A nonzero int means a Bundle follows; zero means the caller passed null.
            Bundle result = callExtensibleApi(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            if (result != null) {
                // TRANSACTION_callExtensibleApi is reused as the presence marker; any nonzero
                // value works because the reader only compares it with zero.
                reply.writeInt(TRANSACTION_callExtensibleApi);
                result.writeToParcel(reply, TRANSACTION_callExtensibleApi);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        public static class Proxy implements IExtensibleApiAidl {
            public static IExtensibleApiAidl sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public Bundle callExtensibleApi(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        data.writeInt(TRANSACTION_callExtensibleApi);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // If transact returns false and an implementation was set with setDefaultImpl,
                    // the call goes to that implementation. Otherwise the reply is read, and any
                    // exception the service wrote is rethrown.
                    if (this.mRemote.transact(TRANSACTION_callExtensibleApi, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                    } else {
                        return Stub.getDefaultImpl().callExtensibleApi(bundle);
                    }
                } finally {
                    // Both parcels come from a pool and are recycled on every path, including when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerExtensibleListener(IExtensibleListenerAidl iExtensibleListenerAidl) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which asInterface on the service
                    // side turns back into null.
                    data.writeStrongBinder(iExtensibleListenerAidl != null ? iExtensibleListenerAidl.asBinder() : null);
                    if (this.mRemote.transact(Stub.TRANSACTION_registerExtensibleListener, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().registerExtensibleListener(iExtensibleListenerAidl);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void unregisterExtensibleListener(IExtensibleListenerAidl iExtensibleListenerAidl) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(iExtensibleListenerAidl != null ? iExtensibleListenerAidl.asBinder() : null);
                    if (this.mRemote.transact(Stub.TRANSACTION_unregisterExtensibleListener, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().unregisterExtensibleListener(iExtensibleListenerAidl);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static boolean setDefaultImpl(IExtensibleApiAidl iExtensibleApiAidl) {
            // Only the first non-null implementation is kept; a null argument or any later call
            // returns false and changes nothing.
            if (Proxy.sDefaultImpl != null || iExtensibleApiAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iExtensibleApiAidl;
            return true;
        }

        public static IExtensibleApiAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    Bundle callExtensibleApi(Bundle bundle) throws RemoteException;

    void registerExtensibleListener(IExtensibleListenerAidl iExtensibleListenerAidl) throws RemoteException;

    void unregisterExtensibleListener(IExtensibleListenerAidl iExtensibleListenerAidl) throws RemoteException;

    class Default implements IExtensibleApiAidl {
        @Override
        public Bundle callExtensibleApi(Bundle bundle) throws RemoteException {
            return null;
        }

        @Override
        public void registerExtensibleListener(IExtensibleListenerAidl iExtensibleListenerAidl) throws RemoteException {
            
        }

        @Override
        public void unregisterExtensibleListener(IExtensibleListenerAidl iExtensibleListenerAidl) throws RemoteException {
            
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
