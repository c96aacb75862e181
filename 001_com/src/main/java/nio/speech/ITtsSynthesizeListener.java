/*
 * Callbacks for TTS playback: player init, begin, pause, resume, progress, completion,
 * interruption, errors, level readings and player switches. A listener of this type is passed to
 * the service's register and unregister TTS listener calls. Its Stub follows the same descriptor
 * pattern, so asInterface resolves only binders attached locally under this descriptor.
 */
package nio.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITtsSynthesizeListener extends IInterface {
    void onPlayBegin(String text) throws RemoteException;

    void onPlayResume(String text) throws RemoteException;

    void onPlayCompleted() throws RemoteException;

    void onPlayError(int errorCode, String errorMsg) throws RemoteException;

    void onPlayerInit(boolean success, int initErrorCode) throws RemoteException;

    void onProgressReturn(int progress, int length) throws RemoteException;

    void onPlayPause() throws RemoteException;

    void onPlayInterrupted() throws RemoteException;

    void onPlayerDBS(float dbs) throws RemoteException;

    void onPlayerSwitch(boolean useForeignPlayer, String currentPlayer, int currentType) throws RemoteException;
    abstract class Stub extends Binder implements ITtsSynthesizeListener {
        private static final String DESCRIPTOR = "nio.speech.ITtsSynthesizeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null, and so does one whose local interface is missing or of
         * another type.
         */
        public static ITtsSynthesizeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITtsSynthesizeListener) {
                return (ITtsSynthesizeListener) iin;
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
