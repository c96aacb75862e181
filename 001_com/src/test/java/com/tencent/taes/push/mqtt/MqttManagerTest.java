package com.tencent.taes.push.mqtt;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.protobuf.ByteString;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.push.protomsg.ProtoMqttMessage;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import account.cloud.CloudConfig2;

/**
 * A config pushed over the long link: the MQTT client hands the message on the "config" topic to
 * the push manager (messageArrived), whose task thread parses the packet, applies the cloud config
 * (the heartbeat interval the link then uses) and saves it, so the next start reads it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MqttManagerTest {

    @Test
    public void pushedConfigIsAppliedAndKeptForNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        MqttManager manager = new MqttManager();

        ProtoMqttMessage.Config config = ProtoMqttMessage.Config.newBuilder().setHeartFre(45000).build();
        ProtoMqttMessage.MsgPacket packet = ProtoMqttMessage.MsgPacket.newBuilder()
                .setTopic(ByteString.copyFromUtf8("config")).setClientid(ByteString.copyFromUtf8("client-1"))
                .setTimestamp(1700000000).setBcompress(false).setMsgcontent(ByteString.copyFrom(config.toByteArray())).build();
        manager.messageArrived("config/client-1", new MqttMessage(packet.toByteArray()));

        long end = System.currentTimeMillis() + 10000;
        while (CloudConfig2.getInstance().getHeartFrequency() != 45000 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(45000, CloudConfig2.getInstance().getHeartFrequency());

        Thread.sleep(200); // the save follows the apply on the task thread
        CloudConfig2.heartFrequency = 10 * 1000;
        CloudConfig2.getInstance().readConfig(app);
        assertEquals(45000, CloudConfig2.getInstance().getHeartFrequency());
    }
}
