/*
 * Callbacks for wakeup: init result, keyword state changes, wakeup events and errors. A listener
 * of this type is passed to the service's register and unregister wakeup listener calls. Its Stub
 * resolves only binders attached locally under this descriptor.
 */
package nio.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWakeupListener extends IInterface {
    void onSetWakeupState(int version, int wakeupResult, String wakeupWords) throws RemoteException;

    void onWakeup(int version, int reservedCode, int wakeupType, String reservedString) throws RemoteException;

    void onWakeupError(int errorCode, String errorMsg) throws RemoteException;

    void onWakeupInit(boolean success, int initErrorCode) throws RemoteException;
    abstract class Stub extends Binder implements IWakeupListener {
        private static final String DESCRIPTOR = "nio.speech.IWakeupListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWakeupListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IWakeupListener) {
                // Any other binder, including one from another process, yields null.
                return (IWakeupListener) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
