/*
 * Binder interface that reports map drawing results on an external surface across processes. An
 * implementation extends Stub, whose onTransact unpacks each incoming call and invokes the
 * matching method. A client passes a received IBinder to Stub.asInterface and gets either the
 * local object or a Proxy that packs arguments into a Parcel and calls transact. Both sides must
 * agree on the descriptor string, the transaction codes and the argument order, or calls reach the
 * wrong method or fail the interface check.
 */
package com.tencent.wecarnavi.sdk.bean.map;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 外部Surface上的地图绘制结果监听
 */
public interface IMapSurfaceListener extends IInterface {
    void onMapDrawnResult(int resultCode, long surfaceId) throws RemoteException;

    void onResult(long surfaceId, boolean varianceEnabled) throws RemoteException;

    abstract class Stub extends Binder implements IMapSurfaceListener {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceListener";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, and both peers must
         * use the same numbering.
         */
        static final int TRANSACTION_onMapDrawnResult = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on this binder
            // returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local object when caller and
         * implementation share a process, and otherwise a Proxy that forwards calls over Binder.
         */
        public static IMapSurfaceListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMapSurfaceListener) {
                return (IMapSurfaceListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the interface query with the descriptor so the peer can check which
                    // interface this binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onMapDrawnResult: {
                    // Rejects parcels whose interface token differs from the one the Proxy wrote.
                    // The arguments are then read in the order the Proxy wrote them: int first,
                    // then long.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    this.onMapDrawnResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    // Booleans travel as ints, so any nonzero value reads as true; the Proxy
                    // writes 1 or 0.
                    boolean _arg1 = data.readInt() != 0;
                    this.onResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes this interface does not define fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IMapSurfaceListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onMapDrawnResult(int resultCode, long surfaceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resultCode);
                    _data.writeLong(surfaceId);
                    // Flags 0 make this a blocking two-way call, so transact returns only after
                    // the remote method finishes. readException then rethrows any exception the
                    // remote side reported.
                    mRemote.transact(TRANSACTION_onMapDrawnResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and go back to it in finally, even if transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResult(long surfaceId, boolean varianceEnabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(surfaceId);
                    _data.writeInt(varianceEnabled ? 1 : 0);
                    mRemote.transact(TRANSACTION_onResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
