/*
 * A loopback ServerSocket stands in for the broker: each test binds the service the way a client
 * does, lets it dial the socket, then reads and writes raw MQTT bytes on the accepted link and
 * checks what the client hears. Three queues filled from the AIDL callbacks link the service's
 * threads to the test, which waits on them with timeouts. A test must read each packet the service
 * sends, in order, before writing the broker's reply, because packet() takes the next bytes on the
 * stream.
 */
package com.tencent.map.longlinkmqtt.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.tencent.map.longlinkmqtt.ConnectStateCallBack;
import com.tencent.map.longlinkmqtt.IMqttConnectOptions;
import com.tencent.map.longlinkmqtt.IMqttLocalService;
import com.tencent.map.longlinkmqtt.IMqttMessage;
import com.tencent.map.longlinkmqtt.IMqttRemoteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The long link's MQTT service as a client binds it: connecting to the broker reports "connecting"
 * then "connected" once the broker accepts; a message the broker publishes reaches the client and
 * is acknowledged; a message the client publishes goes to the broker, whose acknowledgement
 * reaches the client as the result of that publish, for QoS 1 and QoS 2. A broker that refuses the
 * connection leaves the service disconnected, without retrying.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MqttServiceTest {

    /**
     * State codes from onConnectStateChange, in arrival order; the tests expect 2 then 3 for an
     * accepted connect, and 2 then 0 for a refused one.
     */
    private final BlockingQueue<Integer> states = new LinkedBlockingQueue<>();
    /**
     * Payloads the service hands to the client through push2Client.
     */
    private final BlockingQueue<byte[]> pushed = new LinkedBlockingQueue<>();
    /**
     * Each operationResult as "success code"; for a publish the code equals the id that publish
     * returned.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    @Test
    public void connectPushAndPublishGoThroughTheBroker() throws Exception {
        // Port 0 picks a free port and the backlog of 1 holds the single expected connection;
        // try-with-resources closes the socket even when an assertion fails.
        try (ServerSocket broker = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            IMqttRemoteService remote = bindAndConnect(broker);
            Socket link = accept(broker);
            DataInputStream in = new DataInputStream(link.getInputStream());
            OutputStream out = link.getOutputStream();
            // Masking with 0xF0 keeps only the packet type in the high nibble, so CONNECT passes
            // whatever flag bits it carries.
            assertEquals(0x10, packet(in)[0] & 0xF0); // CONNECT
            // Remaining length 2, session-present 0, return code 0.
            out.write(new byte[]{0x20, 0x02, 0x00, 0x00}); // CONNACK, accepted
            assertEquals(Integer.valueOf(2), states.poll(5, TimeUnit.SECONDS));
            assertEquals(Integer.valueOf(3), states.poll(5, TimeUnit.SECONDS));

            // PUBLISH, QoS 1, topic "t", id 7, "hello".
            out.write(new byte[]{0x32, 0x0A, 0x00, 0x01, 't', 0x00, 0x07, 'h', 'e', 'l', 'l', 'o'});
            // Header 0x32 is type 3 with QoS 1 in bits 1–2; the remaining length 0x0A is 2 (topic
            // length) + 1 ("t") + 2 (id 7) + 5 ("hello") = 10.
            byte[] got = pushed.poll(5, TimeUnit.SECONDS);
            assertNotNull(got);
            assertEquals("hello", new String(got, StandardCharsets.UTF_8));
            // The client acknowledges with the broker's own id 7.
            assertArrayEquals(new byte[]{0x40, 0x02, 0x00, 0x07}, packet(in)); // PUBACK

            int id = remote.publish("up", "hi".getBytes(StandardCharsets.UTF_8), (byte) 1, false);
            assertTrue(id > 0);
            byte[] up = packet(in);
            assertEquals(0x32, up[0] & 0xFF);
            // The payload sits at the end of the packet, so its last two bytes are "hi".
            assertEquals("hi", new String(up, up.length - 2, 2, StandardCharsets.UTF_8));
            // The id goes back as two big-endian bytes: id 1 becomes 0x00 0x01 and id 300 becomes
            // 0x01 0x2C.
            out.write(new byte[]{0x40, 0x02, (byte) (id >> 8), (byte) id}); // PUBACK
            assertEquals("true " + id, results.poll(5, TimeUnit.SECONDS));

            // QoS 2 both ways: PUBLISH, PUBREC, PUBREL, PUBCOMP.
            out.write(new byte[]{0x34, 0x06, 0x00, 0x01, 't', 0x00, 0x08, 'x'});
            // The payload is delivered as soon as the QoS 2 PUBLISH arrives, before the broker has
            // sent PUBREL.
            assertEquals("x", new String(pushed.poll(5, TimeUnit.SECONDS), StandardCharsets.UTF_8));
            assertArrayEquals(new byte[]{0x50, 0x02, 0x00, 0x08}, packet(in));
            // PUBREL must carry the flag bits 0010, hence 0x62 rather than 0x60.
            out.write(new byte[]{0x62, 0x02, 0x00, 0x08});
            assertArrayEquals(new byte[]{0x70, 0x02, 0x00, 0x08}, packet(in));
            // Outgoing QoS 2: the client publishes, the broker answers PUBREC, the client sends
            // PUBREL, and the broker's PUBCOMP completes the publish and produces the result.
            id = remote.publish("up", "y".getBytes(StandardCharsets.UTF_8), (byte) 2, false);
            assertEquals(0x34, packet(in)[0] & 0xFF);
            out.write(new byte[]{0x50, 0x02, (byte) (id >> 8), (byte) id});
            assertArrayEquals(new byte[]{0x62, 0x02, (byte) (id >> 8), (byte) id}, packet(in));
            out.write(new byte[]{0x70, 0x02, (byte) (id >> 8), (byte) id});
            assertEquals("true " + id, results.poll(5, TimeUnit.SECONDS));
            link.close();
        }
    }

    @Test
    public void refusedConnectionIsReportedAndNotRetried() throws Exception {
        try (ServerSocket broker = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            bindAndConnect(broker);
            Socket link = accept(broker);
            DataInputStream in = new DataInputStream(link.getInputStream());
            assertEquals(0x10, packet(in)[0] & 0xF0); // CONNECT
            // Return code 5 in the CONNACK refuses the connection.
            link.getOutputStream().write(new byte[]{0x20, 0x02, 0x00, 0x05}); // not authorized
            assertEquals(Integer.valueOf(2), states.poll(5, TimeUnit.SECONDS));
            assertEquals(Integer.valueOf(0), states.poll(5, TimeUnit.SECONDS));
            // Any reconnect within six seconds would be accepted here and fail the test, even
            // though the options at connect ask for automatic reconnect.
            broker.setSoTimeout(6000);
            try {
                broker.accept();
                throw new AssertionError("reconnected after a refusal");
            } catch (java.net.SocketTimeoutException expected) {
                // no second connection
            }
        }
    }

    /**
     * Builds a real MqttService, takes its binder as the remote interface, and registers the
     * callbacks before connect so the first "connecting" state is already heard.
     */
    private IMqttRemoteService bindAndConnect(ServerSocket broker) throws Exception {
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        IMqttRemoteService remote = IMqttRemoteService.Stub.asInterface(service.onBind(new Intent()));
        remote.bindLocalService(new IMqttLocalService.Default() {
            @Override public void push2Client(IMqttMessage message, long sequence) throws android.os.RemoteException {
                pushed.add(message.getPayload());
            }
            @Override public void operationResult(boolean success, int code, byte[] data) {
                results.add(success + " " + code);
            }
            @Override public android.os.IBinder asBinder() { return new android.os.Binder(); }
        }, new ConnectStateCallBack.Stub() {
            @Override public void onConnectStateChange(int state, int code, String message) { states.add(state); }
        });
        // The URI points at the test broker's port.
        final String uri = "tcp://127.0.0.1:" + broker.getLocalPort();
        remote.connect(new IMqttConnectOptions.Default() {
            @Override public String[] getServerURIs() { return new String[]{uri}; }
            @Override public String getClientId() { return "car-1"; }
            @Override public int getConnectionTimeout() { return 5; }
            // A 60-second keep-alive keeps a PINGREQ from turning up in the packet stream the test
            // reads during its few seconds.
            @Override public int getKeepAliveInterval() { return 60; }
            @Override public boolean isCleanSession() { return true; }
            @Override public boolean isAutomaticReconnect() { return true; }
        });
        return remote;
    }

    /**
     * The 5-second read timeout makes a missing packet fail packet() instead of blocking forever.
     */
    private static Socket accept(ServerSocket broker) throws Exception {
        Socket link = broker.accept();
        link.setSoTimeout(5000);
        return link;
    }

    /** One MQTT packet of a remaining length below 128. */
    private static byte[] packet(DataInputStream in) throws Exception {
        // Reading the remaining length as one byte only works below 128, because MQTT encodes
        // larger lengths in several bytes with a continuation bit.
        int header = in.readUnsignedByte();
        int length = in.readUnsignedByte();
        byte[] bytes = new byte[2 + length];
        bytes[0] = (byte) header;
        bytes[1] = (byte) length;
        // readFully blocks until all length bytes arrive, or throws on timeout or end of stream.
        in.readFully(bytes, 2, length);
        return bytes;
    }
}
