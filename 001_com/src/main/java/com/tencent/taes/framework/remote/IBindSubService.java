/*
 * Declares a binder interface that returns service binders keyed by name. Stub attaches DESCRIPTOR
 * on construction and leaves getServiceBinders to subclasses.
 */
package com.tencent.taes.framework.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.Map;

public interface IBindSubService extends IInterface {
    Map<String, IBinder> getServiceBinders() throws RemoteException;
    abstract class Stub extends Binder implements IBindSubService {
        private static final String DESCRIPTOR = "com.tencent.taes.framework.remote.IBindSubService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBindSubService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IBindSubService) {
                return (IBindSubService) iin;
            }
            // Reached when the binder's local interface is not an IBindSubService, so callers must
            // handle null here as well as for a null binder.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
