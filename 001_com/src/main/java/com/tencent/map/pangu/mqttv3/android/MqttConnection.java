/*
 * Wraps one Paho async client under a caller-chosen handle and keeps a status code that connect,
 * disconnect and Paho's callbacks update. Results of asynchronous actions reach callers through
 * ActionListener, which turns Paho's success and failure callbacks into a single
 * IMqttActionChangeListener call tagged with the action. Messages arriving on any subscribed topic
 * are wrapped as ReceivedMessage and passed to registered listeners in registration order.
 * setConnectionOptions must come before connect, because connect hands Paho whatever options are
 * held at that moment.
 */
package com.tencent.map.pangu.mqttv3.android;

import android.content.Context;

import com.tencent.map.pangu.mqttv3.android.internal.IReceivedMessageListener;
import com.tencent.map.pangu.mqttv3.android.model.ReceivedMessage;
import com.tencent.map.pangu.mqttv3.android.model.Subscription;
import com.tencent.map.pangu.mqttv3.base.persist.MemoryPersistence;
import com.tencent.map.pangu.mqttv3.base.util.MqttLogUtil;
import com.tencent.pangu.push.PushConstants;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One MQTT connection to a server over the Paho client: its options, its status (one of
 * PushConstants.ConnectionStatusConstants) and the listeners of the messages that arrive on it.
 */
public class MqttConnection {
    private static final String TAG = "MqttConnection";

    private final String clientHandle;
    private final Context context;
    private final MqttAsyncClient client;
    /**
     * CopyOnWriteArrayList lets listeners be added while messageArrived iterates on a Paho thread;
     * adding the same listener twice makes it run twice.
     */
    private final List<IReceivedMessageListener> receivedMessageListeners = new CopyOnWriteArrayList<>();
    private MqttConnectOptions connectionOptions = new MqttConnectOptions();
    /**
     * Volatile so a status written on a Paho callback thread is seen by getStatus on other
     * threads; it stays CONNECT_NONE until connect is first called.
     */
    private volatile int status = PushConstants.ConnectionStatusConstants.CONNECT_NONE;

    private MqttConnection(String clientHandle, Context context, MqttAsyncClient client) {
        this.clientHandle = clientHandle;
        this.context = context;
        this.client = client;
        // Installed in the constructor so arrivals and losses are observed from the first connect
        // on.
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // Also runs for reconnects Paho makes on its own when the options enable automatic
                // reconnect, so status returns to CONNECTED without connect being called.
                changeConnectionStatus(PushConstants.ConnectionStatusConstants.CONNECTED);
            }

            @Override
            public void connectionLost(Throwable cause) {
                MqttLogUtil.w(TAG, clientHandle + " connection lost: " + cause);
                // Only the status changes here; no action listener is told about the loss.
                changeConnectionStatus(PushConstants.ConnectionStatusConstants.DISCONNECTED);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                ReceivedMessage received = new ReceivedMessage(topic, message);
                for (IReceivedMessageListener listener : receivedMessageListeners) {
                    listener.onMessageReceived(received);
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    /**
     * A connection to host:port over the transport that uriType names; it is not connected yet.
     */
    public static MqttConnection createMqttConnection(String clientHandle, String clientId, String host,
                                                      int port, Context context, int uriType) {
        // The scheme of the URI depends on uriType as PushConstants maps it.
        String serverURI = PushConstants.getServerURI(host, port, uriType);
        try {
            return new MqttConnection(clientHandle, context,
                    new MqttAsyncClient(serverURI, clientId, new MemoryPersistence()));
        } catch (MqttException e) {
            // A URI Paho rejects becomes an unchecked exception, so callers never receive a
            // half-built connection.
            throw new IllegalArgumentException("bad server uri " + serverURI, e);
        }
    }

    public String handle() {
        return clientHandle;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any code without checks; callers outside this class can overwrite the status too.
     */
    public void changeConnectionStatus(int status) {
        this.status = status;
    }

    public void setConnectionOptions(MqttConnectOptions connectionOptions) {
        this.connectionOptions = connectionOptions;
    }

    public void addReceivedMessageListener(IReceivedMessageListener listener) {
        receivedMessageListeners.add(listener);
    }

    public void connect(IMqttActionChangeListener listener) {
        // Set before calling Paho so a status read during the attempt is not left at an older
        // value.
        changeConnectionStatus(PushConstants.ConnectionStatusConstants.CONNECTING);
        try {
            client.connect(connectionOptions, context, new ActionListener(ActionListener.Action.CONNECT,
                    (action, success) -> {
                        // Status is updated before the caller's listener runs, so getStatus inside
                        // that listener already shows CONNECTED or CONNECT_ERROR; the listener is
                        // called without a null check.
                        changeConnectionStatus(success ? PushConstants.ConnectionStatusConstants.CONNECTED
                                : PushConstants.ConnectionStatusConstants.CONNECT_ERROR);
                        listener.onMqttActionChange(action, success);
                    }));
        } catch (MqttException e) {
            MqttLogUtil.e(TAG, clientHandle + " connect failed: " + e);
            changeConnectionStatus(PushConstants.ConnectionStatusConstants.CONNECT_ERROR);
            // A synchronous failure reaches the same listener as an asynchronous one, so callers
            // handle a single result path.
            listener.onMqttActionChange(ActionListener.Action.CONNECT, false);
        }
    }

    /**
     * Moves through DISCONNECTING to DISCONNECTED on success; any failure restores the status from
     * the client's real state, and a synchronous failure is also rethrown.
     */
    public void disconnect(IMqttActionChangeListener listener) throws MqttException {
        changeConnectionStatus(PushConstants.ConnectionStatusConstants.DISCONNECTING);
        try {
            client.disconnect(context, new ActionListener(ActionListener.Action.DISCONNECT,
                    (action, success) -> {
                        if (success) {
                            changeConnectionStatus(PushConstants.ConnectionStatusConstants.DISCONNECTED);
                        } else {
                            restoreStatusAfterFailedDisconnect();
                        }
                        listener.onMqttActionChange(action, success);
                    }));
        } catch (MqttException e) {
            restoreStatusAfterFailedDisconnect();
            throw e;
        }
    }

    /**
     * A refused disconnect while the link still stands gives CONNECTED instead of leaving the
     * status stuck at DISCONNECTING.
     */
    private void restoreStatusAfterFailedDisconnect() {
        changeConnectionStatus(client.isConnected() ? PushConstants.ConnectionStatusConstants.CONNECTED
                : PushConstants.ConnectionStatusConstants.DISCONNECTED);
    }

    /**
     * Status is not touched; a null listener is allowed because ActionListener checks it before
     * reporting.
     */
    public void publish(String topic, byte[] payload, int qos, boolean retain, IMqttActionChangeListener listener)
            throws MqttException {
        client.publish(topic, payload, qos, retain, context,
                new ActionListener(ActionListener.Action.PUBLISH, listener));
    }

    /**
     * Topic and QoS both come from the subscription; failures before Paho accepts the request are
     * thrown rather than reported to the listener.
     */
    public void addSubscription(Subscription subscription, IMqttActionChangeListener listener) throws MqttException {
        client.subscribe(subscription.getTopic(), subscription.getQos(), context,
                new ActionListener(ActionListener.Action.SUBSCRIBE, listener));
    }

    /**
     * Only the topic is needed to unsubscribe; the subscription's QoS is ignored.
     */
    public void unSubscribe(Subscription subscription, IMqttActionChangeListener listener) throws MqttException {
        client.unsubscribe(subscription.getTopic(), context,
                new ActionListener(ActionListener.Action.UNSUBSCRIBE, listener));
    }
}
