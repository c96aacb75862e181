/*
 * Binder interface for a remote broker that runs a named service with a parameter string and a
 * callback binder. asInterface returns the same-process implementation when the binder has one
 * registered for the descriptor. Otherwise it wraps the binder in ServiceBrokerProxy, which
 * marshals each call into a Parcel and sends it as transaction 1.
 */
package c.t.m.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceBroker extends IInterface {

    void invokeService(String serviceName, String params, BinderCallback callback) throws RemoteException;

    abstract class ServiceBrokerStub extends Binder implements ServiceBroker {

        public static ServiceBroker getDefault() {
            return ServiceBrokerStub.ServiceBrokerProxy.defaultImpl;
        }

        public static ServiceBroker asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder.queryLocalInterface("com.coloros.ocs.base.IServiceBroker");
                return iInterface != null && iInterface instanceof ServiceBroker ? (ServiceBroker) iInterface : new ServiceBroker.ServiceBrokerStub.ServiceBrokerProxy(iBinder);
            }
        }

        public static class ServiceBrokerProxy implements ServiceBroker {

            /**
             * Fallback used when transact returns false; null until assigned.
             */
            public static ServiceBroker defaultImpl;

            public IBinder remote;

            public ServiceBrokerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void invokeService(String serviceName, String params, BinderCallback callback) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.coloros.ocs.base.IServiceBroker");
                    data.writeString(serviceName);
                    data.writeString(params);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flags 0 make the call wait for the reply. A false return with a default set
                    // delegates the call to that default. Otherwise readException rethrows any
                    // exception the remote side wrote. Both parcels are recycled on every path.
                    if (!this.remote.transact(1, data, reply, 0) && ServiceBrokerStub.getDefault() != null) {
                        ServiceBrokerStub.getDefault().invokeService(serviceName, params, callback);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
