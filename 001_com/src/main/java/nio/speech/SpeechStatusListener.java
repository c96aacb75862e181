/*
 * Abstract listener for speech service status whose events can arrive over binder. getListener
 * lazily creates one Transport stub for each listener object, SpeechManager sends it to the
 * service in init, and the Transport forwards each incoming ISpeechStatus call to the matching
 * abstract method. Calls coming from the service run on a binder thread, not the main thread.
 */
package nio.speech;

import android.os.RemoteException;

/**
 * @Description 一个回调监听函数
 */

public abstract class SpeechStatusListener {

    /**
     * Guards the lazy creation so concurrent getListener calls share one Transport, and the
     * service always gets the same binder for this listener.
     */
    private final Object mLock = new Object();
    private Transport mTransport;

    public abstract void onServiceDisconnected();
    public abstract void onServiceInitialized(boolean successful);
    public abstract void onRecognitionAvailable(boolean available);
    public abstract void onTTSAvailable(boolean available);
    public abstract void onWakeupAvailable(boolean available);

    public ISpeechStatus getListener() {
        synchronized (mLock) {
            if (mTransport == null) {
                mTransport = new Transport(this);
            }
        }
        return mTransport;
    }

    /**
     * A static nested class holding an explicit reference, so the stub's link to the listener is
     * just this one field.
     */
    public static final class Transport extends ISpeechStatus.Stub {
        private SpeechStatusListener mSpeechStatusListener;

        public Transport(SpeechStatusListener listener) {
            mSpeechStatusListener=listener;
        }
        @Override
        public void onServiceInitialized(boolean successful) throws RemoteException {
            // Each forwarding method checks for a null target before delegating.
            if (mSpeechStatusListener != null) {
                mSpeechStatusListener.onServiceInitialized(successful);
            }
        }

        @Override
        public void onServiceDisconnected() throws RemoteException {
            if (mSpeechStatusListener != null) {
                mSpeechStatusListener.onServiceDisconnected();
            }
        }

        @Override
        public void onRecognitionAvailable(boolean available) throws RemoteException {
            if (mSpeechStatusListener != null) {
                mSpeechStatusListener.onRecognitionAvailable(available);
            }
        }

        @Override
        public void onTTSAvailable(boolean available) throws RemoteException {
            if (mSpeechStatusListener != null) {
                mSpeechStatusListener.onTTSAvailable(available);
            }
        }

        @Override
        public void onWakeupAvailable(boolean available) throws RemoteException {
            if (mSpeechStatusListener != null) {
                mSpeechStatusListener.onWakeupAvailable(available);
            }
        }
    }
}
