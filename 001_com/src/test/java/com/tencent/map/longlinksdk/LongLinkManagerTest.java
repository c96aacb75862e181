/*
 * The tests drive LongLinkManager's singleton through its private static fields: reflection puts a
 * fake MQTT client and listeners in place and pulls out the MqttCallback the manager registers
 * with its client. Downstream packets are fed straight into that callback's messageArrived, and
 * upstream traffic is read back from what the fake client was asked to publish. The assertions run
 * right after each call with no waiting, so they rely on the manager doing this work on the
 * calling thread.
 */
package com.tencent.map.longlinksdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.protobuf.ByteString;
import com.tencent.map.longlinksdk.entity.ApolloConfig;
import com.tencent.map.longlinksdk.entity.LongLinkMessage;
import com.tencent.map.longlinksdk.listener.OnMessageSendListener;
import com.tencent.map.longlinksdk.listener.OnTokenUpdateListener;
import com.tencent.map.longlinksdk.pojo.ChangeToken;
import com.tencent.map.longlinksdk.pojo.ClientDownMsg;
import com.tencent.map.longlinksdk.pojo.ClientUpMsg;
import com.tencent.map.longlinksdk.pojo.OminData;
import com.tencent.map.longlinksdk.utils.EncryptUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The long link's handling of what the server pushes: an encrypted message reaches the listeners
 * of its command in plain text, and a message that asks for an ack is acknowledged upstream; the
 * server's order to change the token hands the new token to the token listener and reports it
 * back to the server. An upstream message goes out on the open link and its sender hears the
 * result; while the link is down it fails at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LongLinkManagerTest {

    /** The MQTT client of an open link; what it publishes is kept. */
    static class OpenLink extends MqttAsyncClient {
        /**
         * Each publish payload, decoded as a ClientUpMsg.
         */
        final List<ClientUpMsg> sent = new ArrayList<>();

        OpenLink() throws MqttException {
            super("tcp://127.0.0.1:1883", "test", new MemoryPersistence());
        }

        @Override
        public boolean isConnected() {
            // Always reports connected, so the manager treats the link as up.
            return true;
        }

        /**
         * Decodes the payload and fails the test if it is not a ClientUpMsg, then calls onSuccess
         * right away so the sender's result is in before sendMessage returns.
         */
        @Override
        public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained,
                                          Object userContext, IMqttActionListener callback) {
            try {
                sent.add(ClientUpMsg.parseFrom(payload));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            callback.onSuccess(null);
            return null;
        }
    }

    @Test
    public void pushedMessagesAreDecryptedAckedAndTokenChangeIsReported() throws Exception {
        OpenLink link = new OpenLink();
        set("mqttClient", link);
        set("apolloConfig", new ApolloConfig(true, false, false, 0, true));
        final List<String> tokens = new ArrayList<>();
        set("onTokenUpdateListener", (OnTokenUpdateListener) tokens::add);
        final List<String> heard = new ArrayList<>();
        // The listener records the command and the decoded body text for command 7002.
        LongLinkManager.INSTANCE.registerMessageListener(7002L,
                msg -> heard.add(msg.getCmd() + " " + msg.getBody().getBody().toStringUtf8()));
        MqttCallback mqtt = (MqttCallback) get("mqttCallback");

        // An encrypted traffic message that asks for an ack.
        byte[] secret = EncryptUtil.handleAESEncryption("{\"jam\":2}".getBytes(StandardCharsets.UTF_8),
                EncryptUtil.SHARED_KEY);
        mqtt.messageArrived("client", packet(ClientDownMsg.newBuilder().setCmd(7002L).setId(41L)
                .setNeedAck(true).setEncrypted(true), secret));
        assertEquals(1, heard.size());
        assertEquals("7002 {\"jam\":2}", heard.get(0));
        // needAck makes the manager publish an ack upstream with command 9, carrying the
        // downstream id 41 as its business message id.
        assertEquals(1, link.sent.size());
        assertEquals(9L, link.sent.get(0).getCmd());
        assertEquals(41L, link.sent.get(0).getBussMsgId());

        // The server's order to change the token.
        mqtt.messageArrived("client", packet(ClientDownMsg.newBuilder().setCmd(65549L).setId(42L),
                "tok-2".getBytes(StandardCharsets.UTF_8)));
        assertEquals(1, tokens.size());
        assertEquals("tok-2", tokens.get(0));
        // The report to the server goes out as command 12, with a ChangeToken protobuf as its
        // body.
        assertEquals(2, link.sent.size());
        ClientUpMsg report = link.sent.get(1);
        assertEquals(12L, report.getCmd());
        assertEquals("tok-2", ChangeToken.parseFrom(report.getBody().getBody()).getToken());
    }

    @Test
    public void upstreamMessageIsPublishedAndFailsWhileLinkIsDown() throws Exception {
        final List<String> results = new ArrayList<>();
        OnMessageSendListener listener = new OnMessageSendListener() {
            @Override public void onSuccess(Object extraInfo) { results.add("ok " + extraInfo); }
            @Override public void onFailed(int errorCode, String errorMsg) { results.add("failed " + errorCode); }
        };
        byte[] content = "position".getBytes(StandardCharsets.UTF_8);
        set("mqttClient", null);
        LongLinkManager.INSTANCE.sendMessage(new LongLinkMessage(3001L, content, 55L, 0, "scene", null, null,
                null, null, false, null, null), listener);
        assertEquals("failed -11", results.get(0));

        OpenLink link = new OpenLink();
        set("mqttClient", link);
        LongLinkManager.INSTANCE.sendMessage(new LongLinkMessage(3001L, content, 55L, 0, "scene", null, null,
                null, null, false, null, null), listener);
        // The success callback's extra info is the message id, 55, from the LongLinkMessage.
        assertEquals("ok 55", results.get(1));
        ClientUpMsg up = link.sent.get(0);
        assertEquals(3001L, up.getCmd());
        assertEquals(55L, up.getBussMsgId());
        assertEquals("position", up.getBody().getBody().toStringUtf8());
    }

    /**
     * Wraps the body in OminData inside a ClientDownMsg and serializes it as the MQTT payload, the
     * shape the manager's callback parses.
     */
    private static MqttMessage packet(ClientDownMsg.Builder msg, byte[] body) {
        return new MqttMessage(msg.setBody(OminData.newBuilder().setBody(ByteString.copyFrom(body)).build())
                .build().toByteArray());
    }

    /**
     * Field.get and set below pass null as the receiver, so they work only on static fields.
     */
    private static Field field(String name) throws Exception {
        Field field = LongLinkManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(String name) throws Exception {
        return field(name).get(null);
    }

    private static void set(String name, Object value) throws Exception {
        field(name).set(null, value);
    }
}
