/*
 * Keeps a client-side view of a remote service-registry binder and routes service registration,
 * lookup, state queries and per-name state listeners through it. All mutable state is guarded by
 * the instance lock: the remote interface, every service added locally (mServices), the local
 * listeners (mListeners) and whether the single RemoteListener is registered remotely. When
 * onConnectChanged receives state 1, it installs the new remote. If there was no remote before, it
 * replays recorded services outside the lock, and if local listeners exist it registers
 * RemoteListener. Any other state clears the remote, and RemoteListener passes each remote state
 * change to the local listeners for that name.
 */
package nio.nm;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.nio.connector.ConnectorConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 嵌入式服务代理，主要负责提供服务连接、服务注册、服务状态查询等功能。
 */

public class NasManager extends BaseManager {

    private static final String TAG = "NasManager";
    /**
     * Maps a service name to its local listeners; an entry is removed as soon as its list becomes
     * empty, so an empty map means no local listener remains, which
     * unregisterINasServiceStateListener relies on.
     */
    private final ArrayMap<String, List<ServiceStateListener>> mListeners = new ArrayMap<>();
    /**
     * Every binder given to addService, keyed by name and user id, kept even when no remote exists
     * or the remote call fails, so onConnectChanged can replay them; adding the same name and user
     * again replaces the binder.
     */
    private final ArrayMap<ServiceInfo, IBinder> mServices = new ArrayMap<>();
    /**
     * Remote interface, set by onConnectChanged on state 1 and set to null on any other state;
     * callers check it for null while holding the lock.
     */
    private INasManager mNasManagerImpl;
    /**
     * True once mRemoteListener is registered with the current remote; reset on disconnect so the
     * next connection registers it again.
     */
    private boolean mRemoteRegister = false;
    /**
     * Created lazily and reused, so one remote registration serves every name.
     */
    private RemoteListener mRemoteListener;

    /**
     * 已过期，请使用getInstance()进行获取
     */
    @Deprecated
    public static NasManager getInstance(Context context) {
        // The context argument is ignored; the result is the same singleton.
        return getInstance();
    }

    /**
     * Starts the remote service for the owner user through an intent with a fixed package and
     * action; a null context only logs.
     */
    private void startNasManagerService(Context context) {
        if (context == null) {
            Log.d(TAG, "startNasManagerService: Context is null.");
            return;
        }

        Intent intent = new Intent();
        intent.setPackage("com.nio.nas");
        intent.setAction("com.nio.server.nm.NasManagerService");
        context.startServiceAsUser(intent, UserHandle.OWNER);

    }

    /**
     * Drops the remote registration only when a remote exists and no name has local listeners
     * left; the flag is cleared before the remote call, so it reads false even if that call
     * throws.
     */
    private void unregisterINasServiceStateListener() {
        synchronized (this) {
            if (mNasManagerImpl == null) {
                return;
            }
            if (!mListeners.isEmpty()) {
                return;
            }

            try {
                Log.d(TAG, "remove remote service state listener.");
                mRemoteRegister = false;
                mNasManagerImpl.unregisterServiceStateListener(mRemoteListener);
            } catch (RemoteException e) {
                Log.w(TAG, "unregisterServiceStateListener: happen exception.", e);
            }
        }
    }
    /**
     * @description 已过期，请使用 {@link #addService(String, IBinder, int)}
     */
    @Deprecated
    public void addService(String name, IBinder service) {
        // Passes -2 as the user id to the three-argument form.
        addService(name, service, -2);
    }

    /**
     * @description 已过期，请使用 {@link #getService(String, int)}
     */
    @Deprecated
    public IBinder getService(String name) {
        return getService(name, -2);
    }

    /**
     * Returns Integer.MIN_VALUE both when disconnected and when the remote call throws, so that
     * value alone does not say which happened.
     */
    public int getServiceState(String name, int userId) {
        Log.i(TAG, "getServiceState. name=" + name + ", userId=" + userId);
        try {
            synchronized (this) {
                if (mNasManagerImpl == null) {
                    Log.e(TAG, "getServiceState: mINasManager is null");
                    return Integer.MIN_VALUE;
                }
                return mNasManagerImpl.getServiceState(name, userId);
            }
        } catch (RemoteException e) {
            Log.w(TAG, "getServiceState: happen exception.", e);
            return Integer.MIN_VALUE;
        }
    }

    @Override
    public String getVersion() {
        // Null when not connected, when no remote is set, or when the remote call throws.
        String version = null;
        synchronized (this) {
            if (isConnected() && mNasManagerImpl != null) {
                try {
                    version = mNasManagerImpl.getServiceVersion();
                } catch (RemoteException e) {
                    Log.w(TAG, "getVersion: happen exception.", e);
                }
            }
        }
        Log.d(TAG, "getVersion: service " + getName() + " version: " + version);
        return version;
    }

    /**
     * False covers three cases: service absent, no remote, or a remote failure.
     */
    public boolean isServiceExisted(String name, int userId) {
        Log.i(TAG, "isServiceExist. name=" + name + ", userId=" + userId);
        try {
            synchronized (this) {
                if (mNasManagerImpl == null) {
                    Log.e(TAG, "isServiceExisted: mINasManager is null");
                    return false;
                }

                return mNasManagerImpl.isServiceExisted(name, userId);
            }
        } catch (RemoteException e) {
            Log.w(TAG, "isServiceExisted: happen exception.", e);
            return false;
        }
    }

    @Override
    public void onConnectChanged(int state, IBinder service) {
        Log.i(TAG, "onConnectChanged: service " + getName() + " connect state is " + state);
        // Filled under the lock and used after it, so the replay below runs without holding the
        // lock.
        ArrayMap<ServiceInfo, IBinder> oldInfos = null;
        INasManager newImpl = null;
        synchronized (this) {
            // 1 表示已连接
            if (state == 1) {
                // Replays only when the previous remote was null and services are recorded. For
                // example, addService("a", b, 0) while disconnected stores ("a",0)->b, and the
                // next state 1 copies it and calls addService("a", b, 0) on the new remote. A
                // repeated state 1 while already connected replaces the remote without a replay.
                if (mNasManagerImpl == null && !mServices.isEmpty()) {
                    oldInfos = new ArrayMap<>(mServices);
                }
                mNasManagerImpl = INasManager.Stub.asInterface(service);
                newImpl = mNasManagerImpl;
                Log.i(TAG, "onConnectChanged: mINasManager is " + mNasManagerImpl);
                // Registers the shared listener only if someone listens locally and it is not yet
                // registered; on failure the flag stays false, so the next
                // registerServiceStateListener call tries again.
                if (!mListeners.isEmpty() && !mRemoteRegister) {
                    if (mRemoteListener == null) {
                        mRemoteListener = new RemoteListener();
                    }
                    try {
                        mNasManagerImpl.registerServiceStateListener(mRemoteListener);
                        mRemoteRegister = true;
                    } catch (RemoteException e) {
                        Log.e(TAG, "onConnectChanged: registerServiceStateListener exception", e);
                    }
                }
            } else {
                // Clearing the flag with the remote makes the next connection register the
                // listener anew.
                mNasManagerImpl = null;
                mRemoteRegister = false;
            }
        }

        if (oldInfos != null) {
            // Each failed re-add is logged and the loop continues with the remaining entries.
            final int N = oldInfos.size();
            for (int i = 0; i < N; ++i) {
                final ServiceInfo info = oldInfos.keyAt(i);
                final IBinder binder = oldInfos.valueAt(i);

                Log.d(TAG, "Re-add services binder. service=" + info);
                try {
                    // Uses the remote captured under the lock, so a disconnect arriving during this
                    // loop cannot leave it null here.
                    newImpl.addService(info.name, binder, info.user);
                } catch (RemoteException e) {
                    Log.e(TAG, "happen exception when addService", e);
                }
            }
        }
    }

    /**
     * @description 已过期
     */
    @Deprecated
    public void registerCallback(INasManagerCallback callback) {
        Log.i(TAG, "registerCallback old. callback=" + callback);

        if (mNasManagerImpl == null) {
            Log.e(TAG, "registerCallback---->mINasManager is null");
            return;
        }

        try {
            mNasManagerImpl.registerCallback(callback);
        } catch (RemoteException e) {
            // A remote failure is only printed; the method returns normally.
            e.printStackTrace();
        }
    }

    /**
     * 嵌入式服务状态监听器
     */
    public interface ServiceStateListener {
        /**
         * 嵌入式服务状态变化时的回调方法
         *
         * @param state   嵌入式服务错误或连接状态
         * @param service 服务对应的Binder
         */
        void onServiceStateChange(int state, IBinder service);
    }

    /**
     * 注册嵌入式服务状态监听器，每一个name对应多个监听。
     * @param name 服务名
     * @param listener 监听器
     */
    public void registerServiceStateListener(String name, ServiceStateListener listener) {
        // Stores the listener locally before checking the remote, so a registration made while
        // disconnected takes effect when onConnectChanged registers the remote listener. A
        // repeated listener under the same name is ignored, but one listener may sit under several
        // names.
        Log.i(TAG, "registerServiceStateListener. name=" + name + ", listener=" + listener);
        if (listener == null) {
            Log.e(TAG, "registerServiceStateListener: listener is null");
            return;
        }
        synchronized (this) {
            List<ServiceStateListener> listenerList = mListeners.get(name);
            if (listenerList == null) {
                listenerList = new ArrayList<>(2);
                listenerList.add(listener);
                mListeners.put(name, listenerList);
            } else if (!listenerList.contains(listener)) {
                listenerList.add(listener);
            }

            if (mNasManagerImpl == null) {
                Log.e(TAG, "registerServiceStateListener: mINasManager is null");
                return;
            }

            if (mRemoteListener == null) {
                mRemoteListener = new RemoteListener();
            }

            // One remote registration covers all names; RemoteListener picks the local list by the
            // name in each callback.
            if (!mRemoteRegister) {
                try {
                    mNasManagerImpl.registerServiceStateListener(mRemoteListener);
                    mRemoteRegister = true;
                } catch (RemoteException e) {
                    Log.e(TAG, "registerServiceStateListener: exception", e);
                }
            }
        }
    }

    /**
     * Finds the manager through the singleton and passes each remote state change to that name's
     * local listeners; listeners run outside the lock, on the thread delivering the binder call.
     */
    public static class RemoteListener extends INasServiceStateListener.Stub {
        @Override
        public void onStateChange(String name, int state, IBinder service) {
            Log.i(TAG, "onStateChange: name " + name + " state is " + state);
            NasManager manager = NasManager.getInstance();
            List<ServiceStateListener> listenerList;
            // Locks the manager, which guards mListeners elsewhere.
            synchronized (manager) {
                listenerList = manager.mListeners.get(name);
                if (listenerList == null) {
                    Log.i(TAG, "No listener of service: " + name + " to notify.");
                    return;
                }

                // 再次生成一份引用，防止并发影响
                listenerList = new ArrayList<>(listenerList);
            }
            // Iterates the copy, so a listener removed during this loop still receives this event.
            for (ServiceStateListener listener : listenerList) {
                Log.v(TAG, "current ServiceStateListener is " + listener);
                listener.onServiceStateChange(state, service);
            }
        }
    }

    /**
     * @description 已过期，不再支持。
     */
    @Deprecated
    public void removeService(String name, int userId) {
        // Only logs; no local record or remote entry is changed.
        Log.e(TAG, "removeService is unsupported: name=" + name + ", userId=" + userId);
    }

    /**
     * @description 注销嵌入式服务状态监听器
     * @param name 服务名
     * @param listener 监听器
     */
    public void unregisterServiceStateListener(String name, ServiceStateListener listener) {
        Log.i(TAG, "unregisterServiceStateListener. name=" + name + ", listener=" + listener);

        // Unlike registration, an empty name is rejected here as well as a null listener.
        if (TextUtils.isEmpty(name) || listener == null) {
            Log.e(TAG, "unregisterServiceStateListener: name or listener is null");
            return;
        }

        boolean removed;
        synchronized (this) {
            List<ServiceStateListener> listenerList = mListeners.get(name);
            if (listenerList == null) {
                Log.e(TAG, "unregisterServiceStateListener: no listener match.");
                return;
            }

            // Remove matches by equals; if the listener was not under this name, removed is false
            // and the remote registration is left alone.
            removed = listenerList.remove(listener);
            // 列表为空时移除该name
            if (listenerList.isEmpty()) {
                mListeners.remove(name);
            }
        }

        if (removed) {
            unregisterINasServiceStateListener();
        }
    }

    /**
     * @description 注销嵌入式服务状态监听器
     * @param name 服务名
     */
    public void unregisterServiceStateListener(String name) {
        Log.d(TAG, "unregisterServiceStateListener. name=" + name);

        // Drops every listener for the name. The remote unregister attempt that follows does
        // nothing while other names still have listeners.
        synchronized (this) {
            mListeners.remove(name);
        }

        unregisterINasServiceStateListener();
    }

    private NasManager() {
        super(ConnectorConfig.createNasConfig());

        long startTime = System.currentTimeMillis();
        connect();

        // A binder already available after connect() is passed on with state 1, the value
        // onConnectChanged treats as connected.
        IBinder service = getService();
        if (service != null) {
            onConnectStateChanged(1, service);
        }

        Log.i(TAG, "Create manager[" + getName() + "] complete. binder=" + (service != null)
                + ", time=" + (System.currentTimeMillis() - startTime) + " ms");
    }

    // 静态内部类持有单例
    public static final class Holder {
        /**
         * Built on the first getInstance call through class initialization, which the JVM runs
         * once even under concurrent callers.
         */
        private static final NasManager INSTANCE = new NasManager();

        private Holder() {}
    }

    public static NasManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 注册嵌入式服务
     * @param name 服务名
     * @param service 服务对应的Binder
     * @param userId 用户id
     */

    public void addService(String name, IBinder service, int userId) {
        // A null name or binder is ignored. Otherwise the binder is recorded before the remote
        // check, so a call made while disconnected reaches the remote through the replay in
        // onConnectChanged. A remote failure is only logged, and the record is kept.
        Log.i(TAG, "addService: name=" + name + ", IBinder=" + service + ", userId=" + userId);
        if (name == null || service == null) {
            Log.e(TAG, "addService: name or binder is null");
            return;
        }

        synchronized (this) {
            mServices.put(new ServiceInfo(name, userId), service);

            if (mNasManagerImpl == null) {
                Log.e(TAG, "addService: mINasManager is null");
                return;
            }

            try {
                mNasManagerImpl.addService(name, service, userId);
            } catch (RemoteException e) {
                Log.e(TAG, "happen exception when addService", e);
            }
        }
    }

    /**
     * 获取一个指定的嵌入式服务代理的Binder对象
     * @param name 服务名
     * @param userId 用户id
     * @return 嵌入式服务Binder
     */
    public IBinder getService(String name, int userId) {
        // Null for a null name, no remote, a remote failure, or whatever null the remote itself
        // returns.
        Log.i(TAG, "getService. name=" + name + ", userId=" + userId);
        if (name == null) {
            Log.e(TAG, "getService: Name is null.");
            return null;
        }
        try {
            synchronized (this) {
                if (mNasManagerImpl == null) {
                    Log.e(TAG, "getService: mINasManager is null.");
                    return null;
                }
                return mNasManagerImpl.getService(name, userId);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "happen exception when get service", e);
            return null;
        }
    }

    /**
     * Key for mServices: two instances are equal when user ids match and names are equal, null
     * names included, so ("a",0) added twice maps to one entry.
     */
    public static class ServiceInfo {
        private final String name;
        private final int user;

        public ServiceInfo(String name, int user) {
            this.name = name;
            this.user = user;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ServiceInfo that = (ServiceInfo) o;
            return user == that.user && Objects.equals(name, that.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, user);
        }

        @Override
        public String toString() {
            return  "PendingService{" +
                "name=" + name +
                ", user=" + user +
                '}';
        }
    }
}
