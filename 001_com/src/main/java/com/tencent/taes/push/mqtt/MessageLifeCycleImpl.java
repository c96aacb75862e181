/*
 * Reports each client-side stage of a received push message back to the cloud over MQTT: cached,
 * dispatched, expired, or discarded as over limit, already present or not matching. Each
 * single-message callback builds a MsgStatusInfo from the client id, the label and the current
 * time in seconds through createStatusInfo. addMsg then stamps it with the MsgStatus code and text
 * and sends it alone. The list callbacks go through recordStatuses, which builds every entry with
 * one shared timestamp and hands the batch to saveStatusMessages for a single send. The class
 * keeps no state between calls, and every send goes through the MqttManager singleton.
 */
package com.tencent.taes.push.mqtt;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.taes.push.PushLog;
import com.tencent.taes.push.mqtt.bean.CloudMessage;
import com.tencent.taes.push.mqtt.bean.MsgStatusInfo;
import com.tencent.taes.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MessageLifeCycleImpl implements MessageLifeCycle {
    @Override
    public void discardOverLimit(String clientId, String msgLabel) {

        PushLog.logDebug("MessageLifeCycleImpl", "onReceiveMsgInOverMaxSyncId clientID: " + clientId + " msgLabel " + msgLabel);

        // A null or empty label means the event is only logged and nothing is reported; the other
        // single-message callbacks below follow the same rule.
        if (TextUtils.isEmpty(msgLabel)) {
            return;
        }

        addStatusMsg(clientId, msgLabel, MsgStatusInfo.MsgStatus.MSG_CLIENT_DISCARD_OVER_LIMIT);

    }

    @Override
    public void discardExisting(String clientId, String msgLabel) {
        PushLog.logDebug("MessageLifeCycleImpl", "onReceiveMsgInHasExisted clientID: " + clientId + " msgLabel " + msgLabel);
        if (TextUtils.isEmpty(msgLabel)) {
            return;
        }
        addStatusMsg(clientId, msgLabel, MsgStatusInfo.MsgStatus.MSG_CLIENT_DISCARD_EXISTS);
    }

    @Override
    public void discardNotEquals(String clientId, String msgLabel) {
        PushLog.logDebug("MessageLifeCycleImpl", "onReceiveMsgInDifClientID clientID: " + clientId + " msgLabel " + msgLabel);
        if (TextUtils.isEmpty(msgLabel)) {
            return;
        }
        addStatusMsg(clientId, msgLabel, MsgStatusInfo.MsgStatus.MSG_CLIENT_DISCARD_NOT_EQUALS);

    }

    @Override
    public void cacheMsg(String clientId, String msgLabel) {
        PushLog.logDebug("MessageLifeCycleImpl", "onReceiveMsgCaching clientID: " + clientId + " msgLabel " + msgLabel);
        if (TextUtils.isEmpty(msgLabel)) {
            return;
        }
        addStatusMsg(clientId, msgLabel, MsgStatusInfo.MsgStatus.MSG_CLIENT_CACHING);
    }

    @Override
    public void expiredOverCount(@NonNull List<Pair<String, String>> list) {

        PushLog.logDebug("MessageLifeCycleImpl", "onReceiveMsgExpiredOverCount " + GsonUtils.toJson(list));
        reportIfNotEmpty(list, MsgStatusInfo.MsgStatus.MSG_CLIENT_EXPIRED_OVER_COUNT);

    }

    /**
     * An empty list returns here without logging or sending. A non-empty list can still send
     * nothing if every label in it is blank, because saveStatusMessages then logs and returns.
     */
    public void reportIfNotEmpty(@NonNull List<Pair<String, String>> list, MsgStatusInfo.MsgStatus status) {
        if (list.size() == 0) {
            return;
        }
        recordStatuses(list, status);
    }

    public final void recordStatuses(@NonNull List<Pair<String, String>> list, MsgStatusInfo.MsgStatus status) {
        List<MsgStatusInfo> ids = new ArrayList<>();
        // Milliseconds are divided down to whole seconds before the int cast, e.g. 5500 ms becomes
        // 5. The value is taken once, so every entry in the batch carries the same time.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        for (Pair<String, String> info : list) {
            String clientId = info.first;
            String msgLabel = info.second;

            // an entry without a label is skipped
            if (TextUtils.isEmpty(msgLabel)) {
                // A blank label skips only this entry; the pairs before and after it are still sent.
                continue;
            }

            MsgStatusInfo statusInfo = createStatusInfo(clientId, timestamp, msgLabel);
            // createStatusInfo leaves the status unset, so both the numeric code and the text are
            // copied here from the enum constant.
            statusInfo.setMsgstatus(status.getMsgstatus());
            statusInfo.setStatusinfo(status.getStatusInfo());
            PushLog.logDebug("MessageLifeCycleImpl", "addMsgInDifStatus 需要上报的数据 " + GsonUtils.toJson(statusInfo));
            ids.add(statusInfo);
        }
        // This is reached even when every pair was skipped; saveStatusMessages handles the
        // resulting empty list itself.
        saveStatusMessages(ids);
    }

    public final void saveStatusMessages(@NonNull List<MsgStatusInfo> list) {
        if (list.size() == 0) {
            PushLog.logDebug("MessageLifeCycleImpl", "addMsgs size==0");
            return;
        }
        List<CloudMessage> cloudMessages = new ArrayList<>();
        for (MsgStatusInfo info : list) {
            // Each CloudMessage is built from the serialized info and keyed by its label. All of
            // them are collected and then sent in a single sendCloudMessages call rather than one
            // send per entry.
            CloudMessage cloudMessage = CloudMessage.createMessage(256, info.parse(), info.getMsgLabel());
            cloudMessages.add(cloudMessage);
        }
        MqttManager.getInstance().sendCloudMessages(cloudMessages);
    }

    @Override
    public void dispatched(@NonNull List<Pair<String, String>> list) {
        PushLog.logDebug("MessageLifeCycleImpl", "onReceiveMsgDispatched " + GsonUtils.toJson(list));
        // Unlike the expired callbacks, which return quietly on an empty list, an empty dispatched
        // list is logged as an error.
        if (list.size() == 0) {
            PushLog.logError("MessageLifeCycleImpl", "#onReceiveMsgDispatched DispatcheDatas.size()==0");
            return;
        }
        recordStatuses(list, MsgStatusInfo.MsgStatus.MSG_CLIENT_DISPATCHED);
    }


    /**
     * Sets the status code and text on the info it is given, logs it, and sends it as a single
     * CloudMessage. A blank label stops before anything is sent.
     */
    public final void addMsg(MsgStatusInfo.MsgStatus status, MsgStatusInfo info) {
        info.setMsgstatus(status.getMsgstatus());
        info.setStatusinfo(status.getStatusInfo());
        PushLog.logDebug("MessageLifeCycleImpl", "#addMsg parse>> \n" + GsonUtils.toJson(info));
        CloudMessage message = CloudMessage.createMessage(256, info.parse(), info.getMsgLabel());

        if(TextUtils.isEmpty(info.getMsgLabel())) return;
        MqttManager.getInstance().sendCloudMessage(message);

    }

    public final void addStatusMsg(String clientId, String msgLabel, MsgStatusInfo.MsgStatus status) {
        if (TextUtils.isEmpty(msgLabel)) {
            return;
        }
        // Unlike recordStatuses, each single event takes its own timestamp at the moment it is
        // reported.
        int timestamp = (int) (System.currentTimeMillis() / 1000);
        MsgStatusInfo info = createStatusInfo(clientId, timestamp, msgLabel);
        addMsg(status, info);
    }

    @Override
    public void expiredOverTime(@NonNull List<Pair<String, String>> list) {
        PushLog.logDebug("MessageLifeCycleImpl", "onReceiveMsgExpiredOverTime " + GsonUtils.toJson(list));
        reportIfNotEmpty(list, MsgStatusInfo.MsgStatus.MSG_CLIENT_EXPIRED_OVER_TIME);

    }

    /**
     * Fills only the client id, the timestamp and the label; callers must set the status before
     * the info is serialized.
     */
    @NotNull
    public final MsgStatusInfo createStatusInfo(String clientId, int timestamp, String msgLabel) {
        MsgStatusInfo info = new MsgStatusInfo();
        info.setClientId(clientId);
        info.setTimestamp(timestamp);
        info.setMsgLabel(msgLabel);
        return info;
    }
}
