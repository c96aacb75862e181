/*
 * Process-wide facade over one IPCClient. init creates the client, points it at the router
 * service, and starts the connection with an inner listener; the service is reached either through
 * IPCRouterService or through a given component. Every module, object and event call then forwards
 * to that client. While no client exists, before init or after destroy, each call logs and returns
 * a fallback such as null, "", false, 0 or error 101. Connection changes reach the inner listener,
 * which posts them through ThreadUtils to the listeners in mConnectionListeners; that list is kept
 * apart from the client and survives destroy and re-init.
 */
package com.lanvenex.component.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import log.Logger2;

import com.tencent.taeslog.ThreadUtils;

/**
 * 终端IPC客户端
 */
public class IPCClientManager implements IIPCClient {

    private final static String TAG = "IPCClientManager";

    /**
     * Null until init and again after destroy; every forwarding method tests it before use.
     */
    private IPCClient mIPCClient;

    /**
     * Guarded by its own monitor; registration ignores null and duplicate listeners, so each
     * listener gets one callback per connection change.
     */
    private final List<IPCConnection.Listener> mConnectionListeners = new LinkedList<>();

    /**
     * Holds the application context, so the singleton does not keep an Activity or Service alive.
     */
    private Context mContext;

    private IPCClientManager() {
    }

    /**
     * Holder is initialized on first access, so the single instance is created lazily and
     * thread-safely by the class loader.
     */
    public static IPCClientManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Connects through the Intent that IPCRouterService builds from the client name; call this
     * before any other method, since the others only return fallbacks until mIPCClient is set.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mIPCClient = new IPCClient(mContext);
        mIPCClient.mTag = TAG;
        Intent intent = IPCRouterService.makeConnectIntent(mContext, mIPCClient.name());
        mIPCClient.connect(intent, new IPCConnectionListener());
    }

    /**
     * Same as init(Context), but targets an explicit router component through IPCDirectClient's
     * static Intent builder, using this client's name.
     */
    public void init(Context context, ComponentName routerServiceComponent) {
        mContext = context.getApplicationContext();
        mIPCClient = new IPCClient(mContext);
        mIPCClient.mTag = TAG;
        Intent intent = IPCDirectClient.makeConnectIntent(routerServiceComponent, mIPCClient.name());
        mIPCClient.connect(intent, new IPCConnectionListener());
    }

    /**
     * Disconnects before destroying the client, then clears both fields so later calls hit the
     * not-initialized fallbacks; connection listeners stay registered.
     */
    @Override
    public void destroy() {
        if (mIPCClient != null) {
            mIPCClient.disconnect();
            mIPCClient.destroy();
            mIPCClient = null;
        }
        mContext = null;
    }

    @Override
    public int getConnectionState() {
        // Without a client this reports state 0, matching the "Unconnected" string given below.
        return mIPCClient != null ? mIPCClient.getConnectionState() : 0;
    }

    @Override
    public String getConnectionStateString() {
        return mIPCClient != null ? mIPCClient.getConnectionStateString() : "Unconnected";
    }

    @Override
    public boolean isConnected() {
        return mIPCClient != null && mIPCClient.isConnected();
    }

    @Override
    public boolean isConnecting() {
        return mIPCClient != null && mIPCClient.isConnecting();
    }

    @Override
    public boolean isConnectionDied() {
        return mIPCClient != null && mIPCClient.isConnectionDied();
    }

    @Override
    public void registerModule(IPCModule module) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return;
        }
        mIPCClient.registerModule(module);
    }

    @Override
    public void unregisterModule(String name) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return;
        }
        mIPCClient.unregisterModule(name);
    }

    @Override
    public <T extends RPCInterface> void registerObject(Class<T> rpciClazz, T object) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return;
        }
        mIPCClient.registerObject(rpciClazz, object);
    }

    @Override
    public <T extends RPCInterface> void unregisterObject(Class<T> rpciClazz) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return;
        }
        mIPCClient.unregisterObject(rpciClazz);
    }

    @Override
    public <T extends RPCInterface> T getLocalObject(Class<T> rpciClazz) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return null;
        }
        return mIPCClient.getLocalObject(rpciClazz);
    }

    @Override
    public IPCModule getLocalModule(String name) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return null;
        }
        return mIPCClient.getLocalModule(name);
    }

    @NonNull
    @Override
    public IPCResult<IPCModule> getRemoteModule(String name) {
        // Error 101 is the code every IPCResult-returning method here gives when no client exists.
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return IPCResult.ofError(101);
        }
        return mIPCClient.getRemoteModule(name);
    }

    @NonNull
    @Override
    public <T extends RPCInterface> IPCResult<T> getRemoteObject(String serverName, Class<T> rpciClazz) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return IPCResult.ofError(101);
        }
        return mIPCClient.getRemoteObject(serverName, rpciClazz);
    }

    @Override
    public <T extends RPCInterface> IPCResult<T> getRemoteObject(String serverName, Class<T> rpciClazz, boolean onlyForeground) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return IPCResult.ofError(101);
        }
        return mIPCClient.getRemoteObject(serverName, rpciClazz, onlyForeground);
    }

    @Override
    public IPCResult publish(IPCEvent event) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return IPCResult.ofError(101);
        }
        return mIPCClient.publish(event);
    }

    @Override
    public void subscribe(String eventName, IPCEventListener subscriber) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return;
        }
        mIPCClient.subscribe(eventName, subscriber);
    }

    @Override
    public void onEvent(IPCEvent event) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return;
        }
        mIPCClient.onEvent(event);
    }

    @Override
    public void unsubscribe(IPCEventListener listener) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return;
        }
        mIPCClient.unsubscribe(listener);
    }

    @Override
    public void unsubscribe(String eventName, IPCEventListener listener) {
        if (mIPCClient == null) {
            Logger2.e(TAG, "IPCClientManager is not initialized");
            return;
        }
        mIPCClient.unsubscribe(eventName, listener);
    }

    @NonNull
    @Override
    public String name() {
        // Empty name before init or after destroy.
        return mIPCClient != null ? mIPCClient.name() : "";
    }

    /**
     * Listeners may register before init; they are kept and notified once a connection is
     * reported.
     */
    public void registerConnectionListener(IPCConnection.Listener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mConnectionListeners) {
            if (!mConnectionListeners.contains(listener)) {
                mConnectionListeners.add(listener);
            }
        }
    }

    public void unregisterConnectionListener(IPCConnection.Listener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mConnectionListeners) {
            mConnectionListeners.remove(listener);
        }
    }

    /**
     * Delivery is posted through ThreadUtils instead of running on the connection callback's
     * thread. The loop walks a copy, so a listener that registers or unregisters inside
     * onConnected (same thread, reentrant lock) does not cause a ConcurrentModificationException.
     */
    private void notifyIPCConnected() {
        Logger2.d(TAG, "notifyIPCConnected");
        ThreadUtils.post(() -> {
            synchronized (mConnectionListeners) {
                for (IPCConnection.Listener listener : new ArrayList<>(mConnectionListeners)) {
                    listener.onConnected();
                }
            }
        });
    }

    private void notifyIPCDisconnected() {
        Logger2.d(TAG, "notifyIPCDisconnected");
        ThreadUtils.post(() -> {
            synchronized (mConnectionListeners) {
                for (IPCConnection.Listener listener : new ArrayList<>(mConnectionListeners)) {
                    listener.onDisconnected();
                }
            }
        });
    }

    /**
     * Handed to IPCClient.connect; it only relays to the manager, which fans each change out to
     * every registered listener.
     */
    public class IPCConnectionListener implements IPCConnection.Listener {
        private IPCConnectionListener() {
        }

        @Override
        public void onConnected() {
            notifyIPCConnected();
        }

        @Override
        public void onDisconnected() {
            notifyIPCDisconnected();
        }
    }

    /**
     * Initialization-on-demand holder for the singleton instance.
     */
    public static class Holder {
        private static final IPCClientManager INSTANCE = new IPCClientManager();

        private Holder() {
        }
    }
}
