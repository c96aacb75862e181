/*
 * Lets one process control Bluetooth and read its state in another process over Android Binder.
 * Callers can switch Bluetooth on or off, read a connection state, device name and MAC address for
 * the main display or for a sub display chosen by id, and register or unregister listeners. Stub
 * is the receiving side: onTransact unpacks each incoming Parcel by its transaction code and calls
 * the matching method. Proxy is the calling side: it packs the arguments, sends them under the
 * same code and reads back the result. A process-wide default implementation kept in Proxy answers
 * calls that the remote side does not handle.
 */
package com.tencent.tai.pal.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, through Proxy, each call crosses a process
 * boundary and can fail in transport.
 */
public interface IBluetoothApiAidl extends IInterface {
    /**
     * The flag travels as an int, 1 for true and 0 for false, and the receiving side turns any
     * nonzero value back into true.
     */
    int enableBluetooth(boolean enable) throws RemoteException;

    int getConnectionState() throws RemoteException;

    /**
     * The display id is written to the Parcel right after the interface token, and it is the only
     * argument the receiving side reads.
     */
    int getConnectionStateForSubDisplay(int displayId) throws RemoteException;

    String getDeviceMac() throws RemoteException;

    String getDeviceMacForSubDisplay(int displayId) throws RemoteException;

    String getDeviceName() throws RemoteException;

    String getDeviceNameForSubDisplay(int displayId) throws RemoteException;

    /**
     * The listener crosses the process as a binder, so the service gets a callable handle back to
     * the caller rather than a copy; a null listener is sent as a null binder and reaches the
     * implementation as null.
     */
    void registerListener(IBluetoothListenerAidl iBluetoothListenerAidl) throws RemoteException;

    void registerListenerForSubDisplay(IBluetoothForSubDisplayListenerAidl iBluetoothForSubDisplayListenerAidl) throws RemoteException;

    void unregisterListener(IBluetoothListenerAidl iBluetoothListenerAidl) throws RemoteException;

    void unregisterListenerForSubDisplay(IBluetoothForSubDisplayListenerAidl iBluetoothForSubDisplayListenerAidl) throws RemoteException;

    /**
     * Receiving side: a service subclasses Stub, implements the interface methods and hands the
     * Stub to callers as its binder; incoming transactions arrive through onTransact.
     */
    public static abstract class Stub extends Binder implements IBluetoothApiAidl {
        /**
         * Written first into every request by Proxy and checked by enforceInterface in onTransact,
         * and also used as the key for attachInterface and queryLocalInterface, so both processes
         * must use the same string.
         */
        private static final String DESCRIPTOR = "com.tencent.tai.pal.bluetooth.IBluetoothApiAidl";
        /**
         * The switch in onTransact and every Proxy method use these numbers as literals rather
         * than these constants, so a changed code must be changed in all three places or requests
         * reach the wrong method.
         */
        static final int TRANSACTION_enableBluetooth = 6;
        static final int TRANSACTION_getConnectionState = 1;
        static final int TRANSACTION_getConnectionStateForSubDisplay = 7;
        static final int TRANSACTION_getDeviceMac = 3;
        static final int TRANSACTION_getDeviceMacForSubDisplay = 9;
        static final int TRANSACTION_getDeviceName = 2;
        static final int TRANSACTION_getDeviceNameForSubDisplay = 8;
        static final int TRANSACTION_registerListener = 4;
        static final int TRANSACTION_registerListenerForSubDisplay = 10;
        static final int TRANSACTION_unregisterListener = 5;
        static final int TRANSACTION_unregisterListenerForSubDisplay = 11;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets asInterface find it directly
            // when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub object itself when it lives in this process, so
         * calls become plain Java calls with no parceling, and otherwise a new Proxy around the
         * binder on each call.
         */
        public static IBluetoothApiAidl asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also sends a local interface registered under this descriptor
            // but of another type down the Proxy path instead of a bad cast.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IBluetoothApiAidl)) {
                return new Proxy(iBinder);
            }
            return (IBluetoothApiAidl) queryLocalInterface;
        }

        public static IBluetoothApiAidl getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept: a null argument, or any call after one
         * has been set, returns false and leaves the stored one unchanged.
         */
        public static boolean setDefaultImpl(IBluetoothApiAidl iBluetoothApiAidl) {
            if (Proxy.sDefaultImpl != null || iBluetoothApiAidl == null) {
                return false;
            }
            Proxy.sDefaultImpl = iBluetoothApiAidl;
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            // Answering INTERFACE_TRANSACTION with DESCRIPTOR lets the
            // other side ask which interface this binder serves.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            // Code 11 is handled after the switch; every other code, including the unknown ones,
            // goes through the switch.
            if (code != 11) {
                switch (code) {
                    case 1:
                        // enforceInterface reads the token Proxy wrote and throws if it is not
                        // DESCRIPTOR, so a request meant for another interface never reaches a
                        // method.
                        parcel.enforceInterface(DESCRIPTOR);
                        int connectionState = getConnectionState();
                        // The marker must come before the value because Proxy calls readException
                        // first and only then reads the result.
                        parcel2.writeNoException();
                        parcel2.writeInt(connectionState);
                        return true;
                    case 2:
                        parcel.enforceInterface(DESCRIPTOR);
                        String deviceName = getDeviceName();
                        parcel2.writeNoException();
                        parcel2.writeString(deviceName);
                        return true;
                    case 3:
                        parcel.enforceInterface(DESCRIPTOR);
                        String deviceMac = getDeviceMac();
                        parcel2.writeNoException();
                        parcel2.writeString(deviceMac);
                        return true;
                    case 4:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The caller's listener binder becomes a Proxy here, or the local object
                        // when both sides share a process, so callbacks can later be sent back to
                        // it.
                        registerListener(IBluetoothListenerAidl.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        return true;
                    case 5:
                        parcel.enforceInterface(DESCRIPTOR);
                        unregisterListener(IBluetoothListenerAidl.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        return true;
                    case 6:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Example: Proxy writes 1 for true, so readInt() != 0 yields true; any
                        // other nonzero int would also count as true.
                        int enableBluetooth = enableBluetooth(parcel.readInt() != 0);
                        parcel2.writeNoException();
                        parcel2.writeInt(enableBluetooth);
                        return true;
                    case 7:
                        parcel.enforceInterface(DESCRIPTOR);
                        int connectionStateForSubDisplay = getConnectionStateForSubDisplay(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(connectionStateForSubDisplay);
                        return true;
                    case 8:
                        parcel.enforceInterface(DESCRIPTOR);
                        String deviceNameForSubDisplay = getDeviceNameForSubDisplay(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeString(deviceNameForSubDisplay);
                        return true;
                    case 9:
                        parcel.enforceInterface(DESCRIPTOR);
                        String deviceMacForSubDisplay = getDeviceMacForSubDisplay(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeString(deviceMacForSubDisplay);
                        return true;
                    case 10:
                        parcel.enforceInterface(DESCRIPTOR);
                        registerListenerForSubDisplay(IBluetoothForSubDisplayListenerAidl.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        return true;
                    // Codes with no branch here are passed to Binder's own handling, which returns
                    // false for codes it does not know, and that false becomes the caller's
                    // transact result.
                    default:
                        return super.onTransact(code, parcel, parcel2, flags);
                }
            }
            parcel.enforceInterface(DESCRIPTOR);
            // Same steps as the register branches: check the token, unwrap the listener binder,
            // call the method, write the marker with no result.
            unregisterListenerForSubDisplay(IBluetoothForSubDisplayListenerAidl.Stub.asInterface(parcel.readStrongBinder()));
            parcel2.writeNoException();
            return true;
        }

        /**
         * Calling side: wraps a remote binder and turns each method into one synchronous
         * transaction with the matching code.
         */
        public static class Proxy implements IBluetoothApiAidl {
            /**
             * Shared by all Proxy instances in the process and set only through
             * Stub.setDefaultImpl; it answers any call whose transact returns false.
             */
            public static IBluetoothApiAidl sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public int enableBluetooth(boolean enable) throws RemoteException {
                // Both Parcels come from a pool and must be recycled on every exit: the fallback
                // return, the normal return and the thrown path.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    // With flags 0 the call blocks until the remote reply arrives. A false result
                    // means the remote side did not handle code 6, and then the default
                    // implementation, if one is set, answers with the same argument instead.
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int enableBluetooth = Stub.getDefaultImpl().enableBluetooth(enable);
                        reply.recycle();
                        data.recycle();
                        return enableBluetooth;
                    }
                    // readException rethrows an exception the remote method reported through the
                    // reply; otherwise it consumes the no-exception marker so the int after it can
                    // be read.
                    reply.readException();
                    int readInt = reply.readInt();
                    reply.recycle();
                    data.recycle();
                    return readInt;
                } catch (Throwable throwable) {
                    reply.recycle();
                    data.recycle();
                    throw throwable;
                }
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public int getConnectionState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // No arguments follow the token; the reply carries the marker and one int,
                    // read in that order.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int connectionState = Stub.getDefaultImpl().getConnectionState();
                        reply.recycle();
                        data.recycle();
                        return connectionState;
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    reply.recycle();
                    data.recycle();
                    return readInt;
                } catch (Throwable throwable) {
                    reply.recycle();
                    data.recycle();
                    throw throwable;
                }
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public int getConnectionStateForSubDisplay(int displayId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(displayId);
                    // The display id is passed on unchanged to the default implementation, so the
                    // fallback answers for the same display.
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        int connectionStateForSubDisplay = Stub.getDefaultImpl().getConnectionStateForSubDisplay(displayId);
                        reply.recycle();
                        data.recycle();
                        return connectionStateForSubDisplay;
                    }
                    reply.readException();
                    int readInt = reply.readInt();
                    reply.recycle();
                    data.recycle();
                    return readInt;
                } catch (Throwable throwable) {
                    reply.recycle();
                    data.recycle();
                    throw throwable;
                }
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public String getDeviceMac() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same exchange as getConnectionState, with code 3 and a String read from the
                    // reply instead of an int.
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        String deviceMac = Stub.getDefaultImpl().getDeviceMac();
                        reply.recycle();
                        data.recycle();
                        return deviceMac;
                    }
                    reply.readException();
                    String readString = reply.readString();
                    reply.recycle();
                    data.recycle();
                    return readString;
                } catch (Throwable throwable) {
                    reply.recycle();
                    data.recycle();
                    throw throwable;
                }
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public String getDeviceMacForSubDisplay(int displayId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The display id written here is the single readInt in the receiving branch
                    // for code 9.
                    data.writeInt(displayId);
                    if (!this.mRemote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        String deviceMacForSubDisplay = Stub.getDefaultImpl().getDeviceMacForSubDisplay(displayId);
                        reply.recycle();
                        data.recycle();
                        return deviceMacForSubDisplay;
                    }
                    reply.readException();
                    String readString = reply.readString();
                    reply.recycle();
                    data.recycle();
                    return readString;
                } catch (Throwable throwable) {
                    reply.recycle();
                    data.recycle();
                    throw throwable;
                }
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public String getDeviceName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Code 2 matches the receiving branch that calls getDeviceName and writes its
                    // String.
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        String deviceName = Stub.getDefaultImpl().getDeviceName();
                        reply.recycle();
                        data.recycle();
                        return deviceName;
                    }
                    reply.readException();
                    String readString = reply.readString();
                    reply.recycle();
                    data.recycle();
                    return readString;
                } catch (Throwable throwable) {
                    reply.recycle();
                    data.recycle();
                    throw throwable;
                }
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public String getDeviceNameForSubDisplay(int displayId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Code 8 carries the display id; the receiving side reads it and replies with
                    // the name for that display.
                    data.writeInt(displayId);
                    if (!this.mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        String deviceNameForSubDisplay = Stub.getDefaultImpl().getDeviceNameForSubDisplay(displayId);
                        reply.recycle();
                        data.recycle();
                        return deviceNameForSubDisplay;
                    }
                    reply.readException();
                    String readString = reply.readString();
                    reply.recycle();
                    data.recycle();
                    return readString;
                } catch (Throwable throwable) {
                    reply.recycle();
                    data.recycle();
                    throw throwable;
                }
            }

            /**
             * Returns the same token the requests carry; no method in this file calls it.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public void registerListener(IBluetoothListenerAidl iBluetoothListenerAidl) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null listener is written as a null binder rather than rejected, and the
                    // receiving side passes it on as null.
                    data.writeStrongBinder(iBluetoothListenerAidl != null ? iBluetoothListenerAidl.asBinder() : null);
                    // On the fallback path the default implementation gets the original listener
                    // object, not its binder.
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerListener(iBluetoothListenerAidl);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public void registerListenerForSubDisplay(IBluetoothForSubDisplayListenerAidl iBluetoothForSubDisplayListenerAidl) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(iBluetoothForSubDisplayListenerAidl != null ? iBluetoothForSubDisplayListenerAidl.asBinder() : null);
                    // Code 10 matches the receiving branch that unwraps a sub-display listener and
                    // calls registerListenerForSubDisplay.
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().registerListenerForSubDisplay(iBluetoothForSubDisplayListenerAidl);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public void unregisterListener(IBluetoothListenerAidl iBluetoothListenerAidl) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(iBluetoothListenerAidl != null ? iBluetoothListenerAidl.asBinder() : null);
                    // Code 5 undoes code 4; the receiving side gets a proxy to the same remote
                    // binder that was sent when registering.
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterListener(iBluetoothListenerAidl);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
            public void unregisterListenerForSubDisplay(IBluetoothForSubDisplayListenerAidl iBluetoothForSubDisplayListenerAidl) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeStrongBinder(iBluetoothForSubDisplayListenerAidl != null ? iBluetoothForSubDisplayListenerAidl.asBinder() : null);
                    // Code 11 is the one the receiving side handles outside its switch.
                    if (!this.mRemote.transact(11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().unregisterListenerForSubDisplay(iBluetoothForSubDisplayListenerAidl);
                        return;
                    }
                    // Even with no result, the reply is read so that an exception thrown by the
                    // remote implementation still reaches this caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Fixed answers with no Binder behind them: 0 for every int method, null for every String
     * method, and nothing done for listener calls; asBinder returns null.
     */
    public static class Default implements IBluetoothApiAidl {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public int enableBluetooth(boolean enable) throws RemoteException {
            return 0;
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public int getConnectionState() throws RemoteException {
            return 0;
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public int getConnectionStateForSubDisplay(int displayId) throws RemoteException {
            return 0;
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public String getDeviceMac() throws RemoteException {
            return null;
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public String getDeviceMacForSubDisplay(int displayId) throws RemoteException {
            return null;
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public String getDeviceName() throws RemoteException {
            return null;
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public String getDeviceNameForSubDisplay(int displayId) throws RemoteException {
            return null;
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public void registerListener(IBluetoothListenerAidl iBluetoothListenerAidl) throws RemoteException {
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public void registerListenerForSubDisplay(IBluetoothForSubDisplayListenerAidl iBluetoothForSubDisplayListenerAidl) throws RemoteException {
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public void unregisterListener(IBluetoothListenerAidl iBluetoothListenerAidl) throws RemoteException {
        }

        @Override // com.tencent.tai.pal.bluetooth.IBluetoothApiAidl
        public void unregisterListenerForSubDisplay(IBluetoothForSubDisplayListenerAidl iBluetoothForSubDisplayListenerAidl) throws RemoteException {
        }
    }
}
