package com.tencent.wecarspeech.connector;

import android.content.ComponentName;
import android.content.Context;

/**
 * A connection to a remote service component.
 */
public interface IServiceConnector {

    void connect(Context context, ComponentName name);

    void disconnect();

    interface IConnectionListener {

        /**
         * @param service what the connection yields, such as the remote module or object
         */
        void onConnected(Object service);

        void onDisconnected();
    }
}
