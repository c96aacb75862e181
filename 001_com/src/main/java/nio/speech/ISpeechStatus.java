/*
 * Callback through which the speech service reports initialization, disconnection and the
 * availability of recognition, TTS and wakeup. Its Stub attaches itself under its descriptor, and
 * asInterface returns it only for a locally attached binder with that descriptor.
 */
package nio.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISpeechStatus extends IInterface {
    void onServiceInitialized(boolean successful) throws RemoteException;

    void onServiceDisconnected() throws RemoteException;

    void onRecognitionAvailable(boolean available) throws RemoteException;

    void onTTSAvailable(boolean available) throws RemoteException;

    void onWakeupAvailable(boolean available) throws RemoteException;
    abstract class Stub extends Binder implements ISpeechStatus {
        private static final String DESCRIPTOR = "nio.speech.ISpeechStatus";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISpeechStatus asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Any other binder, including one from another process, yields null.
            if (iin instanceof ISpeechStatus) {
                return (ISpeechStatus) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The Stub object doubles as its binder.
            return this;
        }
    }
}
