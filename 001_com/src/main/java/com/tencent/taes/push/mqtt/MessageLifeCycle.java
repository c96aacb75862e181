/*
 * Callbacks for what happens to messages: single discards and caching named by client id and
 * label, and batched expiry or dispatch passed as lists of string pairs.
 */
package com.tencent.taes.push.mqtt;

import android.util.Pair;
import java.util.List;

public interface MessageLifeCycle {
    void discardOverLimit(String clientId, String msgLabel);

    void discardExisting(String clientId, String msgLabel);

    void discardNotEquals(String clientId, String msgLabel);

    void cacheMsg(String clientId, String msgLabel);

    void expiredOverCount(List<Pair<String, String>> list);

    void dispatched(List<Pair<String, String>> list);

    void expiredOverTime(List<Pair<String, String>> list);
}
