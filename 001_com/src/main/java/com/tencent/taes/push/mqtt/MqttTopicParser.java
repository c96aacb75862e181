package com.tencent.taes.push.mqtt;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Splits a received topic "topic[/group[/title[/routeKey]]]/clientId" into its named parts; the
 * last segment is always the client id, as in the topics MqttMessageCreator builds.
 */
public class MqttTopicParser {
    private static final String[] KEYS = {"topic", "group", "title", "routeKey"};

    public static HashMap<String, String> parseTopic(String fullTopicWithClientId) {
        HashMap<String, String> topicMap = new HashMap<>();
        if (TextUtils.isEmpty(fullTopicWithClientId)) {
            return topicMap;
        }
        String[] segments = fullTopicWithClientId.split("/");
        int named = Math.min(segments.length - 1, KEYS.length);
        for (int i = 0; i < named; i++) {
            topicMap.put(KEYS[i], segments[i]);
        }
        if (segments.length > 1) {
            topicMap.put("clientId", segments[segments.length - 1]);
        }
        return topicMap;
    }

    public static String getTopic(HashMap<String, String> topicMap) {
        return topicMap == null ? null : topicMap.get("topic");
    }
}
