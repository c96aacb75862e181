/*
 * Binder callback through which another process delivers a list of cell fences with a status code
 * and an error message. The nested stub registers itself under one fixed interface descriptor and
 * answers the descriptor query. For transaction code 1 it checks that descriptor, unmarshals the
 * arguments, calls onResult, and then writes an empty exception header into the reply.
 */
package c.t.m.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CellFenceResultCallback extends IInterface {
    void onResult(List<CellFenceInfo> cellFences, int status, String errorMessage);


    abstract class CellFenceResultStub extends Binder implements CellFenceResultCallback {
        public CellFenceResultStub() {
            // This descriptor must match the one checked in onTransact and the one the sending
            // side writes, or enforceInterface rejects the call.
            attachInterface(this, "com.oplus.ocs.location.enhance.CellFenceResultCallback");
        }


        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.oplus.ocs.location.enhance.CellFenceResultCallback");
                    return true;
                case 1:
                    data.enforceInterface("com.oplus.ocs.location.enhance.CellFenceResultCallback");
                    // The read order must mirror the sender's write order: the typed list first,
                    // then the status int, then the message string.
                    List<CellFenceInfo> cellFences = data.createTypedArrayList(CellFenceInfo.CREATOR);
                    int status = data.readInt();
                    String errorMsg = data.readString();
                    this.onResult(cellFences, status, errorMsg);
                    reply.writeNoException();
                    return true;
            }
            // Any other code falls back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

    }
}
