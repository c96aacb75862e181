/*
 * Binder interface of the service registry: it looks up, adds and checks services by name and user
 * id, reports the registry's version, and registers state listeners and a callback. The nested
 * Stub binds an implementation to the descriptor so callers in the same process can get it back
 * from its binder.
 */
package nio.nm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface INasManager extends IInterface {
    void unregisterServiceStateListener(INasServiceStateListener listener) throws RemoteException;

    int getServiceState(String name, int userId) throws RemoteException;

    String getServiceVersion() throws RemoteException;

    boolean isServiceExisted(String name, int userId) throws RemoteException;

    void addService(String arg0, IBinder binder, int arg2) throws RemoteException;

    void registerCallback(INasManagerCallback callback) throws RemoteException;

    void registerServiceStateListener(INasServiceStateListener listener) throws RemoteException;

    IBinder getService(String name, int userId) throws RemoteException;

    abstract class Stub extends Binder implements INasManager {
        private static final String DESCRIPTOR = "nio.nm.INasManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Only a local implementation is returned; a null binder or one without this descriptor
         * gives null.
         */
        public static INasManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INasManager) {
                return (INasManager) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
