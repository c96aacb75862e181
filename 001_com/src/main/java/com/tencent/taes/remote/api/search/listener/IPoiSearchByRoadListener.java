/*
 * Binder callback that hands a search result, as two strings, to another process. asInterface
 * returns the local object when the binder lives in the same process and otherwise wraps it in
 * Proxy. Proxy writes the strings into a Parcel and calls transact, and Stub.onTransact reads them
 * back in the same order and calls onResult. A static fallback implementation, set once through
 * setDefaultImpl, is used by Proxy when transact reports failure. Default does nothing.
 */
package com.tencent.taes.remote.api.search.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPoiSearchByRoadListener extends IInterface {

    String DESCRIPTOR = "com.tencent.taes.remote.api.search.listener.IPoiSearchByRoadListener";

    public void onResult(java.lang.String commuteFlag, String result) throws RemoteException;

    abstract class Stub extends Binder implements IPoiSearchByRoadListener {

        /**
         * Proxy and onTransact must use the same code for this call.
         */
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object in-process, so same-process calls skip Parcel marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将服务端的Binder对象转换成客户端IPoiSearchByRoadListener的一个实现
         */
        public static IPoiSearchByRoadListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPoiSearchByRoadListener) {
                return (IPoiSearchByRoadListener) iin;
            }
            return new IPoiSearchByRoadListener.Stub.Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onResult:
                    // Rejects a Parcel whose leading token, written by Proxy's
                    // writeInterfaceToken, is not this DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads commuteFlag and then result, the order in which Proxy wrote them.
                    java.lang.String commuteFlag = data.readString();
                    String result = data.readString();
                    this.onResult(commuteFlag, result);

                    // Lets the caller's readException return normally; an exception thrown by
                    // onResult leaves this method before this line.
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    break;
            }
            // Unknown codes go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IPoiSearchByRoadListener {

            /**
             * Static, so the fallback is shared by every Proxy and set only through
             * setDefaultImpl.
             */
            public static IPoiSearchByRoadListener sDefaultImpl;

            private IBinder mRemote;
            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(String commuteFlag, String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(commuteFlag);
                    data.writeString(result);
                    // Flags 0 make this a blocking call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, data, reply, 0);
                    // A false status means the receiving side did not handle the code; the call
                    // then goes to the fallback, or, with none set, on to readException.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResult(commuteFlag, result);
                        return;
                    }
                    reply.readException();
                }  finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Only the first non-null impl is kept, and a second call after it is set throws; a null
         * impl returns false and leaves the slot open.
         */
        public static boolean setDefaultImpl(IPoiSearchByRoadListener impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPoiSearchByRoadListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    class Default implements IPoiSearchByRoadListener {
        @Override
        public void onResult(String commuteFlag, String result) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
