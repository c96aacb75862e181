/*
 * Handles incoming MQTT messages and routes them either to the cloud configuration or down the
 * push path. On the push path, processPushMessage parses the protobuf packet and rejects it if the
 * client id does not match, if its id is already in the in-memory id set, or if the persisted sync
 * id marks it as already seen. A message that has a domain is broadcast and stored in the
 * MessageRepository, and delivery through SubscriptionManager2 is then attempted. Every accepted
 * message is also decoded and passed to PushListenerDispatcher, and its id is recorded.
 * statusListener is told about each discard, expiry, cache and dispatch.
 */
package com.tencent.taes.push.mqtt;

import app.mqtt.MqttMsgBean;

import account.cloud.CloudConfig2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.sceneengine.PreferenceStore;
import com.tencent.taes.push.PbMessagePrinter;
import com.tencent.taes.push.PushLog;
import com.tencent.taes.push.protomsg.ProtoMqttMessage;
import com.tencent.taes.push.server.PushListenerDispatcher;
import com.tencent.taes.push.server.SubscriptionManager2;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.GzipUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttMessageReceiver {
    /**
     * Per-client last synced message ids, kept under keys "mqtt_msg_client_id_" + client id; read
     * by readSyncId and written by writeSyncId.
     */
    public PreferenceStore syncStore;

    public final Context context;

    public PushListenerDispatcher pushDispatcher;

    public MessageLifeCycle statusListener;

    public MessageRepository messageStore;

    /**
     * Ids of messages accepted since this object was created; recordMsgId trims it once it holds
     * 10000 entries.
     */
    public TreeSet<Long> receivedMsgIds = new TreeSet<>();


    public MqttMessageReceiver(@NotNull Context context,
                               @NonNull PushListenerDispatcher pushDispatcher,
                               @NonNull MessageLifeCycle statusListener,
                               @NonNull MessageRepository messageStore) {
        // Keeps the application context, so the receiver does not hold on to the caller's
        // component.
        this.context = context.getApplicationContext();
        this.syncStore = PreferenceStore.create(this.context,"wecar_mqtt_push");

        this.pushDispatcher = pushDispatcher;
        this.statusListener = statusListener;
        this.messageStore = messageStore;

        // Loads the stored cloud configuration once at construction; onConfigReceived later
        // applies and persists new configs.
        CloudConfig2.getInstance().readConfig(context);
    }

    /**
     * First callback passed to clearExpiredAndLimit from deliverPendingDomains; it reports the
     * given rows' (clientId, label) pairs through expiredOverTime.
     */
    private void notifyAddedSync(List<MqttMsgBean> messages) {
        final List<Pair<String, String>> topicPairs = toTopicPairs(messages);
        statusListener.expiredOverTime(topicPairs);
    }

    private void notifyRemovedSync(List<MqttMsgBean> deletedMessages) {
        final List<Pair<String, String>> topicPairs = toTopicPairs(deletedMessages);
        statusListener.expiredOverCount(topicPairs);
    }

    /**
     * Used by dispatchDomainMsg; it does the same work as notifyAddedSync and notifyRemovedSync,
     * which deliverPendingDomains uses.
     */
    private void notifyAddedListeners(List<MqttMsgBean> messages) {
        final List<Pair<String, String>> topicPairs = toTopicPairs(messages);
        statusListener.expiredOverTime(topicPairs);
    }

    private void notifyRemovedListeners(List<MqttMsgBean> deletedMessages) {
        final List<Pair<String, String>> topicPairs = toTopicPairs(deletedMessages);
        statusListener.expiredOverCount(topicPairs);
    }

    @NotNull
    public static List<Pair<String, String>> toTopicPairs(List<MqttMsgBean> messages) {
        final List<Pair<String, String>> topicPairs = new ArrayList<>();
        for (MqttMsgBean msg : messages) {
            String clientIdType = msg.getClientId();
            String msgLabel = msg.getMsgLabel();
            Pair<String, String> topicPair = new Pair<>(clientIdType, msgLabel);
            topicPairs.add(topicPair);
        }
        return topicPairs;
    }

    @WorkerThread
    public synchronized void deliverPendingDomains(Set<String> domains) {
        messageStore.clearExpiredAndLimit(
                this::notifyAddedSync,
                this::notifyRemovedSync
        );
        if (domains == null || domains.size() == 0) {
            PushLog.logInfo("MqttMessageReceiver", "no domain message in database.");
            return;
        }
        for (String domain : domains) {
            if (!TextUtils.isEmpty(domain)) {
                deliverDomainListener(domain);
            } else {
                PushLog.logError("MqttMessageReceiver", "domain is null");
            }
        }
    }

    /**
     * Collects each row's payload text, which is the list handed to dispatchMessage; empty texts
     * are dropped and a null list gives an empty result.
     */
    public static List<String> extractIds(List<MqttMsgBean> messages) {
        final List<String> idList = new ArrayList<>();
        if (messages != null) {
            for (MqttMsgBean msg : messages) {
                String id = msg.getPayloadText();
                if (!TextUtils.isEmpty(id)) {
                    idList.add(id);
                }
            }
        }
        return idList;
    }

    @WorkerThread
    public synchronized boolean deliverDomainListener(String domain) {
        final List<MqttMsgBean> messages = messageStore.queryByDomain(domain);
        if (messages == null || messages.size() == 0) {
            PushLog.logWarnDetailed("MqttMessageReceiver", "domain: " + domain + " has no messages to deliver", "PUSH_MESSAGE", true);
            return false;
        }
        final List<Pair<String, String>> topicPairs = toTopicPairs(messages);

        final List<String> idList = extractIds(messages);
        // Sends the whole batch for the domain at once; the outcome applies to every row in it.
        boolean isSuccess = SubscriptionManager2.getInstance().dispatchMessage(domain, idList);

        PushLog.logInfoDetailed("MqttMessageReceiver", "deliverDomainListener domain="+domain + " success="+isSuccess, "PUSH_MESSAGE", true);
        // Notification status and deletion of message rows
        if (isSuccess) {
            // Rows are deleted only after a successful dispatch; if it fails they stay in the
            // store for a later deliverPendingDomains call.
            messageStore.deleteData(messages);
            statusListener.dispatched(topicPairs);
        }
        return isSuccess;
    }

    /**
     * The parsed topic name chooses the route: "config" updates the configuration, and any other
     * non-empty name goes down the push path with slashEndTopic as the expected client id.
     */
    public void onMessageReceived(String slashEndTopic, String fullTopicWithClientId, MqttMessage message) {
        HashMap<String, String> topicMap = MqttTopicParser.parseTopic(fullTopicWithClientId);

        String topic = MqttTopicParser.getTopic(topicMap);
        if (!TextUtils.isEmpty(topic)) {
            if ("config".equals(topic)) {
                onConfigReceived(message);
            } else {
                handlePushReceived(slashEndTopic, topicMap, fullTopicWithClientId, message);
            }
        } else {
            PushLog.logError("MqttMessageReceiver", "#onMessageReceived: topic is null ; topics: " + GsonUtils.toJson(topicMap));
        }
    }

    @NotNull
    public static ProtoMqttMessage.MsgPacket parsePacket(byte[] payload) throws InvalidProtocolBufferException {
        return ProtoMqttMessage.MsgPacket.newBuilder()
                .mergeFrom(payload)
                .build();
    }

    /**
     * Returns -1 both when no id is stored and when the client id is empty, so processPushMessage
     * treats both cases as nothing synced yet.
     */
    public final long readSyncId(String clientIdWithType) {
        if(TextUtils.isEmpty(clientIdWithType)) {
            PushLog.logError("MqttMessageReceiver", "readSyncId  clientId is empty");
            return -1L;
        }
        return (Long) syncStore.get("mqtt_msg_client_id_" + clientIdWithType, -1L);
    }

    public final void writeSyncId(String clientId, long id) {
        if(TextUtils.isEmpty(clientId)) {
            PushLog.logError("MqttMessageReceiver", "writeSyncId clientId is empty");
            return;
        }
        syncStore.put("mqtt_msg_client_id_" + clientId,  id);
    }

    /**
     * Only ids from -1 to 65536 inclusive are persisted; larger ids are still delivered but never
     * move the stored sync id.
     */
    public final boolean isSyncIdInRange(long messageId) {
        // messages within this range write the sync id
        return (messageId >= -1 && messageId <= 65536);
    }

    /**
     * Reads the content as UTF-8 first. If the compressed flag is set and the content is not
     * empty, the gzip output replaces that text. If decompression throws, the raw compressed bytes
     * read as UTF-8 are returned.
     */
    public static String decodePayload(ProtoMqttMessage.MsgPacket msg) {
        final ByteString byteString = msg.getMsgcontent();
        String payloadText = byteString.toStringUtf8();
        try {
            if (msg.getBcompress()) {
                if (!payloadText.isEmpty()) {
                    byte[] unCompressData = GzipUtils.decompress(byteString.toByteArray());
                    payloadText = new String(unCompressData, "UTF-8");
                } else {
                    PushLog.logError("MqttMessageReceiver", "#decompress msgcontent is empty");
                }
            }
        } catch (Exception e) {
            PushLog.logErrorWithThrowable("MqttMessageReceiver", "decompress fail ", e);
        }
        return payloadText;
    }

    /**
     * Runs after all filtering in processPushMessage: the message is delivered first, then its id
     * is recorded and the sync id may be updated.
     */
    public final void recordMsgId(String clientIdWithType,
                             HashMap<String, String> content,
                             ProtoMqttMessage.MsgPacket msg,
                             long messageId,
                             long maxSyncId) {
        deliverMessage(content, msg);
        // When the id set is full, keep only ids from messageId - 100 upward
        if (receivedMsgIds.size() >= 10000 && maxSyncId < messageId) {
            receivedMsgIds = new TreeSet<>(receivedMsgIds.tailSet(messageId - 100));
        }
        receivedMsgIds.add(messageId);

        // The sync id moves up for a newer id, or down when the id is over 1000 below it. Example:
        // maxSyncId 3000 and messageId 1500 gives a gap of 1500, so 1500 is written.
        if ((maxSyncId < messageId || maxSyncId - messageId > 1000) && isSyncIdInRange(messageId)) {
            writeSyncId(clientIdWithType, messageId);
        }
    }

    public final boolean hasText(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * Empty names and the two fixed service package names fall back to this app's own package
     * name.
     */
    public final String resolvePackageName(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            if (!packageName.equals("com.tencent.wecarcloud") && !packageName.equals("com.tencent.taiservice")) {
                return packageName;
            }

        }
        return context.getPackageName();
    }

    /**
     * targetList is null when the payload is not valid JSON, and it is passed on as null.
     */
    public final void dispatchTaiMessage(String msg) {
        List<String> targetList = parseTargetApps(msg);
        PushLog.logError("MqttMessageReceiver", "1>>>>>>>>>>>>>> dispatchTaiMessage targetList " + targetList);
        pushDispatcher.dispatchTaiMessage(targetList, msg);
    }

    public final void dispatchDefaultMsg(String packageName, String msg) {
        PushLog.logDebug("MqttMessageReceiver", "3>>>>>>>>>>> dispatchDefaultMsg");
        pushDispatcher.dispatchDefaultMessage(packageName, msg);

    }

    /**
     * Wraps the four values in a JSON object and hands the object's string form to
     * dispatchMockMessage.
     */
    public final void deliverMockMsg(String packageName, String pushTarget, String topic, String msg) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pkgName", packageName);
        jsonObject.put("pushTarget", pushTarget);
        jsonObject.put("topic", topic);
        jsonObject.put("msgContent", msg);
        pushDispatcher.dispatchMockMessage(jsonObject.toString());

    }

    /**
     * On a non-TAISceneMsg target, both the mock dispatch and the default dispatch run. The mock
     * dispatch receives the package name before resolvePackageName adjusts it.
     */
    public final void deliverMessage(HashMap<String, String> topics, ProtoMqttMessage.MsgPacket msg) {
        PushLog.logDebug("MqttMessageReceiver", "deliverMessage begin topics =" + GsonUtils.toJson(topics));

        String packageName = topics.get("packageName");
        // Keeps only the text after ".sdk.".
        if (packageName.contains(".sdk.")) {
            String result = substringAfter(packageName, ".sdk.");
            packageName = result;
        }

        String pushTarget = topics.get("pushTarget");
        String msgContent = decodePayload(msg);
        String topic = msg.getTopic().toStringUtf8();
        PushLog.logDebug("MqttMessageReceiver", "#deliverMessage :\n" + " packageName" + packageName + " msg= " + msgContent + " pushTarget = " + pushTarget + " topic= " + topic);
        if ("TAISceneMsg".equals(pushTarget)) {
            dispatchTaiMessage(msgContent);
        } else {
            try {
                PushLog.logDebug("MqttMessageReceiver", "2>>>>>>>>>>> deliverMockMsg  TAI2.0");
                deliverMockMsg(packageName, pushTarget, topic, msgContent);
            } catch (JSONException e) {
                PushLog.logErrorWithThrowable("MqttMessageReceiver", "deliverMockMsg", e);
            }
            packageName = resolvePackageName(packageName);
            // Topics ending in "/facpush" get no default dispatch, though the mock dispatch above
            // has already run.
            if (!isFacpushTopic(topic)) {
                dispatchDefaultMsg(packageName, msgContent);
            }
        }
    }

    public final boolean isFacpushTopic(String topic) {
        if (!TextUtils.isEmpty(topic) && topic.endsWith("/facpush")) {
            PushLog.logError("MqttMessageReceiver", "<<Topic Error (不能给dispatchDefaultMsg分发数据)>> receive /facpushso no need Broadcast!");
            return true;
        }
        return false;
    }

    /**
     * Reads "targetApp" as a JSON string holding a list of app names and parses that string with
     * Gson.
     */
    public final List<String> parseTargetApps(String msg) {
        List<String> targetList = null;
        try {
            JSONObject configObj = new JSONObject(msg);
            String targets = configObj.optString("targetApp");
            PushLog.logDebug("MqttMessageReceiver", "getTargetApps targets = " + targets);
            targetList = GsonUtils.fromJson(targets, new TypeToken<List<String>>() {
            }.getType());
        } catch (JSONException e) {
            PushLog.logErrorWithThrowable("MqttMessageReceiver", "#onConfigReceived", e);
        }
        return targetList;
    }

    /**
     * Unwraps the packet, decompresses when its flag is set, and parses a Config, which is applied
     * in memory and then written to storage. Any failure along the way is logged and leaves the
     * current config unchanged.
     */
    public final void onConfigReceived(MqttMessage msg) {
        try {
            ProtoMqttMessage.MsgPacket mqttMsg = ProtoMqttMessage.MsgPacket.newBuilder().mergeFrom(msg.getPayload()).build();
            byte[] payload = mqttMsg.getMsgcontent().toByteArray();
            byte[] configData = mqttMsg.getBcompress() ? GzipUtils.decompress(payload) : payload;
            ProtoMqttMessage.Config config = ProtoMqttMessage.Config.newBuilder().mergeFrom(configData).build();
            PbMessagePrinter.printPbMessage("MqttMessageReceiver", config);
            CloudConfig2.getInstance().applyConfig(config);
            CloudConfig2.getInstance().writeConfig(config, context);
        } catch (Exception e) {
            PushLog.logErrorWithThrowable("MqttMessageReceiver", "#onConfigReceived", e);
        }
    }

    public final void sendDomainBroadcast(@NotNull Context context, @NotNull String domain, @NotNull String clientId) {
        Intent intent = new Intent("com.tencent.taes.push.intent.ACTION_DOMAIN_MSG_RECEIVED");
        intent.putExtra("domain", domain);
        intent.putExtra("client_id", clientId);
        // setPackage limits delivery of the broadcast to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Returns the text after the first occurrence of str, or an empty string when str does not
     * occur.
     */
    public final String substringAfter(String source, String str) {
        String ret = "";
        if (source.contains(str)) {
            int inx = source.indexOf(str);
            ret = source.substring(inx + str.length());
        }
        return ret;
    }

    /**
     * Every exception from the push path stops at this method and is only logged, so one bad
     * message does not reach the MQTT callback.
     */
    public final void handlePushReceived(String slashEndTopic, HashMap<String, String> topics, String fullTopicWithClientId, MqttMessage msg) {
        try {
            processPushMessage(slashEndTopic, topics, fullTopicWithClientId, msg);
        } catch (Exception e) {
            PushLog.logErrorWithThrowable("MqttMessageReceiver", "#onPushReceived", e);
        }
    }

    /**
     * The checks run in a fixed order: client id match, then the in-memory duplicate check, then
     * the sync-id window. Each rejection logs and returns before anything is stored or delivered,
     * and statusListener is told only when the message has a domain.
     */
    public final void processPushMessage(String clientIdWithType,
                                    HashMap<String, String> topics,
                                    String fullTopicWithClientId,
                                    MqttMessage message) throws InvalidProtocolBufferException, UnsupportedEncodingException {
        // Analyze the message body
        ProtoMqttMessage.MsgPacket packet = parsePacket(message.getPayload());
        String receivedClientId = packet.getClientid().toString("UTF-8");
        long messageId = packet.getMsgid();
        int messageTimeStamp = packet.getTimestamp();
        int expireTime = packet.getExpiretime();
        String msgLabel = packet.getMsglabel() == null ? null : packet.getMsglabel().toStringUtf8();
        PushLog.logErrorDetailed("MqttMessageReceiver", "#onPushReceived messageId=" + messageId
                + ", mqttmessageid=" + message.getId()
                + ", timestamp=" + messageTimeStamp
                + ", expireTime=" + expireTime, "PUSH_MESSAGE", true);

        MqttMsgBean ret = MqttMsgBean.create(fullTopicWithClientId,
                message,
                messageTimeStamp,
                expireTime);
        String domain = ret.getGroup();
        // A null expected client id skips this check entirely.
        if (clientIdWithType != null && !clientIdWithType.equals(receivedClientId)) {
            if (hasText(domain)) {
                statusListener.discardNotEquals(clientIdWithType, msgLabel);
            }
            PushLog.logErrorDetailed("MqttMessageReceiver", "#onPushReceived client id not equal will ignore, currentClientId=" + clientIdWithType + ", targetClientId=" + receivedClientId, "PUSH_MESSAGE", true);
            return;
        }

        // Deduplicate against recently received message ids
        if (receivedMsgIds.contains(messageId)) {
            if (hasText(domain)) {
                statusListener.discardExisting(clientIdWithType, msgLabel);
            }
            PushLog.logErrorDetailed("MqttMessageReceiver", "#onPushReceived already exits, messageId = " + messageId, "PUSH_MESSAGE", true);
            return;
        }
        // Last message id stored as synced for this client
        long maxSyncId = readSyncId(clientIdWithType);
        // Ids at most 1000 below the stored sync id count as already synced
        if (messageId <= maxSyncId && (maxSyncId - messageId) <= 1000) {
            if (hasText(domain)) {
                statusListener.discardOverLimit(clientIdWithType, msgLabel);
            }
            PushLog.logErrorDetailed("MqttMessageReceiver", "onPushReceived error, messageId = " + messageId + ", but maxSyncId is " + maxSyncId, "PUSH_MESSAGE", true);
            return;
        }

        // A message without a domain skips storage but is still delivered and recorded below.
        if (hasText(domain)) {
            dispatchDomainMsg(clientIdWithType, ret, domain);
        } else {
            PushLog.logError("MqttMessageReceiver", "#onPushReceived domain is null");
        }
        recordMsgId(clientIdWithType, topics, packet, messageId, maxSyncId);
    }

    /**
     * Broadcasts the new message before storing it, then inserts it, prunes the store, and retries
     * delivery of every stored row for the domain in one batch.
     */
    public final synchronized void dispatchDomainMsg(String clientIdWithType,
                                                MqttMsgBean ret,
                                                String domain) {
        sendDomainBroadcast(context, domain, clientIdWithType);
        PushLog.logDebugDetailed("MqttMessageReceiver", "dispatchDomainMsg mqttMsgBean: " + ret, "PUSH_MESSAGE", true);
        messageStore.insert(ret);
        messageStore.clearExpiredAndLimit(
                this::notifyAddedListeners,
                this::notifyRemovedListeners);

        // If the stored messages could not be delivered, report the message as queued
        if (!deliverDomainListener(domain)) {
            statusListener.cacheMsg(ret.getClientId(), ret.getMsgLabel());
        }
    }
}
