/*
 * Delivers a single string update across a Binder boundary to a registered listener.
 * Stub.asInterface turns an IBinder into either the in-process listener or a Proxy. The Proxy
 * writes the interface token and the string and sends them one-way. Stub.onTransact on the
 * receiving side checks the token, reads the string back and passes it to the implementation. The
 * static Proxy.sDefaultImpl, set once through setDefaultImpl, takes the update when the
 * transaction goes unhandled, and Default is a listener that does nothing.
 */
package com.tencent.tai.pal.vehiclerichinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 安全驾驶声明提示功能注册监听接口
 <p>
 */
public interface IDrivingSafetyDisclaimerListenerAidl extends IInterface {

    /**
     * Listeners subclass Stub. The constructor attaches the object under DESCRIPTOR, which lets
     * queryLocalInterface in asInterface return it directly inside its own process.
     */
    public static abstract class Stub extends Binder implements IDrivingSafetyDisclaimerListenerAidl {

        private static final String DESCRIPTOR = "com.tencent.tai.pal.vehiclerichinfo.IDrivingSafetyDisclaimerListenerAidl";
        static final int TRANSACTION_onDrivingSafetyDisclaimerUpdated = 1;

        public Stub() {
            this.attachInterface(this, "com.tencent.tai.pal.vehiclerichinfo.IDrivingSafetyDisclaimerListenerAidl");
        }

        public static IDrivingSafetyDisclaimerListenerAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.tencent.tai.pal.vehiclerichinfo.IDrivingSafetyDisclaimerListenerAidl");
            // A null binder has already returned null. A local match is returned as is, and any
            // other binder, including one from another process, gets a new Proxy on each call.
            return (localInterface != null && localInterface instanceof IDrivingSafetyDisclaimerListenerAidl) ? (IDrivingSafetyDisclaimerListenerAidl) localInterface : new IDrivingSafetyDisclaimerListenerAidl.Stub.Proxy(binder);
        }

        public static IDrivingSafetyDisclaimerListenerAidl getDefaultImpl() {
            return IDrivingSafetyDisclaimerListenerAidl.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null listener: with nothing stored, a non-null argument is
         * stored and true is returned. After that every call returns false.
         */
        public static boolean setDefaultImpl(IDrivingSafetyDisclaimerListenerAidl listener) {
            if (IDrivingSafetyDisclaimerListenerAidl.Stub.Proxy.sDefaultImpl == null && listener != null) {
                IDrivingSafetyDisclaimerListenerAidl.Stub.Proxy.sDefaultImpl = listener;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // INTERFACE_TRANSACTION is the Binder descriptor query. Any other unknown code goes to
                // Binder's own handling.
                if (code == IBinder.INTERFACE_TRANSACTION) {
                    reply.writeString("com.tencent.tai.pal.vehiclerichinfo.IDrivingSafetyDisclaimerListenerAidl");
                    return true;
                } else {
                    return super.onTransact(code, data, reply, flags);
                }
            } else {
                data.enforceInterface("com.tencent.tai.pal.vehiclerichinfo.IDrivingSafetyDisclaimerListenerAidl");
                // Reads the string from the position where the Proxy wrote it, right after the
                // token; a null sent by the Proxy arrives here as null.
                this.onDrivingSafetyDisclaimerUpdated(data.readString());
                return true;
            }
        }

        public static class Proxy implements IDrivingSafetyDisclaimerListenerAidl {
            /**
             * One slot for the whole process, shared by all Proxy instances and read back through
             * Stub.getDefaultImpl.
             */
            public static IDrivingSafetyDisclaimerListenerAidl sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.tencent.tai.pal.vehiclerichinfo.IDrivingSafetyDisclaimerListenerAidl";
            }

            public void onDrivingSafetyDisclaimerUpdated(String info) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.tencent.tai.pal.vehiclerichinfo.IDrivingSafetyDisclaimerListenerAidl");
                    obtain.writeString(info);
                    // One-way send with no reply parcel. When transact returns false, the
                    // string goes to the default implementation if one is set.
                    if (mRemote.transact(1, obtain, null, IBinder.FLAG_ONEWAY) || getDefaultImpl() == null) {
                        return;
                    } else {
                        getDefaultImpl().onDrivingSafetyDisclaimerUpdated(info);
                    }
                } finally {
                    // Recycles the pooled parcel on every exit, including when transact or the
                    // default implementation throws.
                    obtain.recycle();
                }
            }
        }
    }

    void onDrivingSafetyDisclaimerUpdated(String info) throws RemoteException;


    /**
     * Ignores every update; asBinder returns null because no binder backs this object.
     */
    public static class Default implements IDrivingSafetyDisclaimerListenerAidl {
        public Default() {}

        @Override
        public void onDrivingSafetyDisclaimerUpdated(String info) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
