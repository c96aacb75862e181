/*
 * Exposes native controls for the logging system's setup, teardown, upload strategy, automatic
 * storage and an MQTT channel. The MQTT path keeps the two callback objects in static fields:
 * initMQTTConnection starts the native writer only when neither field is set, and
 * stopMQTTConnection stops it only when at least one is set. Calls are therefore expected to pair
 * a start with a stop, and a second start before a stop is ignored.
 */
package com.tencent.pangu.plog;

import java.util.Map;

public class LogManagement {
  public static native void setup();
  public static native void simpleStrategySetup(String access_url, String token, long maxFileNumber, long maxFileSize);
  public static native void teardown();
  public static native void setAutoStartup(boolean autoStartup);
  public static native void startAutoStoragingManager(long delaySec,
                                                      long timeoutSec,
                                                      Map<String, Map<Integer,Float>> watchMap);

  public static native void subscribeMQTT(String topic, int qos);

  public static native void unsubscribeMQTT(String topic);

  /**
   * Subclasses override onConnected to react to the connection; nativeDelete is native and is what
   * NativeClassBase.finalize calls.
   */
  public static class MQTTConnectedCallback extends NativeClassBase {
    public void onConnected(boolean sessionPresent) {
    }

    public native @Override
    void nativeDelete();
  }

  public static class MQTTSubscribeCallback extends NativeClassBase {
    public void onMessage(String topic, byte[] data) {
    }

    public native @Override
    void nativeDelete();
  }

  /**
   * Static references keep the callbacks reachable while a connection is active, so
   * NativeClassBase.finalize and its nativeDelete cannot run for them until stopMQTTConnection
   * clears these fields.
   */
  private static MQTTConnectedCallback connectedCallback;
  private static MQTTSubscribeCallback subscribeCallback;

  private static native void startEmitLogMQTTWriter(String clientId,
                                                    String brokerURL,
                                                    String username,
                                                    String password,
                                                    String topic,
                                                    MQTTConnectedCallback connectedCallback,
                                                    MQTTSubscribeCallback subscribeCallback);

  private static native void stopEmitLogMQTTWriter();

  public static void initMQTTConnection(String clientId, String brokerURL, String username, String password, String topic, MQTTConnectedCallback connectedCallback, MQTTSubscribeCallback subscribeCallback) {
    // A non-null callback marks an active connection, so a repeated call returns without starting
    // a second writer; if both arguments are null no state is recorded and a later call starts the
    // writer again.
    if (LogManagement.connectedCallback != null || LogManagement.subscribeCallback != null) {
      return;
    }

    LogManagement.connectedCallback = connectedCallback;
    LogManagement.subscribeCallback = subscribeCallback;
    LogManagement.startEmitLogMQTTWriter(clientId, brokerURL, username, password, topic, connectedCallback, subscribeCallback);
  }

  public static void stopMQTTConnection() {
    // The writer is stopped only when initMQTTConnection recorded a callback, and the fields are
    // cleared before the native stop call.
    if (LogManagement.connectedCallback == null && LogManagement.subscribeCallback == null) {
      return;
    }

    LogManagement.connectedCallback = null;
    LogManagement.subscribeCallback = null;
    LogManagement.stopEmitLogMQTTWriter();
  }
}
