/*
 * Binder contract between clients and the MQTT service for connecting and disconnecting,
 * publishing and subscribing, registering local services with their connection-state callbacks,
 * and passing app-mode events. Each Proxy method writes the interface token and its arguments into
 * a parcel in a fixed order and transacts with its own code. The Stub's onTransact checks the
 * token, reads the arguments in the same order, calls the service implementation, and writes back
 * an int result or a binder list. Both sides depend on codes 1 to 10 and on every method's read
 * order matching its write order, so any change must be made on both sides.
 */
package com.tencent.map.longlinkmqtt;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder interface of the MQTT service: clients bind to it, connect, publish, subscribe and pass
 * the app mode.
 */
public interface IMqttRemoteService extends IInterface {
    /**
     * Both arguments cross as binders, so the service can later call back into the client through
     * them.
     */
    void bindLocalService(IMqttLocalService service, ConnectStateCallBack back) throws RemoteException;

    void connect(IMqttConnectOptions connectOptions) throws RemoteException;

    void disConnect(boolean reconnect, IMqttLocalService service) throws RemoteException;

    List<IMqttLocalService> getLocalServices() throws RemoteException;

    void modeEvent(int eventMode) throws RemoteException;

    int publish(String topic, byte[] payload, byte qos, boolean retained) throws RemoteException;

    int subscribe(String[] topics, byte[] qos) throws RemoteException;

    void unBindAllLocalServices() throws RemoteException;

    void unBindLocalService(IMqttLocalService service) throws RemoteException;

    int unSubscribe(String[] topic) throws RemoteException;

    abstract class Stub extends Binder implements IMqttRemoteService {
        private static final String DESCRIPTOR = "com.tencent.map.longlinkmqtt.IMqttRemoteService";
        /**
         * Codes start at 1, the first code open to user calls, and run without gaps to 10; the
         * range check in onTransact relies on this.
         */
        static final int TRANSACTION_bindLocalService = 1;
        static final int TRANSACTION_connect = 2;
        static final int TRANSACTION_disConnect = 3;
        static final int TRANSACTION_getLocalServices = 4;
        static final int TRANSACTION_modeEvent = 5;
        static final int TRANSACTION_publish = 6;
        static final int TRANSACTION_subscribe = 7;
        static final int TRANSACTION_unBindAllLocalServices = 8;
        static final int TRANSACTION_unBindLocalService = 9;
        static final int TRANSACTION_unSubscribe = 10;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Callers in the same process get the implementation object directly, others get a Proxy,
         * and a null binder gives null.
         */
        public static IMqttRemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMqttRemoteService ? (IMqttRemoteService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered before the token check, because that request
            // carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 10 go to the base Binder handler before any token is read.
            if (code < TRANSACTION_bindLocalService || code > TRANSACTION_unSubscribe) {
                return super.onTransact(code, data, reply, flags);
            }
            // One token check covers all ten method codes; a mismatch throws SecurityException
            // before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_bindLocalService:
                    // Reads the local service binder first and the callback binder second, in the
                    // proxy's order.
                    this.bindLocalService(IMqttLocalService.Stub.asInterface(data.readStrongBinder()),
                            ConnectStateCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_connect:
                    this.connect(IMqttConnectOptions.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_disConnect:
                    // The boolean travels as an int, and any non-zero value means true.
                    this.disConnect(data.readInt() != 0, IMqttLocalService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getLocalServices: {
                    List<IMqttLocalService> services = this.getLocalServices();
                    reply.writeNoException();
                    // Interfaces cannot be parcelled, so each service is sent as its binder, and
                    // the proxy rebuilds the interfaces with asInterface.
                    List<IBinder> binders = new ArrayList<>();
                    for (IMqttLocalService service : services) {
                        binders.add(service.asBinder());
                    }
                    // writeNoException comes before the list, so the proxy's readException reads
                    // the status header first and the list after it.
                    reply.writeBinderList(binders);
                    return true;
                }
                case TRANSACTION_modeEvent:
                    this.modeEvent(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_publish: {
                    // Arguments are read in the order topic, payload, qos, retained; Java
                    // evaluates arguments left to right, which keeps this order equal to the
                    // proxy's writes.
                    int id = this.publish(data.readString(), data.createByteArray(), data.readByte(), data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(id);
                    return true;
                }
                case TRANSACTION_subscribe: {
                    int id = this.subscribe(data.createStringArray(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(id);
                    return true;
                }
                case TRANSACTION_unBindAllLocalServices:
                    this.unBindAllLocalServices();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unBindLocalService:
                    this.unBindLocalService(IMqttLocalService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // After the range check only code 10 can reach here, so this branch handles
                // unSubscribe.
                default: {
                    int id = this.unSubscribe(data.createStringArray());
                    reply.writeNoException();
                    reply.writeInt(id);
                    return true;
                }
            }
        }

        private static class Proxy implements IMqttRemoteService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Both parcels end up here: data is always recycled, and reply is returned for the
             * caller to read and recycle, except when transact or readException throws, in which
             * case reply is recycled before the exception is rethrown.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Every request starts with the interface token, which the stub's enforceInterface
             * checks.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * A null argument crosses as a null binder, and the stub's asInterface turns it back
             * into null.
             */
            private static IBinder binderOf(IInterface iface) {
                return iface == null ? null : iface.asBinder();
            }

            @Override
            public void bindLocalService(IMqttLocalService service, ConnectStateCallBack back) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(binderOf(service));
                data.writeStrongBinder(binderOf(back));
                // Void methods recycle the reply as soon as readException inside call has passed.
                call(TRANSACTION_bindLocalService, data).recycle();
            }

            @Override
            public void connect(IMqttConnectOptions connectOptions) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(binderOf(connectOptions));
                call(TRANSACTION_connect, data).recycle();
            }

            @Override
            public void disConnect(boolean reconnect, IMqttLocalService service) throws RemoteException {
                Parcel data = start();
                data.writeInt(reconnect ? 1 : 0);
                data.writeStrongBinder(binderOf(service));
                call(TRANSACTION_disConnect, data).recycle();
            }

            @Override
            public List<IMqttLocalService> getLocalServices() throws RemoteException {
                // The request has no arguments, so the parcel carries only the token.
                Parcel reply = call(TRANSACTION_getLocalServices, start());
                try {
                    List<IBinder> binders = reply.createBinderArrayList();
                    List<IMqttLocalService> services = new ArrayList<>();
                    // A null binder list gives an empty list rather than null.
                    if (binders != null) {
                        for (IBinder binder : binders) {
                            services.add(IMqttLocalService.Stub.asInterface(binder));
                        }
                    }
                    return services;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void modeEvent(int eventMode) throws RemoteException {
                Parcel data = start();
                data.writeInt(eventMode);
                call(TRANSACTION_modeEvent, data).recycle();
            }

            /**
             * Reads the single int result and recycles the reply, even if reading throws.
             */
            private int readInt(Parcel reply) {
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int publish(String topic, byte[] payload, byte qos, boolean retained) throws RemoteException {
                Parcel data = start();
                data.writeString(topic);
                data.writeByteArray(payload);
                data.writeByte(qos);
                data.writeInt(retained ? 1 : 0);
                // The write order topic, payload, qos, retained must stay equal to the stub's read
                // order.
                return readInt(call(TRANSACTION_publish, data));
            }

            @Override
            public int subscribe(String[] topics, byte[] qos) throws RemoteException {
                Parcel data = start();
                // Arrays are written with a length prefix; a null array is written as length -1
                // and arrives as null.
                data.writeStringArray(topics);
                data.writeByteArray(qos);
                return readInt(call(TRANSACTION_subscribe, data));
            }

            @Override
            public void unBindAllLocalServices() throws RemoteException {
                call(TRANSACTION_unBindAllLocalServices, start()).recycle();
            }

            @Override
            public void unBindLocalService(IMqttLocalService service) throws RemoteException {
                Parcel data = start();
                data.writeStrongBinder(binderOf(service));
                call(TRANSACTION_unBindLocalService, data).recycle();
            }

            @Override
            public int unSubscribe(String[] topic) throws RemoteException {
                Parcel data = start();
                data.writeStringArray(topic);
                return readInt(call(TRANSACTION_unSubscribe, data));
            }
        }
    }
}
