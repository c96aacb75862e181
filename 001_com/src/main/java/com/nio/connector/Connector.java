/*
 * Tracks one binder connection for a subclass that does the actual binding through connect,
 * connectInternal and disconnectInternal, and reports each state change to an optional listener.
 * Retries run on a handler built on the caller's looper: reconnect calls connectInternal and,
 * while still unconnected, reschedules itself with delays from ConnectorDefault until that policy
 * says stop. mLock guards binder, state and retry count; the listener is called while that lock is
 * held.
 */
package com.nio.connector;

import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

/**
 * Keeps one connection to a remote service: state 0 disconnected, 1 connected, 2 connecting.
 * While connecting, message 1 on the worker handler retries with the configured delays.
 */
public abstract class Connector {
    private static final String TAG = "Connector";

    public interface ConnectStateListener {
        void onConnectStateChanged(int state, IBinder binder);
    }

    protected final Object mLock = new Object();
    protected final ConnectorConfig mConfig;
    protected final Handler mWorkerHandler;
    protected IBinder mBinder;
    protected int mState = 0;
    protected int mReconnectCount = 0;
    private ConnectStateListener mListener;

    public Connector(ConnectorConfig config, Handler handler) {
        mConfig = config;
        // Built on the given handler's looper so retries run on that thread; the handler passed in
        // is only used for its looper.
        mWorkerHandler = new Handler(handler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    reconnect();
                }
            }
        };
    }

    public abstract void connect();

    public abstract void connectInternal();

    public abstract void disconnectInternal();

    public void setConnectStateListener(ConnectStateListener listener) {
        mListener = listener;
    }

    public IBinder getBinder() {
        synchronized (mLock) {
            return mBinder;
        }
    }

    public boolean isConnected() {
        synchronized (mLock) {
            return mState == 1 && mBinder != null;
        }
    }

    public void disconnect() {
        synchronized (mLock) {
            mWorkerHandler.removeMessages(1);
            mReconnectCount = 0;
        }
        // Called outside mLock; the binder is cleared and state set to 0 only afterwards.
        disconnectInternal();
        synchronized (mLock) {
            mBinder = null;
            disconnectStateUpdateLocked();
        }
    }

    public void onConnected(IBinder binder) {
        Log.i(TAG, "Connected. " + toDumpString());
        synchronized (mLock) {
            mWorkerHandler.removeMessages(1);
            mReconnectCount = 0;
            mBinder = binder;
            mState = 1;
            notifyConnectStateChange(mState, mBinder);
        }
    }

    /**
     * The remote side went away: report it, then connect again.
     */
    public void onDisconnected() {
        Log.i(TAG, "Disconnected. " + toDumpString());
        synchronized (mLock) {
            mBinder = null;
            disconnectStateUpdateLocked();
        }
        // After reporting state 0, asks the subclass to connect again, so a dropped remote leads
        // straight into a new attempt.
        connect();
    }

    protected void disconnectStateUpdateLocked() {
        mState = 0;
        notifyConnectStateChange(mState, null);
    }

    protected void notifyConnectStateChange(int state, IBinder binder) {
        ConnectStateListener listener = mListener;
        if (listener != null) {
            listener.onConnectStateChanged(state, binder);
        }
    }

    public String toDumpString() {
        return "[" + mConfig + ", state=" + mState + ", reconnect=" + mReconnectCount + "]";
    }

    private void reconnect() {
        synchronized (mLock) {
            // Only a connector still in state 2 retries; a connect or disconnect in the meantime
            // ends the attempt here.
            if (mState != 2) {
                return;
            }
        }
        connectInternal();
        synchronized (mLock) {
            if (mState == 1 && mBinder != null) {
                return;
            }
            // With ConnectorDefault the delays run 1000, 2000 up to 10000 ms for counts 0 to 9;
            // count 10 returns -1, so at most ten retries follow before giving up.
            long delay = ConnectorDefault.getReconnectTimeDelay(mConfig.getType(), mReconnectCount);
            if (delay < 0) {
                Log.e(TAG, "Reconnect count out! " + toDumpString());
                disconnectStateUpdateLocked();
                return;
            }
            mReconnectCount++;
            mWorkerHandler.sendEmptyMessageDelayed(1, delay);
        }
    }
}
