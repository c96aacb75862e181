/*
 * Binder interface through which a monitoring task reports completion with a task type and one
 * long parameter. The service side extends Stub and receives calls in onTransact. The caller
 * obtains a Proxy from Stub.asInterface and invokes onTaskFinish on it, and the Proxy marshals the
 * call into a Parcel. Descriptor, transaction code and argument order must match on both ends.
 */
package com.tencent.wecarnavi.sdk.bean.map;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 地图监测任务完成回调
 */
public interface IMapSurfaceMonitorListener extends IInterface {
    void onTaskFinish(int taskType, long param) throws RemoteException;

    abstract class Stub extends Binder implements IMapSurfaceMonitorListener {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceMonitorListener";
        /**
         * The only call of this interface, numbered at FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onTaskFinish = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMapSurfaceMonitorListener asInterface(IBinder obj) {
            // A null binder yields null. A same-process binder yields the registered local object
            // without marshalling, and any other binder is wrapped in a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMapSurfaceMonitorListener) {
                return (IMapSurfaceMonitorListener) iin;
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
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onTaskFinish: {
                    // Checks the interface token first, then reads the int task type before the
                    // long parameter, mirroring the Proxy's write order.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    this.onTaskFinish(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IMapSurfaceMonitorListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onTaskFinish(int taskType, long param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(taskType);
                    _data.writeLong(param);
                    // Synchronous call with flags 0: this blocks until the remote side returns,
                    // and any exception it reported is rethrown by readException.
                    mRemote.transact(TRANSACTION_onTaskFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycles both pooled parcels even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
