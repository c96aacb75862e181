/*
 * Binder interface for power data. It adds or removes an IPowerLevelListenerAidl, reads power info
 * as a String and the power type as an int, and returns the level left after driving a given
 * distance. Every call may throw RemoteException. Stub binds an implementation to DESCRIPTOR.
 */
package com.tencent.tai.pal.power;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPowerApiAidl extends IInterface {
    void registerPowerLevelListener(IPowerLevelListenerAidl powerLevelListenerAidl) throws RemoteException;

    void unregisterPowerLevelListener(IPowerLevelListenerAidl powerLevelListenerAidl) throws RemoteException;

    String getPowerInfo() throws RemoteException;

    int getPowerLevelAfterDriving(int driveDistance) throws RemoteException;

    int getPowerType() throws RemoteException;
    abstract class Stub extends Binder implements IPowerApiAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.power.IPowerApiAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same-process lookup only: null for a null binder, or for one with no local IPowerApiAidl
         * under DESCRIPTOR.
         */
        public static IPowerApiAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPowerApiAidl) {
                return (IPowerApiAidl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
