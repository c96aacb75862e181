/*
 * Defines a binder interface that exposes one message object across processes: the whole message,
 * its fixed header, variable header and payload as byte arrays, a package identifier, a remaining
 * length, and a type byte that callers can both read and change. A holder of the object extends
 * Stub and implements the eight methods; any other process reaches it through the Proxy that
 * asInterface returns. Each Proxy method writes the descriptor and any argument, sends a
 * synchronous transaction with that method's code, and reads back a reply that holds either an
 * exception or the result value, while Stub.onTransact runs the same method locally and writes
 * that reply. A process-wide default implementation takes the call when transact returns false.
 */
package com.tencent.map.longlinkmqtt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Because setType exists, the object can change, and each getter makes a separate round trip, so
 * two reads made around a setType call from another process may reflect different states.
 */
public interface IMqttMessage extends IInterface {
    byte[] get() throws RemoteException;

    byte[] getFixedHeader() throws RemoteException;

    int getPackageIdentifier() throws RemoteException;

    byte[] getPayload() throws RemoteException;

    int getRemainingLength() throws RemoteException;

    byte getType() throws RemoteException;

    byte[] getVariableHeader() throws RemoteException;

    void setType(byte type) throws RemoteException;

    /**
     * Receiving side: onTransact maps each code to one local call and writes the result after
     * writeNoException so that Proxy can read both in order.
     */
    abstract class Stub extends Binder implements IMqttMessage {
        private static final String DESCRIPTOR = "com.tencent.map.longlinkmqtt.IMqttMessage";
        /**
         * Proxy passes these same numbers as literals to transact and onTransact matches them as
         * literals, so both places must change together or calls will reach the wrong method.
         */
        static final int TRANSACTION_get = 8;
        static final int TRANSACTION_getFixedHeader = 2;
        static final int TRANSACTION_getPackageIdentifier = 1;
        static final int TRANSACTION_getPayload = 4;
        static final int TRANSACTION_getRemainingLength = 7;
        static final int TRANSACTION_getType = 5;
        static final int TRANSACTION_getVariableHeader = 3;
        static final int TRANSACTION_setType = 6;

        /**
         * Attaching the interface under its descriptor lets asInterface, when called in the
         * process that owns this object, find it and skip the Proxy.
         */
        public Stub() {
            this.attachInterface(this, "com.tencent.map.longlinkmqtt.IMqttMessage");
        }

        /**
         * Returns null for a null binder. A binder whose local interface is this type comes back
         * as itself, so calls stay direct; any other binder gets a new Proxy, so each call becomes
         * a transaction.
         */
        public static IMqttMessage asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.tencent.map.longlinkmqtt.IMqttMessage");
                return localInterface != null && localInterface instanceof IMqttMessage ? (IMqttMessage) localInterface : new IMqttMessage.Stub.Proxy(binder);
            }
        }

        public static IMqttMessage getDefaultImpl() {
            return IMqttMessage.Stub.Proxy.sDefaultImpl;
        }

        /**
         * The default slot is separate from the one in IMqttLocalService. It can be filled once
         * only: any later call throws, and a null argument on an empty slot returns false and
         * stores nothing.
         */
        public static boolean setDefaultImpl(IMqttMessage impl) {
            if (IMqttMessage.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                IMqttMessage.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Every branch verifies the token Proxy wrote before doing anything. Only setType reads an
         * argument; the other seven read nothing past the token and write one result.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttMessage");
                    int packageIdentifier = this.getPackageIdentifier();
                    reply.writeNoException();
                    reply.writeInt(packageIdentifier);
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttMessage");
                    // The variable bytes is declared in this branch but is in scope for the whole
                    // switch, which is why the next two branches assign it without declaring it.
                    byte[] bytes = this.getFixedHeader();
                    reply.writeNoException();
                    // A null array can be written here; Parcel marks it with a negative length and
                    // createByteArray in Proxy turns it back into null.
                    reply.writeByteArray(bytes);
                    return true;
                case 3:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttMessage");
                    bytes = this.getVariableHeader();
                    reply.writeNoException();
                    reply.writeByteArray(bytes);
                    return true;
                case 4:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttMessage");
                    bytes = this.getPayload();
                    reply.writeNoException();
                    reply.writeByteArray(bytes);
                    return true;
                case 5:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttMessage");
                    // Written as a single byte, which matches reply.readByte in Proxy.getType.
                    byte type = this.getType();
                    reply.writeNoException();
                    reply.writeByte(type);
                    return true;
                case 6:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttMessage");
                    // The type byte comes from the caller, and the reply carries only the
                    // exception status, with no value.
                    this.setType(data.readByte());
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttMessage");
                    int remainingLength = this.getRemainingLength();
                    reply.writeNoException();
                    reply.writeInt(remainingLength);
                    return true;
                case 8:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttMessage");
                    byte[] message = this.get();
                    reply.writeNoException();
                    reply.writeByteArray(message);
                    return true;
                // Answers the framework's descriptor query without a token check.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.tencent.map.longlinkmqtt.IMqttMessage");
                    return true;
                // Any other code falls through to Binder, which can leave the caller's transact
                // returning false and send it to the default implementation.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side: each method obtains a data and a reply Parcel from the pool and recycles
         * both in finally on every path, including the one that returns the default's result.
         */
        public static class Proxy implements IMqttMessage {
            /**
             * Shared by every IMqttMessage Proxy in the process and set only through
             * Stub.setDefaultImpl.
             */
            public static IMqttMessage sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public byte[] get() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                byte[] result;
                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttMessage");
                    // The default runs only when transact returns false and one has been set; in
                    // every other case the reply is parsed, so an exception the remote side
                    // recorded is rethrown before any value is read.
                    if (!this.mRemote.transact(8, data, reply, 0) && IMqttMessage.Stub.getDefaultImpl() != null) {
                        result = IMqttMessage.Stub.getDefaultImpl().get();
                        return result;
                    }

                    reply.readException();
                    // The byte array is read after the exception status, the same order in which
                    // Stub wrote the two.
                    result = reply.createByteArray();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public byte[] getFixedHeader() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                byte[] result;
                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttMessage");
                    // Same fallback rule as get, under code 2.
                    if (!this.mRemote.transact(2, data, reply, 0) && IMqttMessage.Stub.getDefaultImpl() != null) {
                        result = IMqttMessage.Stub.getDefaultImpl().getFixedHeader();
                        return result;
                    }

                    reply.readException();
                    result = reply.createByteArray();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public String getInterfaceDescriptor() {
                return "com.tencent.map.longlinkmqtt.IMqttMessage";
            }

            public int getPackageIdentifier() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttMessage");
                    // Under code 1 the reply holds an int; readInt must match the writeInt in Stub
                    // or the value is misread.
                    if (!this.mRemote.transact(1, data, reply, 0) && IMqttMessage.Stub.getDefaultImpl() != null) {
                        result = IMqttMessage.Stub.getDefaultImpl().getPackageIdentifier();
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public byte[] getPayload() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                byte[] result;
                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttMessage");
                    // Same pattern as getFixedHeader, under code 4, with the payload coming back
                    // as a byte array that may be null.
                    if (!this.mRemote.transact(4, data, reply, 0) && IMqttMessage.Stub.getDefaultImpl() != null) {
                        result = IMqttMessage.Stub.getDefaultImpl().getPayload();
                        return result;
                    }

                    reply.readException();
                    result = reply.createByteArray();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public int getRemainingLength() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int result;
                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttMessage");
                    // The remaining length comes back as a plain int from the remote object, and
                    // this side neither checks nor changes it.
                    if (!this.mRemote.transact(7, data, reply, 0) && IMqttMessage.Stub.getDefaultImpl() != null) {
                        result = IMqttMessage.Stub.getDefaultImpl().getRemainingLength();
                        return result;
                    }

                    reply.readException();
                    result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public byte getType() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                byte result;
                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttMessage");
                    // Under code 5, a single byte is read after the exception status.
                    if (!this.mRemote.transact(5, data, reply, 0) && IMqttMessage.Stub.getDefaultImpl() != null) {
                        result = IMqttMessage.Stub.getDefaultImpl().getType();
                        return result;
                    }

                    reply.readException();
                    result = reply.readByte();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public byte[] getVariableHeader() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                byte[] result;
                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttMessage");
                    // Same pattern as the other byte-array getters, under code 3.
                    if (!this.mRemote.transact(3, data, reply, 0) && IMqttMessage.Stub.getDefaultImpl() != null) {
                        result = IMqttMessage.Stub.getDefaultImpl().getVariableHeader();
                        return result;
                    }

                    reply.readException();
                    result = reply.createByteArray();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * The argument is written before the call is sent, so even when the default
             * implementation takes the call, the same type value is passed to it.
             */
            public void setType(byte type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttMessage");
                    data.writeByte(type);
                    if (!this.mRemote.transact(6, data, reply, 0) && IMqttMessage.Stub.getDefaultImpl() != null) {
                        IMqttMessage.Stub.getDefaultImpl().setType(type);
                        return;
                    }

                    // No value follows the status; this only rethrows an exception raised by the
                    // remote setType.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * Stub implementation that changes nothing: numeric getters return 0, array getters return
     * null, setType ignores its argument and asBinder returns null, so it can fill the default
     * slot without a remote object.
     */
    class Default implements IMqttMessage {
        public int getPackageIdentifier() throws RemoteException {
            return 0;
        }

        public byte[] getFixedHeader() throws RemoteException {
            return null;
        }

        public byte[] getPayload() throws RemoteException {
            return null;
        }

        public byte[] getVariableHeader() throws RemoteException {
            return null;
        }

        public byte getType() throws RemoteException {
            return 0;
        }

        public void setType(byte type) throws RemoteException {
        }

        public int getRemainingLength() throws RemoteException {
            return 0;
        }

        public byte[] get() throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
