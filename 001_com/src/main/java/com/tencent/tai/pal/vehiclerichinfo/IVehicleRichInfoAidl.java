/*
 * Defines the two-way Binder service that returns a driving control status as an int and a
 * disclaimer text as a string, and lets callers register and unregister listeners of both listener
 * interfaces. A client converts the service binder with Stub.asInterface and calls the Proxy. The
 * Proxy writes the interface token and any listener binder, sends a blocking transaction, and
 * reads back an exception marker followed by the result. On the service side, Stub.onTransact
 * checks the token, turns each listener binder back into a listener through that listener's own
 * asInterface, calls the implementation, and writes the marker and result in the same order. When
 * a transaction returns false, the Proxy passes the call to the default implementation if one has
 * been set.
 */
package com.tencent.tai.pal.vehiclerichinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 驾驶安全卡片信息aidl接口<p>
 * <p>
 */
public interface IVehicleRichInfoAidl extends IInterface {
    /**
     * Service implementations subclass Stub and fill in the six methods. The transaction codes
     * below are the only link between a Proxy method and the case that serves it, so each code has
     * to be identical on both sides and unique within this interface.
     */
    public static abstract class Stub extends Binder implements IVehicleRichInfoAidl {

        private static final String DESCRIPTOR = "com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl";
        static final int TRANSACTION_getDrivingControlStatus = 6;
        static final int TRANSACTION_getDrivingSafetyDisclaimerInfo = 3;
        static final int TRANSACTION_registerDrivingControlStatusChangeListener = 4;
        static final int TRANSACTION_registerDrivingSafetyDisclaimerListener = 1;
        static final int TRANSACTION_unregisterDrivingControlStatusChangeListener = 5;
        static final int TRANSACTION_unregisterDrivingSafetyDisclaimerListener = 2;

        public Stub() {
            attachInterface(this, "com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
        }

        /**
         * Returns null for null, the Stub itself when the service lives in the caller's process,
         * and otherwise a new Proxy around the binder.
         */
        public static IVehicleRichInfoAidl asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
            return (localInterface != null && localInterface instanceof IVehicleRichInfoAidl) ? (IVehicleRichInfoAidl) localInterface : new Proxy(binder);
        }

        public static IVehicleRichInfoAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null value is kept: it is stored and true is returned. Any later
         * call, or a null argument, returns false without replacing it.
         */
        public static boolean setDefaultImpl(IVehicleRichInfoAidl psaServiceImpl) {
            if (Proxy.sDefaultImpl == null && psaServiceImpl != null) {
                Proxy.sDefaultImpl = psaServiceImpl;
                return true;
            }
            return false;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case writes the no-exception marker before the result because the Proxy calls
            // readException before readInt or readString. Dropping the marker or swapping the
            // order would make the client read the wrong value.
            switch (code) {
                case TRANSACTION_getDrivingControlStatus:
                    data.enforceInterface("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    int driverControlStatus = getDrivingControlStatus();
                    reply.writeNoException();
                    reply.writeInt(driverControlStatus);
                    break;
                case TRANSACTION_unregisterDrivingControlStatusChangeListener:
                    data.enforceInterface("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    // The listener binder becomes a listener object here. For a caller in another
                    // process that is a new Proxy built for this call, so the objects handed to
                    // register and unregister are different instances, each returning from
                    // asBinder the binder read from its parcel.
                    unregisterDrivingControlStatusChangeListener(IDrivingControlStatusChangeListenerAidl.Stub.asInterface(
                            data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_registerDrivingControlStatusChangeListener:
                    data.enforceInterface("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    registerDrivingControlStatusChangeListener(IDrivingControlStatusChangeListenerAidl.Stub.asInterface(
                            data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_getDrivingSafetyDisclaimerInfo:
                    data.enforceInterface("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    String drivingSafetyDisclaimerInfo = getDrivingSafetyDisclaimerInfo();
                    reply.writeNoException();
                    reply.writeString(drivingSafetyDisclaimerInfo);
                    break;
                case TRANSACTION_unregisterDrivingSafetyDisclaimerListener:
                    data.enforceInterface("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    unregisterDrivingSafetyDisclaimerListener(IDrivingSafetyDisclaimerListenerAidl.Stub.asInterface(
                            data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                case TRANSACTION_registerDrivingSafetyDisclaimerListener:
                    data.enforceInterface("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    // A null listener written by the Proxy arrives as a null binder, and
                    // asInterface turns it into null for the implementation.
                    registerDrivingSafetyDisclaimerListener(IDrivingSafetyDisclaimerListenerAidl.Stub.asInterface(
                            data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                // Unlike the six service calls, the descriptor query checks no token and replies
                // with DESCRIPTOR only.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    break;
                default:
                    // Unknown codes go to Binder's own handling, and its result is returned
                    // instead of true.
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }

        public static class Proxy implements IVehicleRichInfoAidl {
            public static IVehicleRichInfoAidl sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Blocking call with flags 0, so the caller waits for the reply. If the remote side
             * does not handle the code and a default implementation exists, the default's value is
             * returned. Otherwise readException rethrows any exception the service reported, and
             * readInt takes the status. For example, with a Default instance installed through
             * setDefaultImpl and transact returning false, the caller gets 0.
             */
            public int getDrivingControlStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int info;
                try {
                    data.writeInterfaceToken("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getDrivingControlStatus, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        info = Stub.getDefaultImpl().getDrivingControlStatus();
                    } else {
                        reply.readException();
                        info = reply.readInt();
                    }
                    return info;
                } finally {
                    // Both parcels are recycled only after the result has been copied into info,
                    // and also when an exception is rethrown.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Follows the same flow as getDrivingControlStatus but reads a string. A null written
             * by the service, or the null that Default returns through the fallback, reaches the
             * caller as null.
             */
            public String getDrivingSafetyDisclaimerInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String info;
                try {
                    data.writeInterfaceToken("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    if (!this.mRemote.transact(Stub.TRANSACTION_getDrivingSafetyDisclaimerInfo, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        info = Stub.getDefaultImpl().getDrivingSafetyDisclaimerInfo();
                    } else {
                        reply.readException();
                        info = reply.readString();
                    }
                    return info;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return "com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl";
            }

            public void registerDrivingControlStatusChangeListener(IDrivingControlStatusChangeListenerAidl listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    // A null listener is still written, as a null binder, so the parcel keeps the
                    // same layout and the service reads null in that slot.
                    if (listener != null) {
                        data.writeStrongBinder(listener.asBinder());
                    } else {
                        data.writeStrongBinder(null);
                    }

                    // The reply is read when the service handled the call or when no default
                    // implementation is set; only an unhandled call with a default set goes to
                    // that default instead.
                    if (this.mRemote.transact(Stub.TRANSACTION_registerDrivingControlStatusChangeListener, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().registerDrivingControlStatusChangeListener(listener);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Mirrors registerDrivingControlStatusChangeListener for disclaimer listeners, using
             * transaction code 1.
             */
            public void registerDrivingSafetyDisclaimerListener(IDrivingSafetyDisclaimerListenerAidl listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    if (listener != null) {
                        data.writeStrongBinder(listener.asBinder());
                    } else {
                        data.writeStrongBinder(null);
                    }

                    if (this.mRemote.transact(Stub.TRANSACTION_registerDrivingSafetyDisclaimerListener, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().registerDrivingSafetyDisclaimerListener(listener);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void unregisterDrivingControlStatusChangeListener(IDrivingControlStatusChangeListenerAidl listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    if (listener != null) {
                        data.writeStrongBinder(listener.asBinder());
                    } else {
                        data.writeStrongBinder(null);
                    }

                    // The test is inverted compared with the other three listener calls, but it
                    // branches the same way. An unhandled transaction with a default set goes to
                    // that default, and every other case reads the reply.
                    if (!this.mRemote.transact(Stub.TRANSACTION_unregisterDrivingControlStatusChangeListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterDrivingControlStatusChangeListener(listener);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends transaction code 2 with the same listener layout and fallback as the other
             * listener calls.
             */
            public void unregisterDrivingSafetyDisclaimerListener(IDrivingSafetyDisclaimerListenerAidl listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.tencent.tai.pal.vehiclerichinfo.IVehicleRichInfoAidl");
                    if (listener != null) {
                        data.writeStrongBinder(listener.asBinder());
                    } else {
                        data.writeStrongBinder(null);
                    }

                    if (this.mRemote.transact(Stub.TRANSACTION_unregisterDrivingSafetyDisclaimerListener, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().unregisterDrivingSafetyDisclaimerListener(listener);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * The status travels as a plain int; this interface sets no range or meaning for its values.
     */
    int getDrivingControlStatus() throws RemoteException;

    String getDrivingSafetyDisclaimerInfo() throws RemoteException;

    void registerDrivingControlStatusChangeListener(IDrivingControlStatusChangeListenerAidl listener) throws RemoteException;

    void registerDrivingSafetyDisclaimerListener(IDrivingSafetyDisclaimerListenerAidl listener) throws RemoteException;

    void unregisterDrivingControlStatusChangeListener(IDrivingControlStatusChangeListenerAidl listener) throws RemoteException;

    void unregisterDrivingSafetyDisclaimerListener(IDrivingSafetyDisclaimerListenerAidl listener) throws RemoteException;

    /**
     * Does nothing for the four listener calls, returns 0 and null for the two getters, and has no
     * binder. It can be passed to setDefaultImpl or serve as a base for partial implementations.
     */
    public static class Default implements IVehicleRichInfoAidl {
        public Default() {
        }

        public int getDrivingControlStatus() throws RemoteException {
            return 0;
        }

        public String getDrivingSafetyDisclaimerInfo() throws RemoteException {
            return null;
        }

        @Override
        public void registerDrivingControlStatusChangeListener(IDrivingControlStatusChangeListenerAidl iDrivingControlStatusChangeListenerAidl) throws RemoteException {

        }

        public void registerDrivingSafetyDisclaimerListener(IDrivingSafetyDisclaimerListenerAidl listener) throws RemoteException {
        }

        public void unregisterDrivingControlStatusChangeListener(IDrivingControlStatusChangeListenerAidl listener) throws RemoteException {
        }

        public void unregisterDrivingSafetyDisclaimerListener(IDrivingSafetyDisclaimerListenerAidl listener) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
