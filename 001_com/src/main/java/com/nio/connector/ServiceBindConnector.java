/*
 * Binds to a service by calling the activity manager directly with its own binder-side connection,
 * so the system reports connects and disconnects to InnerConnection.connected. connectInternal
 * resolves the configured intent to a concrete package and class, then bindService sends it with
 * the configured flags and user. InnerConnection keeps the current component name, binder and
 * death recipient under the base class lock, and links to death on every new binder. It forwards
 * changes to the anonymous ServiceConnection, which reports them through onConnected and
 * onDisconnected. disconnectInternal unbinds and clears that state, and a binder death reaches
 * InnerConnection.death through DeathMonitor.
 */
package com.nio.connector;

import android.app.ActivityManagerNative;
import android.app.ActivityThread;
import android.app.ContextInjector;
import android.app.IServiceConnectionStubCompat;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentCompat;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import com.android.internal.util.Preconditions;

/**
 * 绑定 bind 类型.
 */
public class ServiceBindConnector extends Connector {
    private static final String TAG = "ConnectorBind";

    /**
     * 上下文
     */
    protected Context mContext;
    
    /**
     * 系统连接
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            onConnected(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onDisconnected();
        }
    };
    
    /**
     * 回调
     */
    private final InnerConnection mInnerConnection = new InnerConnection(mConnection);

    /**
     * ServiceBindConnector 子类的构造方法
     * 
     * @param context 上下文
     * @param config 链接配置
     * @param handler 工作接口
     */
    public ServiceBindConnector(Context context, ConnectorConfig config, Handler handler) {
        super(config, handler);
        Preconditions.checkNotNull(context);
        // Keeps the application context, so the connector holds no reference to a shorter-lived
        // context that was passed in.
        mContext = context.getApplicationContext();
    }
    
    @Override
    public void connectInternal() {
        Log.d(TAG, "Connect internal. " + toDumpString());
        // Copies the configured intent, so setting the package and class below leaves the config's
        // intent unchanged.
        Intent intent = new Intent(mConfig.getBindIntent());
        ResolveInfo resolve = mContext.getPackageManager().resolveService(intent, 0);
        // If nothing matches, no bind is attempted and only an error is logged.
        if (resolve == null) {
            Log.e(TAG, "No resolve info match given intent:" + intent);
            return;
        }

        // Makes the intent explicit with the resolved package and class, so the bind targets the
        // service the resolver chose.
        if (resolve.serviceInfo != null) {
            intent.setPackage(resolve.serviceInfo.packageName);
            intent.setClassName(resolve.serviceInfo.packageName, resolve.serviceInfo.name);
        }
        // A false result is only logged; a negative result never gets here because bindService
        // throws SecurityException instead.
        if (!bindService(mContext, intent, mConfig.getBindFlags(), mConfig.getBindUser())) {
            Log.e(TAG, "Bind service failed.");
        }
    }

    /**
     * 内部绑定
     * @param context 上下文
     * @param service 服务
     * @param flags 标志
     * @param user 用户
     * @return true 表示绑定成功，false反之
     */
    private boolean bindService(Context context, Intent service, int flags, UserHandle user) {
        try {
            // Prepares the intent for crossing to the system process before the raw binder call.
            IntentCompat.prepareToLeaveProcess(service, false);
            ActivityThread.ApplicationThread thread = ActivityThread.currentActivityThread().getApplicationThread();
            // Passes mInnerConnection as the connection, so later connect and disconnect events
            // arrive at InnerConnection.connected rather than at a context-level wrapper.
            int res = ActivityManagerNative.getDefault().bindService(thread, 
                    ContextInjector.getActivityToken(context),
                    service, service.resolveTypeIfNeeded(context.getContentResolver()),
                    mInnerConnection, flags, context.getBasePackageName(), user.getIdentifier());
            // Negative results throw, 0 gives false, and any positive value gives true; for
            // example res = 1 returns true.
            if (res < 0) {
                throw new SecurityException("Not allowed to bind to service " + service);
            }
            return res != 0;
        } catch (RemoteException e) {
            // A remote failure is rethrown unchecked, so it escapes connectInternal to its caller.
            throw new RuntimeException("Failure from system", e);
        }
    }

    @Override
    public void disconnectInternal() {
        Log.d(TAG, "Disconnect internal. " + toDumpString());
        try {
            // A failed unbind is only logged; the local state below is cleared anyway.
            ActivityManagerNative.getDefault().unbindService(mInnerConnection);
        } catch (RemoteException e) {
            Log.e(TAG, "Disconnect service failed. ", e);
        }
        // Clears the tracked binder under the lock that connected and death also use, so a later
        // death or null connect finds nothing and reports nothing. No onServiceDisconnected is
        // sent from here.
        synchronized (mLock) {
            if (mInnerConnection.mService != null) {
                mInnerConnection.mService.unlinkToDeath(mInnerConnection.mDeathMonitor, 0);
            }
            mInnerConnection.mDeathMonitor = null;
            mInnerConnection.mName = null;
            mInnerConnection.mService = null;
        }
    }

    /**
     * 死亡监听做远程进程死亡绑定
     */
    public static class DeathMonitor implements IBinder.DeathRecipient {
        /**
         * The name and binder captured at link time let death() check whether this recipient still
         * belongs to the current binder.
         */
        private final InnerConnection mInnerConnection;
        private final ComponentName mName;
        private final IBinder mService;

        /**
         * 构造一个死亡监听
         * @param innerConnection 输入的链接
         * @param name 组件名
         * @param service 服务的binder接口
         */
        private DeathMonitor(InnerConnection innerConnection, ComponentName name, IBinder service) {
            mInnerConnection = innerConnection;
            mName = name;
            mService = service;
        }

        @Override
        public void binderDied() {
            // Unlinks itself first, then hands off to the connection, which ignores the call if
            // this binder is no longer the tracked one.
            mService.unlinkToDeath(this, 0);
            mInnerConnection.death(mName, mService);
        }
    }

    /**
     * 内部调用.
     */
    public class InnerConnection extends IServiceConnectionStubCompat {
        /**
         * Outcome of connected(), decided inside the lock and acted on after it, so the
         * ServiceConnection callbacks run without holding mLock.
         */
        private final static int RESULT_INIT = 0;
        private final static int RESULT_CONNECTED = 1;
        private final static int RESULT_DISCONNECTED  = 2;
        private final ServiceConnection mConnection; /* 输入链接 */
        private ComponentName mName;
        private IBinder mService;
        private DeathMonitor mDeathMonitor; /** 死亡监听 */

        /**
         * 构造一个InnerConnection
         * @param connection 输入参数的链接
         */
        public InnerConnection(ServiceConnection connection) {
            mConnection = connection;
        }

        @Override
        public void connected(ComponentName name, IBinder service, boolean dead) {
            Log.d(TAG, "InnerConnection connect changes. " + toDumpString() + ", name=" + name 
                    + ", binder=" + service);
            int result = RESULT_INIT;
            synchronized (mLock) {
                // The same binder delivered again is a no-op, so duplicate connect callbacks
                // neither re-link nor re-report.
                if (mService != null && mService == service) {
                    return;
                }
                if (service != null) {
                    // A different component name is only logged here; the new binder still
                    // replaces the old one.
                    if (mName != null && !mName.equals(name)) {
                        Log.w(TAG, "InnerConnection connect service not match. " + toDumpString()
                                    + ", old=" + mName + ", new=" + name);
                    }
                    // Unlinks the old binder's recipient before the new one is linked, so the old
                    // binder's death no longer reaches this connection.
                    if (mService != null && mService != service) {
                        mService.unlinkToDeath(mDeathMonitor, 0);
                        mDeathMonitor = null;
                    }
                    // A RemoteException from linkToDeath means the binder is already gone, so it
                    // is neither stored nor reported.
                    try {
                        mDeathMonitor = new DeathMonitor(this, name, service);
                        service.linkToDeath(mDeathMonitor, 0);
                        result = RESULT_CONNECTED;
                    } catch (RemoteException e) {
                        return;
                    }
                    mName = name;
                    mService = service;
                } else {
                    // A null binder for a component other than the tracked one is ignored, so a
                    // disconnect for a stale binding cannot clear the current one.
                    if (mName != null && !mName.equals(name)) {
                        Log.w(TAG, "InnerConnection disconnect service not match. "
                                    + toDumpString() + ", old=" + mName + ", new=" + name);
                        return;
                    }
                    // A disconnect is reported only if a binder was tracked; with nothing tracked
                    // the fields are cleared silently.
                    if (mService != null) {
                        mService.unlinkToDeath(mDeathMonitor, 0);
                        result = RESULT_DISCONNECTED;
                    }
                    mDeathMonitor = null;
                    mName = null;
                    mService = null;
                }
            }

            // Callbacks run outside the lock. For example, a first non-null binder yields
            // RESULT_CONNECTED and exactly one onServiceConnected call.
            if (result == RESULT_CONNECTED) {
                mConnection.onServiceConnected(name, service);
            } else if (result == RESULT_DISCONNECTED) {
                mConnection.onServiceDisconnected(name);
            }
        }
        
        /**
         * Clears the state only when the dead binder is still the tracked one, so the death of a
         * binder already replaced or unbound reports nothing.
         */
        public void death(ComponentName name, IBinder service) {
            Log.d(TAG, "[Bind] Binder dead. " + toDumpString() + ", name=" + name);
            synchronized (mLock) {
                if (mService == null || mService != service) {
                    return;
                }
                mName = null;
                mService = null;
                mDeathMonitor = null;
            }
            mConnection.onServiceDisconnected(name);
        }
    }
}
