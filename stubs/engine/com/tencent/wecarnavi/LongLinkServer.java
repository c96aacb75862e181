/**
 * Stand-in for the long link's server (the MQTT server that LongLinkManager connects to, which
 * sends the car the messages of its business commands: feedback replies, campaign messages): an
 * MQTT broker (moquette) on this machine that the long link's server setting (the system property
 * "longlink.server.url") points at. A message of a cmd is send(), the server's part, called by a
 * test or a try; what the car's link sends up is kept, for received() to read.
 */
package com.tencent.wecarnavi;

import com.google.protobuf.ByteString;
import com.tencent.map.longlinksdk.pojo.ClientDownMsg;
import com.tencent.map.longlinksdk.pojo.ClientUpMsg;
import com.tencent.map.longlinksdk.pojo.OminData;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * The long link's server: the car's client connects with its client id and subscribes to the topic
 * of that id, where the server sends it its messages. A message is a ClientDownMsg of the cmd, a
 * new message id and its time, whose body carries the content as UTF-8.
 */
public final class LongLinkServer {
    private static LongLinkServer running;

    final Server broker = new Server();
    final int port;
    final AtomicLong messageIds = new AtomicLong();
    /** The client id of the car whose link subscribed last. */
    volatile String car;
    /** The messages that the car's link sent up, in order. */
    final List<ClientUpMsg> received = new CopyOnWriteArrayList<>();

    /**
     * Starts the server once for the run, on a free port of this machine, and points the long
     * link's server setting at it.
     */
    public static synchronized LongLinkServer start() throws IOException {
        if (running == null) {
            running = new LongLinkServer();
        }
        System.setProperty("longlink.server.url", "tcp://localhost:" + running.port);
        return running;
    }

    /** Whether a car's long link is connected and subscribed, so that a message sent now reaches it. */
    public static boolean connected() {
        LongLinkServer server = running;
        String car = server == null ? null : server.car;
        return car != null && server.broker.listConnectedClients().stream().anyMatch(c -> car.equals(c.getClientID()));
    }

    /**
     * The server's part: it sends the car a message of this cmd with this content. Returns whether
     * it was routed to the car.
     */
    public static boolean send(long cmd, String content) {
        LongLinkServer server = running;
        if (!connected()) {
            return false;
        }
        ClientDownMsg message = ClientDownMsg.newBuilder()
                .setId(server.messageIds.incrementAndGet())
                .setCmd(cmd)
                .setBody(OminData.newBuilder().setBody(ByteString.copyFrom(content.getBytes(StandardCharsets.UTF_8))))
                .setMsgDownTimestamp(System.currentTimeMillis())
                .build();
        return server.broker.internalPublish(MqttMessageBuilders.publish().topicName(server.car)
                .qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(Unpooled.wrappedBuffer(message.toByteArray())).build(), "LongLinkServer").isAllSuccess();
    }

    /** The messages of this cmd that the car's link has sent the server so far, in order. */
    public static List<ClientUpMsg> received(long cmd) {
        LongLinkServer server = running;
        return server == null ? List.of()
                : server.received.stream().filter(m -> m.getCmd() == cmd).collect(Collectors.toList());
    }

    LongLinkServer() throws IOException {
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", InetAddress.getLoopbackAddress().getHostAddress());
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        config.setProperty("allow_anonymous", "true");
        broker.startServer(new MemoryConfig(config), List.of(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "LongLinkServer";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                // The car's client takes its messages on the topic of its own id.
                if (msg.getClientID().equals(msg.getTopicFilter())) {
                    car = msg.getClientID();
                }
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                // The car's link sends each message up as a ClientUpMsg.
                if (msg.getClientID().equals(car)) {
                    try {
                        received.add(ClientUpMsg.parseFrom(ByteBufUtil.getBytes(msg.getPayload())));
                    } catch (IOException e) {
                        // not a message of the link
                    }
                }
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }));
    }
}
