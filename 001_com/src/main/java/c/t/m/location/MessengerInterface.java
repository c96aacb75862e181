/*
 * Declares a single send(Message) binder interface and an abstract Stub that receives it. The Stub
 * registers itself under the descriptor string, and onTransact turns incoming transactions into
 * send calls that the subclass handles.
 */
package c.t.m.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;

public interface MessengerInterface extends IInterface {

    public static abstract class Stub extends Binder implements MessengerInterface {
        public Stub() {
            attachInterface(this, "com.android.internal.app.IMessenger");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Code 1 checks the descriptor, then reads an int flag: nonzero means a Message follows in
         * the parcel, and zero passes null; nothing is written to reply.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.android.internal.app.IMessenger");
                send(data.readInt() != 0 ? Message.CREATOR.createFromParcel(data) : null);
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // interface descriptor query
                reply.writeString("com.android.internal.app.IMessenger");
                return true;
            }
        }
    }

    void send(Message message) throws RemoteException;
}
