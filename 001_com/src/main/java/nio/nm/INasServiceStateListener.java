/*
 * Binder callback that receives a service's name, new state and binder when that state changes; it
 * is registered through INasManager. Its Stub maps a binder back to a local listener by descriptor
 * and returns null otherwise.
 */
package nio.nm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface INasServiceStateListener extends IInterface {
    void onStateChange(String name, int state, IBinder service) throws RemoteException;
    abstract class Stub extends Binder implements INasServiceStateListener {
        private static final String DESCRIPTOR = "nio.nm.INasServiceStateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INasServiceStateListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INasServiceStateListener) {
                return (INasServiceStateListener) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
