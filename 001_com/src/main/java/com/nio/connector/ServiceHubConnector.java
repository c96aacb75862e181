/*
 * Gets a named service binder from NasManager and keeps it connected. connect returns at once in
 * states 1 and 2; otherwise it tries connectInternal once. Unless that leaves state 1 with a
 * binder, it asks ConnectorDefault for a delay. On a negative delay it gives up through
 * disconnectStateUpdateLocked; otherwise it sets state 2 and posts worker message 1 after the
 * delay. connectInternal links the shared DeathMonitor and registers mConnectionCallback, so
 * online and offline events and binder death then feed onConnected and onDisconnected.
 */
package com.nio.connector;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import nio.nm.NasManager;

/**
 * 服务hub链接
 */
public class ServiceHubConnector extends Connector {
    private static final String TAG = "ConnectorHub";
    
    /**
     * hub 链接
     */
    private final NasManager.ServiceStateListener mConnectionCallback = new NasManager.ServiceStateListener(){
        @Override
        public void onServiceStateChange(int state, IBinder binder) {
            // 33: 服务上线, 34: 服务下线
            if (state == 33) {
                // Each online event links the shared recipient to the new binder before reporting
                // it; if linking fails, the event is dropped without a report.
                try {
                    binder.linkToDeath(mDeathMonitor, 0);
                } catch (RemoteException e) {
                    Log.e(TAG, "Binder dead yet.", e);
                    return;
                }
                onConnected(binder);
            } else if (state == 34) {
                // Unlinks from the binder the base class holds, read under mLock, before reporting
                // the disconnect.
                synchronized (mLock) {
                    if (mBinder != null) {
                        mBinder.unlinkToDeath(mDeathMonitor, 0);
                    }
                }
                onDisconnected();
            } else {
                Log.w(TAG, "Unsupported state of service.");
            }
        }
    };
    
    /**
     * 死亡监听
     */
    private final DeathMonitor mDeathMonitor = new DeathMonitor();

    /**
     * ServiceHubConnector的构造方法.
     * 
     * @param config 连接配置
     * @param handler 工作接口
     */
    public ServiceHubConnector(ConnectorConfig config, Handler handler) {
        super(config, handler);
    }

    @Override
    public void connect() {
        Log.i(TAG, "Connect. " + toDumpString() + ", thread=" + Thread.currentThread());
        synchronized (mLock) {
            // Calls made in state 1 or 2 return early, so repeated connect calls do not start a
            // second attempt.
            if (mState == 2 || mState == 1) {
                Log.d(TAG, "Connect ignore. " + toDumpString() + ", state=" + mState);
                return;
            }
        }
        Log.i(TAG, "Start to connect. config=" + toDumpString());

        connectInternal();

        synchronized (mLock) {
            // Stops here only when connectInternal left state 1 with a binder; any other outcome
            // goes to the retry path below.
            if (mState == 1 && mBinder != null) {
                return;
            }
            long delay = ConnectorDefault.getReconnectTimeDelay(mConfig.getType(), 0);
            // A negative delay ends the attempts, and the base disconnect-state update runs while
            // the lock is still held.
            if (delay < 0) {
                Log.e(TAG, "Reconnect count out! " + toDumpString());
                super.disconnectStateUpdateLocked();
                return;
            }
            // 进入连接中状态并延时重连
            mState = 2;
            notifyConnectStateChange(mState, mBinder);
            mWorkerHandler.sendEmptyMessageDelayed(1, delay);
            mReconnectCount = 1;
        }
    }

    @Override
    public void connectInternal() {
        Log.d(TAG, "Connect internal. " + toDumpString());
        IBinder binder = NasManager.getInstance().getService(mConfig.getHubServiceName(), 
                            -2);
        // A missing service returns without linking or registering, which leaves connect to
        // schedule the delayed retry.
        if (binder == null) {
            return;
        }

        try {
        	binder.linkToDeath(mDeathMonitor, 0);
		} catch (RemoteException e) {
			Log.e(TAG, "Binder dead yet.", e);
			return;
		}

        // The listener is registered only after a successful link, so a failed lookup or a dead
        // binder registers nothing.
        NasManager.getInstance().registerServiceStateListener(mConfig.getHubServiceName(), 
                                                                mConnectionCallback);
        onConnected(binder);
    }

    /**
     * Nothing to release here, because disconnect unlinks the death recipient itself before the
     * base disconnect runs.
     */
    @Override
    public void disconnectInternal() {

    }
    
    @Override
    public void disconnect() {
        IBinder binder;
        // The binder is read under the lock but unlinked outside it.
        synchronized (mLock) {
            binder = mBinder;
        }
        if (binder != null) {
            binder.unlinkToDeath(mDeathMonitor, 0);
        }
        super.disconnect();
    }

    /**
     * 
     * 死亡监听
     */
    public class DeathMonitor implements IBinder.DeathRecipient {
        private DeathMonitor() {}

        @Override
        public void binderDied() {
            // Unlinks from whatever binder is currently held and then reports, without checking
            // which binder died.
            synchronized (mLock) {
                if (mBinder != null) {
                    mBinder.unlinkToDeath(mDeathMonitor, 0);
                }
            }
            onDisconnected();
        }
    }
}
