/*
 * Binder interface through which a media service can push two kinds of callbacks to a listener in
 * another process. The first is a typed text message (an int type plus a string). The second is
 * the answer to a list request, tagged with the caller's requestId so replies can be matched to
 * requests. Proxy marshals the arguments and performs blocking transact calls. Stub.onTransact
 * unmarshals them in the same order and dispatches to the implementation. The two transaction
 * codes and the descriptor tie both sides together.
 */
package nio.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface INioMediaMessageListener extends IInterface {

    public void onMessageCallback(int msgType, String msg)
            throws RemoteException;

    public void onMediaListCallback(long requestId, List<NioMediaTrack> tracks) throws RemoteException;

    abstract class Stub extends Binder implements INioMediaMessageListener{
        private static final String DESCRIPTOR
                = "nio.media.INioMediaMessageListener";
        /**
         * Codes are FIRST_CALL_TRANSACTION plus 0 and plus 1. The Proxy and Stub of both processes
         * must use the same numbering, or a call lands on the wrong method.
         */
        static final int TRANSACTION_onMessageCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onMediaListCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);


        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder belongs to this
         * process, and otherwise a Proxy that forwards calls across processes.
         */
        public static INioMediaMessageListener asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
                return iIn != null && iIn instanceof INioMediaMessageListener?(INioMediaMessageListener)iIn:new INioMediaMessageListener.Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case first checks the interface token, reads arguments in the order Proxy wrote
         * them, calls the method, then writes a no-exception marker that Proxy's readException
         * consumes.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onMessageCallback:
                    data.enforceInterface(DESCRIPTOR);
                    int msgType = data.readInt();
                    String msg = data.readString();
                    onMessageCallback(msgType, msg);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMediaListCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // The long is read before the list because Proxy writes requestId first;
                    // swapping the order would misread the list header.
                    long requestId = data.readLong();
                    List<NioMediaTrack> tracks = data.createTypedArrayList(NioMediaTrack.CREATOR);
                    onMediaListCallback(requestId, tracks);
                    reply.writeNoException();
                    return true;
                // Answers a descriptor query from the framework without invoking any callback.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy
                implements INioMediaMessageListener {
            private IBinder mRemote;


            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Writes token, msgType, then msg; the string may be null and is carried as such.
             */
            public void onMessageCallback(int msgType, String msg)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(msgType);
                    data.writeString(msg);
                    // Blocks until the receiver returns; readException then rethrows any exception
                    // reported by the other side.
                    mRemote.transact(TRANSACTION_onMessageCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The requestId travels with the list so that the receiver can tell which request the
             * tracks answer.
             */
            public void onMediaListCallback(long requestId, List<NioMediaTrack> tracks) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(requestId);
                    data.writeTypedList(tracks);
                    mRemote.transact(TRANSACTION_onMediaListCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even if transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

}
