/*
 * Defines the binder callback that delivers geofence results from the vendor service.
 * GeofenceResultListener is the receiving stub: it unpacks transaction 1 into a result list, a
 * code and a message, then passes them to onGeofencingResult for a subclass to handle.
 */
package c.t.m.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Geofence results from the vendor service, over binder.
 */
public interface GeofenceResultBinder extends IInterface {
    void onGeofencingResult(List<GeofenceResult> results, int code, String msg);

    public abstract static class GeofenceResultListener extends Binder implements GeofenceResultBinder {
        public GeofenceResultListener() {
            this.attachInterface(this, "com.oplus.ocs.location.enhance.GeofenceResultCallback");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.oplus.ocs.location.enhance.GeofenceResultCallback");
                    // The read order (typed list, then int, then string) must match the order in
                    // which the sender wrote them, because a Parcel holds no field names and a
                    // mismatch misreads every later value.
                    List<GeofenceResult> results = data.createTypedArrayList(GeofenceResult.CREATOR);
                    int resultCode = data.readInt();
                    String msg = data.readString();
                    this.onGeofencingResult(results, resultCode, msg);
                    reply.writeNoException();
                    return true;
                // INTERFACE_TRANSACTION answers descriptor queries; any other code falls through
                // to Binder's default handling.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.oplus.ocs.location.enhance.GeofenceResultCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
