/*
 * Binds to a service manager over Android binder, registers this process's modules with it, and
 * builds proxies for modules that other processes publish. connect binds a ServiceConnection. When
 * the binder arrives, onServiceConnected attaches this client's callback stub, stores the server
 * interface, and then handleConnected registers every module that was queued while unconnected.
 * Local modules live in a name-keyed map. On disconnect they are all queued again in
 * mUnregisteredModules, so the next connection re-registers them. Connection state is not stored;
 * it is derived from mIPCServerInterface and the ServiceConnection flags. Event subscribe and
 * publish calls are handed to IPCEventDispatcher.
 */
package com.lanvenex.component.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import log.Logger2;

import app.process.ProcessUtils;

import service.BaseServiceConnection;

class IPCClient implements IIPCClient, IPCConnection.Operation {

    String mTag = "IPCClient";

    /**
     * Non-null means connected. It is volatile because binder callbacks write it on one thread
     * while callers read it on others.
     */
    volatile IIPCServerInterface mIPCServerInterface;
    IPCConnection.Listener mIPCClientListener;
    Context mContext;

    private ServiceConnection mServiceConnection;
    IIPCClientCallback mIPCClientCallback;

    private final String mName;
    /**
     * Keyed by module.name(), so registering another module with the same name replaces the
     * earlier entry.
     */
    private final Map<String, IPCModule> mLocalModuleMap = new ConcurrentHashMap<>();
    /**
     * Modules waiting to be sent to the server. Being a set, a module queued twice is registered
     * only once when the connection comes up.
     */
    private final HashSet<IPCModule> mUnregisteredModules = new HashSet<>();

    private final IPCEventDispatcher mIPCEventDispatcher;

    public IPCClient(Context context) {
        mContext = context;
        // Process name, class name and identity hash are joined with ':' so that two clients in
        // one process get distinct names. For a process "p" this gives "p:" + class name + ":" +
        // hashCode().
        mName = ProcessUtils.getProcessName(mContext) + ":"
                + getClass().getName() + ":" + hashCode();

        // Handed to the server in attachClientCallback; calls from other processes into local
        // modules arrive through this stub.
        mIPCClientCallback = new IPCClientCallbackStub(this);

        mIPCEventDispatcher = new IPCEventDispatcher(this);
    }

    //此处为检查模块的必要信息
    private boolean checkModuleValid(IPCModule module) {
        // A module that fails any check is only logged and dropped; it is neither stored in the
        // local map nor queued.
        if (module == null) {
            Logger2.e(mTag, "checkModuleValid, module is null");
            return false;
        }
        if (TextUtils.isEmpty(module.name())) {
            Logger2.e(mTag, "checkModuleValid, module.name is null");
            return false;
        }
        if (TextUtils.isEmpty(module.process())) {
            Logger2.e(mTag, "checkModuleValid, module.process is null");
            return false;
        }
        if (module.methods() == null || module.methods().length == 0) {
            Logger2.e(mTag, "checkModuleValid, module.methods is null");
            return false;
        }
        if (!IPCBaseModule.class.isAssignableFrom(module.getClass())) {
            Logger2.e(mTag, "checkModuleValid, " + module.getClass().getSimpleName()
                    + " must be inherit IPCBaseModule");
            return false;
        }
        return true;
    }

    private void handleConnected() {
        Logger2.d(mTag, "handleConnected, re-register Modules");
        synchronized (mUnregisteredModules) {
            if (mUnregisteredModules.size() > 0) {
                // The set is copied and cleared before looping because registerModule adds the
                // module back to mUnregisteredModules if the client is unconnected. Iterating the
                // live set would modify it mid-loop. The monitor is reentrant, so registerModule's
                // own lock on the set does not block here.
                HashSet<IPCModule> pendingModules = new HashSet<>(mUnregisteredModules);
                mUnregisteredModules.clear();
                for (IPCModule module : pendingModules) {//向ServiceManager 注册本地模块
                    registerModule(module);
                }
            }
        }
        // The dispatcher is told only after pending modules have been re-registered.
        mIPCEventDispatcher.handleConnected();
    }

    private void handleDisconnected() {
        Logger2.d(mTag, "handleDisconnected, pending register all local Modules");
        Collection<IPCModule> localModuleList;
        synchronized (mLocalModuleMap) {
            // values() is a live view of the map; addAll below copies whatever entries exist at
            // that moment.
            localModuleList = mLocalModuleMap.values();
        }
        synchronized (mUnregisteredModules) {
            mUnregisteredModules.addAll(localModuleList);
        }
        mIPCEventDispatcher.handleDisconnected();
    }

    @Override
    public void connect(Intent intent, IPCConnection.Listener ipcClientListener) {
        Logger2.d(mTag, "connect");
        mIPCClientListener = ipcClientListener;
        // Only the first connect binds. Later calls just replace the listener while the existing
        // binding stays.
        if (mServiceConnection == null) {
            mServiceConnection = new ServiceConnection(mContext);
            mServiceConnection.bindService(intent, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void destroy() {
        Logger2.d(mTag, "destroy");
        disconnect();
        synchronized (mLocalModuleMap) {
            mLocalModuleMap.clear();
        }
        synchronized (mUnregisteredModules) {
            mUnregisteredModules.clear();
        }
        mIPCClientCallback = null;
        mIPCClientListener = null;
    }

    @Override
    public void disconnect() {
        Logger2.d(mTag, "disconnect");
        // Clearing the interface first makes isConnected false at once. disconnect does not call
        // handleDisconnected, so local modules are not queued here.
        if (mIPCServerInterface != null) {
            mIPCServerInterface = null;
        }
        if (mServiceConnection != null) {
            mServiceConnection.unbindService();
            mServiceConnection = null;
        }
    }

    @Override
    public int getConnectionState() {
        // Connected is tested first because isConnecting also requires a null interface. Codes are
        // 2 connected, 1 connecting, 3 died and 0 otherwise, matching getConnectionStateString.
        if (isConnected()) {
            return 2;
        } else {
            if (isConnecting()) {
                return 1;
            } else if (isConnectionDied()) {
                return 3;
            } else {
                return 0;
            }
        }
    }

    @Override
    public String getConnectionStateString() {
        if (isConnected()) {
            return "Connected";
        } else {
            if (isConnecting()) {
                return "Connecting";
            } else if (isConnectionDied()) {
                return "ConnectionDied";
            } else {
                return "Unconnected";
            }
        }
    }

    public IIPCServerInterface getIPCServerInterface() {
        return mIPCServerInterface;
    }

    @Override
    public IPCModule getLocalModule(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        synchronized (mLocalModuleMap) {
            return mLocalModuleMap.get(moduleName);
        }
    }

    @Override
    public <T extends RPCInterface> T getLocalObject(Class<T> interfaceClass) {
        // Uses the same naming scheme as registerObject with this process's name, so it finds an
        // RPCObject registered locally for this interface.
        String moduleName = RPCObject.getModuleNameOfRPCInterface(
                ProcessUtils.getProcessName(mContext), interfaceClass);
        IPCModule module = getLocalModule(moduleName);
        if (module instanceof RPCObject) {
            RPCInterface realObject = ((RPCObject<T>) module).getRealObject();
            // Returns null unless the module is an RPCObject whose real object implements
            // interfaceClass.
            if (interfaceClass.isAssignableFrom(realObject.getClass())) {
                return (T) realObject;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public IPCResult<IPCModule> getRemoteModule(String moduleName) {
        Logger2.d(mTag, "getRemoteModule: " + moduleName);
        IIPCServerInterface ipcInterface = getIPCServerInterface();
        if (ipcInterface == null) {
            Logger2.e(mTag, "getRemoteModule but ipcInterface is null");
            // With no interface, the error code is picked from the state: connecting gives 103 and
            // died gives 104. Unconnected, or connected because of a race, gives 102.
            switch (getConnectionState()) {
                case 1:
                    return IPCResult.ofError(103);
                case 3:
                    return IPCResult.ofError(104);
                case 2:
                case 0:
                default:
                    return IPCResult.ofError(102);
            }
        }
        Bundle moduleAndClient;
        try {
            //向 ServiceManager 查询需要的模块
            moduleAndClient = ipcInterface.queryModuleAndClient(moduleName, null);
        } catch (RemoteException e) {
            Logger2.printException(mTag, "getRemoteModule, queryModule error:" + e, e);
            return IPCResult.ofError(301);
        }
        if (moduleAndClient == null) {
            Logger2.d(mTag, "getRemoteModule, but cannot find module");
            return IPCResult.ofError(201);
        }
        // The class loader must be set before reading nested values so the binder wrapper types
        // unmarshal.
        moduleAndClient.setClassLoader(BinderValue.class.getClassLoader());
        Bundle bundle = moduleAndClient.getBundle("module");//获取module的基本信息
        IIPCClientCallback ipcClientCallback = BinderValue.getIInterfaceFromBundle(moduleAndClient,//客户端的接口
                "client", IIPCClientCallback.class);
        if (bundle == null || ipcClientCallback == null) {
            Logger2.d(mTag, "getRemoteModule, but cannot find module");
            return IPCResult.ofError(201);
        }
        IPCModule.ModuleInfo moduleInfo = new IPCModule.ModuleInfo(bundle);
        // The returned proxy holds the module's info together with the callback of the client that
        // owns it.
        IPCModuleProxy moduleProxy = new IPCModuleProxy(moduleInfo, ipcClientCallback);
        return IPCResult.ofSuccess(moduleProxy);
    }

    @NonNull
    @Override
    public <T extends RPCInterface> IPCResult<T> getRemoteObject(
            String remoteProcessName, Class<T> interfaceClass) {
        return getRemoteObject(remoteProcessName, interfaceClass, false);
    }

    @Override
    public boolean isConnected() {
        return mIPCServerInterface != null;
    }

    @Override
    public boolean isConnecting() {
        return mIPCServerInterface == null
                && mServiceConnection != null
                && mServiceConnection.isServiceBound()
                && !mServiceConnection.isServiceDied();
    }

    @Override
    public boolean isConnectionDied() {
        return mServiceConnection != null && mServiceConnection.isServiceDied();
    }

    @NonNull
    @Override
    public String name() {
        return mName;
    }

    @Override
    public void onEvent(IPCEvent ipcEvent) {
        mIPCEventDispatcher.onEvent(ipcEvent);
    }

    @Override
    public IPCResult publish(IPCEvent event) {
        return mIPCEventDispatcher.publish(event);
    }

    @Override
    public void registerModule(IPCModule module) {
        Logger2.d(mTag, "registerModule: " + module);
        if (!checkModuleValid(module)) {
            return;
        }
        module.attachClient(this);
        synchronized (mLocalModuleMap) {
            // The module is stored before the connection check, so getLocalModule can serve it
            // even while its server registration is pending.
            mLocalModuleMap.put(module.name(), module);
        }
        synchronized (mUnregisteredModules) {//客户端与ServiceManager连接未建立好时
            //暂时先不注册
            if (!isConnected()) {
                Logger2.d(mTag, "registerModule but is not connected, so pending");
                mUnregisteredModules.add(module);
                return;
            }
        }
        // The interface is read again because a disconnect between isConnected and here can clear
        // it; in that case the module is queued instead.
        IIPCServerInterface ipcInterface = getIPCServerInterface();
        if (ipcInterface == null) {
            Logger2.e(mTag, "registerModule but ipcInterface is null, so pending");
            synchronized (mUnregisteredModules) {
                mUnregisteredModules.add(module);
                return;
            }
        }
        //若 客户端与ServiceManager连接建立好后，则直接注册
        try {
            // On RemoteException the module stays in the local map but is not queued for retry.
            ipcInterface.registerModule(new IPCModule.ModuleInfo(module).toBundle(), null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T extends RPCInterface> void registerObject(Class<T> interfaceClass, T rpcInterface) {
        Logger2.d(mTag, "registerObject: " + rpcInterface);
        RPCObject<T> rpcObject = new RPCObject<>(mContext, interfaceClass, rpcInterface);
        registerModule(rpcObject);
    }

    @Override
    public void subscribe(String type, IPCEventListener listener) {
        mIPCEventDispatcher.subscribe(type, listener);
    }

    @Override
    public void unregisterModule(String moduleName) {
        Logger2.d(mTag, "unregisterModule: " + moduleName);
        if (TextUtils.isEmpty(moduleName)) {
            return;
        }
        synchronized (mLocalModuleMap) {
            // The local entry is removed even when the server cannot be reached.
            mLocalModuleMap.remove(moduleName);
        }
        IIPCServerInterface ipcInterface = getIPCServerInterface();
        if (ipcInterface == null) {
            Logger2.e(mTag, "unregisterModule but ipcInterface is null");
            return;
        }
        try {
            ipcInterface.unregisterModule(moduleName, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T extends RPCInterface> void unregisterObject(Class<T> interfaceClass) {
        Logger2.d(mTag, "unregisterObject: " + interfaceClass);
        String moduleName = RPCObject.getModuleNameOfRPCInterface(
                ProcessUtils.getProcessName(mContext), interfaceClass);
        unregisterModule(moduleName);
    }

    @Override
    public void unsubscribe(String type, IPCEventListener listener) {
        mIPCEventDispatcher.unsubscribe(type, listener);
    }

    @Override
    public <T extends RPCInterface> IPCResult<T> getRemoteObject(String processName, Class<T> interfaceClass, boolean isAsyncPolicy) {
        Logger2.d(mTag, "getRemoteObject: " + processName + " " + interfaceClass);
        // The module name comes from the remote process name. On success, the module proxy becomes
        // the IPCCall behind a dynamic proxy of interfaceClass. On failure, the error code is
        // passed through unchanged.
        String moduleName = RPCObject.getModuleNameOfRPCInterface(processName, interfaceClass);
        IPCResult<IPCModule> moduleResult = getRemoteModule(moduleName);
        if (moduleResult.hasSuccessData()) {
            final IPCCall ipcCall = moduleResult.data;
            T proxyObject = new RPCObjectProxy<>(mContext, interfaceClass, ipcCall, isAsyncPolicy)
                    .getProxyObject();
            return IPCResult.ofData(proxyObject);
        } else {
            return IPCResult.ofError(moduleResult.code);
        }
    }

    @Override
    public void unsubscribe(IPCEventListener listener) {
        mIPCEventDispatcher.unsubscribe(listener);
    }

    public class ServiceConnection extends BaseServiceConnection {
        public ServiceConnection(Context context) {
            // Passes the client's tag, the context and 3 to BaseServiceConnection.
            super(IPCClient.this.mTag, context, 3);
        }

        //binder连接成功或者死亡重连后会走这里
        @Override
        public void onServiceConnected(ComponentName name, IBinder ipcServerBinder) {
            super.onServiceConnected(name, ipcServerBinder);
            // The callback must attach successfully before the interface is stored. On
            // RemoteException the method returns and the client stays unconnected.
            IIPCServerInterface ipcInterface = IIPCServerInterface.Stub.asInterface(ipcServerBinder);
            try {
                //将客户端的进程名、名称和回调注册到ServiceManager
                ipcInterface.attachClientCallback(
                        ProcessUtils.getProcessName(IPCClient.this.mContext), IPCClient.this.name(),
                        mIPCClientCallback, null);
            } catch (RemoteException e) {
                e.printStackTrace();
                return;
            }
            // Set before handleConnected because registerModule checks isConnected and would
            // otherwise queue the modules again.
            mIPCServerInterface = ipcInterface;
            handleConnected();
            if (mIPCClientListener != null) {
                mIPCClientListener.onConnected();
            }
        }

        @Override
        public void onRebindingService(int reason) {
            // do nothing
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            super.onServiceDisconnected(name);
            // The old value is kept so onDisconnected fires only if a connection had actually been
            // set up.
            IIPCServerInterface ipcInterface = mIPCServerInterface;
            mIPCServerInterface = null;
            handleDisconnected();
            if (ipcInterface != null && mIPCClientListener != null) {
                mIPCClientListener.onDisconnected();
            }
        }

        @Override
        public void onServiceDied() {
            IIPCServerInterface ipcInterface = mIPCServerInterface;
            mIPCServerInterface = null;
            if (ipcInterface != null && mIPCClientListener != null) {
                mIPCClientListener.onDisconnected();
            }
        }
    }
}
