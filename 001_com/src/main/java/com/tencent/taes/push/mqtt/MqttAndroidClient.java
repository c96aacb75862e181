/*
 * Thin wrapper over a Paho MqttAsyncClient built in the constructor. publish, close, setCallback
 * and isConnected pass straight through to it, while connect and disconnect turn a synchronous
 * MqttException into a listener failure with a locally built token. The Android Context is kept
 * only so that isOnline can query connectivity.
 */
package com.tencent.taes.push.mqtt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttToken;

/**
 * MQTT client of the push service, on the Paho asynchronous client. Failures of an action are
 * reported to its listener, as the Android service client does.
 */
public class MqttAndroidClient {
    private final Context context;
    private final MqttAsyncClient client;

    public MqttAndroidClient(Context context, String serverURI, String clientId, MqttClientPersistence persistence) {
        this.context = context;
        try {
            // A bad URI or client id surfaces as an unchecked IllegalArgumentException wrapping
            // the MqttException, so callers need no checked handling.
            client = new MqttAsyncClient(serverURI, clientId, persistence);
        } catch (MqttException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Unlike connect and disconnect, an MqttException here is thrown to the caller instead of
     * being routed to the listener.
     */
    public IMqttToken publish(String topic, MqttMessage mqttMessage, Object userContext, IMqttActionListener callback) throws MqttException {
        return client.publish(topic, mqttMessage, userContext, callback);
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void close() throws MqttException {
        client.close();
    }

    public void unregisterResources() {
    }

    public IMqttToken connect(MqttConnectOptions connectOptions, Object userContext, IMqttActionListener callback) {
        try {
            return client.connect(connectOptions, userContext, callback);
        } catch (MqttException e) {
            // The listener hears of the failure before the token is returned, so callback must not
            // be null, or this path throws NullPointerException.
            IMqttToken token = failedToken();
            callback.onFailure(token, e);
            return token;
        }
    }

    public IMqttToken disconnect(long quiesceTimeout, Object userContext, IMqttActionListener callback) {
        try {
            return client.disconnect(quiesceTimeout, userContext, callback);
        } catch (MqttException e) {
            IMqttToken token = failedToken();
            callback.onFailure(token, e);
            return token;
        }
    }

    /**
     * Builds a fresh token for each failure; it carries the client id and returns the wrapped
     * client from getClient.
     */
    private IMqttToken failedToken() {
        return new MqttToken(client.getClientId()) {
            @Override
            public IMqttAsyncClient getClient() {
                return client;
            }
        };
    }

    public void setTraceEnabled(boolean traceEnabled) {
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(callback);
    }

    public boolean isConnected() {
        return client.isConnected();
    }
}
