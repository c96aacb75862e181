/*
 * Keeps one process-wide map from client handle to MqttConnection behind the single INSTANCE, and
 * both accessors lock that instance so lookups and inserts from different threads do not
 * interleave.
 */
package com.tencent.map.pangu.mqttv3.android.internal;

import com.tencent.map.pangu.mqttv3.android.MqttConnection;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the process's MQTT connections, keyed by client handle.
 */
public class Connections {
    private static final Connections INSTANCE = new Connections();

    private final Map<String, MqttConnection> connections = new HashMap<>();

    public static Connections getInstance() {
        return INSTANCE;
    }

    public synchronized MqttConnection getConnection(String handle) {
        return connections.get(handle);
    }

    public synchronized void addConnection(MqttConnection connection) {
        // A connection whose handle is already present replaces the earlier one; getConnection
        // returns null for a handle never added.
        connections.put(connection.handle(), connection);
    }
}
