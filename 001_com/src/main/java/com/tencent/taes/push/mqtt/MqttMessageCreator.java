/*
 * Wraps an outgoing CloudMessage in a protobuf MsgPacket and then in a Paho MqttMessage ready to
 * publish. buildTopic picks the topic prefix from the message type and appends the client id.
 * createPublishMessage gzips the payload when it can, fills the packet header, and copies the
 * packet's random message id onto the MqttMessage so both carry the same id. The only shared state
 * is the static type-to-topic map and the instance's Random.
 */
package com.tencent.taes.push.mqtt;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.tencent.taes.push.PushLog;
import com.tencent.taes.push.mqtt.bean.CloudMessage;
import com.tencent.taes.push.protomsg.ProtoMqttMessage;
import com.tencent.taes.util.GzipUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttMessageCreator {

    public final Random random = new Random();

    /**
     * Message type to topic prefix; types 2 and 3 both map to "loc", and buildTopic sends any type
     * not listed here to "notify".
     */
    public static Map<Integer, String> topicByType = new HashMap<>();

    static {
        topicByType.put(3, "loc");
        topicByType.put(4, "carinfo");
        topicByType.put(0, "heartbeat");
        topicByType.put(1, "auth");
        topicByType.put(2, "loc");
        topicByType.put(253, "config");
        topicByType.put(254, "notify");
        topicByType.put(255, "ack");
        topicByType.put(252, "elrevik");
    }

    /**
     * Example: type 2 with clientId "abc" gives "loc/abc"; type 7 is not in the map and gives
     * "notify/abc".
     */
    public String buildTopic(CloudMessage msg, String clientId) {
        String topic = topicByType.get(msg.getType());
        if (topic == null) {
            topic = "notify";
        }
        topic = topic + "/" + clientId;
        return topic;
    }

    public MqttMessage createPublishMessage(String topic, CloudMessage message, String clientId) {
        byte[] msgContent = message.getData();

        ProtoMqttMessage.MsgPacket.Builder builder = ProtoMqttMessage.MsgPacket.newBuilder();
        ByteString msgString;
        // If gzip fails, the raw bytes are sent with bcompress false, so the receiver can tell
        // from the flag alone whether to decompress.
        try {
            byte[] compressContent = GzipUtils.compress(msgContent);
            builder.setBcompress(true);
            msgString = ByteString.copyFrom(compressContent);
        }
        catch (Exception e) {
            PushLog.logDebug("MqttMessageCreator", "#createPublishMqttMsg compress exception=" + e.toString());
            builder.setBcompress(false);
            msgString = ByteString.copyFrom(msgContent);
        }
        builder.setTopic(ByteString.copyFromUtf8(topic));
        if (!TextUtils.isEmpty(message.getMsgLabel())) {
            builder.setMsglabel(ByteString.copyFromUtf8(message.getMsgLabel()));
        }
        builder.setClientid(ByteString.copyFromUtf8(clientId));
        // Ids are drawn from 0 up to 214748363 (Integer.MAX_VALUE / 10, exclusive) and are not
        // checked against earlier ids.
        builder.setMsgid(random.nextInt(Integer.MAX_VALUE / 10));
        builder.setTimestamp((int) SystemClock.elapsedRealtime());
        builder.setExpiretime(0);
        builder.setMsgcontent(msgString);

        byte[] msgContentValue = builder.build().toByteArray();
        MqttMessage post_msg = new MqttMessage(msgContentValue);
        // QoS 0 and not retained: sent at most once, and the broker keeps no copy for later
        // subscribers.
        post_msg.setQos(0);
        post_msg.setRetained(false);
        post_msg.setId(builder.getMsgid());
        PushLog.logDebug("MqttMessageCreator", "#createPublishMqttMsg topic:" + topic
                + " msgId=" + builder.getMsgid());
        return post_msg;
    }
}
