/*
 * Typed key-value access across IPC: each getter wraps its value in an IPCResult, and each putter
 * returns an IPCResult<Boolean>.
 */
package com.lanvenex.component.ipc;

import android.os.Bundle;

/**
 * IPC值访问
 */
public interface IPCValue {

  public IPCResult<Boolean> getBoolean(String key);

  public IPCResult<Bundle> getBundle(String key);

  public IPCResult<Double> getDouble(String key);

  public IPCResult<Integer> getInt(String key);

  public IPCResult<Long> getLong(String key);

  public IPCResult<String> getString(String key);

  /**
   * In IPCModuleProxy, this Boolean comes from the reply's "data" entry and the code from its
   * "code" entry.
   */
  public IPCResult<Boolean> putBoolean(String key, boolean value);

  public IPCResult<Boolean> putBundle(String key, Bundle value);

  public IPCResult<Boolean> putDouble(String key, double value);

  public IPCResult<Boolean> putInt(String key, int value);

  public IPCResult<Boolean> putLong(String key, long value);

  public IPCResult<Boolean> putString(String key, String value);
}
