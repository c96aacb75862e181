/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): the conversation list over the
 * in-process store kept by V2TIMManager.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    /**
     * Conversations come newest first; nextSeq is the index where the next page starts.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMConversation> all;
        synchronized (im.lock) {
            all = new ArrayList<>(im.conversations.values());
        }
        Collections.sort(all, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        if (callback != null) {
            callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
        }
    }

    public void deleteConversationList(List<String> conversationIDList, boolean clearMessage,
                                       V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        synchronized (im.lock) {
            for (String id : conversationIDList) {
                boolean removed = im.conversations.remove(id) != null;
                if (clearMessage) {
                    im.messages.remove(id);
                }
                int code = removed ? 0 : V2TIMManager.ERR_CONVERSATION_NOT_FOUND;
                results.add(new V2TIMConversationOperationResult(id, code, removed ? "" : V2TIMManager.describe(code)));
            }
        }
        if (callback != null) {
            callback.onSuccess(results);
        }
    }

    private static long lastTime(V2TIMConversation conversation) {
        return conversation.lastMessage == null ? 0 : conversation.lastMessage.seq;
    }
}
