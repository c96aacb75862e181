/*
 * Defines a Binder interface through which a remote process delivers a status string. Stub
 * registers itself under the descriptor string, and onTransact unpacks transaction 1 into an
 * onStatusChanged call that subclasses implement.
 */
package c.t.m.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface WifiFenceStatusCallback extends IInterface {
    void onStatusChanged(String status);

    public abstract static class Stub extends Binder implements WifiFenceStatusCallback {
        public Stub() {
            this.attachInterface(this, "com.oplus.ocs.location.enhance.WifiFenceStatusCallback");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // Rejects a parcel whose interface token does not match the descriptor before
                    // the string is read.
                    data.enforceInterface("com.oplus.ocs.location.enhance.WifiFenceStatusCallback");
                    this.onStatusChanged(data.readString());
                    reply.writeNoException();
                    return true;
                // Answers descriptor queries; all other codes go to Binder's default handling.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.oplus.ocs.location.enhance.WifiFenceStatusCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
