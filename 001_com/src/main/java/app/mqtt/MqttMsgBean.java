/*
 * Holds one MQTT push message. Its id, client id and label come from a protobuf packet in the
 * payload, and route key, title and group come from the parsed topic. Arrival and expiry times are
 * in seconds. create derives a default expiry and then fills a blank bean through parseMessage.
 * The same fields can also be set one by one or through the full constructor. The DAO session
 * classes register this type for storage.
 */
package app.mqtt;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.taes.push.PushLog;
import com.tencent.taes.push.mqtt.MqttMessageReceiver;
import com.tencent.taes.push.mqtt.TopicParser;
import com.tencent.taes.push.protomsg.ProtoMqttMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttMsgBean {

    public String messageKey;// clientId + "_" + messageId

    public String clientId;

    public int messageId; //消息的id

    public String topic;//订阅的主题

    public int timestamp;// 单位是秒

    public byte[] payload;

    public String title;
    public int expireTime;
    public String group; // 消息分组
    public String msgLabel; // 消息标签
    public String routeKey; // 消息路由Key


    /**
     * Sets each field as given; unlike parseMessage it does not derive messageKey from clientId
     * and messageId.
     */
    public MqttMsgBean(String messageKey, int messageId, String clientId, byte[] payload,
        String topic, String routeKey, String group, String title, int expireTime, int timestamp, String msgLabel) {
        this.messageKey = messageKey;
        this.messageId = messageId;
        this.clientId = clientId;
        this.payload = payload;
        this.topic = topic;
        this.routeKey = routeKey;
        this.group = group;
        this.title = title;
        this.expireTime = expireTime;
        this.timestamp = timestamp;
        this.msgLabel = msgLabel;
    }

    /**
     * @param timestamps 消息的到达时间
     * @param expiretime 消息的到期时间
     */
    public static MqttMsgBean create(String topic, MqttMessage message, int timestamps, int expiretime) {

        // 未指定到期时间时由到达时间推算
        int expirTime = expiretime == 0
            ? (int) Math.min(100L * 365 * 24 * 60 * 60 + timestamps, Integer.MAX_VALUE) : expiretime;
        // With expiretime 0, expirTime above is arrival plus 100 years of 365-day years
        // (3,153,600,000 s). That alone exceeds Integer.MAX_VALUE, so any non-negative arrival
        // time yields 2,147,483,647.
        MqttMsgBean data = new MqttMsgBean();
        // parseMessage swallows parse errors, so the returned bean may hold only topic and
        // payload.
        return data.parseMessage(topic, message, timestamps, expirTime);
    }

    public String getClientId() {
        return clientId;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * 解析消息，并设置消息到达的时间和到期的时间
     */
    public final MqttMsgBean parseMessage(String topic, MqttMessage message, int timestamps, int expiretime) {
        this.topic = topic;
        // Topic and payload are set before the try block, so they survive a payload that fails to
        // parse.
        this.payload = message.getPayload();
        HashMap<String, String> topicParse = TopicParser.parseTopic(this.topic);

        try {
            // An exception here or in any later step skips the remaining assignments, including
            // timestamp and expireTime, which stay at their previous values.
            ProtoMqttMessage.MsgPacket packet = ProtoMqttMessage.MsgPacket.newBuilder().mergeFrom(payload).build();
            this.messageId = packet.getMsgid();
            this.clientId = packet.getClientid().toStringUtf8();
            // E.g. client "c1" and message id 42 give the key "c1_42".
            this.messageKey = this.clientId + "_" + this.messageId;
            this.msgLabel = null == packet.getMsglabel() ? null : packet.getMsglabel().toStringUtf8();

            this.routeKey = TopicParser.getRouteKey(topicParse);
            String title = TopicParser.getTitle(topicParse);
            // Falls back to the topic's default title when the parsed title is null or empty.
            if (TextUtils.isEmpty(title)) {
                title = TopicParser.getDefaultTitle(topicParse);
            }
            this.title = title;
            this.group = TopicParser.getGroup(topicParse);

            this.timestamp = timestamps;
            this.expireTime = expiretime;
        } catch (Exception ex) {
            PushLog.logErrorWithThrowable("MqttMsgBean", "creatData", ex);
        }
        return this;
    }

    public String getGroup() {
        return group;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getExpireTime() {
        return this.expireTime;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public void setMsgLabel(String msgLabel) {
        this.msgLabel = msgLabel;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgLabel() {
        return msgLabel;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setRouteKey(String routeKey) {
        this.routeKey = routeKey;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        // Created per call; a SimpleDateFormat instance cannot be shared safely across threads.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Seconds are widened to long before multiplying by 1000; 1,700,000,000 s times 1000 would
        // overflow an int.
        String date = df.format(new Date(this.timestamp * 1000L));
        String current = df.format(new Date());

        return "MqttMsgBean{"
            + "id="
            + "\'"
            + messageKey
            + '\''
            + ", messageId="
            + messageId
            +  ", topic="
            + "\'"
            + topic
            + '\''
            +  ", expiretime="
            + expireTime
            + ", timestamp="
            + timestamp
            + "  "
            + date
            + ", 当前="
            + current
            + '}';
    }

    public String getTitle() {
        return title;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getTopic() {
        return topic;
    }

    public String getRouteKey() {
        return routeKey;
    }

    /**
     * 获取string类型的payLoad
     * @return payLoad
     */
    public String getPayloadText() {
        try {
            // Re-parses the stored payload on each call; a protobuf parse failure returns an empty
            // string instead of throwing.
            return MqttMessageReceiver.decodePayload(MqttMessageReceiver.parsePacket(payload));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Used by create, which then fills the bean through parseMessage.
     */
    public MqttMsgBean() {}
}
