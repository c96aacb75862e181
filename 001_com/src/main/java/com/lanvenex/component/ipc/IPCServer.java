/*
 * An in-memory registry kept by the router service, recording four things: the callback binder
 * each client attached, the modules each client registered, the clients in each process, and the
 * clients subscribed to each event. All reads and writes of these maps hold mLock. publish copies
 * the subscriber callbacks inside the lock and calls them after releasing it, so binder calls do
 * not hold the lock. A module's info can be queried without a callback, but queryModuleAndClient
 * and publish reach a client only after it has attached one. releaseClientRecord removes a
 * client's callback and modules when it unbinds.
 */
package com.lanvenex.component.ipc;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.Logger2;
import app.multimap.MultiValueMap;

/**
 * IPC——服务定义，负责注册模块，保持命令转发
 *
 */
class IPCServer {

  /**
   * Maps client name to callback binder; a later attach under the same name replaces the earlier
   * binder.
   */
  private final Map<String, IIPCClientCallback> mClientCallbackMap = new HashMap<>();

  /**
   * Maps module name to info, so module names are unique across all clients.
   */
  private final Map<String, IPCModule.ModuleInfo> mAllModuleInfoMap = new HashMap<>();

  private final MultiValueMap<String, String> mProcess2ClientsMap = new MultiValueMap<>();

  /**
   * Maps each client to the module names it owns. It is kept in step with mAllModuleInfoMap so
   * that a client's modules can be found and removed on release.
   */
  private final MultiValueMap<String, String> mClient2ModulesMap = new MultiValueMap<>();

  /**
   * Maps event name to subscribed client names.
   */
  private final MultiValueMap<String, String> mEvent2ClientsMap = new MultiValueMap<>();

  private final Object mLock = new Object();

  private static final String TAG = "IPCServer";

  public IPCServer() {
    super();
  }


  /**
   * client声明反向调用接口
   */
  public void attachClientCallback(String process, String clientName, IIPCClientCallback iIPCClient) {
    Logger2.info(TAG, "attachClientCallback: " + clientName);

    synchronized (mLock) {
      mProcess2ClientsMap.put(process, clientName);
      mClientCallbackMap.put(clientName, iIPCClient);
    }
  }

  /**
   * Called from the service's onDestroy.
   */
  public void destroy() {
    synchronized (mLock) {
      mClientCallbackMap.clear();
      mAllModuleInfoMap.clear();
      mProcess2ClientsMap.clear();
      mClient2ModulesMap.clear();
      mEvent2ClientsMap.clear();
    }
  }

  public Bundle publish(String clientName, String eventName, Bundle eventBundle) {
    Logger2.info(TAG, "publish event: " + eventName + " from " + clientName);

    List<IIPCClientCallback> events = new ArrayList<>();
    // 查询出所有的订阅者
    synchronized (mLock) {
      // Subscribers with no attached callback are skipped and are not counted as failures.
      Set<String> clients = mEvent2ClientsMap.getValues(eventName);
      if (clients != null && clients.size() > 0) {
        for (String client : clients) {
          IIPCClientCallback cb = mClientCallbackMap.get(client);
          if (cb != null) {
            events.add(cb);
          }
        }
      }
    }

    // forward event
    boolean allSuccess = true;
    // A failing subscriber does not stop delivery to the rest. With three subscribers where the
    // second throws, the third still receives the event and the result code is 502. With no
    // subscribers the result is SUCCESS.
    for (IIPCClientCallback cb : events) {
      try {
        cb.onEvent(eventName, eventBundle, null);
      } catch (RemoteException e) {
        e.printStackTrace();
        allSuccess = false;
      }
    }

    return allSuccess ? IPCResult.ofSuccess(null).codeToBundle() :
        IPCResult.ofError(IPCResult.ERROR_PUBLISH_NOT_ALL_SUCCESS).codeToBundle();
  }

  /**
   * Returns null when no module has that name.
   */
  public IPCModule.ModuleInfo queryModule(String moduleName) {
    Logger2.debug(TAG, "queryModule: " + moduleName);
    IPCModule.ModuleInfo moduleInfo = null;
    synchronized (mLock) {
      moduleInfo = mAllModuleInfoMap.get(moduleName);
    }
    if (moduleInfo == null) {
      Logger2.error(TAG, "query " + moduleName + ", but cannot find moduleInfo");
    }
    return moduleInfo;
  }

  /**
   * Returns the module info under "module" and its owner's callback binder under "client", so the
   * caller can reach the module through that client. Returns null when the module is unknown or
   * its owner has not attached a callback.
   */
  public Bundle queryModuleAndClient(String moduleName) {
    Logger2.debug(TAG, "queryModuleAndClient: " + moduleName);
    IPCModule.ModuleInfo info = null;
    IIPCClientCallback client = null;
    synchronized (mLock) {
      info = mAllModuleInfoMap.get(moduleName);
      if (info != null) {
        client = mClientCallbackMap.get(info.client);
      }
    }
    if (info == null) {
      Logger2.error(TAG, "query " + moduleName + ", but cannot find moduleInfo");
      return null;
    }
    if (client == null) {
      Logger2.error(TAG, "query " + moduleName + ", but cannot find clientCallback");
      return null;
    }

    Bundle r = new Bundle();
    r.putBundle("module", info.toBundle());
    BinderValue.putIInterfaceToBundle(r, "client", client);
    return r;
  }

  public void registerModule(IPCModule.ModuleInfo moduleInfo) {
    Logger2.info(TAG, "registerModule: " + moduleInfo);
    synchronized (mLock) {
      // A module name registered again replaces the earlier info, and the old owner loses the name
      // from its client-to-modules list.
      IPCModule.ModuleInfo oldInfo = mAllModuleInfoMap.put(moduleInfo.name, moduleInfo);
      if (oldInfo != null) {
        mClient2ModulesMap.removeValue(oldInfo.client, oldInfo.name);
      }
      mClient2ModulesMap.put(moduleInfo.client, moduleInfo.name);
    }
  }

  /**
   * Removes the client's callback, every module it owns, and then its module list. For example, if
   * client "a" owns "m1" and "m2", both then return null from queryModule.
   */
  public void releaseClientRecord(String clientName) {
    Logger2.info(TAG, "releaseClientRecord: " + clientName);
    synchronized (mLock) {
      mProcess2ClientsMap.getKeysForValue(clientName);
      mClientCallbackMap.remove(clientName);

      Collection<String> modules = mClient2ModulesMap.getValues(clientName);
      if (modules != null) {
        for (String module : modules) {
          mAllModuleInfoMap.remove(module);
        }
      }
      mClient2ModulesMap.removeKey(clientName);

      mEvent2ClientsMap.getKeysForValue(clientName);
    }
  }

  public void subscribe(String client, String eventName) {
    Logger2.info(TAG, "subscribe event: " + eventName + " from " + client);
    synchronized (mLock) {
      mEvent2ClientsMap.put(eventName, client);
    }
  }

  /**
   * Removal goes by name alone; a match also drops the name from its owner's module list.
   */
  public void unregisterModule(String moduleName) {
    Logger2.info(TAG, "unregisterModule: " + moduleName);
    synchronized (mLock) {
      IPCModule.ModuleInfo moduleInfo = mAllModuleInfoMap.remove(moduleName);
      if (moduleInfo != null) {
        mClient2ModulesMap.removeValue(moduleInfo.client, moduleInfo.name);
      }
    }
  }

  public void unsubscribe(String client, String eventName) {
    Logger2.info(TAG, "unsubscribe event: " + eventName + " from " + client);
    synchronized (mLock) {
      mEvent2ClientsMap.removeValue(eventName, client);
    }
  }

}
