/*
 * Binder interface for sending one event report, made of three strings and a map, and getting an
 * int result back. Proxy writes the token and fields into a parcel and waits for the reply; Stub
 * reads them back in the same order, calls its own DCLEventTrigger and writes the result. Both
 * sides must keep the field order and transaction code identical.
 */
package nio.dcl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IDCLEventTrigger extends IInterface {
    public int DCLEventTrigger(String module, String event, String eventDetail, Map eventDetailMap)throws
        RemoteException;

    abstract class Stub extends Binder implements IDCLEventTrigger {
        private static final String DESCRIPTOR = "nio.dcl.IDCLEventTrigger";

        public Stub(){
            this.attachInterface(this,DESCRIPTOR);
        }

        static final int TRANSACTION_DCLEventTrigger = 1;

        /**
         * Null yields null; a binder in the same process yields the local object without
         * parceling.
         */
        public static IDCLEventTrigger asInterface(IBinder iBinder){
            if(iBinder == null){
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if(iInterface != null && iInterface instanceof IDCLEventTrigger){
                return (IDCLEventTrigger) iInterface;
            }else{
                return new Proxy(iBinder);
            }
        }

        public IBinder asBinder(){
            return this;
        }

        public boolean onTransact(int code,Parcel data,Parcel reply,int flag)throws RemoteException{
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_DCLEventTrigger: {
                    // The three strings and the map are read in exactly the order Proxy writes
                    // them; the map is read with this class's loader.
                    data.enforceInterface(DESCRIPTOR);
                    _Parcel(data.readString(), data.readString(), data.readString(),
                        data.readHashMap(getClass().getClassLoader()), reply);
                    return true;
                }
            }
            return super.onTransact(code,data,reply,flag);
        }

        /**
         * Writes the no-exception header before the result, which is the reply layout Proxy's
         * readException and readInt expect.
         */
        private void _Parcel(String module, String event, String eventDetail,  Map eventDetailMap, Parcel reply) throws
            RemoteException {
            int result = this.DCLEventTrigger(module, event, eventDetail, eventDetailMap);
            reply.writeNoException();
            reply.writeInt(result);
        }


        public static class Proxy implements nio.dcl.IDCLEventTrigger {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public int DCLEventTrigger(String module, String event, String eventDetail, Map eventDetailMap)throws
                RemoteException {
                // Flag 0 makes this a blocking call that waits for the reply. Both parcels are
                // recycled in finally, so they are released even if the call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(module);
                    data.writeString(event);
                    data.writeString(eventDetail);
                    data.writeMap(eventDetailMap);
                    mRemote.transact(TRANSACTION_DCLEventTrigger, data, reply, 0);
                    // Rethrows any exception recorded by the remote side before the result is
                    // read.
                    reply.readException();
                    result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }


            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

}
