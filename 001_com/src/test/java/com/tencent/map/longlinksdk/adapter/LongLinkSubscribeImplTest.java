package com.tencent.map.longlinksdk.adapter;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.tencent.map.longlinksdk.LongLinkManager;
import com.tencent.map.longlinksdk.listener.OnSubscribeListener;
import com.tencent.map.longlinksdk.pojo.ClientDownMsg;
import com.tencent.map.longlinksdk.pojo.OminData;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A subscription on the long link: a packet the server pushes for the subscription's message id
 * reaches the subscriber with its JSON body and sequence numbers; losing the connection fails the
 * subscription with -100, and later packets for it are no longer delivered.
 */
@RunWith(RobolectricTestRunner.class)
public class LongLinkSubscribeImplTest {

    private final List<String> heard = new ArrayList<>();

    private final OnSubscribeListener subscriber = new OnSubscribeListener() {
        @Override
        public void onSubscribeResult(int resultCode, Long messageId, String resultMsg) {
            heard.add("result " + resultCode);
        }

        @Override
        public void onMessageReceived(Long cmd, Integer version, Long messageId, String jsonData,
                                      Integer index, Integer lastIndex) {
            heard.add("message " + cmd + " " + messageId + " " + jsonData + " " + index + "/" + lastIndex);
        }
    };

    @Test
    public void pushedPacketReachesSubscriberUntilLinkIsLost() throws Exception {
        LongLinkSubscribeImpl subscriptions = new LongLinkSubscribeImpl();
        long id = subscriptions.subscribeMessage(7001L, "{}".getBytes(StandardCharsets.UTF_8), 1, null,
                subscriber, "traffic");
        heard.clear(); // the send result while no link is up

        // The MQTT client hands the server's packet to the long-link manager.
        MqttCallback mqtt = mqttCallback();
        mqtt.messageArrived("client", packet(id, "{\"jam\":3}"));
        assertEquals("message 7001 " + id + " {\"jam\":3} 1/2", heard.get(0));

        mqtt.connectionLost(new RuntimeException("socket closed"));
        mqtt.messageArrived("client", packet(id, "{\"jam\":4}"));
        assertEquals(2, heard.size());
        assertEquals("result -100", heard.get(1));
    }

    private static MqttMessage packet(long id, String json) {
        OminData body = OminData.newBuilder().setBody(ByteString.copyFromUtf8(json))
                .setVersion(1).setSeq(1).setLastSeq(2).build();
        return new MqttMessage(ClientDownMsg.newBuilder().setCmd(7001L).setBussMsgId(id)
                .setId(id).setBody(body).build().toByteArray());
    }

    private static MqttCallback mqttCallback() throws Exception {
        Field field = LongLinkManager.class.getDeclaredField("mqttCallback");
        field.setAccessible(true);
        return (MqttCallback) field.get(null);
    }
}
