/*
 * Defines the contract for an agent chat engine. A caller sets a Callback2, sends user text with
 * an optional session id, and gets new or updated messages, parsed operation commands and errors
 * back through that callback. cancel resets the conversation and release frees resources.
 * ChatMessage is an immutable record that holds a type, content, an optional payload and an
 * optional tag, and is timestamped when it is built.
 */
package com.tencent.wecarnavi.ai.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;

/**
 * Agent 对话引擎接口。
 */
public interface IAgentChatEngine {

    /**
     * Accepts null.
     */
    void setCallback(@Nullable Callback2 callback);

    /**
     * 消息回调。
     */
    interface Callback2 {
        /**
         * 消息新增或更新。
         */
        void onMessageUpdate(@NonNull ChatMessage updatedMessage, boolean isNewMessage);

        /**
         * 解析到操作指令。
         */
        void onOperation(@NonNull CraftAiCmdOperationData operationData, @NonNull String rawDataString);

        /**
         * 错误回调。
         *
         * @param errCode 错误码
         * @param message 错误描述
         */
        void onError(int errCode, @NonNull String message);

    }

    /**
     * 发送消息到 Agent 后台。
     *
     * @param message   用户消息内容
     * @param sessionId 会话 ID
     */
    void sendMessage(@NonNull String message, @Nullable String sessionId);

    /**
     * 重置会话。
     */
    void cancel();

    /**
     * 释放资源。
     */
    void release();


    // ========== 数据类 ==========

    enum MessageType {
        USER, // 用户消息
        ASSISTANT, // 助手消息
        THINKING, // 思考状态
        SYSTEM; //系统消息
    }

    /**
     * All fields are public and final, and the getters return them unchanged.
     */
    class ChatMessage {
        public final String messageId;
        public final MessageType type;
        public final String content;
        public final long timestamp;
        public final Object payload;
        public final String tag;

        /**
         * The short form leaves payload and tag null.
         */
        public ChatMessage(@Nullable String messageId,
                           @NonNull MessageType type,
                           @NonNull String content) {
            this(messageId, type, content, null, null);
        }

        public ChatMessage(@Nullable String messageId,
                           @NonNull MessageType type,
                           @NonNull String content,
                           @Nullable Object payload,
                           @Nullable String tag) {
            this.messageId = messageId;
            this.type = type;
            this.content = content;
            // The timestamp is the wall-clock time when the object is built, not a time supplied
            // by the backend.
            this.timestamp = System.currentTimeMillis();
            this.payload = payload;
            this.tag = tag;
        }

        @Nullable
        public String getMessageId() {
            return messageId;
        }

        @Nullable
        public Object getPayload() {
            return payload;
        }

        @Nullable
        public <T> T getPayloadAs(Class<T> type) {
            if (payload != null && type.isInstance(payload)) {
                return type.cast(payload);
            }
            return null;
        }

        @Nullable
        public String getTag() {
            return tag;
        }

        public boolean matchesTag(String targetTag) {
            // Returns false whenever tag is null, even when targetTag is also null.
            return tag != null && tag.equals(targetTag);
        }

        @NonNull
        public String getContent() {
            return content;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @NonNull
        public MessageType getType() {
            return type;
        }
    }

}
