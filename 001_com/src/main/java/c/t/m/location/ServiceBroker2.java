/*
 * Binder interface for a single call that sends a handler name, a payload string and an optional
 * listener. Stub.asInterface returns the in-process implementation when the binder has one under
 * the descriptor, and otherwise wraps the binder in Proxy2. Proxy2.send writes the descriptor
 * token, both strings and the listener's binder, then makes transaction 1. If the transaction is
 * not delivered and a default implementation is set, the call goes to that instead; otherwise
 * readException rethrows any error the remote side reported.
 */
package c.t.m.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceBroker2 extends IInterface {

    void send(String handler, String payload, AuthenticationListener listener) throws RemoteException;


    abstract class Stub extends Binder implements ServiceBroker2 {


        public static ServiceBroker2 asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.oplus.ocs.base.IServiceBroker");
            // A local object under this descriptor is called directly, with no parceling.
            if (iInterface != null && (iInterface instanceof ServiceBroker2)) {
                return (ServiceBroker2) iInterface;
            }
            return new Proxy2(iBinder);
        }

        public static ServiceBroker2 getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static class Proxy2 implements ServiceBroker2 {
            public static ServiceBroker2 defaultImpl;
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void send(String handler, String name, AuthenticationListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oplus.ocs.base.IServiceBroker");
                    data.writeString(handler);
                    data.writeString(name);
                    // A null listener is written as a null binder so the parcel layout stays the
                    // same.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    boolean isTransact = this.remote.transact(1, data, reply, 0);
                    // transact returns false when the call was not delivered; only then, with a
                    // default set, is the call handed to it.
                    if (isTransact || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().send(handler, name, listener);
                    }
                } finally {
                    // Both parcels come from Parcel.obtain and are returned on every path,
                    // including when the call throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }

}
