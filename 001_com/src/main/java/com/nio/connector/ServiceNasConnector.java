/*
 * Works like the hub connector, but takes the binder straight from ServiceManager under
 * nas_core_service and registers no state listener, so a lost service is seen only through binder
 * death. connect makes one attempt. Unless that leaves state 1 with a binder, it either gives up
 * on a negative delay or enters state 2 and posts worker message 1 after the delay.
 */
package com.nio.connector;

import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * 系统连接
 */
public class ServiceNasConnector extends Connector {
    private static final String TAG = "ConnectorNas";

    /**
     * 死亡监听
     */
    private final DeathMonitor mDeathMonitor = new DeathMonitor();

    /**
     * ServiceNasConnector子类的构造方法
     * 
     * @param config 连接配置
     * @param handler 工作监听
     */
    public ServiceNasConnector(ConnectorConfig config, Handler handler) {
        super(config, handler);
    }

    @Override
    public void connect() {
        Log.i(TAG, "Connect. " + toDumpString() + ", thread=" + Thread.currentThread());
        synchronized (mLock) {
            // State 1 or 2 means a connection exists or is pending, so the call is ignored.
            if (mState == 2 || mState == 1) {
                Log.d(TAG, "Connect ignore. " + toDumpString() + ", state=" + mState);
                return;
            }

        }
        Log.i(TAG, "Start to connect. config=" + toDumpString());

        connectInternal();

        synchronized (mLock) {
            // Only state 1 with a binder counts as success; anything else falls through to the
            // retry logic.
            if (mState == 1 && mBinder != null) {
                return;
            }
            long delay = ConnectorDefault.getReconnectTimeDelay(mConfig.getType(), 0);
            // A negative delay means no more retries, so the disconnected state is applied under
            // the lock.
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
        IBinder binder = ServiceManager.getService("nas_core_service");
        // No registered service yet: returns without reporting, leaving connect to schedule a
        // retry.
        if (binder == null) {
            return;
        }

        try {
		    // Linking before onConnected ensures a later death of this binder reaches
		    // DeathMonitor.
		    binder.linkToDeath(mDeathMonitor, 0);
		} catch (RemoteException e) {
			Log.e(TAG, "Binder dead yet.", e);
			return;
		}

        onConnected(binder);
    }

    @Override
    public void disconnectInternal() {

    }

    @Override
    public void disconnect() {
        IBinder binder;
        // The binder is read under the lock but unlinked outside it, before the base disconnect
        // runs.
        synchronized (mLock) {
            binder = mBinder;
        }
        if (binder != null) {
            binder.unlinkToDeath(mDeathMonitor, 0);
        }
        super.disconnect();
    }

    /**
     * 死亡监听,做远程通知死亡
     */
    public class DeathMonitor implements IBinder.DeathRecipient {
        private DeathMonitor() {}

        @Override
        public void binderDied() {
            // Unlinks from the binder currently held and then reports the disconnect, whichever
            // binder died.
            synchronized (mLock) {
                if (mBinder != null) {
                    mBinder.unlinkToDeath(mDeathMonitor, 0);
                }
            }
            onDisconnected();
        }
    }
}
