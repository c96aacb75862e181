package com.lanvenex.component.ipc;

import android.content.Intent;

/**
 * Connection state of a client to the IPC service: 0 unconnected, 1 connecting, 2 connected,
 * 3 connection died.
 */
public interface IPCConnection {

    int getConnectionState();

    String getConnectionStateString();

    boolean isConnected();

    boolean isConnecting();

    boolean isConnectionDied();

    interface Listener {
        void onConnected();

        void onDisconnected();
    }

    interface Operation {
        void connect(Intent intent, Listener listener);

        void disconnect();
    }
}
