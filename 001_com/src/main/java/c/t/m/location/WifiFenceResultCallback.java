/*
 * Binder callback interface that delivers Wi-Fi fence results across processes. Stub registers
 * itself under the interface descriptor and answers descriptor queries. For transaction code 1 it
 * reads a typed PlaceVisit list, an int and a string, calls onWifiFenceResult, then writes a
 * no-exception reply. Other codes fall through to Binder's default handling.
 */
package c.t.m.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface WifiFenceResultCallback extends IInterface{

	public abstract void onWifiFenceResult(List<PlaceVisit> result, int id, String msg);
	
	public abstract class Stub extends Binder implements WifiFenceResultCallback {

		public Stub() {
			this.attachInterface(this, "com.oplus.ocs.location.enhance.WifiFenceResultCallback");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch(code) {
			case INTERFACE_TRANSACTION:
				reply.writeString("com.oplus.ocs.location.enhance.WifiFenceResultCallback");
				return true;
			case 1:
				// The parcel must be read in the order the sender wrote it: list, then id, then
				// message. enforceInterface rejects data written under a different descriptor.
				data.enforceInterface("com.oplus.ocs.location.enhance.WifiFenceResultCallback");List<PlaceVisit> result = data.createTypedArrayList(PlaceVisit.CREATOR);
				int id = data.readInt();String msg = data.readString();
				this.onWifiFenceResult(result, id, msg);
				reply.writeNoException();
				return true;
			default:
				return super.onTransact(code, data, reply, flags);
			}
		}
	}
}
