/*
 * Turns an activity response into typed messages. parseFromJson first reads the body into
 * RawActivityInfo, leaving each message's content as a JsonElement. parseContent then picks
 * BannerContent, InboxContent or EventContent by scene and wraps the result in a MessageItem.
 * Readers get the items from getItems and the typed body from getBannerContent, getInboxContent or
 * getEventContent.
 */
package com.tencent.tsdm.usercenter.constants;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用活动信息
 */

public class ActivityInfo {

    /**
     * 消息列表内容
     */
    public static class MessageItem {
        public static final String SCENE_BANNER = "banner";   // 福利Banner
        public static final String SCENE_INBOX = "inbox";     // 消息列表
        public static final String SCENE_EVENT = "event";     // 事件

        private String scene;  // 场景
        private Object content;  // 不同场景下的内容
        private String activityId;  // 活动ID
        private String msgType;  // 消息类型

        public MessageItem(String scene, String activityId, String msgType, Object content) {
            this.scene = scene;
            this.activityId = activityId;
            this.msgType = msgType;
            this.content = content;
        }

        public String getActivityId() {
            return activityId;
        }

        @Nullable
        public BannerContent getBannerContent() {
            return getContent(BannerContent.class);
        }

        @Nullable
        public <T> T getContent(Class<T> clazz) {
            return clazz.isInstance(content) ? clazz.cast(content) : null;
        }

        @Nullable
        public EventContent getEventContent() {
            return getContent(EventContent.class);
        }

        @Nullable
        public InboxContent getInboxContent() {
            return getContent(InboxContent.class);
        }

        public String getMsgType() {
            return msgType;
        }

        public String getScene() {
            return scene;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        @NonNull
        @Override
        public String toString() {
            return "MessageItem{" +
                    "scene='" + scene + '\'' +
                    ", content=" + content +
                    ", activityId='" + activityId + '\'' +
                    ", msgType='" + msgType + '\'' +
                    '}';
        }
    }

    /**
     * Activity返回响应原始内容，content先保留为JsonElement，再按场景解析
     */
    public static class RawActivityInfo {
        /**
         * Null when the response has no messages key; parseFromJson treats that the same as an
         * empty list.
         */
        @SerializedName("messages")
        List<RawMessage> messages;
    }

    public static class RawMessage {
        @SerializedName("scene")
        String scene;

        /**
         * Kept raw because its shape depends on scene, which is known only after the whole message
         * has been read.
         */
        @SerializedName("content")
        JsonElement content;

        @SerializedName("activity_id")
        String activityId;

        @SerializedName("msg_type")
        String msgType;
    }

    /**
     * Stored as passed in and returned as is by getItems, so changes made through that list show
     * up here.
     */
    private final List<MessageItem> items;

    public ActivityInfo(List<MessageItem> items) {
        this.items = items;
    }

    @Nullable
    private static Object parseContent(Gson gson, String scene, JsonElement jsonElement) {
        // The match is exact and case sensitive against the SCENE constants. Switching on a String
        // needs a non-null scene, which the caller checks first. Any other scene falls to default
        // and yields null.
        switch (scene) {
            case MessageItem.SCENE_BANNER:
                return gson.fromJson(jsonElement, BannerContent.class);
            case MessageItem.SCENE_INBOX:
                return gson.fromJson(jsonElement, InboxContent.class);
            case MessageItem.SCENE_EVENT:
                return gson.fromJson(jsonElement, EventContent.class);
            default:
                return null;
        }
    }

    @Nullable
    public static ActivityInfo parseFromJson(String json) {
        // Returns null for a null or empty body. Malformed JSON is not caught here, so Gson's
        // parse exception reaches the caller.
        if (json == null || json.isEmpty()) {
            return null;
        }

        Gson gson = new Gson();
        RawActivityInfo rawActivityInfo = gson.fromJson(json, RawActivityInfo.class);
        if (rawActivityInfo == null || rawActivityInfo.messages == null || rawActivityInfo.messages.isEmpty()) {
            return null;
        }

        List<MessageItem> items = new ArrayList<>();
        for (RawMessage rawMessage : rawActivityInfo.messages) {
            // 跳过缺少场景或内容的消息
            if (rawMessage.scene == null || rawMessage.content == null) {
                continue;
            }

            // 未知场景解析结果为null，忽略
            Object content = parseContent(gson, rawMessage.scene, rawMessage.content);
            // The item is built before the null check, but it is kept only when content was
            // parsed, so every returned MessageItem has non-null content that matches its scene.
            MessageItem item = new MessageItem(rawMessage.scene, rawMessage.activityId, rawMessage.msgType, content);
            if (content != null) {
                items.add(item);
            }
        }

        // Returns null rather than an empty ActivityInfo, so a non-null result always holds at
        // least one item; three messages with scenes banner, other and inbox give two items.
        return items.isEmpty() ? null : new ActivityInfo(items);
    }

    public List<MessageItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public String toString() {
        return "ActivityInfo{" +
                "items=" + items +
                '}';
    }
}
