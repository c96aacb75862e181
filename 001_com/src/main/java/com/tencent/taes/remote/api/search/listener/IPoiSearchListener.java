/*
 * Binder callback that delivers a PoiSearchResult, tagged with a commute flag string, to another
 * process. asInterface gives back the local Stub when the binder is in-process and otherwise wraps
 * it in Proxy. Proxy writes the flag, then a presence marker and the result, into a Parcel and
 * calls transact, and onTransact reads them in that order and calls onResult. A static fallback
 * shared with Proxy, set once by setDefaultImpl, takes calls that transact cannot deliver. Default
 * is a no-op.
 */
package com.tencent.taes.remote.api.search.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.taes.remote.api.search.bean.PoiSearchResult;

public interface IPoiSearchListener extends IInterface {

    String DESCRIPTOR = "com.tencent.taes.remote.api.search.listener.IPoiSearchListener";

    public void onResult(java.lang.String commuteFlag, PoiSearchResult result) throws RemoteException;

    abstract class Stub extends Binder implements IPoiSearchListener {

        /**
         * Proxy sends this code and onTransact matches on it, so both sides must agree.
         */
        static final int TRANSACTION_onResult = 1;

        public Stub() {
            // This registration is what queryLocalInterface finds in asInterface, letting
            // in-process callers call onResult directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将服务端的Binder对象转换成客户端IPoiSearchListener的一个实现
         */
        public static IPoiSearchListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPoiSearchListener) {
                return (IPoiSearchListener) iin;
            }
            return new IPoiSearchListener.Stub.Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onResult:
                    // Fails unless the Parcel begins with the token Proxy wrote for this
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String commuteFlag = data.readString();
                    PoiSearchResult result;
                    // The int marker mirrors Proxy: non-zero means a PoiSearchResult follows, 0
                    // means the result was null and nothing more was written.
                    if (0 != data.readInt()) {
                        result = PoiSearchResult.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }
                    this.onResult(commuteFlag, result);

                    // Signals success to the caller's readException; if onResult throws, this line
                    // is not reached.
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    // Answers the standard interface-name query with DESCRIPTOR.
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    break;
            }
            // Codes this stub does not know fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IPoiSearchListener {

            /**
             * One fallback shared by all proxies of this interface.
             */
            public static IPoiSearchListener sDefaultImpl;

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
            public void onResult(String commuteFlag, PoiSearchResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(commuteFlag);
                    // Writes 1 before the object and 0 for null, so the reader knows whether to
                    // call CREATOR.
                    if (null != result) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call wait for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, data, reply, 0);
                    // When transact returns false and a fallback is set, the same arguments go to
                    // it and the reply is not read.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onResult(commuteFlag, result);
                        return;
                    }
                    // Rethrows an exception the remote side wrote into the reply.
                    reply.readException();
                }  finally {
                    // Both Parcels are recycled whether the call returns, falls back or throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Throws once a fallback is already stored; a null impl stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IPoiSearchListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPoiSearchListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation whose asBinder returns null.
     */
    class Default implements IPoiSearchListener {
        @Override
        public void onResult(String commuteFlag, PoiSearchResult result) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
