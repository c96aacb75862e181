/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): messages over the in-process store kept
 * by V2TIMManager. A sent message is stored in its conversation's history; with no server there
 * is no other party to deliver it to.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sending only stores the message in the shared history, with a random ID, the current time in
 * seconds and a number from one counter shared by all conversations. History queries filter that
 * store. Advanced message listeners are kept but never called, while the SDK calls them for
 * incoming messages.
 */
public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private long lastSeq;

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createAtSignedGroupMessage(V2TIMMessage message, List<String> atUserList) {
        message.groupAtUserList = atUserList == null ? null : new ArrayList<>(atUserList);
        return message;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
        message.soundElem = new V2TIMSoundElem(soundPath, duration);
        return message;
    }

    /**
     * Returns the new message id, or null when the message could not be sent.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        int code = 0;
        synchronized (im.lock) {
            String sender = im.getLoginUser();
            boolean toGroup = groupID != null && !groupID.isEmpty();
            if (sender == null) {
                code = V2TIMManager.ERR_NOT_LOGGED_IN;
            } else if (message == null || (!toGroup && (receiver == null || receiver.isEmpty()))) {
                code = V2TIMManager.ERR_INVALID_PARAMETER;
            } else if (toGroup && !im.groups.containsKey(groupID)) {
                code = V2TIMManager.ERR_GROUP_NOT_FOUND;
            } else {
                message.msgID = UUID.randomUUID().toString();
                message.seq = ++lastSeq;
                message.timestamp = System.currentTimeMillis() / 1000;
                message.sender = sender;
                V2TIMUserFullInfo profile = im.profiles.get(sender);
                if (profile != null) {
                    message.nickName = profile.nickname;
                    message.faceUrl = profile.faceUrl;
                }
                String conversationID;
                V2TIMConversation conversation;
                if (toGroup) {
                    message.groupID = groupID;
                    conversationID = "group_" + groupID;
                    conversation = im.conversations.get(conversationID);
                    if (conversation == null) {
                        V2TIMGroupInfo group = im.groups.get(groupID);
                        conversation = new V2TIMConversation(conversationID, V2TIMConversation.V2TIM_GROUP, null, groupID);
                        conversation.showName = group.groupName;
                        conversation.faceUrl = group.faceUrl;
                    }
                } else {
                    message.userID = receiver;
                    conversationID = "c2c_" + receiver;
                    conversation = im.conversations.get(conversationID);
                    if (conversation == null) {
                        conversation = new V2TIMConversation(conversationID, V2TIMConversation.V2TIM_C2C, receiver, null);
                        V2TIMUserFullInfo peer = im.profiles.get(receiver);
                        conversation.showName = peer != null ? peer.nickname : receiver;
                        conversation.faceUrl = peer != null ? peer.faceUrl : null;
                    }
                }
                conversation.lastMessage = message;
                im.conversations.put(conversationID, conversation);
                List<V2TIMMessage> history = im.messages.get(conversationID);
                if (history == null) {
                    history = new ArrayList<>();
                    im.messages.put(conversationID, history);
                }
                history.add(message);
            }
        }
        if (callback != null) {
            if (code == 0) {
                // Progress goes straight to 100 before success, unlike the SDK, which can report
                // steps while it uploads a sound file.
                callback.onProgress(100);
                callback.onSuccess(message);
            } else {
                callback.onError(code, V2TIMManager.describe(code));
            }
        }
        return code == 0 ? message.msgID : null;
    }

    /**
     * Older messages come newest first, newer ones oldest first, starting after the given last
     * message (or sequence) and within the time window when one is set.
     */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        String conversationID = option.groupID != null && !option.groupID.isEmpty()
                ? "group_" + option.groupID : "c2c_" + option.userID;
        // Cloud and local are not told apart: any type other than newer reads as older from the
        // one in-process store.
        boolean older = option.getType != V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG;
        long anchor = option.lastMsg != null ? option.lastMsg.seq : option.lastMsgSeq;
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (im.lock) {
            List<V2TIMMessage> history = im.messages.get(conversationID);
            if (history != null) {
                for (V2TIMMessage m : history) {
                    if (anchor > 0 && (older ? m.seq >= anchor : m.seq <= anchor)) {
                        continue;
                    }
                    if (option.getTimeBegin > 0 && (older ? m.timestamp > option.getTimeBegin : m.timestamp < option.getTimeBegin)) {
                        continue;
                    }
                    if (option.getTimeBegin > 0 && option.getTimePeriod > 0
                            && Math.abs(m.timestamp - option.getTimeBegin) > option.getTimePeriod) {
                        continue;
                    }
                    result.add(m);
                }
            }
        }
        if (older) {
            Collections.reverse(result);
        }
        if (option.count > 0 && result.size() > option.count) {
            result = new ArrayList<>(result.subList(0, option.count));
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
