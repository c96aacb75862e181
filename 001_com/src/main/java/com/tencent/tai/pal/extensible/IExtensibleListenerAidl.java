/*
 * Defines the event callback through which the service pushes Bundles to clients. Stub is
 * implemented on the client side and unpacks onExtensibleMsg from incoming transactions. Proxy is
 * what the service holds, and it packs the Bundle into a transaction. Default ignores messages.
 * Stub and Proxy share DESCRIPTOR and TRANSACTION_onExtensibleMsg, and both encode a nullable
 * Bundle as a nonzero marker followed by the Bundle, or 0 for null.
 */
package com.tencent.tai.pal.extensible;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 扩展性功能的监听接口
 */
public interface IExtensibleListenerAidl extends IInterface {
    void onExtensibleMsg(Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IExtensibleListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.extensible.IExtensibleListenerAidl";
        static final int TRANSACTION_onExtensibleMsg = (FIRST_CALL_TRANSACTION + 0);

        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        public static IExtensibleListenerAidl asInterface(IBinder iBinder)
        {
            if (iBinder == null) {
                return null;
            }
            // In-process callers get the Stub directly; a remote binder is wrapped in a Proxy.
            IInterface iin = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iin == null || (iin instanceof IExtensibleListenerAidl) == false) {
                return new Proxy(iBinder);
            }
            return (IExtensibleListenerAidl) iin;
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            if (code != TRANSACTION_onExtensibleMsg) {
                // Apart from the message code, only INTERFACE_TRANSACTION is answered here; other
                // codes fall through to Binder.
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // The reply holds only the exception header, yet the Proxy still waits for it because
            // transact is called with flags 0.
            onExtensibleMsg(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IExtensibleListenerAidl {
            public static IExtensibleListenerAidl sDefaultImpl;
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

            public void onExtensibleMsg(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        // The transaction code doubles as the nonzero marker that tells the Stub a
                        // Bundle follows.
                        data.writeInt(TRANSACTION_onExtensibleMsg);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The default implementation is used only when transact reports false and one
                    // has been set.
                    if (this.mRemote.transact(TRANSACTION_onExtensibleMsg, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onExtensibleMsg(bundle);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static boolean setDefaultImpl(IExtensibleListenerAidl iExtensibleListenerAidl) {
            // sDefaultImpl can be set once; a null argument or a second call is refused.
            if (Proxy.sDefaultImpl != null || iExtensibleListenerAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iExtensibleListenerAidl;
            return true;
        }

        public static IExtensibleListenerAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    class Default implements IExtensibleListenerAidl
    {
        public void onExtensibleMsg(Bundle bundle) throws RemoteException
        {
            
        }

        public IBinder asBinder()
        {
            return null;
        }
    }
}
