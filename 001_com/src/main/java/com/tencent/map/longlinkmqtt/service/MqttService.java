/*
 * Runs one MQTT 3.1.1 session for all bound clients on a SocketWorker: connect builds the worker,
 * onSocketSuccess sends CONNECT, onDataArrived decodes each packet with Paho and answers it or
 * forwards it, and onSocketFailed or a refused CONNACK ends the session through disconnect.
 * connectState is the shared state every operation checks, and only state 3 allows publishing,
 * subscribing, unsubscribing and pinging. Pings and delayed reconnects run as Runnables on the
 * service's own HandlerThread, and disconnect removes both before dropping the worker.
 */
package com.tencent.map.longlinkmqtt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.map.longlinkmqtt.ConnectStateCallBack;
import com.tencent.map.longlinkmqtt.IMqttConnectOptions;
import com.tencent.map.longlinkmqtt.IMqttLocalService;
import com.tencent.map.longlinkmqtt.constant.Constant;
import com.tencent.map.longlinkmqtt.constant.MQTTErrorCode;
import com.tencent.map.longlinkmqtt.log.ServiceLogUtils;
import com.tencent.map.longlinkmqtt.protocol.messages.MqttMessage;
import com.tencent.map.longlinkmqtt.protocol.messages.MqttPubRel;
import com.tencent.map.longlinkmqtt.socket.SocketCallBack;
import com.tencent.map.longlinkmqtt.socket.SocketWorker;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttConnack;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttConnect;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPingReq;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPubAck;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPubComp;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPubRec;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPublish;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttSubscribe;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttUnsubscribe;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The long connection: one MQTT session over the socket worker, shared by the bound clients. It
 * connects with the clients' options, keeps the session alive with pings, pushes arriving
 * messages and publish receipts to every client and reports the connection state (0 lost,
 * 2 connecting, 3 connected, 4 reconnecting) to the clients' callbacks.
 */
public class MqttService extends Service implements SocketCallBack {
    private static final String TAG = "MqttService";
    /**
     * Wait before reconnectTask runs, after a disconnect that asks for reconnection.
     */
    private static final long RECONNECT_DELAY_MS = 5000L;

    private final AtomicInteger connectState = new AtomicInteger(0);
    private final List<ConnectStateCallBack> connectCallbacks = new CopyOnWriteArrayList<>();
    private IMqttRemoteServiceImpl remoteService;
    private HandlerThread thread;
    private Handler handler;
    private volatile SocketWorker worker;
    private volatile IMqttConnectOptions options;
    private volatile boolean tryReconnect;
    /**
     * Picks the ping interval in schedulePing; changed through setMode.
     */
    private volatile int mode = Constant.APP_MODE_FOREGROUND;
    /**
     * Background ping interval in seconds, taken from the bind intent; 0 means the keep-alive
     * interval applies in the background too.
     */
    private volatile int serverHeartInterval;
    /**
     * Last packet identifier handed out; changed only inside the synchronized nextId.
     */
    private int nextMessageId;
    /**
     * Number attached to each client push; it advances once per client, not once per message.
     */
    private long sequence;

    private final Runnable pingTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while connected, so the ping chain stops on its own
            // once the state leaves 3.
            if (connectState.get() == 3) {
                send(new MqttPingReq());
                schedulePing();
            }
        }
    };

    private final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            IMqttConnectOptions current = options;
            // Reconnects only while reconnection is wanted, options exist and the session is not
            // already up, reusing the last options given to connect or setConnectConfigure.
            if (tryReconnect && current != null && connectState.get() != 3) {
                connect(current, true);
            }
        }
    };

    /**
     * A received PUBLISH, handed to the clients.
     */
    private static final class PushMessage extends MqttMessage {
        /**
         * Carries only the received payload and identifier; with PUBLISH type 3 the fixed header
         * is the single byte 0x30 with no remaining-length byte, so get() returns 0x30 followed by
         * the payload.
         */
        PushMessage(int identifier, byte[] data) {
            setType((byte) 3);
            setPackageIdentifier(identifier);
            payload = data == null ? new byte[0] : data;
            setRemainingLength(payload.length);
        }

        @Override
        public byte[] generateVariableHeader() {
            return new byte[0];
        }

        @Override
        public byte[] generatePayload() {
            return payload;
        }

        @Override
        public byte[] generateFixedHeader() {
            return new byte[]{(byte) (type << 4)};
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The HandlerThread gives pings and reconnects their own looper; handler and remoteService
        // exist only after onCreate, which isServiceOk reports.
        thread = new HandlerThread("mqtt_service");
        thread.start();
        handler = new Handler(thread.getLooper());
        remoteService = new IMqttRemoteServiceImpl(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A missing intent or extra leaves the background interval at 0.
        serverHeartInterval = intent == null ? 0 : intent.getIntExtra("serverHeartInterval", 0);
        return remoteService;
    }

    @Override
    public void onDestroy() {
        // Cleared first so that no later socket failure schedules a reconnect; the thread quits
        // only after disconnect, which still uses the handler.
        tryReconnect = false;
        disconnect(false, MQTTErrorCode.ERROR_CODE_SERVICE_DISCONNECT, "service destroyed");
        thread.quit();
        super.onDestroy();
    }

    public void addConnectCallback(ConnectStateCallBack callBack) {
        connectCallbacks.add(callBack);
    }

    public void removeConnectCallback(ConnectStateCallBack callBack) {
        connectCallbacks.remove(callBack);
    }

    public boolean isServiceOk() {
        return handler != null;
    }

    public AtomicInteger getConnectState() {
        return connectState;
    }

    public boolean isConnectingOrConnected() {
        int state = connectState.get();
        return state == 2 || state == 3 || state == 4;
    }

    /**
     * The state is stored before the callbacks run, so a callback reading getConnectState sees the
     * new value; a callback that throws RemoteException is dropped, which CopyOnWriteArrayList
     * allows in the middle of this loop.
     */
    public void notifyConnectState(int state, int code, String message) {
        connectState.set(state);
        for (ConnectStateCallBack callBack : connectCallbacks) {
            try {
                callBack.onConnectStateChange(state, code, message);
            } catch (RemoteException e) {
                connectCallbacks.remove(callBack);
            }
        }
    }

    public void setTryReconnect(boolean tryReconnect) {
        this.tryReconnect = tryReconnect;
    }

    /**
     * Keeps the options for a connect once the service is up.
     */
    public void setConnectConfigure(IMqttConnectOptions options) {
        this.options = options;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // While connected, the pending ping is replaced so the new mode's interval applies at
        // once; removing it first keeps a single ping chain.
        if (connectState.get() == 3) {
            handler.removeCallbacks(pingTask);
            schedulePing();
        }
    }

    /**
     * Synchronized with disconnect, so neither can replace the worker midway through the other.
     */
    public synchronized void connect(IMqttConnectOptions options, boolean reconnecting) {
        this.options = options;
        try {
            String[] uris = options.getServerURIs();
            // With no address no attempt is made: the state goes straight to 0 with the
            // socket-connect code.
            if (uris == null || uris.length == 0) {
                notifyConnectState(0, MQTTErrorCode.ERROR_CODE_SOCKET_CONNECT, "no server uri");
                return;
            }
            notifyConnectState(reconnecting ? 4 : 2, 0, "");
            // Only the first server URI goes to the worker; the options go with it through
            // setConnectOptions before start.
            SocketWorker newWorker = new SocketWorker(uris[0], options.getReconnectCount(), this, this);
            newWorker.setConnectOptions(options);
            // The worker is stored before start, so callbacks it fires already find it in the
            // field that send reads.
            worker = newWorker;
            newWorker.start();
        } catch (RemoteException e) {
            notifyConnectState(0, MQTTErrorCode.ERROR_CODE_REMOTE_EXCEPTION, String.valueOf(e.getMessage()));
        }
    }

    public synchronized void disconnect(boolean reconnect, int code, String message) {
        // Both pending tasks are removed before the worker goes, so no ping is sent on the dropped
        // link and any queued reconnect gives way to the one posted below.
        handler.removeCallbacks(pingTask);
        handler.removeCallbacks(reconnectTask);
        SocketWorker current = worker;
        worker = null;
        if (current != null) {
            current.cancel();
        }
        notifyConnectState(0, code, message);
        // A reconnect is scheduled only when the caller asks for one and tryReconnect is still
        // set: after onSocketFailed, for example, but not after a refused CONNACK.
        if (reconnect && tryReconnect) {
            handler.postDelayed(reconnectTask, RECONNECT_DELAY_MS);
        }
    }

    private synchronized int nextId() {
        // Cycles through 1 to 65535 and never returns 0: from 0 it gives 1, and from 65535 it
        // gives 65535 % 65535 + 1 = 1.
        nextMessageId = nextMessageId % 65535 + 1;
        return nextMessageId;
    }

    /**
     * The packet identifier, -1 when not connected.
     */
    public int publishRetain(String topic, byte[] payload, byte qos, boolean retained) {
        if (connectState.get() != 3) {
            return -1;
        }
        org.eclipse.paho.client.mqttv3.MqttMessage message = new org.eclipse.paho.client.mqttv3.MqttMessage(payload);
        message.setQos(qos);
        message.setRetained(retained);
        MqttPublish publish = new MqttPublish(topic, message);
        int id = nextId();
        publish.setMessageId(id);
        // A true result from send only means a worker took the bytes; the method returns -1 when
        // there is no worker or encoding fails.
        if (!send(publish)) {
            return -1;
        }
        // QoS 0 gets no acknowledgement, so success is reported at once; QoS 1 and 2 succeed
        // later, on PUBACK or PUBCOMP in onDataArrived.
        if (qos == 0) {
            notifyOperation(true, id);
        }
        return id;
    }

    public int subscribe(String[] topics, byte[] qos) {
        if (connectState.get() != 3) {
            return -1;
        }
        // Each byte QoS is widened to int for Paho's MqttSubscribe.
        int[] levels = new int[qos.length];
        for (int i = 0; i < qos.length; i++) {
            levels[i] = qos[i];
        }
        MqttSubscribe subscribe = new MqttSubscribe(topics, levels);
        int id = nextId();
        subscribe.setMessageId(id);
        // SUBACK and UNSUBACK reach only the logging branch of onDataArrived, so no receipt is
        // reported for them.
        return send(subscribe) ? id : -1;
    }

    public int unSubscribe(String[] topics) {
        if (connectState.get() != 3) {
            return -1;
        }
        MqttUnsubscribe unsubscribe = new MqttUnsubscribe(topics);
        int id = nextId();
        unsubscribe.setMessageId(id);
        return send(unsubscribe) ? id : -1;
    }

    private boolean send(MqttWireMessage message) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Paho's getHeader holds the fixed and variable headers, so header plus payload is the
            // whole packet; an encoding error is logged and returned as false.
            out.write(message.getHeader());
            out.write(message.getPayload());
            return send(out.toByteArray());
        } catch (org.eclipse.paho.client.mqttv3.MqttException | IOException e) {
            ServiceLogUtils.e(TAG, "encode error: " + e.getMessage());
            return false;
        }
    }

    /**
     * Reads the volatile worker once, so a concurrent disconnect cannot null it between the check
     * and the call.
     */
    private boolean send(byte[] data) {
        SocketWorker current = worker;
        if (current == null) {
            return false;
        }
        current.sendData(data);
        return true;
    }

    /**
     * Pings at the keep-alive interval in the foreground, at the server's heart interval (when
     * given) in the background.
     */
    private void schedulePing() {
        IMqttConnectOptions current = options;
        // Example: a keep-alive of 30 gives 30 s in the foreground, and 120 s in the background
        // when the server heart interval is 120; a keep-alive of 0, or a RemoteException, leaves
        // 60 s.
        int seconds = 60;
        try {
            if (current != null && current.getKeepAliveInterval() > 0) {
                seconds = current.getKeepAliveInterval();
            }
        } catch (RemoteException ignored) {
            // keep the default
        }
        if (mode == Constant.APP_MODE_BACKGROUND && serverHeartInterval > 0) {
            seconds = serverHeartInterval;
        }
        handler.postDelayed(pingTask, seconds * 1000L);
    }

    @Override
    public void onSocketSuccess() {
        IMqttConnectOptions current = options;
        try {
            // Sends CONNECT at protocol level 4 (MQTT 3.1.1) with the options' client id,
            // clean-session flag, keep-alive, user name and password, and no will; a null password
            // stays null.
            String password = current.getPassword();
            MqttConnect connect = new MqttConnect(current.getClientId(), 4, current.isCleanSession(),
                    current.getKeepAliveInterval(), current.getUserName(),
                    password == null ? null : password.toCharArray(), null, null);
            send(connect);
        } catch (RemoteException e) {
            // If the options cannot be read, the socket is dropped with reconnection allowed.
            disconnect(true, MQTTErrorCode.ERROR_CODE_REMOTE_EXCEPTION, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onDataArrived(byte[] data) {
        MqttWireMessage message;
        try {
            // An undecodable packet is logged and dropped, and the session stays up.
            message = MqttWireMessage.createWireMessage(data);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            ServiceLogUtils.e(TAG, "decode error: " + e.getMessage());
            return;
        }
        if (message instanceof MqttConnack) {
            int code = ((MqttConnack) message).getReturnCode();
            // Return code 0 accepts the session and starts pinging; any other code turns
            // reconnection off and ends the session, passing the return code on as the error code.
            if (code == 0) {
                notifyConnectState(3, 0, "");
                schedulePing();
            } else {
                tryReconnect = false;
                disconnect(false, code, "connection refused");
            }
        } else if (message instanceof MqttPublish) {
            MqttPublish publish = (MqttPublish) message;
            // The payload reaches the clients before the acknowledgement goes out: PUBACK for QoS
            // 1, PUBREC for QoS 2 and nothing for QoS 0.
            pushToClients(new PushMessage(publish.getMessageId(), publish.getMessage().getPayload()));
            int qos = publish.getMessage().getQos();
            if (qos == 1) {
                send(new MqttPubAck(publish.getMessageId()));
            } else if (qos == 2) {
                send(new MqttPubRec(publish));
            }
        } else if (message instanceof MqttPubAck || message instanceof MqttPubComp) {
            // Completes a QoS 1 publish on PUBACK or a QoS 2 publish on PUBCOMP.
            notifyOperation(true, message.getMessageId());
        } else if (message instanceof MqttPubRec) {
            // Answers PUBREC with a PUBREL built by the local MqttPubRel, whose get() already
            // gives bytes, so the byte-array overload of send is used.
            send(MqttPubRel.newInstance(message.getMessageId()).get());
        } else if (message.getType() == MqttWireMessage.MESSAGE_TYPE_PUBREL) {
            send(new MqttPubComp(message.getMessageId()));
        } else {
            ServiceLogUtils.d(TAG, "received " + message.getType());
        }
    }

    @Override
    public void onSocketFailed(int error, Exception e) {
        ServiceLogUtils.e(TAG, "socket failed " + error + ": " + e);
        // A connect exception maps to the socket-connect code and any other failure to the
        // read-or-write code; either way disconnect may schedule a reconnect.
        int code = error == SocketCallBack.CONNECT_EXCEPTION
                ? MQTTErrorCode.ERROR_CODE_SOCKET_CONNECT : MQTTErrorCode.ERROR_CODE_SOCKET_READ_OR_WRITE;
        disconnect(true, code, String.valueOf(e.getMessage()));
    }

    private void pushToClients(MqttMessage message) {
        for (IMqttLocalService client : localServices()) {
            try {
                // The sequence advances per client, so two bound clients receive one message as
                // numbers 1 and 2; a RemoteException from one client is logged and the rest still
                // receive the message.
                client.push2Client(message, ++sequence);
            } catch (RemoteException e) {
                ServiceLogUtils.e(TAG, "push error: " + e.getMessage());
            }
        }
    }

    private void notifyOperation(boolean success, int identifier) {
        for (IMqttLocalService client : localServices()) {
            try {
                // Every client receives every receipt, with no extra data.
                client.operationResult(success, identifier, null);
            } catch (RemoteException e) {
                ServiceLogUtils.e(TAG, "receipt error: " + e.getMessage());
            }
        }
    }

    private List<IMqttLocalService> localServices() {
        try {
            // A RemoteException gives an empty list, so that push or receipt reaches nobody.
            return remoteService.getLocalServices();
        } catch (RemoteException e) {
            return Collections.emptyList();
        }
    }
}
