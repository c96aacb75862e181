package com.tencent.taes.remote.api.deviceshadow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.Map;

/**
 * Binder interface with one method, report, taking a domain string and a string map. The nested
 * Stub attaches itself under DESCRIPTOR, and asInterface returns that local object when the binder
 * holds one, else null, which includes a binder from another process.
 */
public interface IDeviceShadowReporter extends IInterface {
    void report(String domain, Map<String,String> map) throws RemoteException;
    abstract class Stub extends Binder implements IDeviceShadowReporter {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.deviceshadow.IDeviceShadowReporter";

        public Stub() {
            // Without this attach, asInterface could never find the Stub through
            // queryLocalInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDeviceShadowReporter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceShadowReporter) {
                return (IDeviceShadowReporter) iin;
            }
            // A null binder or one without a local IDeviceShadowReporter both end here with null.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
