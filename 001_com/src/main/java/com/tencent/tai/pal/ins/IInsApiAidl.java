/*
 * Binder interface through which a client adds or removes an IInsInfoListenerAidl. Stub binds an
 * implementation to DESCRIPTOR so that it can serve as a service binder.
 */
package com.tencent.tai.pal.ins;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInsApiAidl extends IInterface {
    void registerInsInfoListener(IInsInfoListenerAidl insInfoListenerAidlImpl) throws RemoteException;

    void unregisterInsInfoListener(IInsInfoListenerAidl insInfoListenerAidlImpl) throws RemoteException;
    abstract class Stub extends Binder implements IInsApiAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.ins.IInsApiAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the object only when queryLocalInterface finds a same-process implementation
         * under DESCRIPTOR; any other binder, or null, gives null.
         */
        public static IInsApiAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IInsApiAidl) {
                return (IInsApiAidl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
