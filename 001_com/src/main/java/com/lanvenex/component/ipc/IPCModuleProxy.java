/*
 * Stands in on the client side for a module that lives in another process. Each call, get and put
 * is checked or packed into a Bundle and sent through the IIPCClientCallback binder given at
 * construction, addressed by the module name in ModuleInfo. Replies are Bundles with an int under
 * "code" and the payload under "data", and they are unwrapped into an IPCResult. A RemoteException
 * or a null reply becomes an error result instead of an exception. The six getters share getValue
 * and the six putters share putValue; they differ only in a type number and the Bundle accessor
 * used for "data".
 */
package com.lanvenex.component.ipc;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import logging.Logger2;

/**
 * 在客户端用来使用代理端的对象
 */
class IPCModuleProxy implements IPCModule, IPCDataType {

  /**
   * Supplies the module name, owning client, process and declared method list; every accessor and
   * every remote call reads from it.
   */
  private IPCModule.ModuleInfo mModuleInfo;
  private IIPCClientCallback mRemote;

  private static final String TAG = "IPCModuleProxy";

  /**
   * Both arguments are stored as given, and the proxy holds no other state.
   */
  public IPCModuleProxy(@NonNull ModuleInfo moduleInfo, @NonNull IIPCClientCallback remote) {
    super();
    mModuleInfo = moduleInfo;
    mRemote = remote;
  }

  public void attachClient(@NonNull final IIPCClient client) {
  }

  @NonNull
  public IPCResult<Bundle> call(String methodName, Bundle args, IPCCall callback) {
    // check method exist
    boolean isSuch = false;
    // The method must appear in the declared list before any binder call is made; TextUtils.equals
    // treats two nulls as equal. For example, with methods {"play","stop"} and methodName "pause",
    // the loop ends with isSuch false and ERROR_CALL_NO_SUCH_METHOD (302) is returned without
    // touching the remote side.
    for (String method : methods()) {
      if (TextUtils.equals(method, methodName)) {
        isSuch = true;
        break;
      }
    }
    if (!isSuch) {
      Logger2.error(TAG, "call " + name() + '#' + methodName + ", but not such method");
      return IPCResult.ofError(IPCResult.ERROR_CALL_NO_SUCH_METHOD);
    }

    // The callback is wrapped only when one is given; otherwise null goes across as the callback
    // argument.
    IPCCallStub callStub = null;
    if (callback != null) {
      callStub = new IPCCallStub(callback);
    }
    Bundle bundle;
    try {
      // The trailing ext argument is always sent as null.
      bundle = mRemote.onCall(mModuleInfo.name, methodName, args, callStub, null);
    } catch (RemoteException e) {
      Logger2.exception(TAG, "call error: " + e, e);
      return IPCResult.ofError(IPCResult.ERROR_CALL_REMOTE_EXCEPTION);
    }
    if (bundle == null) {
      return IPCResult.ofError(IPCResult.ERROR_IPC_RESULT_NULL);
    }
    // Bundle.getInt returns 0 for a missing key, so a reply with no "code" entry reads as SUCCESS.
    return IPCResult.of(bundle.getInt("code"), bundle.getBundle("data"));
  }

  public String clientName() {
    return mModuleInfo.client;
  }

  @NonNull
  private <T> IPCResult<T> getValue(String key, int type, Getter<Bundle, T> convert) {
    Bundle bundle;
    try {
      bundle = mRemote.onGetValue(mModuleInfo.name, key, type, null);
    } catch (RemoteException e) {
      Logger2.exception(TAG, "getValue error: " + e, e);
      return IPCResult.ofError(IPCResult.ERROR_CALL_REMOTE_EXCEPTION);
    }
    if (bundle == null) {
      return IPCResult.ofError(IPCResult.ERROR_IPC_RESULT_NULL);
    }
    return IPCResult.of(bundle.getInt("code"), convert.get(bundle));
  }

  @NonNull
  @Override
  public IPCResult<Boolean> getBoolean(String key) {
    // Type numbers are 1 boolean, 2 int, 3 long, 4 double, 5 string and 6 Bundle; the matching put
    // method uses the same number, so each get/put pair must keep them equal.
    return getValue(key, 1, bundle -> bundle.getBoolean("data"));
  }

  @NonNull
  @Override
  public IPCResult<Bundle> getBundle(String key) {
    return getValue(key, 6, bundle -> bundle.getBundle("data"));
  }

  @NonNull
  @Override
  public IPCResult<Double> getDouble(String key) {
    return getValue(key, 4, bundle -> bundle.getDouble("data"));
  }

  @NonNull
  @Override
  public IPCResult<Integer> getInt(String key) {
    return getValue(key, 2, bundle -> bundle.getInt("data"));
  }

  @NonNull
  @Override
  public IPCResult<Long> getLong(String key) {
    return getValue(key, 3, bundle -> bundle.getLong("data"));
  }

  @NonNull
  @Override
  public IPCResult<String> getString(String key) {
    return getValue(key, 5, bundle -> bundle.getString("data"));
  }

  public String[] methods() {
    return mModuleInfo.methods;
  }

  public String name() {
    return mModuleInfo.name;
  }

  public String process() {
    return mModuleInfo.process;
  }

  @NonNull
  private <T> IPCResult<Boolean> putValue(String key, int type, T value, Setter<Bundle, T> convert) {
    final Bundle input = new Bundle();
    convert.set(input, value);
    Bundle bundle;
    try {
      bundle = mRemote.onSetValue(mModuleInfo.name, key, type, input, null);
    } catch (RemoteException e) {
      Logger2.exception(TAG, "putValue error: " + e, e);
      return IPCResult.ofError(IPCResult.ERROR_CALL_REMOTE_EXCEPTION);
    }
    if (bundle == null) {
      return IPCResult.ofError(IPCResult.ERROR_IPC_RESULT_NULL);
    }
    return IPCResult.of(bundle.getInt("code"), bundle.getBoolean("data"));
  }

  @NonNull
  @Override
  public IPCResult<Boolean> putBoolean(String key, boolean value) {
    return putValue(key, 1, value, (bundle, data) -> bundle.putBoolean("data", data));
  }

  @NonNull
  @Override
  public IPCResult<Boolean> putBundle(String key, Bundle value) {
    return putValue(key, 6, value, (bundle, data) -> bundle.putBundle("data", data));
  }

  @NonNull
  @Override
  public IPCResult<Boolean> putDouble(String key, double value) {
    return putValue(key, 4, value, (bundle, data) -> bundle.putDouble("data", data));
  }

  @NonNull
  @Override
  public IPCResult<Boolean> putInt(String key, int value) {
    return putValue(key, 2, value, (bundle, data) -> bundle.putInt("data", data));
  }

  @NonNull
  @Override
  public IPCResult<Boolean> putLong(String key, long value) {
    return putValue(key, 3, value, (bundle, data) -> bundle.putLong("data", data));
  }

  @NonNull
  @Override
  public IPCResult<Boolean> putString(String key, String value) {
    return putValue(key, 5, value, (bundle, data) -> bundle.putString("data", data));
  }

}
