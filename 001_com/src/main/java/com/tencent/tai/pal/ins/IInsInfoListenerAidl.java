/*
 * Binder callback that delivers readings to a client: accelerometer axes, gyroscope axes plus a
 * temperature, and speed. Each reading comes with a status int and a long timestamp. InsService
 * calls the matching method on every registered listener for each reading its adapter delivers.
 */
package com.tencent.tai.pal.ins;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInsInfoListenerAidl extends IInterface {
    void onAccelerometerInfoChanged(float x, float y, float z, int status, long timestamp) throws RemoteException;

    void onGyroscopeInfoChanged(float x, float y, float z, float temperature, int status, long timestamp) throws RemoteException;

    void onSpeedChanged(float speed, int status, long timestamp) throws RemoteException;
    abstract class Stub extends Binder implements IInsInfoListenerAidl {
        private static final String DESCRIPTOR = "com.tencent.tai.pal.ins.IInsInfoListenerAidl";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same lookup as in IInsApiAidl.Stub: a local object under DESCRIPTOR, or null.
         */
        public static IInsInfoListenerAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IInsInfoListenerAidl) {
                return (IInsInfoListenerAidl) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
