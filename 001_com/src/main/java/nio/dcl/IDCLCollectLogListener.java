/*
 * Binder interface for callbacks about log collection: progress and state updates keyed by a
 * user-type string. Stub is the receiving side, decoding incoming transactions into the two
 * abstract methods; Proxy is the sending side, writing the same fields in the same order. Both
 * calls are one-way, so the sender never waits for or reads a reply.
 */
package nio.dcl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDCLCollectLogListener extends IInterface {
    /**
     * DCLService通过callback方式向外发送收集日志的结果
     */
    int COLLECT_LOG_STATE_START = 0;
    /**
     * State codes named by outcome: 0 to 2 cover start, progress and finish, and 3 onward name
     * separate failure cases.
     */
    int COLLECT_LOG_STATE_DOING = 1;
    int COLLECT_LOG_STATE_FINISH = 2;
    int COLLECT_LOG_STATE_BUSY = 3;
    int COLLECT_LOG_STATE_NOT_FOUND_LOGS = 4;
    int COLLECT_LOG_STATE_DEST_DIR_NOT_EXIST = 5;
    int COLLECT_LOG_STATE_SET_TIME_INCORRECT = 6;
    int COLLECT_LOG_STATE_SPACE_NOT_ENOUGH = 7;
    int COLLECT_LOG_STATE_NOT_FOUND_UDISK = 8;
    int COLLECT_LOG_STATE_OTHER_ERROR = 9; //其他严重错误，需要检查源码code
    int COLLECT_LOG_STATE_REQUEST_CONFIG_ERROR= 10;
    int COLLECT_LOG_STATE_WAIT_BOOT_COMPLETE_ERROR= 11;
    int COLLECT_LOG_STATE_NOT_FOUND_UUID= 12;
    int COLLECT_LOG_STATE_HANDLE_CONFIG_ERROR = 13; //配置错误


    abstract class Stub extends Binder implements IDCLCollectLogListener {
        private static final String DESCRIPTOR = "nio.dcl.IDCLCollectLogListener";

        /**
         * Attaching under DESCRIPTOR lets queryLocalInterface find this object when caller and
         * implementation share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Transaction codes must match between Stub and Proxy; each selects one callback.
         */
        static final int TRANSACTION_onDCLCollectLogProgress = 1;
        static final int TRANSACTION_onDCLCollectLogStateChanged = 2;

        /**
         * Returns null for a null binder, the local object itself when it is in the same process,
         * and otherwise a Proxy that sends transactions over the binder.
         */
        public static IDCLCollectLogListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IDCLCollectLogListener) {
                return (IDCLCollectLogListener) iInterface;
            } else {
                return new Proxy(iBinder);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            // Each callback checks the interface token, then reads a string and an int in the
            // order Proxy writes them. No reply is written because the calls are one-way; unknown
            // codes go to Binder.onTransact.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onDCLCollectLogProgress:
                    data.enforceInterface(DESCRIPTOR);
                    this.onDCLCollectLogProgress(data.readString(), data.readInt());
                    return true;
                case TRANSACTION_onDCLCollectLogStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    this.onDCLCollectLogStateChanged(data.readString(), data.readInt());
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }


        public static class Proxy implements IDCLCollectLogListener {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onDCLCollectLogProgress(String userType, int progress) throws RemoteException {
                // The parcel is recycled in finally even if transact throws. FLAG_ONEWAY makes
                // transact return without waiting for the receiver, and the reply parcel is null.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(userType);
                    data.writeInt(progress);
                    mRemote.transact(TRANSACTION_onDCLCollectLogProgress, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onDCLCollectLogStateChanged(String userType, int state) throws RemoteException {
                // Writes the state code in the same layout as the progress call.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(userType);
                    data.writeInt(state);
                    mRemote.transact(TRANSACTION_onDCLCollectLogStateChanged, data, null,
                            IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

        }
    }

    void onDCLCollectLogStateChanged(String userType, int state) throws RemoteException;

    void onDCLCollectLogProgress(String userType, int progress) throws RemoteException;
}
