/**
 * Stand-in for the TAES push server (the MQTT server of the car's push link, and its dispatch of
 * messages that the phone's WeChat sends to the car): an MQTT broker (moquette) on this machine
 * that the push link's saved server list points at. A place sent from the phone is send(), the
 * phone's part, called by a test or a try.
 */
package com.tencent.wecarnavi;

import com.google.protobuf.ByteString;
import com.tencent.mmkv.MMKV;
import com.tencent.taes.push.protomsg.ProtoMqttMessage;
import com.tencent.taes.util.GzipUtils;
import com.tencent.taes.util.helper.SignHelper;

import io.moquette.broker.Server;
import io.moquette.broker.SessionRegistry;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.subscriptions.ISubscriptionsDirectory;
import io.moquette.broker.subscriptions.Subscription;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The push server: a car's push link signs in with its client id (wecarId_package) and a password
 * signed over its wecar id, session key and nonce (checked by signing them again); the server routes
 * the messages of the car's topics (type/package/target/group/title/routeKey/clientId) to the car's
 * client, as the real server does by client id, so the car subscribes nothing itself. A message is a
 * MsgPacket (gzip-compressed content, the car's client id, a new message id, its time and expiry).
 */
public final class PushServer {
    private static PushServer running;

    final Server broker = new Server();
    final int port;
    final AtomicInteger messageIds = new AtomicInteger();
    /** The client id of the car whose link connected last. */
    volatile String car;

    /**
     * Starts the server once for the run, on a free port of this machine, and points the push
     * link's saved server list (its "mqtt_url" setting) at it.
     */
    public static synchronized PushServer start() throws IOException {
        if (running == null) {
            running = new PushServer();
        }
        if (MMKV.getRootDir() == null) {
            MMKV.initialize(RuntimeEnvironment.getApplication());
        }
        MMKV.mmkvWithID("taes_push", MMKV.MULTI_PROCESS_MODE).encode("mqtt_url",
                Collections.singleton("tcp://localhost:" + running.port));
        return running;
    }

    /** Whether a car's push link is connected, so that a message sent now reaches it. */
    public static boolean connected() {
        PushServer server = running;
        String car = server == null ? null : server.car;
        return car != null && server.broker.listConnectedClients().stream().anyMatch(c -> car.equals(c.getClientID()));
    }

    /**
     * The phone's part: its WeChat sends a message of this group (the push dispatch's domain, such
     * as "poi") to the car, whose push link gets it. Returns whether it was routed to the car.
     */
    public static boolean send(String group, String message) throws IOException {
        PushServer server = running;
        if (!connected()) {
            return false;
        }
        String car = server.car;
        int id = server.messageIds.incrementAndGet();
        String topic = "push/" + car.substring(car.indexOf('_') + 1) + "/wechat/" + group + "/" + group + "/" + id + "/" + car;
        int now = (int) (System.currentTimeMillis() / 1000);
        ProtoMqttMessage.MsgPacket packet = ProtoMqttMessage.MsgPacket.newBuilder()
                .setTopic(ByteString.copyFromUtf8(topic))
                .setClientid(ByteString.copyFromUtf8(car))
                .setMsgid(id)
                .setMsglabel(ByteString.copyFromUtf8(group))
                .setBcompress(true)
                .setMsgcontent(ByteString.copyFrom(GzipUtils.compress(message.getBytes(StandardCharsets.UTF_8))))
                .setTimestamp(now)
                .setExpiretime(now + 24 * 3600)
                .build();
        return server.broker.internalPublish(MqttMessageBuilders.publish().topicName(topic)
                .qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(Unpooled.wrappedBuffer(packet.toByteArray())).build(), "PushServer").isAllSuccess();
    }

    PushServer() throws IOException {
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", InetAddress.getLoopbackAddress().getHostAddress());
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("allow_anonymous", "false");
        broker.startServer(new MemoryConfig(config), List.of(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "PushServer";
            }

            @Override
            public void onConnect(InterceptConnectMessage msg) {
                route(msg.getClientID());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }), null, (clientId, username, password) -> signedIn(clientId, password), null);
    }

    /** The car's topics, whatever their type, target, group, title and route key, go to its client. */
    void route(String clientId) {
        try {
            Field sessions = Server.class.getDeclaredField("sessions");
            sessions.setAccessible(true);
            Field directory = SessionRegistry.class.getDeclaredField("subscriptionsDirectory");
            directory.setAccessible(true);
            ((ISubscriptionsDirectory) directory.get(sessions.get(broker))).add(
                    new Subscription(clientId, new Topic("+/+/+/+/+/+/" + clientId), MqttQoS.AT_LEAST_ONCE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        car = clientId;
    }

    /**
     * The link's password is "auth=1&sig=..&skey=..&nonce=..&t=..": the signature must be the one
     * of the car's wecar id (the client id's part before "_"), session key and nonce.
     */
    static boolean signedIn(String clientId, byte[] password) {
        if (password == null || clientId.indexOf('_') <= 0) {
            return false;
        }
        Map<String, String> query = new HashMap<>();
        for (String pair : new String(password, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        try {
            JSONObject signed = new JSONObject();
            signed.put("wecarId", clientId.substring(0, clientId.indexOf('_')));
            signed.put("sKey", query.getOrDefault("skey", ""));
            signed.put("nonce", Long.parseLong(query.getOrDefault("nonce", "")));
            String sig = SignHelper.generateSigForHttpPost("/mqtt", signed);
            return "1".equals(query.get("auth")) && sig != null && sig.equals(query.get("sig"));
        } catch (Exception e) {
            return false;
        }
    }
}
