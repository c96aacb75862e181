/*
 * Reads and writes the output destination and level of one native logger instance, identified by
 * the id that Plog.getLoggerConfig passes in; each getter and setter forwards that id to a native
 * call and holds no other state.
 */
package com.tencent.pangu.plog;

public class LoggerConfig
{
  private int instanceId;

  public LoggerConfig(int instanceId) {
    this.instanceId = instanceId;
  }

  private native int nativeGetLogDest(int instanceId);

  private native int nativeGetLogLevel(int instanceId);

  private native void nativeSetLogDest(int instanceId, int dest);

  private native void nativeSetLogLevel(int instanceId, int level);

  public int getLogDest() {
    return nativeGetLogDest(instanceId);
  }

  public int getLogLevel() {
    return nativeGetLogLevel(instanceId);
  }

  public void setLogDest(int logDest) {
    nativeSetLogDest(instanceId, logDest);
  }

  public void setLogLevel(int logLevel){
    nativeSetLogLevel(instanceId, logLevel);
  }
}
