// Stand-in for the car maker's hard-key service interface (com.mengbo.aiservice, absent here).
package com.mengbo.service.hardkey;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IHardKeylInterface extends IInterface {
    double getVehicleSpeed() throws RemoteException;

    abstract class Stub extends Binder implements IHardKeylInterface {
        private static final String DESCRIPTOR = "com.mengbo.service.hardkey.IHardKeylInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service lives in this process only; a binder of another process gives null. */
        public static IHardKeylInterface asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IHardKeylInterface ? (IHardKeylInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
