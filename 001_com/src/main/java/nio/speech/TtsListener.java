/*
 * Bridges text-to-speech playback callbacks arriving over Binder to a local listener object. A
 * subclass implements the abstract playback hooks, and getListener lazily creates one Transport
 * stub per instance, which the caller hands across the process boundary. Each incoming stub call
 * is forwarded to that subclass. releaseListener cuts the link by clearing the stub's
 * back-reference, so later remote calls on the old stub are ignored, and drops the cached stub so
 * the next getListener builds a new one; mLock guards the cached stub against a concurrent get and
 * release.
 */
package nio.speech;

import android.os.RemoteException;

public abstract class TtsListener {
    /**
     * A private monitor, so only getListener and releaseListener contend for it, and outside code
     * locking on this object cannot block them.
     */
    private final Object mLock = new Object();
    private Transport mTransport;

    /**
     * Returns the same stub on every call until releaseListener runs; the lazy creation happens
     * under the lock, so two threads cannot each build a separate stub.
     */
    public ITtsSynthesizeListener getListener() {
        synchronized (mLock) {
            if (mTransport == null) {
                mTransport = new Transport(this);
            }
            return mTransport;
        }
    }

    /**
     * Has an empty default body, unlike the abstract hooks, so subclasses override it only if they
     * need the level values.
     */
    public void onPlayerDBS(float dbs) {
    }

    public abstract void onPlayBegin(String text);

    public abstract void onPlayResume(String text);

    public abstract void onPlayCompleted();

    public abstract void onPlayerError(int errorCode, String errorMsg);

    public abstract void onPlayerInit(boolean success, int initErrorCode);

    public abstract void onProgressReturn(int progress, int length);

    public abstract void onPlayPause();

    public abstract void onPlayInterrupted();

    public void onPlayerSwitch(boolean useForeignPlayer, String currentPlayer, int currentType) {
    }

    /**
     * Returns the stub that was detached, or null if none had been created; a second call in a row
     * therefore returns null.
     */
    public ITtsSynthesizeListener releaseListener() {
        synchronized (mLock) {
            Transport transport = mTransport;
            if (transport != null) {
                transport.releaseListener();
                mTransport = null;
            }
            return transport;
        }
    }

    /**
     * Holds a strong reference to its listener only until releaseListener clears it.
     */
    public static final class Transport extends ITtsSynthesizeListener.Stub {
        private TtsListener mTtsSynthesizeListener;

        public Transport(TtsListener listener) {
            mTtsSynthesizeListener = listener;
        }

        /**
         * 开始播报
         *
         * @throws RemoteException
         */
        @Override
        public void onPlayBegin(String text) throws RemoteException {
            // Reads the field once into a local, so a release on another thread between the null
            // check and the call cannot cause a NullPointerException; every forwarding method in
            // this stub uses the same pattern.
            TtsListener listener = mTtsSynthesizeListener;
            if (listener != null) {
                listener.onPlayBegin(text);
            }
        }

        /**
         * 恢复播报
         */
        @Override
        public void onPlayResume(String text) throws RemoteException {
            TtsListener listener = mTtsSynthesizeListener;
            if (listener != null) {
                listener.onPlayResume(text);
            }
        }

        /**
         * 完成播报
         *
         * @throws RemoteException
         */
        @Override
        public void onPlayCompleted() throws RemoteException {
            TtsListener listener = mTtsSynthesizeListener;
            if (listener != null) {
                listener.onPlayCompleted();
            }
        }

        /**
         * 播报错误
         *
         * @param errorCode 状态码
         * @param errorMsg  状态描述
         * @throws RemoteException
         */
        @Override
        public void onPlayError(int errorCode, String errorMsg) throws RemoteException {
            // The remote method onPlayError is forwarded to the local onPlayerError.
            TtsListener listener = mTtsSynthesizeListener;
            if (listener != null) {
                listener.onPlayerError(errorCode, errorMsg);
            }
        }

        /**
         * 回调播报模块初始化情况
         *
         * @param success       初始化是否成功
         * @param initErrorCode 若初始化失败则返回对应的错误码
         * @throws RemoteException
         */
        @Override
        public void onPlayerInit(boolean success, int initErrorCode) throws RemoteException {
            TtsListener listener = mTtsSynthesizeListener;
            if (listener != null) {
                listener.onPlayerInit(success, initErrorCode);
            }
        }

        /**
         * 回调播报进度
         *
         * @throws RemoteException
         */
        @Override
        public void onProgressReturn(int progress, int length) throws RemoteException {
            TtsListener listener = mTtsSynthesizeListener;
            if (listener != null) {
                listener.onProgressReturn(progress, length);
            }
        }

        @Override
        public void onPlayPause() throws RemoteException {
            TtsListener listener = mTtsSynthesizeListener;
            if (listener != null) {
                listener.onPlayPause();
            }
        }

        @Override
        public void onPlayInterrupted() throws RemoteException {
            TtsListener listener = mTtsSynthesizeListener;
            if (listener != null) {
                listener.onPlayInterrupted();
            }
        }

        @Override
        public void onPlayerDBS(float dbs) throws RemoteException {
            TtsListener listener = mTtsSynthesizeListener;
            if (listener != null) {
                listener.onPlayerDBS(dbs);
            }
        }

        @Override
        public void onPlayerSwitch(boolean useForeignPlayer, String currentPlayer, int currentType) throws RemoteException {
            TtsListener listener = mTtsSynthesizeListener;
            if (listener != null) {
                listener.onPlayerSwitch(useForeignPlayer, currentPlayer, currentType);
            }
        }

        /**
         * After this, each forwarding method silently drops its call, so the subclass receives
         * nothing more from this stub.
         */
        public void releaseListener() {
            mTtsSynthesizeListener = null;
        }
    }
}
