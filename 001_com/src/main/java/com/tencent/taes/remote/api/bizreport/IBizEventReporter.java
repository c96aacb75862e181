package com.tencent.taes.remote.api.bizreport;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.Map;

/**
 * Binder interface with one method, reportEvent, taking a string map, an event code and an int
 * type. The nested Stub attaches itself under DESCRIPTOR, and asInterface returns that local
 * object when the binder holds one, else null, which includes a binder from another process.
 */
public interface IBizEventReporter extends IInterface {
    void reportEvent(Map<String,String> map, String eventCode, int type) throws RemoteException;
    abstract class Stub extends Binder implements IBizEventReporter {
        private static final String DESCRIPTOR = "com.tencent.taes.remote.api.bizreport.IBizEventReporter";

        public Stub() {
            // Without this attach, asInterface could never find the Stub through
            // queryLocalInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static IBizEventReporter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IBizEventReporter) {
                return (IBizEventReporter) iin;
            }
            // A null binder or one without a local IBizEventReporter both end here with null.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
