/*
 * Declares the callback through which the power service reports a low power level to a client,
 * plus a Binder stub that attaches itself under a fixed descriptor so in-process callers can
 * recover it from its binder.
 */
package com.tencent.tai.pal.power;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPowerLevelListenerAidl extends IInterface {
    void onPowerLevelLow(int powerLevel) throws RemoteException;
    abstract class Stub extends Binder implements IPowerLevelListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.power.IPowerLevelListenerAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Resolves only an in-process implementation. A null binder, or one whose local interface
         * under DESCRIPTOR is not this type, yields null.
         */
        public static IPowerLevelListenerAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPowerLevelListenerAidl) {
                return (IPowerLevelListenerAidl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
