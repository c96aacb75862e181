/*
 * Bridges the push-service callback interface onto an MQTT connection library. doConnect derives
 * clientId from the hash of the requested client id, registers a configured MqttConnection in the
 * shared Connections registry, attaches this object as its message listener and starts connecting.
 * connectionStatus, publish, subscribe, unsubscribe and disconnect later look that connection up
 * by clientId and skip their work when none is found. Action results reach the PushActionCallback,
 * keyed by the caller's reqId, only when they succeed. Incoming messages either update
 * connectState, for the three connection-state topics, or go to handleMessageArrived and are
 * summarized in lastMessageInfo.
 */
package app.zenmevio;

import android.content.Context;
import android.text.TextUtils;

import app.diagnosis.DiagnosisManager;

import com.tencent.map.pangu.mqttv3.android.ActionListener;
import com.tencent.map.pangu.mqttv3.android.IMqttActionChangeListener;
import com.tencent.map.pangu.mqttv3.android.MqttConnection;
import com.tencent.map.pangu.mqttv3.android.internal.Connections;
import com.tencent.map.pangu.mqttv3.android.internal.IReceivedMessageListener;
import com.tencent.map.pangu.mqttv3.android.model.ReceivedMessage;
import com.tencent.map.pangu.mqttv3.android.model.Subscription;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import com.tencent.map.pangu.mqttv3.base.util.MqttLogCallback;
import com.tencent.map.pangu.mqttv3.base.util.MqttLogUtil;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.push.IMQTTClientCallback;
import com.tencent.pangu.push.PushActionCallback;
import com.tencent.pangu.push.PushConnectionOptions;
import com.tencent.pangu.push.PushConstants;

public class PushClient extends IMQTTClientCallback implements IReceivedMessageListener {
    public static final String TAG = "s";

    public static final String[] systemTopics = new String[]{"unBind", "zenmeVioInfo"};
    /**
     * Empty until doConnect replaces it with the hashed id, so lookups made before any connect use
     * the empty string as the registry key.
     */
    public String clientId = "";

    /**
     * Static, so a keep-alive taken from one connection's options carries over to every later
     * PushClient whose options give no positive expiry time.
     */
    public static int keepAliveSeconds = 60;
    public final Context context;
    /**
     * Starts in the failed state and changes only when a message arrives on one of the three
     * connection-state topics; callers read it through getConnectState.
     */
    public String connectState = "connect_state_failed";
    public String lastMessageInfo = "";

    public PushClient(Context context) {
        this.context = context;
    }

    /**
     * Unlike onConnectAction and onPublishAction, this does not check which action completed: any
     * successful action reported to the disconnect listener produces notifyDisconnected, and a
     * failure produces no callback at all.
     */
    public static void onDisconnectAction(PushActionCallback callback, int reqId,
                                          ActionListener.Action action, boolean success) {
        if (success) {
            callback.notifyDisconnected(reqId);
        }
    }

    @Override
    public void connect(int reqId, PushConnectionOptions options, PushActionCallback callback) {
        doConnect(reqId, options, callback);
    }

    /**
     * Every action change is logged, but only a successful CONNECT notifies the caller; a failed
     * connect produces no callback.
     */
    public static void onConnectAction(PushActionCallback callback, int reqId,
                                       ActionListener.Action action, boolean success) {
        TLog.i(TAG, "connect action change:" + action);
        if (action == ActionListener.Action.CONNECT &&
                success) {
            callback.notifyConnected(reqId);
        }
    }

    @Override
    public int connectionStatus() {
        // If no connection is registered for clientId, CONNECT_NONE is reported.
        MqttConnection connection = getConnection2();
        return connection != null ? connection.getStatus()
                : PushConstants.ConnectionStatusConstants.CONNECT_NONE;
    }

    @Override
    public void disconnect(int reqId, PushActionCallback callback) {
        TLog.i(TAG, clientId + " disconnect reqId = " + reqId);
        try {
            // Each getConnection2 call does a fresh registry lookup; with no connection the
            // disconnect is skipped, and exceptions are logged, with no callback to the caller in
            // either case.
            if (getConnection2() != null) {
                getConnection2().disconnect(
                        ((action, success) -> onDisconnectAction(callback, reqId, action, success)));
            }
        }catch (Exception e){
            TLog.i(TAG," disconnect crash");
        }

    }

    /**
     * Returns null when the registry instance or clientId is null, or when the lookup throws; the
     * exception is logged rather than propagated, so callers only need a null check.
     */
    public MqttConnection getConnection2() {
        try {
            return Connections.getInstance() != null && clientId != null ?
                    Connections.getInstance().getConnection(clientId) : null;
        } catch (Exception e) {
            TLog.e(TAG, "", e);
        }

        return null;
    }

    public String getLastMessageInfo() {
        return lastMessageInfo;
    }

    public String getConnectState() {
        return connectState;
    }

    /**
     * Fixed settings are a clean session, a 30-second connection timeout and automatic reconnect.
     * A positive authorExpireTime replaces the shared keepAliveSeconds before use: 120 gives a
     * 120-second keep-alive, and a later call with 0 keeps 120 rather than going back to 60. User
     * name and password are applied only when non-empty.
     */
    public final MqttConnectOptions buildConnectOptions(PushConnectionOptions connectionOptions) {
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        options.setConnectionTimeout(30);
        final int authorTime = connectionOptions.authorExpireTime;
        if (authorTime > 0) {
            keepAliveSeconds = authorTime;
        }
        options.setKeepAliveInterval(keepAliveSeconds);
        if (!TextUtils.isEmpty(connectionOptions.userName)) {
            options.setUserName(connectionOptions.userName);
        }
        if (!TextUtils.isEmpty(connectionOptions.password)) {
            options.setPassword(connectionOptions.password.toCharArray());
        }

        // will topic and message are empty, so no will is set
        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
            options.setWill("", "".getBytes(), 0,
                    false);
        }

        options.setAutomaticReconnect(true);
        return options;
    }

    public void doConnect(int reqId, PushConnectionOptions options,
                          PushActionCallback connectionCallback) {
        // The registry key is the decimal hash of the requested id, not the id itself: "abc"
        // becomes "96354", and a negative hash keeps its minus sign; the raw id is still passed to
        // createMqttConnection.
        clientId = String.valueOf(options.clientId.hashCode());
        TLog.i(TAG, "Persisting new connection:" + clientId + " options : " + options.toString());
        MqttConnection connection = MqttConnection
                .createMqttConnection(clientId, options.clientId,
                        options.serverHost, options.serverPort, context, options.serverURIType);
        connection.changeConnectionStatus(0);
        // Options are set, the connection registered and this listener attached before connect is
        // called, so getConnection2 lookups and incoming messages already find the connection
        // while it is connecting.
        connection.setConnectionOptions(buildConnectOptions(options));
        Connections.getInstance().addConnection(connection);
        connection.addReceivedMessageListener(this);
        connection.connect(((action, success) -> onConnectAction(connectionCallback, reqId, action, success)));

        // Library logging is routed to TLog only after connecting has started; verbose messages
        // and the tagless d(msg) overload are dropped.
        MqttLogUtil.initLogConfig(0, true, new MqttLogCallback() {
            @Override
            public void v(String tag, String msg) {

            }

            @Override
            public void d(String tag, String msg) {
                TLog.d(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                TLog.i(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                TLog.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable tr) {
                TLog.e(tag, msg, tr);
            }

            @Override
            public void e(String tag, String msg) {
                TLog.e(tag, msg);
            }

            @Override
            public void d(String msg) {

            }
        });
    }

    @Override
    public void onMessageReceived(ReceivedMessage msg) {
        // Messages without a topic are dropped before anything is reported or recorded.
        if (TextUtils.isEmpty(msg.getTopic())) {
            return;
        }

        // Every non-empty topic, the connection-state topics included, is reported to
        // DiagnosisManager before the switch.
        DiagnosisManager.getInstance2().reportUserCenterRecord(msg.getTopic());
        String topic = msg.getTopic();
        switch (topic) {
            case "connect_state_success":
                TLog.i(TAG, "UserCenter_connect success");
                this.connectState = "connect_state_success";
                break;
            case "connect_state_failed":
                TLog.i(TAG, "UserCenter_connect failed");
                this.connectState = "connect_state_failed";
                break;
            case "connect_state_alive":
                TLog.i(TAG, "UserCenter_connect alive");
                this.connectState = "connect_state_alive";
                break;
            // Any other topic goes to handleMessageArrived with the message id and raw payload;
            // lastMessageInfo then records "id:topic:timestamp", so id 7 on topic "news" gives
            // "7:news:" followed by the message timestamp.
            default:
                TLog.i(TAG, "UserCenter_msg = " + msg);
                handleMessageArrived(msg.getMessage().getId(), msg.getTopic(),
                        msg.getMessage().getPayload());
                lastMessageInfo =
                        msg.getMessage().getId() + ":" + msg.getTopic() + ":" + msg.getTimestamp();
                break;
        }
    }

    /**
     * Calls publishDeliveryComplete only for a successful PUBLISH action; other actions and
     * failures are ignored.
     */
    public static void onPublishAction(PushActionCallback callback, int reqId,
                                       ActionListener.Action action, boolean success) {
        if (action == ActionListener.Action.PUBLISH &&
                success) {
            callback.publishDeliveryComplete(reqId);
        }
    }

    @Override
    public void publish(int reqId, String topic, byte[] payload, int qos, boolean retain,
                        PushActionCallback callback) {
        // Without a registered connection the publish is skipped silently, and exceptions are only
        // logged, so a caller waiting on reqId receives nothing in either case.
        TLog.i(TAG, clientId + " publish reqId = " + reqId + " topic = " + topic);
        try {
            if (getConnection2() != null) {
                getConnection2()
                        .publish(topic, payload, qos, retain,
                                ((action, success) -> onPublishAction(callback, reqId, action,
                                        success)));
            }

        } catch (Exception e) {
            TLog.e(TAG, "", e);
        }
    }

    @Override
    public void subscribe(int reqId, String topic, int qos, PushActionCallback callback) {
        try {
            TLog.i(TAG, clientId + " subscribe {reqId = " + reqId + ", topic" + topic + ", qos" + qos + "}");
            // The subscription is created with the QoS the caller requested.
            Subscription subscription = new Subscription(topic, qos, clientId);
            // Only a successful subscription calls notifySubscriptionComplete; a failure or a
            // missing connection gives no callback, and only MqttException is caught here.
            if (getConnection2() != null) {
                getConnection2().addSubscription(subscription, new IMqttActionChangeListener() {
                    @Override
                    public void onMqttActionChange(ActionListener.Action action, boolean isSuccess) {
                        if (isSuccess) {
                            callback.notifySubscriptionComplete(reqId);
                        }
                    }
                });
            }
        } catch (MqttException e) {
            TLog.e(TAG, "", e);
        }
    }

    @Override
    public void unsubscribe(int reqId, String topic, PushActionCallback callback) {
        try {
            TLog.i(TAG, clientId + " unsubscribe {reqId = " + reqId + ", topic" + topic);
            // The Subscription is built with QoS 0; only the topic and clientId come from the
            // caller.
            Subscription subscription = new Subscription(topic, 0, clientId);
            if (getConnection2() != null) {
                getConnection2().unSubscribe(subscription, new IMqttActionChangeListener() {
                    @Override
                    public void onMqttActionChange(ActionListener.Action action, boolean isSuccess) {
                        if (isSuccess) {
                            callback.notifyUnSubscriptionComplete(reqId);
                        }
                    }
                });
            }
        } catch (MqttException e) {
            TLog.e(TAG, "", e);
        }
    }

}
