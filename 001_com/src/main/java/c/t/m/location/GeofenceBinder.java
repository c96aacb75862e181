/*
 * Defines the binder callback through which a remote service reports the status of an
 * add-geofences call. GeofenceListenerStub is the local receiving end: it decodes incoming
 * transactions and calls onStatusChanged, which a subclass implements.
 */
package c.t.m.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Status callback of an add-geofences call, over binder.
 */
public interface GeofenceBinder extends IInterface {
    void onStatusChanged(String status);

    public abstract static class GeofenceListenerStub extends Binder implements GeofenceBinder {
        public GeofenceListenerStub() {
            // Attaching the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            this.attachInterface(this, "com.oplus.ocs.location.enhance.GeofenceStatusCallback");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Transaction 1 carries one string; enforceInterface rejects a parcel written
                    // for another descriptor before that string is read.
                    data.enforceInterface("com.oplus.ocs.location.enhance.GeofenceStatusCallback");
                    this.onStatusChanged(data.readString());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.oplus.ocs.location.enhance.GeofenceStatusCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
