package com.tencent.taes.push.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.protobuf.ByteString;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.push.protomsg.ProtoMqttMessage;
import com.tencent.taes.push.server.SubscriptionManager2;
import com.tencent.taes.remote.api.push.IPushDispatchListener;
import com.tencent.taes.remote.api.push.IPushMessageDispatcher;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;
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
 * Pushes on the link reach the app that their topic names.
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

    /**
     * A push whose topic names an app's package (in its SDK form) reaches the listener that app
     * registered; a TAISceneMsg push goes to the target apps its content lists (here none has a
     * push client, so as the static broadcast); a packet topic ending in /facpush reaches only
     * the mock listeners.
     */
    @Test
    public void pushReachesTheAppItIsFor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        MqttManager manager = new MqttManager();
        manager.clientId = "car1_" + app.getPackageName();
        LinkedBlockingQueue<String> toApp = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<String> toMock = new LinkedBlockingQueue<>();
        manager.addPushDispatchListener("com.example.nav", new IPushDispatchListener.Stub() {
            @Override
            public void onMessageReceived(String msg) {
                toApp.add(msg);
            }
        });
        manager.addMockMessageListener(new IPushDispatchListener.Stub() {
            @Override
            public void onMessageReceived(String msg) {
                toMock.add(msg);
            }
        });

        String topic = "notify/vp.sdk.com.example.nav/route/" + manager.clientId;
        manager.messageArrived(topic, push(manager.clientId, 11, "notify/com.example.nav/facpush", "{\"f\":1}"));
        manager.messageArrived(topic, push(manager.clientId, 12, topic, "{\"dest\":\"home\"}"));
        String scene = "{\"targetApp\":[\"com.example.nav\"],\"msgId\":\"s1\"}";
        manager.messageArrived("notify/com.example.nav/TAISceneMsg/" + manager.clientId, push(manager.clientId, 13, topic, scene));

        assertEquals("{\"dest\":\"home\"}", toApp.poll(10, TimeUnit.SECONDS));
        JSONObject first = new JSONObject(toMock.poll(10, TimeUnit.SECONDS));
        JSONObject second = new JSONObject(toMock.poll(10, TimeUnit.SECONDS));
        JSONObject fac = first.getString("topic").endsWith("/facpush") ? first : second;
        assertEquals("{\"f\":1}", fac.getString("msgContent"));
        assertEquals("com.example.nav", (fac == first ? second : first).getString("pkgName"));

        Intent sceneIntent = null;
        long end = System.currentTimeMillis() + 10000;
        while (sceneIntent == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if ("com.tencent.wecarcloud.PUSH_TAISceneMsg".equals(intent.getAction())) {
                    sceneIntent = intent;
                }
            }
        }
        assertEquals("com.example.nav", sceneIntent.getPackage());
        assertEquals(scene, sceneIntent.getStringExtra("push_content"));
        Thread.sleep(200);
        assertTrue("only the plain push reaches the app's listener", toApp.isEmpty());
    }

    /**
     * A push whose topic names a domain (its group part) and that carries no expiry of its own is
     * stored and handed to the dispatcher subscribed to that domain.
     */
    @Test
    public void domainPushWithoutExpiryReachesItsSubscriber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        MqttManager manager = new MqttManager();
        manager.clientId = "car1_" + app.getPackageName();
        manager.accountHelper.initGreenDao2();
        LinkedBlockingQueue<List<String>> received = new LinkedBlockingQueue<>();
        SubscriptionManager2.getInstance().subscribe(Collections.singletonList("trip"), new IPushMessageDispatcher.Stub() {
            @Override
            public boolean onMessageReceived(String domain, List<String> msgList) {
                received.add(msgList);
                return true;
            }
        });

        String topic = "notify/com.example.nav/app/trip/title/rk/" + manager.clientId;
        manager.messageArrived(topic, push(manager.clientId, 21, topic, "{\"trip\":1}"));

        assertEquals(Collections.singletonList("{\"trip\":1}"), received.poll(10, TimeUnit.SECONDS));
    }

    private static MqttMessage push(String clientId, int msgId, String topic, String content) {
        return new MqttMessage(ProtoMqttMessage.MsgPacket.newBuilder()
                .setTopic(ByteString.copyFromUtf8(topic)).setClientid(ByteString.copyFromUtf8(clientId)).setMsgid(msgId)
                .setTimestamp(1700000000).setBcompress(false).setMsgcontent(ByteString.copyFromUtf8(content)).build().toByteArray());
    }
}
