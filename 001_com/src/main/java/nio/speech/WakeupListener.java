/*
 * Bridges voice-wakeup callbacks arriving over Binder to a local listener, in the same way as the
 * TTS listener. getListener lazily creates and caches one Transport stub under mLock, and each
 * stub call is forwarded to the subclass's abstract hooks. releaseListener clears the stub's
 * back-reference and the cache, so later remote calls are ignored and the next getListener builds
 * a fresh stub.
 */
package nio.speech;

import android.os.RemoteException;

public abstract class WakeupListener {
    private final Object mLock = new Object();
    private Transport mTransport;

    /**
     * Repeated calls return the same stub until it is released.
     */
    public IWakeupListener getListener() {
        synchronized (mLock) {
            if (mTransport == null) {
                mTransport = new Transport(this);
            }
            return mTransport;
        }
    }

    public abstract void onInitialized(boolean success, int errorCode);

    public abstract void onSetWakeUpState(int version, int wakeupResult, String wakeupWords);

    public abstract void onWakeup(int version, int reservedCode, int wakeupType, String reservedString);

    public abstract void onWakeupError(int errorCode, String errorMsg);

    /**
     * Detaching and clearing happen under the lock; the detached stub, or null if none existed, is
     * returned after the lock is released.
     */
    public IWakeupListener releaseListener() {
        Transport releaseWakeupListener;
        synchronized (mLock) {
            releaseWakeupListener = mTransport;
            if (releaseWakeupListener != null) {
                releaseWakeupListener.releaseListener();
                mTransport = null;
            }
        }
        return releaseWakeupListener;
    }

    public static final class Transport extends IWakeupListener.Stub {
        private WakeupListener mWakeupListener;

        public Transport(WakeupListener listener) {
            mWakeupListener = listener;
        }

        //设置第三方类型的语音唤醒结果
        @Override
        public void onSetWakeupState(int version, int wakeupResult, String wakeupWords) throws RemoteException {
            // The remote onSetWakeupState maps to the local onSetWakeUpState, which differs only
            // in capitalisation.
            if (mWakeupListener != null) {
                mWakeupListener.onSetWakeUpState(version, wakeupResult, wakeupWords);
            }
        }

        /**
         * 第三方类型语音唤醒有唤醒结果
         *
         * @param reservedCode   保留字段，用以以后扩展
         * @param wakeupType     语音唤醒成功的类型
         * @param reservedString 保留字段，扩展用
         * @param version        版本号，兼容用
         * @throws RemoteException
         */
        @Override
        public void onWakeup(int version, int reservedCode, int wakeupType, String reservedString) throws RemoteException {
            if (mWakeupListener != null) {
                mWakeupListener.onWakeup(version, reservedCode, wakeupType, reservedString);
            }
        }

        /**
         * 语音唤醒报错
         *
         * @param errorCode 状态码
         * @param errorMsg  状态描述
         * @throws RemoteException
         */
        @Override
        public void onWakeupError(int errorCode, String errorMsg) throws RemoteException {
            if (mWakeupListener != null) {
                mWakeupListener.onWakeupError(errorCode, errorMsg);
            }
        }

        /**
         * 回调唤醒模块初始化情况
         *
         * @param success       初始化是否成功
         * @param initErrorCode 若初始化失败则返回对应的错误码
         * @throws RemoteException
         */
        @Override
        public void onWakeupInit(boolean success, int initErrorCode) throws RemoteException {
            // The remote init callback is named onWakeupInit but reaches the local onInitialized.
            if (mWakeupListener != null) {
                mWakeupListener.onInitialized(success, initErrorCode);
            }
        }

        /**
         * Once this field is cleared, each forwarding method finds a null listener and drops the
         * call.
         */
        public void releaseListener() {
            mWakeupListener = null;
        }
    }
}
