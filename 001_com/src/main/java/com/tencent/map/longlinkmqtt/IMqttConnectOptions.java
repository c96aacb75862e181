/*
 * Lets one process read a fixed set of connection settings (client id, credentials, server URIs
 * and ports, timeouts, reconnect, keep-alive and will options) that another process holds, through
 * Android Binder. A caller turns an IBinder into this interface with Stub.asInterface, which
 * returns the serving object directly when it lives in the same process and otherwise wraps the
 * binder in Proxy. Each Proxy getter writes the interface token, sends that getter's transaction
 * code, then reads an exception header followed by the value. On the serving side Stub.onTransact
 * checks the token, calls the concrete getter and writes those two parts in the same order. Proxy
 * turns to a process-wide default implementation, stored once through setDefaultImpl, only when
 * transact returns false.
 */
package com.tencent.map.longlinkmqtt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every getter declares RemoteException because a Proxy call can fail in transport or rethrow an
 * exception reported by the serving process. None of the getters takes arguments, so each call
 * carries only the interface token.
 */
public interface IMqttConnectOptions extends IInterface {
    String getClientId() throws RemoteException;

    int getConnectionTimeout() throws RemoteException;

    int getKeepAliveInterval() throws RemoteException;

    int getMessageSendTimeout() throws RemoteException;

    String getPassword() throws RemoteException;

    int[] getPorts() throws RemoteException;

    String getProtocolName() throws RemoteException;

    int getReconnectCount() throws RemoteException;

    String[] getServerURIs() throws RemoteException;

    String getUserName() throws RemoteException;

    String getWillMessage() throws RemoteException;

    int getWillQoS() throws RemoteException;

    String getWillTopic() throws RemoteException;

    boolean isAutomaticReconnect() throws RemoteException;

    boolean isCleanSession() throws RemoteException;

    boolean isWillRetain() throws RemoteException;

    int serverHeartInterval() throws RemoteException;

    boolean willFlag() throws RemoteException;

    /**
     * Server side of the interface: a concrete subclass supplies the 18 getters, and this class
     * decodes incoming transactions into calls on them. The subclass is both the Binder that is
     * handed to other processes and the object that answers in-process callers.
     */
    public static abstract class Stub extends Binder implements IMqttConnectOptions {
        /**
         * Token written first into every Proxy request and checked by enforceInterface in every
         * numbered case of onTransact. It is also the key that attachInterface and
         * queryLocalInterface use, so both processes must agree on it exactly.
         */
        private static final String DESCRIPTOR = "com.tencent.map.longlinkmqtt.IMqttConnectOptions";
        /**
         * Proxy methods and onTransact cases use literal numbers rather than these constants, so
         * each constant must stay equal to both literals for its getter (getClientId is 8 in its
         * Proxy method and in case 8). If a code is changed on only one side, the remote process
         * runs a different getter or does not recognise the code. Codes 1 to 18 are each used
         * exactly once.
         */
        static final int TRANSACTION_getClientId = 8;
        static final int TRANSACTION_getConnectionTimeout = 4;
        static final int TRANSACTION_getKeepAliveInterval = 3;
        static final int TRANSACTION_getMessageSendTimeout = 17;
        static final int TRANSACTION_getPassword = 1;
        static final int TRANSACTION_getPorts = 15;
        static final int TRANSACTION_getProtocolName = 14;
        static final int TRANSACTION_getReconnectCount = 16;
        static final int TRANSACTION_getServerURIs = 6;
        static final int TRANSACTION_getUserName = 2;
        static final int TRANSACTION_getWillMessage = 10;
        static final int TRANSACTION_getWillQoS = 13;
        static final int TRANSACTION_getWillTopic = 9;
        static final int TRANSACTION_isAutomaticReconnect = 7;
        static final int TRANSACTION_isCleanSession = 5;
        static final int TRANSACTION_isWillRetain = 11;
        static final int TRANSACTION_serverHeartInterval = 18;
        static final int TRANSACTION_willFlag = 12;

        public static class Proxy implements IMqttConnectOptions {
            /**
             * Static, so one fallback is shared by every Proxy in the process. It is written only
             * through setDefaultImpl and read only after a transaction returns false.
             */
            public static IMqttConnectOptions sDefaultImpl;
            /**
             * Binder of the serving process; every request in this class is sent through it.
             */
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Returns the remote binder, not this wrapper, so the caller can pass on the
             * underlying connection.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Same token that each request writes before calling transact.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Pattern shared by every Proxy getter: take a request and a reply parcel from the
             * pool, send, decode, and recycle both in finally. Recycling in finally also covers
             * the early return through the default implementation and any exception thrown by
             * readException.
             */
            public String getPassword() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first because enforceInterface on the serving side reads
                    // it before anything else.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flags 0 make this a blocking call that waits for the reply. The default
                    // implementation's answer is returned as is and the reply parcel is not read;
                    // the fallback is taken only when transact returns false and a default has
                    // been set.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPassword();
                    }
                    // readException must come before the value: the serving side writes the
                    // exception header first, and a reported exception is rethrown here in the
                    // calling process.
                    reply.readException();
                    // A null written by the serving getter arrives here as null, so callers must
                    // handle a missing password.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same request shape as getPassword, with code 2 and a string reply that may be null.
             */
            public String getUserName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUserName();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 3; the int is read exactly as the serving getter returned it, with no unit
             * conversion on either side.
             */
            public int getKeepAliveInterval() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getKeepAliveInterval();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 4, int reply; the reply layout is the same as for getKeepAliveInterval.
             */
            public int getConnectionTimeout() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getConnectionTimeout();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Booleans travel as ints: onTransact writes 1 or 0 and this method maps the int back
             * to a boolean.
             */
            public boolean isCleanSession() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Stays false unless the reply carries a non-zero int, so 0 is false and any
                    // other value is true.
                    boolean result = false;
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isCleanSession();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 6; createStringArray rebuilds a new array from the length-prefixed list that
             * writeStringArray produced. A null array on the serving side comes back as null, and
             * an empty one as a zero-length array.
             */
            public String[] getServerURIs() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getServerURIs();
                    }
                    reply.readException();
                    String[] createStringArray = reply.createStringArray();
                    return createStringArray;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 7, decoded like isCleanSession: a non-zero int becomes true.
             */
            public boolean isAutomaticReconnect() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean result = false;
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isAutomaticReconnect();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 8, string reply; note that its code lies between two boolean getters, so any
             * renumbering must follow the constants, not the order of the methods.
             */
            public String getClientId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getClientId();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 9, string reply read with readString.
             */
            public String getWillTopic() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getWillTopic();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 10, string reply read with readString.
             */
            public String getWillMessage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getWillMessage();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 11, boolean carried as int, where any non-zero value reads as true.
             */
            public boolean isWillRetain() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean result = false;
                    if (!this.mRemote.transact(11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isWillRetain();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 12, boolean carried as int, where any non-zero value reads as true.
             */
            public boolean willFlag() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean result = false;
                    if (!this.mRemote.transact(12, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().willFlag();
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 13; the int is passed through unchecked, so no range check happens on either
             * side of the call.
             */
            public int getWillQoS() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(13, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getWillQoS();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 14, string reply read with readString.
             */
            public String getProtocolName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(14, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getProtocolName();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 15; createIntArray returns a fresh array sized from the length prefix, or null
             * when the serving side wrote a null array.
             */
            public int[] getPorts() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(15, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPorts();
                    }
                    reply.readException();
                    int[] createIntArray = reply.createIntArray();
                    return createIntArray;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 16, int reply.
             */
            public int getReconnectCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(16, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getReconnectCount();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 17, int reply.
             */
            public int getMessageSendTimeout() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(17, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMessageSendTimeout();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 18, int reply; the highest code that onTransact handles.
             */
            public int serverHeartInterval() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(18, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().serverHeartInterval();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * A null binder gives null rather than throwing. queryLocalInterface finds the Stub that
         * attached itself under DESCRIPTOR in this process, and returning it makes calls direct
         * Java calls with no parceling. Any other binder, including one whose local interface is
         * of another type, is wrapped in a new Proxy on each call.
         */
        public static IMqttConnectOptions asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMqttConnectOptions)) {
                return new Proxy(iBinder);
            }
            return (IMqttConnectOptions) queryLocalInterface;
        }

        /**
         * Only one default can ever be stored: a second call throws even if it passes null or the
         * same object, because that check runs before the null check. Passing null before anything
         * is stored returns false and leaves the slot empty, so a later call with a real object
         * still succeeds.
         */
        public static boolean setDefaultImpl(IMqttConnectOptions iMqttConnectOptions) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iMqttConnectOptions == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iMqttConnectOptions;
                return true;
            }
        }

        /**
         * Read by every Proxy method each time transact returns false; it is null until
         * setDefaultImpl succeeds.
         */
        public static IMqttConnectOptions getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Registers this object under DESCRIPTOR so that asInterface, given this binder in the
         * same process, returns the object itself instead of a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The Stub is itself the Binder, so it returns itself.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs in the serving process for each incoming request; Binder may deliver calls on its
         * own threads, so the concrete getters should tolerate being called from more than one
         * thread. Returning true tells Binder the code was handled and the reply is complete.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The interface transaction is answered with the descriptor
            if (code != IBinder.INTERFACE_TRANSACTION) {
                // Each case checks the token, calls the concrete getter, then writes the
                // no-exception header before the value, the exact order in which Proxy reads them
                // back.
                switch (code) {
                    case 1:
                        // enforceInterface throws SecurityException when the request's token does
                        // not match, so the getter is not called for a mismatched caller.
                        data.enforceInterface(DESCRIPTOR);
                        String password = getPassword();
                        reply.writeNoException();
                        reply.writeString(password);
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        String userName = getUserName();
                        reply.writeNoException();
                        reply.writeString(userName);
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        int keepAliveInterval = getKeepAliveInterval();
                        reply.writeNoException();
                        reply.writeInt(keepAliveInterval);
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        int connectionTimeout = getConnectionTimeout();
                        reply.writeNoException();
                        reply.writeInt(connectionTimeout);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isCleanSession = isCleanSession();
                        reply.writeNoException();
                        // Writes 1 for true and 0 for false; Proxy treats any non-zero value as
                        // true.
                        reply.writeInt(isCleanSession ? 1 : 0);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        String[] serverURIs = getServerURIs();
                        reply.writeNoException();
                        // writeStringArray accepts a null array and writes a length marker that
                        // createStringArray turns back into null.
                        reply.writeStringArray(serverURIs);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isAutomaticReconnect = isAutomaticReconnect();
                        reply.writeNoException();
                        reply.writeInt(isAutomaticReconnect ? 1 : 0);
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        String clientId = getClientId();
                        reply.writeNoException();
                        reply.writeString(clientId);
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        String willTopic = getWillTopic();
                        reply.writeNoException();
                        reply.writeString(willTopic);
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        String willMessage = getWillMessage();
                        reply.writeNoException();
                        reply.writeString(willMessage);
                        return true;
                    case 11:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isWillRetain = isWillRetain();
                        reply.writeNoException();
                        reply.writeInt(isWillRetain ? 1 : 0);
                        return true;
                    case 12:
                        data.enforceInterface(DESCRIPTOR);
                        boolean willFlag = willFlag();
                        reply.writeNoException();
                        reply.writeInt(willFlag ? 1 : 0);
                        return true;
                    case 13:
                        data.enforceInterface(DESCRIPTOR);
                        int willQoS = getWillQoS();
                        reply.writeNoException();
                        reply.writeInt(willQoS);
                        return true;
                    case 14:
                        data.enforceInterface(DESCRIPTOR);
                        String protocolName = getProtocolName();
                        reply.writeNoException();
                        reply.writeString(protocolName);
                        return true;
                    case 15:
                        data.enforceInterface(DESCRIPTOR);
                        int[] ports = getPorts();
                        reply.writeNoException();
                        // writeIntArray accepts null in the same way, and createIntArray turns it
                        // back into null for the caller.
                        reply.writeIntArray(ports);
                        return true;
                    case 16:
                        data.enforceInterface(DESCRIPTOR);
                        int reconnectCount = getReconnectCount();
                        reply.writeNoException();
                        reply.writeInt(reconnectCount);
                        return true;
                    case 17:
                        data.enforceInterface(DESCRIPTOR);
                        int messageSendTimeout = getMessageSendTimeout();
                        reply.writeNoException();
                        reply.writeInt(messageSendTimeout);
                        return true;
                    case 18:
                        data.enforceInterface(DESCRIPTOR);
                        int serverHeartInterval = serverHeartInterval();
                        reply.writeNoException();
                        reply.writeInt(serverHeartInterval);
                        return true;
                    // Codes outside 1 to 18 go to Binder.onTransact, which answers the
                    // system-defined codes and returns false for the others, so the request is
                    // reported as not handled.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Reached only for the interface transaction; the reply holds just the descriptor,
            // with no exception header.
            reply.writeString(DESCRIPTOR);
            return true;
        }
    }

    /**
     * Implementation that returns null, 0 or false from every getter and never throws. It is
     * suitable as the argument to setDefaultImpl, so a Proxy whose transaction is not handled gets
     * neutral values.
     */
    class Default implements IMqttConnectOptions {
        public String getPassword() throws RemoteException {
            return null;
        }

        public String getUserName() throws RemoteException {
            return null;
        }

        public int getKeepAliveInterval() throws RemoteException {
            return 0;
        }

        public int getConnectionTimeout() throws RemoteException {
            return 0;
        }

        public boolean isCleanSession() throws RemoteException {
            return false;
        }

        public String[] getServerURIs() throws RemoteException {
            return null;
        }

        public boolean isAutomaticReconnect() throws RemoteException {
            return false;
        }

        public String getClientId() throws RemoteException {
            return null;
        }

        public String getWillTopic() throws RemoteException {
            return null;
        }

        public String getWillMessage() throws RemoteException {
            return null;
        }

        public boolean isWillRetain() throws RemoteException {
            return false;
        }

        public boolean willFlag() throws RemoteException {
            return false;
        }

        public int getWillQoS() throws RemoteException {
            return 0;
        }

        public String getProtocolName() throws RemoteException {
            return null;
        }

        public int[] getPorts() throws RemoteException {
            return null;
        }

        public int getReconnectCount() throws RemoteException {
            return 0;
        }

        public int getMessageSendTimeout() throws RemoteException {
            return 0;
        }

        public int serverHeartInterval() throws RemoteException {
            return 0;
        }

        /**
         * Returns null because this object is not backed by any Binder, so it cannot be sent to
         * another process.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
