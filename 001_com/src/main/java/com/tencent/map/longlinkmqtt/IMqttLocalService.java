/*
 * Defines a binder interface through which code in one process delivers four kinds of callback to
 * a service object: a log line, an operation outcome with a code and a byte payload, a pushed
 * message with a sequence number, and a named event with string parameters. Proxy turns each call
 * into a Parcel that starts with the interface descriptor and carries a transaction code, sends it
 * synchronously through the remote binder, and rethrows any exception the other side wrote into
 * the reply. Stub.onTransact reads the same fields back in the same order and calls the matching
 * method on the receiving object. When transact returns false and a process-wide default
 * implementation has been set, Proxy calls that implementation instead.
 */
package com.tencent.map.longlinkmqtt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

public interface IMqttLocalService extends IInterface {
    void log(int level, String tag, String msg) throws RemoteException;

    void operationResult(boolean success, int code, byte[] data) throws RemoteException;

    void push2Client(IMqttMessage message, long sequence) throws RemoteException;

    void reportEvent(String eventName, Map<String, String> params) throws RemoteException;

    /**
     * Receiving side: a concrete subclass implements the four methods, and the binder framework
     * routes incoming transactions to onTransact on this object.
     */
    abstract class Stub extends Binder implements IMqttLocalService {
        private static final String DESCRIPTOR = "com.tencent.map.longlinkmqtt.IMqttLocalService";
        /**
         * These codes are the wire contract: Proxy passes the same literal numbers to transact and
         * onTransact switches on them, so changing one side alone sends calls to the wrong method.
         */
        static final int TRANSACTION_log = 4;
        static final int TRANSACTION_operationResult = 2;
        static final int TRANSACTION_push2Client = 1;
        static final int TRANSACTION_reportEvent = 3;

        public Stub() {
            // Registering this object under the descriptor is what lets asInterface, called in the
            // same process, return it directly instead of wrapping it in a Proxy.
            this.attachInterface(this, "com.tencent.map.longlinkmqtt.IMqttLocalService");
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process
         * and implements this interface, and otherwise a new Proxy that marshals every call.
         */
        public static IMqttLocalService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.tencent.map.longlinkmqtt.IMqttLocalService");
                return localInterface != null && localInterface instanceof IMqttLocalService ? (IMqttLocalService) localInterface : new IMqttLocalService.Stub.Proxy(binder);
            }
        }

        public static IMqttLocalService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only one default can ever be installed: a second call throws even when its argument is
         * null, and a null argument on the first call returns false and leaves the slot empty.
         */
        public static boolean setDefaultImpl(IMqttLocalService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Every branch first checks the descriptor token that Proxy wrote, then reads the
         * arguments in exactly the order Proxy wrote them, because a Parcel is read sequentially.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttLocalService");
                    // Java evaluates arguments left to right, so the binder is read before the
                    // long, which matches the write order in Proxy.push2Client; a null binder
                    // gives a null message.
                    this.push2Client(IMqttMessage.Stub.asInterface(data.readStrongBinder()), data.readLong());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttLocalService");
                    boolean success;
                    // Any nonzero int counts as true; Proxy only ever writes 1 or 0.
                    if (data.readInt() != 0) {
                        success = true;
                    } else {
                        success = false;
                    }

                    this.operationResult(success, data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttLocalService");
                    String eventName = data.readString();
                    // A size of -1 means the sender passed a null map. For example, {"k":"v"}
                    // arrives as 1, "k", "v" and is rebuilt as a one-entry HashMap.
                    int size = data.readInt();
                    Map<String, String> params;
                    if (size < 0) {
                        params = null;
                    } else {
                        params = new HashMap<>();
                    }

                    Map<String, String> finalParams = params;
                    // With a negative size the range is empty, so nothing is ever put into the
                    // null map. A key that repeats on the wire overwrites the earlier value.
                    IntStream.range(0, size).forEach((index) -> {
                        finalParams.put(data.readString(), data.readString());
                    });
                    this.reportEvent(eventName, params);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.tencent.map.longlinkmqtt.IMqttLocalService");
                    this.log(data.readInt(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query without checking a token.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.tencent.map.longlinkmqtt.IMqttLocalService");
                    return true;
                // Unknown codes go to Binder, which can make the caller's transact return false
                // and trigger the default-implementation path.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Sending side: each method obtains two pooled Parcels and recycles both in finally, even
         * when transact or readException throws.
         */
        public static class Proxy implements IMqttLocalService {
            /**
             * Shared by every Proxy of this interface in the process and written only through
             * Stub.setDefaultImpl.
             */
            public static IMqttLocalService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.tencent.map.longlinkmqtt.IMqttLocalService";
            }

            public void log(int level, String tag, String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttLocalService");
                    data.writeInt(level);
                    data.writeString(tag);
                    data.writeString(msg);
                    // Flag 0 makes the call wait for the reply. The default is used only when
                    // transact returns false and one is set; otherwise any exception recorded by
                    // the remote onTransact is rethrown here.
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().log(level, tag, msg);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void operationResult(boolean success, int code, byte[] result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttLocalService");
                    // Encoded as 1 or 0 because Stub decodes it with readInt.
                    data.writeInt(success ? 1 : 0);
                    data.writeInt(code);
                    data.writeByteArray(result);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().operationResult(success, code, result);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void push2Client(IMqttMessage message, long sequence) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttLocalService");
                    IBinder messageBinder;
                    // The message travels as its binder, so the receiver calls back into this
                    // object rather than getting a copy; a null message is sent as a null binder.
                    if (message != null) {
                        messageBinder = message.asBinder();
                    } else {
                        messageBinder = null;
                    }

                    data.writeStrongBinder(messageBinder);
                    data.writeLong(sequence);
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().push2Client(message, sequence);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void reportEvent(String eventName, Map<String, String> params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.tencent.map.longlinkmqtt.IMqttLocalService");
                    data.writeString(eventName);
                    // Writes -1 for null so that Stub can tell a null map from an empty one, which
                    // is sent as 0 with no pairs.
                    if (params == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(params.size());
                        // The pairs go out in the map's own iteration order, and Stub does not
                        // depend on that order.
                        params.forEach((key, value) -> {
                            data.writeString(key);
                            data.writeString(value);
                        });
                    }

                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().reportEvent(eventName, params);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * No-op implementation whose asBinder returns null, suited to being passed to setDefaultImpl.
     */
    class Default implements IMqttLocalService {
        public void log(int level, String tag, String msg) throws RemoteException {
        }

        public void operationResult(boolean success, int code, byte[] data) throws RemoteException {
        }

        public void push2Client(IMqttMessage message, long sequence) throws RemoteException {
        }

        public void reportEvent(String eventName, Map<String, String> params) throws RemoteException {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
