/*
 * Binder interface for sending a list of favourite media tracks from one process to another. The
 * caller's side uses Proxy, which writes the interface token and the track list into a Parcel,
 * makes a blocking transact call and rethrows any exception from the reply. The receiving side
 * extends Stub. Its onTransact checks the token, rebuilds the list with NioMediaTrack.CREATOR and
 * calls the implementation's favoriteMediaTrackChange. Both sides must agree on the descriptor
 * string and the transaction code.
 */
package nio.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IFavoriteMediaTrackListener extends IInterface {
    public void favoriteMediaTrackChange(List<NioMediaTrack> tracks) throws RemoteException;

    abstract class Stub extends Binder implements IFavoriteMediaTrackListener {
        private static final String DESCRIPTOR = "nio.media.IFavoriteMediaTrackListener";
        /**
         * The first user transaction code; Proxy sends it and onTransact switches on it, so both
         * must use this constant.
         */
        static final int TRANSACTION_favoriteMediaTrackChange  = (IBinder.FIRST_CALL_TRANSACTION + 0);


        public Stub() {
            this.attachInterface(this, "nio.media.IFavoriteMediaTrackListener");
        }

        /**
         * A null binder gives null. A binder from the same process returns the local object
         * itself, so calls skip parceling. Otherwise the binder is wrapped in a Proxy.
         */
        public static IFavoriteMediaTrackListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface("nio.media.IFavoriteMediaTrackListener");
            if(iIn != null && iIn instanceof IFavoriteMediaTrackListener) {
                return (IFavoriteMediaTrackListener)iIn;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * INTERFACE_TRANSACTION is answered with the descriptor; unknown codes go to Binder's
         * default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_favoriteMediaTrackChange:
                    // Rejects a parcel whose leading token is not this descriptor before anything
                    // else is read.
                    data.enforceInterface(DESCRIPTOR);
                    // A null list written by Proxy arrives here as null, and an empty list arrives
                    // as an empty list.
                    List<NioMediaTrack> tracks = data.createTypedArrayList(NioMediaTrack.CREATOR);
                    this.favoriteMediaTrackChange(tracks);
                    reply.writeNoException();
                    return true;
            }

            return super.onTransact(code, data, reply, flags);
        }
        public static class Proxy implements IFavoriteMediaTrackListener {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "nio.media.IFavoriteMediaTrackListener";
            }

            public void favoriteMediaTrackChange(List<NioMediaTrack> tracks) throws RemoteException {
                Parcel data =  Parcel.obtain();
                Parcel reply =  Parcel.obtain();
                try {
                    data.writeInterfaceToken("nio.media.IFavoriteMediaTrackListener");
                    data.writeTypedList(tracks);
                    // Flag 0 makes a synchronous call, so this blocks until the receiver has
                    // handled the list.
                    this.mRemote.transact(TRANSACTION_favoriteMediaTrackChange, data, reply, 0);
                    reply.readException();
                } finally {
                    // Runs even when transact throws, so both pooled parcels are always returned.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
