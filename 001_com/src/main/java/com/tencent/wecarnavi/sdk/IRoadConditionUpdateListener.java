/*
 * Carries road-condition updates as a JSON string across a Binder boundary. A receiver subclasses
 * Stub and implements onRoadConditionUpdate. A sender passes its IBinder to Stub.asInterface and
 * gets the receiver object itself when it lives in the same process, or a Proxy when it does not.
 * The Proxy writes the string into a Parcel and transacts it, and Stub.onTransact reads it back
 * and calls the receiver, so both sides must agree on the descriptor and the transaction code.
 */
package com.tencent.wecarnavi.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 路况更新监听
 */
public interface IRoadConditionUpdateListener extends IInterface {
    void onRoadConditionUpdate(String json) throws RemoteException;

    abstract class Stub extends Binder implements IRoadConditionUpdateListener {
        private static final String DESCRIPTOR = "com.tencent.wecarnavi.sdk.IRoadConditionUpdateListener";
        /**
         * Proxy and onTransact both key on this code, so each side must use the same value or the
         * call drops to the default branch.
         */
        static final int TRANSACTION_onRoadConditionUpdate = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
            // object directly, so in-process calls skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRoadConditionUpdateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRoadConditionUpdateListener) {
                return (IRoadConditionUpdateListener) iin;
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
                case TRANSACTION_onRoadConditionUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onRoadConditionUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IRoadConditionUpdateListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onRoadConditionUpdate(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // Flag 0 makes this a blocking two-way call, and readException then rethrows
                    // any exception the receiver wrote into the reply.
                    mRemote.transact(TRANSACTION_onRoadConditionUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
