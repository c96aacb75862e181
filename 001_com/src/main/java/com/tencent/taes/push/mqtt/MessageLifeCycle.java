package com.tencent.taes.push.mqtt;

import android.util.Pair;
import java.util.List;

public interface MessageLifeCycle {
    void onMessagesAdded(List<Pair<String,String>> topicPairs);

    void onMessagesRemoved(List<Pair<String,String>> topicPairs);

    void onMessagesDelivered(List<Pair<String,String>> topicPairs);

    void onClientIdMismatch(String clientIdWithType, String msgLabel);

    void onDuplicateMessage(String clientIdWithType, String msgLabel);

    void onAlreadySynced(String clientIdWithType, String msgLabel);

    void onMessageQueued(String clientId, String msgLabel);

    void discardOverLimit(String clientId, String msgLabel);

    void discardExisting(String clientId, String msgLabel);

    void discardNotEquals(String clientId, String msgLabel);

    void cacheMsg(String clientId, String msgLabel);

    void expiredOverCount(List<Pair<String, String>> list);

    void dispatched(List<Pair<String, String>> list);

    void expiredOverTime(List<Pair<String, String>> list);
}
