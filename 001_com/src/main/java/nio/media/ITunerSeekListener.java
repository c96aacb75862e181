/*
 * Binder interface that reports the end of a tuner seek by delivering the resulting track list
 * across processes. Proxy writes the interface token and the list, makes a blocking transact and
 * rethrows any remote exception. Stub.onTransact verifies the token, rebuilds the list with
 * NioMediaTrack.CREATOR and calls the implementation's onSeekEnd. The descriptor and the single
 * transaction code must match on both sides.
 */
package nio.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ITunerSeekListener extends IInterface {

    void onSeekEnd(List<NioMediaTrack> tracks) throws RemoteException;


    abstract class Stub extends Binder implements ITunerSeekListener {
        private static final String DESCRIPTOR = "nio.media.ITunerSeekListener";

        /**
         * The only call code; Proxy and onTransact must both use it.
         */
        static final int TRANSACTION_onSeekEnd= (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The check is inverted compared with the other listeners but has the same result: a
         * foreign or non-matching binder gets a Proxy, and a local implementation is returned
         * directly.
         */
        public static ITunerSeekListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof ITunerSeekListener)) {
                return new Proxy(binder);
            }
            return (ITunerSeekListener) iInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSeekEnd:
                    // Throws before reading if the caller wrote a different interface token.
                    data.enforceInterface(DESCRIPTOR);
                    // A null list sent by Proxy arrives here as null.
                    List<NioMediaTrack> tracks = data.createTypedArrayList(NioMediaTrack.CREATOR);
                    onSeekEnd(tracks);
                    reply.writeNoException();
                    return true;

            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ITunerSeekListener {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }


            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }


            /**
             * Writes the descriptor literal, which equals DESCRIPTOR, so enforceInterface on the
             * Stub side accepts it.
             */
            public void onSeekEnd(List<NioMediaTrack> tracks) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("nio.media.ITunerSeekListener");
                    data.writeTypedList(tracks);
                    // Flag 0 makes the call wait for the receiver; the reply then carries either
                    // no exception or one that readException rethrows.
                    mRemote.transact(TRANSACTION_onSeekEnd, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
