/*
 * A per-client binder handed out by IPCRouterService.onBind. Each method forwards to the shared
 * IPCServer and fills in the client name fixed at construction wherever the server needs one.
 * onTransact checks the calling uid against the access filter before dispatching.
 * attachClientCallback and registerModule throw IllegalArgumentException when the named client
 * differs from the bound one. The ext bundles are not forwarded.
 */
package com.lanvenex.component.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import logging.Logger2;

class IPCServerInterfaceStub extends IIPCServerInterface.Stub {

  private final static String TAG = "IPCClientCallbackStub";
  private IPCServer mIPCServer;
  /**
   * Parsed from the bind URI; it serves as this caller's identity for publishing and subscribing.
   */
  private String mClientName;

  public IPCServerInterfaceStub(@NonNull IPCServer ipcServer, @NonNull String clientName) {
    mIPCServer = ipcServer;
    mClientName = clientName;
  }

  @Override
  public void attachClientCallback(String process, String clientName, IIPCClientCallback iIPCClient, Bundle ext) {
    // 绑定权限保护，假如其他client通过binder协议直接访问，就抛出异常
    if (!TextUtils.equals(clientName, mClientName)) {
      throw new IllegalArgumentException("attachClientCallback client is no match: " + clientName);
    }
    mIPCServer.attachClientCallback(process, clientName, iIPCClient);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // A refused uid returns false before dispatch, so the calls below never run for it.
    if (!ServiceAccessFilterHolder.getInstance().isLegalAccess(Binder.getCallingUid())) {
      Logger2.error(TAG, "onTransact, illegal access");
      return false;
    }

    return super.onTransact(code, data, reply, flags);
  }

  @Override
  public Bundle publish(String eventName, Bundle eventBundle, Bundle ext) {
    return mIPCServer.publish(mClientName, eventName, eventBundle);
  }

  @Override
  public Bundle queryModule(String moduleName, Bundle ext) {
    IPCModule.ModuleInfo info = mIPCServer.queryModule(moduleName);
    // Null when the module is unknown.
    return info == null ? null : info.toBundle();
  }

  @Override
  public Bundle queryModuleAndClient(String moduleName, Bundle ext) {
    return mIPCServer.queryModuleAndClient(moduleName);
  }

  @Override
  public void registerModule(Bundle encodeModuleInfo, Bundle ext) {
    // The module info must name this binder's client as its owner, as in attachClientCallback.
    IPCModule.ModuleInfo info = new IPCModule.ModuleInfo(encodeModuleInfo);
    if (!TextUtils.equals(info.client, mClientName)) {
      throw new IllegalArgumentException("registerModule client is no match: " + info.client);
    }
    mIPCServer.registerModule(info);
  }

  @Override
  public void subscribe(String eventName, Bundle ext) {
    // The subscriber is always the bound client, so a caller cannot subscribe another client.
    mIPCServer.subscribe(mClientName, eventName);
  }

  @Override
  public void unregisterModule(String moduleName, Bundle ext) {
    mIPCServer.unregisterModule(moduleName);
  }

  @Override
  public void unsubscribe(String eventName, Bundle ext) {
    mIPCServer.unsubscribe(mClientName, eventName);
  }
}
